/*
 * Carries the same five string fields as FeeDefaltureModel but has only the default constructor.
 * Every field therefore starts null and has to be filled through its setter.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class Feedefalturesmodel2 {
    String classname;
    String studcount;
    String amount;
    String dateprocess;
    String Totalamount;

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
