/*
 * Holds one student's numeric id, name, status and admission number. The "jon" and "" initial
 * values are always replaced, since the only constructor assigns all four fields.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class Studentdata {
    int studentid;
    String studentname="jon";
    String StudenAdmisionno="";
    String Status="";

    /**
     * The status argument comes before the admission number, and both are Strings, so a call with
     * them swapped still compiles.
     */
    public Studentdata(int studentid, String studentname, String status,String admissionno) {
        this.studentid = studentid;
        this.studentname = studentname;
        this.Status = status;
        StudenAdmisionno=admissionno;

    }

    public String getStudenAdmisionno() {
        return StudenAdmisionno;
    }

    public void setStudenAdmisionno(String admissionno) {
        this.StudenAdmisionno = admissionno;
    }

    /**
     * This getter and its setter read and write the Status field, even though the method names say
     * Studentstatus.
     */
    public String getStudentstatus() {
        return Status;
    }

    public void setStudentstatus(String status) {
        this.Status = status;
    }

    public int getStudentid() {
        return studentid;
    }

    public void setStudentid(int studentid) {
        this.studentid = studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }
}
