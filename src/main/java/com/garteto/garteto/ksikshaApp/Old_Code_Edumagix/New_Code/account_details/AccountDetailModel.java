/*
 * Plain holder for one ledger row, all values kept as the raw strings from the JSON reply.
 * AccountUpdate.parsefollowup creates one per non-error array element, fills it through the
 * setters and collects the rows into the list handed to the RecyclerView adapter. No setter
 * parses, validates or converts its input.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.account_details;

public class AccountDetailModel {

    /**
     * The shown parser never sets fromdate or todate, so rows built there leave both null.
     */
    String fromdate ;
    String todate ;
    String particular ;
    String narration ;
    String voucherno  ;
    /**
     * Amounts stay text exactly as sent in "dramount" and "cramount"; callers must parse them
     * before doing any arithmetic.
     */
    String debit ;
    String credit ;
    /**
     * Running balance for this row from "bal", distinct from totalbal, which the parser copies
     * from "Totalbalance" into every row alike.
     */
    String balance ;
    String voucherType ;
    String ledgername ;
    /**
     * Filled from "baltype" and kept apart from balance, so the amount text does not carry its own
     * sign or side.
     */
    String bal_type ;

    public String getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    /**
     * Declared after its accessors; the parser fills it from "vdate".
     */
    String voucherDate ;




    /**
     * int_id, transid and checkno come from the "intid", "transid" and "Chequeno" keys
     * respectively.
     */
    String int_id ;
    String transid ;
    String checkno ;
    String totalbal ;

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getParticular() {
        return particular;
    }

    public void setParticular(String particular) {
        this.particular = particular;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getVoucherno() {
        return voucherno;
    }

    public void setVoucherno(String voucherno) {
        this.voucherno = voucherno;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getLedgername() {
        return ledgername;
    }

    public void setLedgername(String ledgername) {
        this.ledgername = ledgername;
    }

    public String getBal_type() {
        return bal_type;
    }

    public void setBal_type(String bal_type) {
        this.bal_type = bal_type;
    }

    public String getInt_id() {
        return int_id;
    }

    public void setInt_id(String int_id) {
        this.int_id = int_id;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getCheckno() {
        return checkno;
    }

    public void setCheckno(String checkno) {
        this.checkno = checkno;
    }

    public String getTotalbal() {
        return totalbal;
    }

    public void setTotalbal(String totalbal) {
        this.totalbal = totalbal;
    }
}
