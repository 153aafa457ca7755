/*
 * Holds one lead's details as plain strings, plus a selection flag that a list screen uses to
 * track which rows the user has marked. No value is parsed or checked, so dates and numbers stay
 * exactly as the text that was passed in. Because the class is Serializable, an instance can be
 * carried in an Intent extra or a Bundle.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import java.io.Serializable;

public class LeadDetailModel implements Serializable {
    /**
     * MultiAdapter's bookmark buttons flip this flag and getSelected reads it; a new lead starts
     * unselected.
     */
    private boolean isChecked = false;

    /**
     * There are twelve package-private fields. leadtype, emailid and leaddate can only be filled
     * through their setters, because neither constructor takes them.
     */
    String compmobileno, compname, contactPerson, followupdate,lastFollowup,leadid,specefication,planno,plandate,leadtype,emailid,leaddate;

    /**
     * Leaves every string field null; callers fill it through the setters.
     */
    public LeadDetailModel() {

    }

    /**
     * Sets nine of the fields in the order given. leadtype, emailid and leaddate stay null and
     * isChecked stays false until their setters are called.
     */
    public LeadDetailModel(String compmobileno, String compname, String contactPerson, String followupdate, String lastFollowup, String leadid, String specefication, String planno, String plandate) {
        this.compmobileno = compmobileno;
        this.compname = compname;
        this.contactPerson = contactPerson;
        this.followupdate = followupdate;
        this.lastFollowup = lastFollowup;
        this.leadid = leadid;
        this.specefication = specefication;
        this.planno = planno;
        this.plandate = plandate;
    }

    public boolean isChecked() {
        return isChecked;
    }


    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public String getCompname() {
        return compname;
    }

    public void setCompname(String compname) {
        this.compname = compname;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getFollowupdate() {
        return followupdate;
    }

    public void setFollowupdate(String followupdate) {
        this.followupdate = followupdate;
    }

    public String getLastFollowup() {
        return lastFollowup;
    }

    public void setLastFollowup(String lastFollowup) {
        this.lastFollowup = lastFollowup;
    }

    public String getCompmobileno() {
        return compmobileno;
    }

    public void setCompmobileno(String compmobileno) {
        this.compmobileno = compmobileno;
    }

    public String getLeadid() {
        return leadid;
    }

    public void setLeadid(String leadid) {
        this.leadid = leadid;
    }

    public String getSpecefication() {
        return specefication;
    }

    public void setSpecefication(String specefication) {
        this.specefication = specefication;
    }

    public String getPlanno() {
        return planno;
    }

    public void setPlanno(String planno) {
        this.planno = planno;
    }

    public String getPlandate() {
        return plandate;
    }

    public void setPlandate(String plandate) {
        this.plandate = plandate;
    }

    public String getLeadtype() {
        return leadtype;
    }

    public void setLeadtype(String leadtype) {
        this.leadtype = leadtype;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getLeaddate() {
        return leaddate;
    }

    public void setLeaddate(String leaddate) {
        this.leaddate = leaddate;
    }
}
