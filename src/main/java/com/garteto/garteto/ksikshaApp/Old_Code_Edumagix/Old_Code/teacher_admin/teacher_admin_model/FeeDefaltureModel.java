/*
 * Holds one row of fee-defaulter figures for a class: class name, student count, amount,
 * processing date and total amount. Every field, numbers included, is stored as an unparsed
 * string. The total is kept as its own value and is never worked out from the count and the
 * amount.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class FeeDefaltureModel {
    String classname;
    String studcount;
    String amount;
    String dateprocess;
    String Totalamount;

    /**
     * The argument order matters because all five parameters are Strings, so swapped values would
     * still compile.
     */
    public FeeDefaltureModel(String classname, String studcount, String amount, String dateprocess, String totalamount) {
        this.classname = classname;
        this.studcount = studcount;
        this.amount = amount;
        this.dateprocess = dateprocess;
        Totalamount = totalamount;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getStudcount() {
        return studcount;
    }

    public void setStudcount(String studcount) {
        this.studcount = studcount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDateprocess() {
        return dateprocess;
    }

    public void setDateprocess(String dateprocess) {
        this.dateprocess = dateprocess;
    }

    public String getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(String totalamount) {
        Totalamount = totalamount;
    }
}
