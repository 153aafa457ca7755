/*
 * Carries one student's profile as plain strings: ids, name, current class and section, school
 * details, year, user type, role flags and a logo value. It has no constructor besides the default
 * one, so every field stays null until its setter is called, and nothing parses or checks the
 * values.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class StudentlistModel {
    /**
     * The student id is a String here, while Studentdata keeps it as an int, so moving values
     * between the two models needs a conversion.
     */
    String studentid;
    String studentname;
    String name;
    String currentclass;
    String currentsection;
    String schoolid;
    String Schoolname;
    String Yearid;
    String usertype;
    /**
     * These role flags are Strings rather than booleans, so callers have to compare the text
     * themselves, and a flag that was never set reads as null.
     */
    String isparent;
    String isteacher;
    String isadmin;
    String schoollogo;

    public String getSchoollogo() {
        return schoollogo;
    }

    public void setSchoollogo(String schoollogo) {
        this.schoollogo = schoollogo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrentclass() {
        return currentclass;
    }

    public void setCurrentclass(String currentclass) {
        this.currentclass = currentclass;
    }

    public String getCurrentsection() {
        return currentsection;
    }

    public void setCurrentsection(String currentsection) {
        this.currentsection = currentsection;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getStudentid() {
        return studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getSchoolname() {
        return Schoolname;
    }

    public void setSchoolname(String schoolname) {
        Schoolname = schoolname;
    }

    public String getYearid() {
        return Yearid;
    }

    public void setYearid(String yearid) {
        Yearid = yearid;
    }



    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getIsparent() {
        return isparent;
    }

    public void setIsparent(String isparent) {
        this.isparent = isparent;
    }

    public String getIsteacher() {
        return isteacher;
    }

    public void setIsteacher(String isteacher) {
        this.isteacher = isteacher;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }
}
