/*
 * Pairs a numeric section id with the section's text name. The only way to create one is the
 * two-argument constructor, so both values are set at creation.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.teacher_admin.teacher_admin_model;

public class Sectionname {
   int Sectionid;
   String sections;

    public int getSectionid() {
        return Sectionid;
    }

    public void setSectionid(int sectionid) {
        Sectionid = sectionid;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    public Sectionname(int sectionid, String sections) {
        Sectionid = sectionid;
        this.sections = sections;
    }
}
