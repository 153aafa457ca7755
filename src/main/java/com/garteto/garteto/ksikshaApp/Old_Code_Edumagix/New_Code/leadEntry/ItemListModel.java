package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

/**
 * Plain holder for one item of a lead. Every field is a String and starts as null until its
 * setter is called.
 */
public class ItemListModel {

    /**
     * Itemid has a setter but no getter, so only same-package code can read it.
     */
    String Itemid;
    String ItemName;
    /**
     * Quantity and sale price are kept as text. Any caller that needs numbers has to parse them.
     */
    String ItemQty;
    String Saleprice;
    String ItemCode;

    public void setItemid(String itemid) {
        Itemid = itemid;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemQty() {
        return ItemQty;
    }

    public void setItemQty(String itemQty) {
        ItemQty = itemQty;
    }

    public String getSaleprice() {
        return Saleprice;
    }

    public void setSaleprice(String saleprice) {
        Saleprice = saleprice;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }
}
