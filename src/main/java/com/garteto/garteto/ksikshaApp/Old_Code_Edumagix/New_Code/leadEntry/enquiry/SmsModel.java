/*
 * Plain holder for four string values (qut_message, srno, time_duration, amount), filled and read
 * through plain getters and setters; nothing is parsed or validated, so any of them may be null or
 * non-numeric.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry;

public class SmsModel {
    String qut_message;
    String srno;
    String time_duration,amount;

    public String getTime_duration() {
        return time_duration;
    }

    public void setTime_duration(String time_duration) {
        this.time_duration = time_duration;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQut_message() {
        return qut_message;
    }

    public void setQut_message(String qut_message) {
        this.qut_message = qut_message;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

}
