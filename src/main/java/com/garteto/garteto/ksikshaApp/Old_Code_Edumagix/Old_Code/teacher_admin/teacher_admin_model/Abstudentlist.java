/*
 * Stores one student's name, admission number, id and status as strings. The constructor that
 * takes only a name leaves the other three fields null until their setters are called.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class Abstudentlist {
    String studentname;
    String admissionno;
    String studentid;
    String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAdmissionno() {
        return admissionno;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public Abstudentlist() {
    }

    public Abstudentlist(String studentname) {
        this.studentname = studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

}
