/*
 * Holds one planned visit's values as set through its setters, with no checks and no conversion.
 * Each getter returns exactly what the matching setter last stored.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.visitmgmt;

/**
 * Plain holder for one planned visit. Every String field starts as null until its setter is
 * called; checked marks the visit as picked in VisitMultiAdapter.
 */
public class VisitDetailModel {

    /**
     * Dates, times, ids and the mobile number are all kept as raw strings, so no parsing, trimming
     * or format check happens here and an empty or malformed value is stored as given.
     */
    String ClientName;
    String Purpose;
    String Status;
    String Visitdate;
    String Visittime;
    /**
     * Nothing here links Visitid, Planno or Plandate, so keeping a visit matched to its plan is up
     * to whoever fills the object.
     */
    String Visitid;
    String Planno;
    String Plandate;
    String Compmobileno;
    /**
     * A boolean field defaults to false, so a new visit starts unpicked until setChecked(true) is
     * called.
     */
    boolean checked;

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getPurpose() {
        return Purpose;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVisitdate() {
        return Visitdate;
    }

    public void setVisitdate(String visitdate) {
        Visitdate = visitdate;
    }

    public String getVisittime() {
        return Visittime;
    }

    public void setVisittime(String visittime) {
        Visittime = visittime;
    }

    public String getVisitid() {
        return Visitid;
    }

    public void setVisitid(String visitid) {
        Visitid = visitid;
    }

    public String getPlanno() {
        return Planno;
    }

    public void setPlanno(String planno) {
        Planno = planno;
    }

    public String getPlandate() {
        return Plandate;
    }

    public void setPlandate(String plandate) {
        Plandate = plandate;
    }

    public String getCompmobileno() {
        return Compmobileno;
    }

    public void setCompmobileno(String compmobileno) {
        Compmobileno = compmobileno;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
