/*
 * Stores a signed-in user's session and profile values in one private Android SharedPreferences
 * file and reads them back, one key per value. Each setter puts its value through one shared
 * editor and writes it at once: int and string setters use commit, and the boolean filter flags
 * use apply. Each getter reads its key back and returns 0, an empty string or false when the key
 * was never written. Lists are kept as a size key plus one string key per index, and the getters
 * rebuild them up to that size. The constructor opens the file and the editor that every setter
 * reuses; clearAll and clear remove stored values.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class UserInfo {

    /**
     * Public so other code can open the same preference file by this name. Every key below lives
     * in this one file, so when two methods use the same key name they share one stored value.
     */
    public static final String MY_PREFERENCES = "GLRA prefrence" ;
    /**
     * Getters read through this handle. It also sees writes made with apply, because apply updates
     * the in-memory copy before the disk write finishes.
     */
    private SharedPreferences sharedpreferences;
    /**
     * One editor is created per instance and reused by every setter. Each setter ends with commit
     * or apply, so no edit is left pending from one call to the next.
     */
    private SharedPreferences.Editor editor;
    /**
     * Kept so that clear can reopen the same file later.
     */
    private Context mContext;
    /**
     * Instances built in the same process share stored values, because getSharedPreferences
     * returns the same object for the same file name.
     */
    public UserInfo(Context mContext) {
        this.mContext = mContext;
        sharedpreferences = mContext.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }


    /**
     * Writes the int under "userid", which EmpId() reads back. An unset id returns 0, so a stored
     * 0 cannot be told apart from no value.
     */
    public void EmpId(int empid) {
        editor.putInt("userid", empid);
        editor.commit();
    }

    public int EmpId() {
        return sharedpreferences.getInt("userid", 0);
    }

    /**
     * yId uses the int key "y". This is separate from the string keys "year_name" and "YearId"
     * used by the year methods further down.
     */
    public void yId(int empid) {
        editor.putInt("y", empid);
        editor.commit();
    }

    public int yId() {
        return sharedpreferences.getInt("y", 0);
    }


    /**
     * UserId reads and writes "m_id". This key is independent of "userid", so EmpId and UserId can
     * hold different numbers.
     */
    public int UserId() {
        return sharedpreferences.getInt("m_id", 0);
    }

    public void UserId(int empid) {
        editor.putInt("m_id", empid);
        editor.commit();
    }

    /**
     * setaccountcode and accountcode share the int key "accountid", which defaults to 0.
     */
    public void setaccountcode(int empid) {
        editor.putInt("accountid", empid);
        editor.commit();
    }

    public int accountcode() {
        return sharedpreferences.getInt("accountid", 0);
    }

    /**
     * Username writes "user_name". setUsernmae writes the different key "username", which
     * getusername reads, so the file holds two separate name values.
     */
    public void Username(String username) {
        editor.putString("user_name", username);
        editor.commit();
    }

    public String Username() {
        return sharedpreferences.getString("user_name", "");
    }

    /**
     * setyearid and getyearid keep a string under "year_name". This is not linked to the "YearId"
     * string or the "y" int.
     */
    public void setyearid(String code) {
        editor.putString("year_name", code);
        editor.commit();
    }

    public String getyearid() {
        return sharedpreferences.getString("year_name", "");
    }

    public void setcategory(String code) {
        editor.putString("category", code);
        editor.commit();
    }

    public String getcategory() {
        return sharedpreferences.getString("category", "");
    }

    /**
     * The key "ID" differs from "id" (used by setid and getid) only by case, so the two are
     * separate values. clear() removes only the lowercase one.
     */
    public void setUserIdimage(String code) {
        editor.putString("ID", code);
        editor.commit();
    }

    public String getUserIdimage() {
        return sharedpreferences.getString("ID", "");
    }

    /**
     * "pro" is a different key from "profile", which setUserprofileimage uses, so the two profile
     * image values are stored independently.
     */
    public void setProfileimage(String pro) {
        editor.putString("pro", pro);
        editor.commit();
    }

    public String getProfileimage() {
        return sharedpreferences.getString("pro", "");
    }

    /**
     * The two base64 setters use the keys "getimage1" and "getimage". These names are close but
     * are separate entries, and each string is stored exactly as passed, at whatever length.
     */
    public void setbase64imageId(String getimage) {
        editor.putString("getimage1", getimage);
        editor.commit();
    }

    public String getbase64imageId() {
        return sharedpreferences.getString("getimage1", "");
    }

    public void setbase64imageprofile(String getimage) {
        editor.putString("getimage", getimage);
        editor.commit();
    }

    public String getbase64imageprofile() {
        return sharedpreferences.getString("getimage", "");
    }

    /**
     * The setter name starts with a capital letter and the getter name does not, but both use
     * "user_emailid". This key is separate from "email", which setemail and getemail use.
     */
    public void Useremailid(String username) {
        editor.putString("user_emailid", username);
        editor.commit();
    }

    public String useremailid() {
        return sharedpreferences.getString("user_emailid", "");
    }

    /**
     * Deviceid keeps its string under "Deviceid". This is distinct from "NotificationTokenId",
     * which NotificationTokenId uses.
     */
    public void Deviceid(String Tocken) {
        editor.putString("Deviceid", Tocken);
        editor.commit();
    }

    public String Deviceid() {
        return sharedpreferences.getString("Deviceid", "");
    }

    /**
     * Kept under "user_pass" as the exact string passed in; userpass returns it, or an empty
     * string if it was never set.
     */
    public void Userpass(String password) {
        editor.putString("user_pass", password);
        editor.commit();
    }

    public String userpass() {
        return sharedpreferences.getString("user_pass", "");
    }

    /**
     * Current_year stores an int. Reading it before any write gives 0.
     */
    public void Current_year(int year) {
        editor.putInt("Current_year", year);
        editor.commit();
    }

    public int Current_year() {
        return sharedpreferences.getInt("Current_year", 0);
    }

    /**
     * The value written here under "student_id" is read back by getStudentid, further down.
     */
    public void setStudentId(int id) {
        editor.putInt("student_id", id);
        editor.commit();
    }

    /**
     * getCompid and getcompid both read "comp_id", and setCompid and setcompid both write it.
     * Whichever pair you call sees the value last written through the other.
     */
    public int getCompid() {
        return sharedpreferences.getInt("comp_id", 0);
    }

    public void setCompid(int id) {
        editor.putInt("comp_id", id);
        editor.commit();
    }

    /**
     * getbranchid and setbranchid use the int key "branch_id", which defaults to 0.
     */
    public int getbranchid() {
        return sharedpreferences.getInt("branch_id", 0);
    }

    public void setbranchid(int id) {
        editor.putInt("branch_id", id);
        editor.commit();
    }

    public int getcompid() {
        return sharedpreferences.getInt("comp_id", 0);
    }

    public void setcompid(int id) {
        editor.putInt("comp_id", id);
        editor.commit();
    }

    /**
     * The entry id is kept as a string under "entry_id". An unset value reads as an empty string.
     */
    public String getleadentryid() {
        return sharedpreferences.getString("entry_id", "");
    }

    public void setleadentryid(String id) {
        editor.putString("entry_id", id);
        editor.commit();
    }

    public int getStudentid() {
        return sharedpreferences.getInt("student_id", 0);
    }

    /**
     * NOtificationcount stores the count as given under "count". Nothing here increments it or
     * checks its sign.
     */
    public void NOtificationcount(int count) {
        editor.putInt("count", count);
        editor.commit();
    }

    public int NOtificationcount() {
        return sharedpreferences.getInt("count", 0);
    }

    /**
     * Writes the key that getusername reads, which is not the "user_name" key used by Username.
     */
    public void setUsernmae(String username) {
        editor.putString("username", username);
        editor.commit();
    }

    /**
     * setSpec and getSpec store one string under "Spec".
     */
    public void setSpec(String name) {
        editor.putString("Spec", name);
        editor.commit();
    }

    public String getSpec() {
        return sharedpreferences.getString("Spec", "");
    }

    /**
     * From here, the boolean setters use apply. The new value is visible to getters in this
     * process at once and reaches disk in the background. Unset flags read as false.
     */
    public void setmale(boolean b) {
        editor.putBoolean("male", b);
        editor.apply();
    }

    public boolean getmale() {
        return sharedpreferences.getBoolean("male", false);
    }

    /**
     * "male" and "fmale" are separate keys. Setting one does not change the other, so both can be
     * true together.
     */
    public void setfmale(boolean b) {
        editor.putBoolean("fmale", b);
        editor.apply();
    }

    public boolean getfmale() {
        return sharedpreferences.getBoolean("fmale", false);
    }

    /**
     * setschool and getschool use the short key "sc".
     */
    public void setschool(boolean b) {
        editor.putBoolean("sc", b);
        editor.apply();
    }

    public boolean getschool() {
        return sharedpreferences.getBoolean("sc", false);
    }

    public void setpvt(boolean b) {
        editor.putBoolean("pvt", b);
        editor.apply();
    }

    public boolean getpvt() {
        return sharedpreferences.getBoolean("pvt", false);
    }

    /**
     * home, institute and online are three independent flags, each false until set.
     */
    public void sethome(boolean b) {
        editor.putBoolean("home", b);
        editor.apply();
    }

    public boolean gethome() {

        return sharedpreferences.getBoolean("home", false);
    }

    public void setinstitute(boolean b) {
        editor.putBoolean("institute", b);
        editor.apply();
    }

    public boolean getinstitute() {

        return sharedpreferences.getBoolean("institute", false);
    }

    public void setonline(boolean b) {
        editor.putBoolean("online", b);
        editor.apply();
    }

    public boolean getonline() {

        return sharedpreferences.getBoolean("online", false);
    }

    /**
     * eng, hindi and other are stored under their own keys, so any combination of them can be
     * true.
     */
    public void seteng(boolean b) {
        editor.putBoolean("eng", b);
        editor.apply();
    }

    public boolean geteng() {

        return sharedpreferences.getBoolean("eng", false);
    }

    public void sethindi(boolean b) {
        editor.putBoolean("hindi", b);
        editor.apply();
    }

    public boolean gethindi() {

        return sharedpreferences.getBoolean("hindi", false);
    }

    public void setother(boolean b) {
        editor.putBoolean("other", b);
        editor.apply();
    }

    public boolean getother() {

        return sharedpreferences.getBoolean("other", false);
    }

    /**
     * cbse and icbse are distinct keys. Setting "icbse" has no effect on what getcbse returns.
     */
    public void setcbse(boolean b) {
        editor.putBoolean("cbse", b);
        editor.apply();
    }

    public boolean getcbse() {

        return sharedpreferences.getBoolean("cbse", false);
    }

    public void seticbse(boolean b) {
        editor.putBoolean("icbse", b);
        editor.apply();
    }

    public boolean geticbse() {

        return sharedpreferences.getBoolean("icbse", false);
    }

    /**
     * The boolean key "state" is independent of the string status methods, which use "stt".
     */
    public void setstate(boolean b) {
        editor.putBoolean("state", b);
        editor.apply();

    }

    public boolean getstate() {

        return sharedpreferences.getBoolean("state", false);
    }

    public void setigcse(boolean b) {
        editor.putBoolean("igcse", b);
        editor.apply();
    }

    public boolean getigcse() {

        return sharedpreferences.getBoolean("igcse", false);
    }

    /**
     * setIb and getIb use the key "chkIb".
     */
    public void setIb(boolean b) {
        editor.putBoolean("chkIb", b);
        editor.apply();
    }

    public boolean getIb() {

        return sharedpreferences.getBoolean("chkIb", false);
    }

    /**
     * gender is stored as a free string under "gen". It is kept apart from the male and fmale
     * booleans, and nothing here keeps them in agreement.
     */
    public String getgender() {

        return sharedpreferences.getString("gen", "");
    }

    public void setgender(String name) {
        editor.putString("gen", name);
        editor.commit();
    }

    /**
     * The getter spelled getarelocation reads "arealoc", the key that setarealocation writes.
     */
    public String getarelocation() {

        return sharedpreferences.getString("arealoc", "");
    }

    public void setarealocation(String name) {
        editor.putString("arealoc", name);
        editor.commit();
    }

    /**
     * The date of birth is stored as the exact string given. No date parsing or format check
     * happens here.
     */
    public String getdob() {

        return sharedpreferences.getString("dob", "");
    }

    public void setdob(String name) {
        editor.putString("dob", name);
        editor.commit();
    }

    public String getexp() {

        return sharedpreferences.getString("exp", "");
    }

    public void setexp(String name) {
        editor.putString("exp", name);
        editor.commit();
    }

    public String getqual() {

        return sharedpreferences.getString("qual", "");
    }

    public void setqual(String name) {
        editor.putString("qual", name);
        editor.commit();
    }

    /**
     * getdoctype and setdoctype use the key "doc".
     */
    public String getdoctype() {

        return sharedpreferences.getString("doc", "");
    }

    public void setdoctype(String name) {
        editor.putString("doc", name);
        editor.commit();
    }

    /**
     * gettclassteach reads "c", the key setclassteach writes. gettclassenq reads "enq", the key
     * setclassenq writes.
     */
    public String gettclassteach() {

        return sharedpreferences.getString("c", "");
    }

    public void setclassteach(String name) {
        editor.putString("c", name);
        editor.commit();
    }

    public String gettclassenq() {

        return sharedpreferences.getString("enq", "");
    }

    public void setclassenq(String name) {
        editor.putString("enq", name);
        editor.commit();
    }

    /**
     * enqrec and teachfor each hold one string under a key of the same name.
     */
    public String getenqrec() {

        return sharedpreferences.getString("enqrec", "");
    }

    public void setenqrec(String name) {
        editor.putString("enqrec", name);
        editor.commit();
    }

    public String getteachfor() {

        return sharedpreferences.getString("teachfor", "");
    }

    public void setteachfor(String name) {
        editor.putString("teachfor", name);
        editor.commit();
    }

    /**
     * getlanknown and setlanknown use the one-letter key "l".
     */
    public String getlanknown() {

        return sharedpreferences.getString("l", "");
    }

    public void setlanknown(String name) {
        editor.putString("l", name);
        editor.commit();
    }

    public String getaboutme() {

        return sharedpreferences.getString("about", "");
    }

    public void setaboutme(String name) {
        editor.putString("about", name);
        editor.commit();
    }

    /**
     * The distance is kept as a string under "dis", so any numeric conversion is left to the
     * caller.
     */
    public String getdistance() {

        return sharedpreferences.getString("dis", "");
    }

    public void setdistance(String name) {
        editor.putString("dis", name);
        editor.commit();
    }

    /**
     * getIdproof and setIdproof use the key "oo".
     */
    public String getIdproof() {

        return sharedpreferences.getString("oo", "");
    }

    public void setIdproof(String name) {
        editor.putString("oo", name);
        editor.commit();
    }

    /**
     * getcoin uses "coo" and getcoinamt uses "cc", so they are separate strings. Both are strings,
     * so no arithmetic is done on them here.
     */
    public String getcoin() {

        return sharedpreferences.getString("coo", "");
    }

    public void setcoin(String name) {
        editor.putString("coo", name);
        editor.commit();
    }

    /**
     * status uses "stt" and flag uses "fl". Both are plain strings that default to empty.
     */
    public String getstatus() {

        return sharedpreferences.getString("stt", "");
    }

    public void setstatus(String name) {
        editor.putString("stt", name);
        editor.commit();
    }

    public String getflag() {

        return sharedpreferences.getString("fl", "");
    }

    public void setflag(String name) {
        editor.putString("fl", name);
        editor.commit();
    }

    public String getcoinamt() {

        return sharedpreferences.getString("cc", "");
    }

    public void setcoinamt(String name) {
        editor.putString("cc", name);
        editor.commit();
    }

    /**
     * getItemname and setItemname use the key "itemname".
     */
    public String getItemname() {

        return sharedpreferences.getString("itemname", "");
    }

    public void setItemname(String name) {
        editor.putString("itemname", name);
        editor.commit();
    }

    /**
     * Returns what setUsernmae last wrote, or an empty string if it was never set.
     */
    public String getusername() {

        return sharedpreferences.getString("username", "");
    }

    /**
     * The key is spelled "Studentnmae", the same as in getStudentname, so the two match.
     */
    public void setStudentnmae(String name) {
        editor.putString("Studentnmae", name);
        editor.commit();
    }

    public String getStudentname() {

        return sharedpreferences.getString("Studentnmae", "");
    }

    public void setemail(String name) {
        editor.putString("email", name);
        editor.commit();
    }

    public String getemail() {

        return sharedpreferences.getString("email", "");
    }

    /**
     * Parentid is a string id. It is unrelated to "isparent", which setParent and getParent use.
     */
    public String getParentid() {

        return sharedpreferences.getString("Parentid", "");
    }

    public void setParentid(String name) {
        editor.putString("Parentid", name);
        editor.commit();
    }

    /**
     * "id" is the only key that clear() removes.
     */
    public String getid() {

        return sharedpreferences.getString("id", "");
    }

    public void setid(String name) {
        editor.putString("id", name);
        editor.commit();
    }

    /**
     * schoolname uses "schoolname", which is separate from the "SchoolID" key that SchoolID uses.
     */
    public void schoolname(String name) {
        editor.putString("schoolname", name);
        editor.commit();
    }

    public String schoolname() {

        return sharedpreferences.getString("schoolname", "");
    }

    /**
     * Records the list size under its own "calanderattandance_size", apart from the menu list's
     * "Status_size". Every element is written to the single key "calanderattandance", so only the
     * last element remains after commit; a list of three stores just its third entry, and an empty
     * list leaves that key unchanged.
     */
    public void calanderattandance(ArrayList<String> calanderattandance) {
        editor.putInt("calanderattandance_size", calanderattandance.size());
        for (int i = 0; i < calanderattandance.size(); i++) {
            editor.putString("calanderattandance", calanderattandance.get(i));
        }
        editor.commit();
    }

    /**
     * Returns only the single string under "calanderattandance", which is the last element of the
     * list most recently given to the setter above, or an empty string.
     */
    public String calanderattandance() {
        ArrayList<String> menu_name_list = new ArrayList<String>();
        int size = sharedpreferences.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            menu_name_list.add(sharedpreferences.getString("Status_" + i, null));
        }
        return sharedpreferences.getString("calanderattandance", "");
    }

    /**
     * isteacher, isparent, isadmin and userType are four separate strings. None of them is derived
     * from the others, so callers must keep them consistent.
     */
    public String getTeacher() {

        return sharedpreferences.getString("isteacher", "");
    }

    public void setTeacher(String empid) {
        editor.putString("isteacher", empid);
        editor.commit();
    }

    public String getParent() {

        return sharedpreferences.getString("isparent", "");
    }

    public void setParent(String empid) {
        editor.putString("isparent", empid);
        editor.commit();
    }

    public void setuserType(String userType) {
        editor.putString("userType", userType);
        editor.commit();
    }

    public String getuserType() {
        return sharedpreferences.getString("userType", "");
    }

    /**
     * setmobileno and getmobileno keep the number as a string under "mobileno".
     */
    public void setmobileno(String mobileno) {
        editor.putString("mobileno", mobileno);
        editor.commit();
    }

    public String getmobileno() {
        return sharedpreferences.getString("mobileno", "");
    }


    /**
     * salt and apikey are each stored as the exact string passed in and return an empty string
     * until set.
     */
    public void setsalt(String salt) {
        editor.putString("salt", salt);
        editor.commit();
    }

    public String getSalt() {
        return sharedpreferences.getString("salt", "");
    }

    public void setapikey(String Api_key) {
        editor.putString("apikey", Api_key);
        editor.commit();
    }

    public String getapikey() {
        return sharedpreferences.getString("apikey", "");
    }

    /**
     * The current month is kept as a string under "mCurrentCalandermonth". No date parsing happens
     * here.
     */
    public String getmCurrentCalandermonth() {

        return sharedpreferences.getString("mCurrentCalandermonth", "");
    }

    public void setmCurrentCalandermonth(String mCurrentCalandermonth) {
        editor.putString("mCurrentCalandermonth", mCurrentCalandermonth);
        editor.commit();
    }

    public String getAdmin() {

        return sharedpreferences.getString("isadmin", "");
    }
    public void setAdmin(String empid) {
        editor.putString("isadmin", empid);
        editor.commit();
    }
    /**
     * NotificationTokenId keeps the latest token under "NotificationTokenId". Each call replaces
     * the previous token.
     */
    public void NotificationTokenId(String Tokenid) {
        editor.putString("NotificationTokenId",Tokenid);
        editor.commit();
    }
    public String NotificationTokenId() {
        return sharedpreferences.getString("NotificationTokenId", "");
    }

    /**
     * YearId uses the string key "YearId", which is independent of "year_name" and the int "y".
     */
    public void YearId(String YearId) {
        editor.putString("YearId",YearId);
        editor.commit();
    }
    public String YearId() {
        return sharedpreferences.getString("YearId", "");
    }

    /**
     * sectionid uses "sectionid". setsectionName uses the different key "section".
     */
    public void sectionid(String sectionid) {
        editor.putString("sectionid", sectionid);
        editor.commit();
    }
    public String sectionid() {
        return sharedpreferences.getString("sectionid", "");
    }

    public void SchoolID(String SchoolID) {
        editor.putString("SchoolID", SchoolID);
        editor.commit();
    }
    public String SchoolID() {
        return sharedpreferences.getString("SchoolID", "");
    }

    /**
     * AttDate holds the string exactly as passed, under "AttDate".
     */
    public void AttDate(String AttDate) {
        editor.putString("AttDate", AttDate);
        editor.commit();
    }
    public String AttDate() {
        return sharedpreferences.getString("AttDate", "");
    }

    /**
     * examtypeid, examid and subjectid all read and write the one key "examid". For example,
     * examid("5") followed by subjectid("9") makes examtypeid() return "9".
     */
    public String examtypeid() {

        return sharedpreferences.getString("examid", "");
    }

    public void examtypeid(String name) {
        editor.putString("examid", name);
        editor.commit();
    }

    public String examid() {

        return sharedpreferences.getString("examid", "");
    }

    public void examid(String name) {
        editor.putString("examid", name);
        editor.commit();
    }

    /**
     * setLogoutstate writes "islogout", and getlogoutstate reads it back as a string.
     */
    public void setLogoutstate(String name) {
        editor.putString("islogout", name);
        editor.commit();
    }

    public String getlogoutstate() {

        return sharedpreferences.getString("islogout", "");
    }

    /**
     * setreview and getreview use the key "revi".
     */
    public void setreview(String status) {
        editor.putString("revi", status);
        editor.commit();
    }

    public String getreview() {
        return sharedpreferences.getString("revi", "");
    }

    /**
     * setSchoolLogo and getSchoollogo both use "schoollogo".
     */
    public void setSchoolLogo(String Id) {
        editor.putString("schoollogo", Id);
        editor.commit();
    }
    public String getSchoollogo() {

        return sharedpreferences.getString("schoollogo","");
    }

    public String subjectid() {

        return sharedpreferences.getString("examid", "");
    }

    public void subjectid(String name) {
        editor.putString("examid", name);
        editor.commit();
    }

    /**
     * The class name is kept under "classname" and the section name under "section".
     */
    public void setclassName(String name) {
        editor.putString("classname", name);
        editor.commit();
    }
    public String getclassName() {

        return sharedpreferences.getString("classname", "");
    }

    public void setsectionName(String name) {
        editor.putString("section", name);
        editor.commit();
    }
    public String getsectionName() {

        return sharedpreferences.getString("section", "");
    }

    /**
     * The setter classid and the getter Classid share the key "classid".
     */
    public void classid(String sectionid) {
        editor.putString("classid", sectionid);
        editor.commit();
    }
    public String Classid() {
        return sharedpreferences.getString("classid", "");
    }


    /**
     * minmarkes and maxmarkes are separate strings. Nothing here compares them or parses them as
     * numbers.
     */
    public void minmarkes(String sectionid) {
        editor.putString("minmarkes", sectionid);
        editor.commit();
    }
    public String minmarkes() {

        return sharedpreferences.getString("minmarkes", "");
    }

    public void maxmarkes(String sectionid) {
        editor.putString("maxmarkes", sectionid);
        editor.commit();
    }
    public String maxmarkes() {
        return sharedpreferences.getString("maxmarkes", "");
    }


    /**
     * flagmaxmarkes is its own string key and does not depend on maxmarkes.
     */
    public void flagmaxmarkes(String sectionid) {
        editor.putString("flagmaxmarkes", sectionid);
        editor.commit();
    }
    public String flagmaxmarkes() {

        return sharedpreferences.getString("flagmaxmarkes", "");
    }


    /**
     * Writes the size to "Status_size" and each element to "Status_0", "Status_1" and so on. For
     * example, ["A","B"] stores size 2 with Status_0=A and Status_1=B. Storing ["C"] afterwards
     * leaves Status_1 in the file, but the getter stops at the new size of 1.
     */
    public void setMenu_item_list(ArrayList<String> menu_item_list) {
        editor.putInt("Status_size", menu_item_list.size());
        for (int i = 0; i < menu_item_list.size(); i++) {
            editor.remove("Status_" + i);
            editor.putString("Status_" + i, menu_item_list.get(i));
        }
        editor.commit();
    }
    /**
     * Builds a new list on each call by reading indexes 0 up to the stored size. An index whose
     * key is missing is added as null, and a size of 0 gives an empty list.
     */
    public ArrayList<String> getMenu_item_list() {
        ArrayList<String> menu_name_list = new ArrayList<String>();
        menu_name_list.clear();
        int size = sharedpreferences.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            menu_name_list.add(sharedpreferences.getString("Status_" + i, null));
        }
        return menu_name_list;
    }

    /**
     * setMenu_name_list and setitem_list write the same size key "menu_name_list" and the same
     * element keys. Either getter returns whichever list was stored last.
     */
    public void setMenu_name_list(ArrayList<String> menu_name_list) {
        editor.putInt("menu_name_list", menu_name_list.size());
        for (int i = 0; i < menu_name_list.size(); i++) {
            editor.remove("menu_name_list_" + i);
            editor.putString("menu_name_list_" + i, menu_name_list.get(i));
        }
        editor.commit();
    }

    public ArrayList<String> getMenu_name_list() {
        ArrayList<String> menu_name_list = new ArrayList<String>();
        menu_name_list.clear();
        int size = sharedpreferences.getInt("menu_name_list", 0);
        for (int i = 0; i < size; i++) {
            menu_name_list.add(sharedpreferences.getString("menu_name_list_" + i, null));
        }
        return menu_name_list;
    }

    /**
     * Slider list: the size goes under "slider_list" and the elements under "slider_list_0",
     * "slider_list_1" and so on. get_slider_list reads them back the same way.
     */
    public void set_slider_list(ArrayList<String> slider_list) {
        editor.putInt("slider_list", slider_list.size());
        for (int i = 0; i < slider_list.size(); i++) {
            editor.remove("slider_list_" + i);
            editor.putString("slider_list_" + i, slider_list.get(i));
        }
        editor.commit();
    }

    /**
     * The size goes under "Markes_list" and the elements under "Markes_list_0" onward, which are
     * the keys getMarkes_list reads.
     */
    public void setMarkes_list(ArrayList<String> Markes_list) {
        editor.putInt("Markes_list", Markes_list.size());
        for (int i = 0; i < Markes_list.size(); i++) {
            editor.remove("Markes_list" + i);
            editor.putString("Markes_list_" + i, Markes_list.get(i));
        }
        editor.commit();
    }

    public ArrayList<String> getMarkes_list() {
        ArrayList<String> Markes_list = new ArrayList<String>();
        Markes_list.clear();
        int size = sharedpreferences.getInt("Markes_list", 0);
        for (int i = 0; i < size; i++) {
            Markes_list.add(sharedpreferences.getString("Markes_list_" + i, null));
        }
        return Markes_list;
    }

    public ArrayList<String> get_slider_list() {
        ArrayList<String> slider_list = new ArrayList<String>();
        slider_list.clear();
        int size = sharedpreferences.getInt("slider_list", 0);
        for (int i = 0; i < size; i++) {
            slider_list.add(sharedpreferences.getString("slider_list_" + i, null));
        }
        return slider_list;
    }

    /**
     * The slider link list is stored separately from the slider list, and nothing here keeps their
     * sizes equal.
     */
    public void set_slider_link_list(ArrayList<String> menu_item_list) {
        editor.putInt("slider_link_list", menu_item_list.size());
        for (int i = 0; i < menu_item_list.size(); i++) {
            editor.remove("slider_link_list_" + i);
            editor.putString("slider_link_list_" + i, menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> get_slider_link_list() {
        ArrayList<String> slider_link_list = new ArrayList<String>();
        slider_link_list.clear();
        int size = sharedpreferences.getInt("slider_link_list", 0);
        for (int i = 0; i < size; i++) {
            slider_link_list.add(sharedpreferences.getString("slider_link_list_" + i, null));
        }
        return slider_link_list;
    }

    /**
     * The four feed lists (dates, headings, descriptions and logos) each keep their own size key.
     * Their sizes are stored independently.
     */
    public void setfeed_entrydate(ArrayList<String> menu_item_list) {
        editor.putInt("feed_entrydate", menu_item_list.size());
        for (int i = 0; i < menu_item_list.size(); i++) {
            editor.remove("feed_entrydate_" + i);
            editor.putString("feed_entrydate_" + i, menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeed_entrydate() {
        ArrayList<String> feed_entrydate = new ArrayList<String>();
        feed_entrydate.clear();
        int size = sharedpreferences.getInt("feed_entrydate", 0);
        for (int i = 0; i < size; i++) {
            feed_entrydate.add(sharedpreferences.getString("feed_entrydate_" + i, null));
        }
        return feed_entrydate;
    }

    public void setfeeds_heading(ArrayList<String> menu_item_list) {
        editor.putInt("feeds_heading", menu_item_list.size());
        for (int i = 0; i < menu_item_list.size(); i++) {
            editor.remove("feeds_heading_" + i);
            editor.putString("feeds_heading_" + i, menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeeds_heading() {
        ArrayList<String> feeds_heading = new ArrayList<String>();
        feeds_heading.clear();
        int size = sharedpreferences.getInt("feeds_heading", 0);
        for (int i = 0; i < size; i++) {
            feeds_heading.add(sharedpreferences.getString("feeds_heading_" + i, null));
        }
        return feeds_heading;
    }

    public void setfeeds_description(ArrayList<String> menu_item_list) {
        editor.putInt("feeds_description", menu_item_list.size());
        for (int i = 0; i < menu_item_list.size(); i++) {
            editor.remove("feeds_description_" + i);
            editor.putString("feeds_description_" + i, menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeeds_description() {
        ArrayList<String> feeds_description = new ArrayList<String>();
        feeds_description.clear();
        int size = sharedpreferences.getInt("feeds_description", 0);
        for (int i = 0; i < size; i++) {
            feeds_description.add(sharedpreferences.getString("feeds_description_" + i, null));
        }
        return feeds_description;
    }

    public void setfeedslogo(ArrayList<String> menu_item_list) {
        editor.putInt("feedslogo", menu_item_list.size());
        for (int i = 0; i < menu_item_list.size(); i++) {
            editor.remove("feedslogo_" + i);
            editor.putString("feedslogo_" + i, menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getfeedslogo() {
        ArrayList<String> feedslogo = new ArrayList<String>();
        feedslogo.clear();
        int size = sharedpreferences.getInt("feedslogo", 0);
        for (int i = 0; i < size; i++) {
            feedslogo.add(sharedpreferences.getString("feedslogo_" + i, null));
        }
        return feedslogo;
    }

    /**
     * Writes the same keys as setMenu_name_list, so it replaces that list.
     */
    public void setitem_list(ArrayList<String> menu_item_list) {
        editor.putInt("menu_name_list", menu_item_list.size());
        for (int i = 0; i < menu_item_list.size(); i++) {
            editor.remove("menu_name_list_" + i);
            editor.putString("menu_name_list_" + i, menu_item_list.get(i));
        }
        editor.commit();
    }
    public ArrayList<String> getitem_list() {
        ArrayList<String> menu_name_list = new ArrayList<String>();
        menu_name_list.clear();
        int size = sharedpreferences.getInt("menu_name_list", 0);
        for (int i = 0; i < size; i++) {
            menu_name_list.add(sharedpreferences.getString("menu_name_list_" + i, null));
        }
        return menu_name_list;
    }


    /**
     * latitude is separate from "pos", which setlat and getlat use. setLongitude writes
     * "logitude", the key getLogitude reads, which is not the "lon" key used by setlong.
     */
    public void setLatitude(String latitude) {
        editor.putString("latitude", latitude);
        editor.commit();
    }
    public String getLatitude() {
        return sharedpreferences.getString("latitude", "");
    }
    public void setLongitude(String longitude) {
        editor.putString("logitude", longitude);
        editor.commit();
    }
    public String getLogitude() {
        return sharedpreferences.getString("logitude", "");
    }

    /**
     * The address is written under "address1", which getAddress reads.
     */
    public void setaddress(String Address) {
        editor.putString("address1", Address);
        editor.commit();
    }

    /**
     * setUserprofileimage and getUserprofileimage use "profile", which is distinct from "pro".
     */
    public void setUserprofileimage(String profileimage) {
        editor.putString("profile", profileimage);
        editor.commit();
    }
    public String getUserprofileimage() {
        return sharedpreferences.getString("profile", "");
    }

    public String getAddress() {
        return sharedpreferences.getString("address1", "");
    }

    /**
     * Returns its argument unchanged after the commit, so a caller can store the value and use it
     * in one expression.
     */
    public String setlat(String lat) {
        editor.putString("pos", lat);
        editor.commit();
        return lat;
    }
    public String getlat() {
        return sharedpreferences.getString("pos", "");
    }

    public String setlong(String lon) {
        editor.putString("lon", lon);
        editor.commit();
        return lon;
    }
    public String getlong() {
        return sharedpreferences.getString("lon", "");
    }

    /**
     * Writes the status under "st" and, like setlat, returns the same string it was given.
     */
    public String set_loc_status(String st) {
        editor.putString("st", st);
        editor.commit();
        return st;
    }

    public void set_dev_name(String name) {
        editor.putString("dev_name", name);
        editor.commit();
    }
    public String get_dev_name() {
        return sharedpreferences.getString("dev_name", "");
    }

    /**
     * The value is stored under "dev_code", which get_dev_password reads back.
     */
    public void set_dev_password(String code) {
        editor.putString("dev_code", code);
        editor.commit();
    }
    public String get_dev_password() {
        return sharedpreferences.getString("dev_code", "");
    }

    /**
     * Removes every key in the file, including list sizes, with a synchronous commit. Afterwards
     * every getter returns its default and every list getter returns an empty list.
     */
    public void clearAll() {
        editor.clear().commit();
    }

    /**
     * Reopens the file and replaces both the handle and the editor. It then removes only "id",
     * with an asynchronous apply, and leaves every other value in place.
     */
    public void clear() {
        sharedpreferences = mContext.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
        editor =  sharedpreferences.edit();
        editor.remove("id").apply();
    }



}
