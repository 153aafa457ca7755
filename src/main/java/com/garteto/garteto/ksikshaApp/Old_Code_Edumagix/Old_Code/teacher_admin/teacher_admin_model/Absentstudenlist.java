/*
 * Holds one student's row in an attendance list: name, admission number, id and a status string,
 * along with three separate flags for the P, A and L choices. Implementing Serializable lets an
 * instance or a list of them be passed through Java serialization, such as in an Intent extra.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

import java.io.Serializable;

public class Absentstudenlist implements Serializable {

String studentname;
String admissionno;
String studentid;
String status;
/**
 * Each of the three flags has its own setter, and none of them clears the others, so more than one
 * can be true at once unless the caller resets them.
 */
boolean isPClicked;
boolean isAClicked;
boolean isLClicked;

    public String getAdmissionno() {
        return admissionno;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public boolean isPClicked() {
        return isPClicked;
    }

    public void setPClicked(boolean PClicked) {
        isPClicked = PClicked;
    }

    public boolean isAClicked() {
        return isAClicked;
    }

    public void setAClicked(boolean AClicked) {
        isAClicked = AClicked;
    }

    public boolean isLClicked() {
        return isLClicked;
    }

    public void setLClicked(boolean LClicked) {
        isLClicked = LClicked;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }
}
