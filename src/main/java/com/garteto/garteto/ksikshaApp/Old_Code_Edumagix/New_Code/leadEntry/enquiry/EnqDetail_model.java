/*
 * Holds one enquiry record as a set of nullable strings and lets it travel between Android
 * components through the Parcelable mechanism. The Parcel constructor and writeToParcel move 31 of
 * the 33 fields in one fixed sequence. CREATOR is the hook Android calls to rebuild single
 * instances and arrays from a Parcel. The no-argument constructor plus the setters build a record
 * by hand, and Enquiry_List reads the getters to fill its rows and intent extras. Every field is
 * package-private, so classes in this package can also read or set them directly, bypassing the
 * accessors.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry;

import android.os.Parcel;
import android.os.Parcelable;

public class EnqDetail_model implements Parcelable {
    /**
     * All values are raw strings, and nothing here parses or validates them, so coin counts,
     * coordinates and dates stay text and may be null.
     */
    String ID;
    String Fromdate;
    String Todate;
    String Reason;
    String UserType;
    String Teacher;
    String status;
    /**
     * enq_date is separate from enqdate: only enqdate is written to and read from a Parcel, so
     * enq_date is null on any copy made by the Parcel constructor.
     */
    String enq_date;
    String name;
    /**
     * address is not part of the parcel either, so a record rebuilt from a Parcel has a null
     * address even if the sender set one.
     */
    String address;
    String tutmobileno,map;
    String bedu;
    String cbse;
    String coin;
    String enqdate,subject,area;
    String classname,newmobileno;
    String totalseen,coinrequired,lat,lon,str_flag,service,budget;
    String classstart;
    String teacher_gender;
    String str_session;
    String str_enqstatus;
    String stu_message;
    String strcoin;

    /**
     * strcoin is the last value in the parcel sequence, and Enquiry_List never reads it.
     */
    public String getStrcoin() {
        return strcoin;
    }
    public void setStrcoin(String strcoin) {
        this.strcoin = strcoin;
    }
    /**
     * Reads exactly 31 strings in the sequence writeToParcel emits. A Parcel carries no field
     * names, so reading out of step silently shifts every later value into the wrong field rather
     * than failing. Fields outside that sequence (enq_date, address) keep Java's default null.
     */
    protected EnqDetail_model(Parcel in) {
        ID = in.readString();
        Fromdate = in.readString();
        Todate = in.readString();
        Reason = in.readString();
        UserType = in.readString();
        Teacher = in.readString();
        status = in.readString();
        enqdate=in.readString();
        classname=in.readString();
        tutmobileno=in.readString();
        name=in.readString();
        cbse=in.readString();
        bedu=in.readString();
        coin=in.readString();
        map=in.readString();
        area=in.readString();
        subject=in.readString();
        coinrequired=in.readString();
        totalseen=in.readString();
        newmobileno=in.readString();
        lat=in.readString();
        lon=in.readString();
        str_flag=in.readString();
        service=in.readString();
        budget=in.readString();
        classstart=in.readString();
        teacher_gender=in.readString();
        stu_message=in.readString();
        str_session=in.readString();
        str_enqstatus=in.readString();
        strcoin=in.readString();
    }

    /**
     * Empty record for building by hand; every field is null until a setter runs.
     */
    public EnqDetail_model() {

    }
    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors, which holds here because
        // only strings are written.
        return 0;
    }
    // Write order must match the read order of the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be appended here and at the same position in the Parcel constructor;
        // for example, a field added after strcoin becomes the 32nd write and must be the 32nd
        // read.
        dest.writeString(ID);
        dest.writeString(Fromdate);
        dest.writeString(Todate);
        dest.writeString(Reason);
        dest.writeString(UserType);
        dest.writeString(Teacher);
        dest.writeString(status);
        dest.writeString(enqdate);
        dest.writeString(classname);
        dest.writeString(tutmobileno);
        dest.writeString(name);
        dest.writeString(cbse);
        dest.writeString(bedu);
        dest.writeString(coin);
        dest.writeString(map);
        dest.writeString(area);
        dest.writeString(subject);
        dest.writeString(coinrequired);
        dest.writeString(totalseen);
        dest.writeString(newmobileno);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(str_flag);
        dest.writeString(service);
        dest.writeString(budget);
        dest.writeString(classstart);
        dest.writeString(teacher_gender);
        dest.writeString(stu_message);
        dest.writeString(str_session);
        dest.writeString(str_enqstatus);
        dest.writeString(strcoin);
    }

    /**
     * Android looks up this public static field by name to unparcel the type. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<EnqDetail_model> CREATOR = new Creator<EnqDetail_model>() {
        @Override
        public EnqDetail_model createFromParcel(Parcel in) {
            return new EnqDetail_model(in);
        }

        @Override
        public EnqDetail_model[] newArray(int size) {
            return new EnqDetail_model[size];
        }
    };

    public String getFromdate() {
        return Fromdate;
    }

    public void setFromdate(String fromdate) {
        Fromdate = fromdate;
    }

    public String getTodate() {
        return Todate;
    }

    public void setTodate(String todate) {
        Todate = todate;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns enq_date, not the parcelled enqdate that getEnqdate returns.
     */
    public String getEnq_date() {
        return enq_date;
    }

    public void setEnq_date(String enq_date) {
        this.enq_date = enq_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns enqdate, the date field that survives parcelling and that Enquiry_List shows and
     * passes on as the postdate extra.
     */
    public String getEnqdate() {
        return enqdate;
    }

    public void setEnqdate(String enqdate) {
        this.enqdate = enqdate;
    }

    public String getTutmobileno() {
        return tutmobileno;
    }

    public void setTutmobileno(String tutmobileno) {
        this.tutmobileno = tutmobileno;
    }

    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Creator<EnqDetail_model> getCREATOR() {
        return CREATOR;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getBedu() {
        return bedu;
    }

    public void setBedu(String bedu) {
        this.bedu = bedu;
    }

    public String getCbse() {
        return cbse;
    }

    public void setCbse(String cbse) {
        this.cbse = cbse;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNewmobileno() {
        return newmobileno;
    }

    public void setNewmobileno(String newmobileno) {
        this.newmobileno = newmobileno;
    }

    public String getTotalseen() {
        return totalseen;
    }

    public void setTotalseen(String totalseen) {
        this.totalseen = totalseen;
    }

    public String getCoinrequired() {
        return coinrequired;
    }

    public void setCoinrequired(String coinrequired) {
        this.coinrequired = coinrequired;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * Passed on as the flag extra when an open enquiry is tapped in Enquiry_List.
     */
    public String getStr_flag() {
        return str_flag;
    }

    public void setStr_flag(String str_flag) {
        this.str_flag = str_flag;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getTeacher_gender() {
        return teacher_gender;
    }

    public void setTeacher_gender(String teacher_gender) {
        this.teacher_gender = teacher_gender;
    }

    public String getClassstart() {
        return classstart;
    }

    public void setClassstart(String classstart) {
        this.classstart = classstart;
    }

    public String getStu_message() {
        return stu_message;
    }

    public void setStu_message(String stu_message) {
        this.stu_message = stu_message;
    }

    public String getStr_session() {
        return str_session;
    }

    public void setStr_session(String str_session) {
        this.str_session = str_session;
    }

    /**
     * Enquiry_List compares this value with "Open" to decide whether a row hides its status and
     * becomes clickable.
     */
    public String getStr_enqstatus() {
        return str_enqstatus;
    }

    public void setStr_enqstatus(String str_enqstatus) {
        this.str_enqstatus = str_enqstatus;
    }
}
