package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.SectionList;

/**
 * An id and a name, as read from one row of a list reply (section, branch, status, client ...).
 */
public class SectionModal {

    /**
     * No getters: id and name are package-private, so only code in this package can read them.
     */
    int id;
    String name;

    public SectionModal(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
