/*
 * Mutable holder for one follow-up record, with each value kept as a String. Each setter stores
 * its argument exactly as given and each getter returns it, with no validation, trimming or
 * conversion. Dates and times therefore keep whatever text format the caller supplied, and any
 * unset field stays null.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

public class FollowHistoryListModel {

    /**
     * The fields are package-private, so code in this package can read or write them directly
     * without going through the accessors. Each getter and setter name follows its field's
     * spelling, so renaming a field here does not rename its accessor and the two would no longer
     * match.
     */
    String folloupId, folloupType, entryDate, folloupTime, purpose, remarks, getexcutive, curr_date, next_visitdate, next_visitTime, visit_status, filename, imagename;

    public String getFolloupId() {
        return folloupId;
    }

    public void setFolloupId(String folloupId) {
        this.folloupId = folloupId;
    }

    public String getFolloupType() {
        return folloupType;
    }

    public void setFolloupType(String folloupType) {
        this.folloupType = folloupType;
    }


    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getFolloupTime() {
        return folloupTime;
    }

    public void setFolloupTime(String folloupTime) {
        this.folloupTime = folloupTime;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGetexcutive() {
        return getexcutive;
    }

    public void setGetexcutive(String getexcutive) {
        this.getexcutive = getexcutive;
    }

    public String getCurr_date() {
        return curr_date;
    }

    public void setCurr_date(String curr_date) {
        this.curr_date = curr_date;
    }

    public String getNext_visitdate() {
        return next_visitdate;
    }

    public void setNext_visitdate(String next_visitdate) {
        this.next_visitdate = next_visitdate;
    }

    public String getNext_visitTime() {
        return next_visitTime;
    }

    public void setNext_visitTime(String next_visitTime) {
        this.next_visitTime = next_visitTime;
    }

    public String getVisit_status() {
        return visit_status;
    }

    public void setVisit_status(String visit_status) {
        this.visit_status = visit_status;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }
}
