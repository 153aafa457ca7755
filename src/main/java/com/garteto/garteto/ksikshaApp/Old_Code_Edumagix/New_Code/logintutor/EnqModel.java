package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

/**
 * One enquiry-source choice: its id, its text, and whether the user ticked it.
 * isSelected is package-private because Register_new1_2 reads it directly.
 */
public class EnqModel {

    /**
     * id has a setter but no getter in this class.
     */
    String id;
    String enq;
    /**
     * Starts false, so a new choice is unticked until setSelected(true).
     */
    boolean isSelected;

    public void setId(String id) {
        this.id = id;
    }

    public String getEnq() {
        return enq;
    }

    public void setEnq(String enq) {
        this.enq = enq;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
