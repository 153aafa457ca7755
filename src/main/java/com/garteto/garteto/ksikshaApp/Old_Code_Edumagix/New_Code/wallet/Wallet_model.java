/*
 * Holds one wallet transaction as strings; WalletFragment fills it from a server record and
 * TrackViewListAdapter reads it to fill a row.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.wallet;

public class Wallet_model {
    /**
     * cr and dr keep the server's text unchanged, for example "+ 0" or "- 0", which the adapter
     * compares literally to hide zero amounts.
     */
    String tranid, cr, dr;
    /**
     * Kept as raw text; the adapter styles its first three characters, so the string must be at
     * least that long.
     */
    String trans_date;
    String flag;
    String wallet_amt;
    String trans_for;
    String parent_name;

    public String getTranid() {
        return tranid;
    }
    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getDr() {
        return dr;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getWallet_amt() {
        return wallet_amt;
    }

    public void setWallet_amt(String wallet_amt) {
        this.wallet_amt = wallet_amt;
    }

    public String getTrans_for() {
        return trans_for;
    }

    public void setTrans_for(String trans_for) {
        this.trans_for = trans_for;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }
}
