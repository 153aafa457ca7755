/*
 * Pairs a numeric class id with a class label string. The "" default is always replaced by the
 * constructor argument, so the label can still be null if null is passed in.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class Classmodel {
    int Classid;
    String Classesq="";

    public Classmodel(int classid, String classesq) {
        Classid = classid;
        Classesq = classesq;
    }

    public int getClassid() {
        return Classid;
    }

    public void setClassid(int classid) {
        Classid = classid;
    }

    public String getClassesq() {
        return Classesq;
    }

    public void setClassesq(String classesq) {
        Classesq = classesq;
    }
}
