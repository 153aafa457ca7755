/*
 * Opens a local SQLite database at version 1 with four tables: a login table holding mobile
 * number, username and mPIN, student details, student configuration and notifications. onCreate
 * builds all four, and onUpgrade drops them and calls onCreate again, so a version change empties
 * every table. Each insert method opens the writable database, fills ContentValues keyed by column
 * names, inserts one row and closes the database. No table declares a key or constraint, so
 * repeated calls with the same values add duplicate rows.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    Connectionclass connectionclass;
    private static final  String Database_Name="EdumagixDB";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing installs, which deletes
     * all stored rows.
     */
    private static final int Database_Version=1;
    private static final String Table_Name="locallogin";


    SQLiteDatabase dbase;

    /**
     * These strings must match the column names in the locallogin CREATE statement, or the insert
     * does not reach those columns.
     */
    private static final String key_mobileno="mobileno";
    private static final String key_username="username";
    private static final String key_mpin="mpin";

    public DbHelper(Context context) {
        super(context, Database_Name, null, Database_Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no IF NOT EXISTS here. It still works because onCreate runs only on a new
        // database or right after onUpgrade has dropped the table.
        db.execSQL("CREATE TABLE "+Table_Name+"(mobileno TEXT,username TEXT,mpin INTEGER)");


        db.execSQL("CREATE TABLE IF NOT EXISTS studentdetail (schoolid INTEGER,yearid TEXT,studentid INTEGER,schoolname TEXT  ,admissionno TEXT,studentname TEXT,mobileno TEXT,currentclass TEXT,section TEXT,photopath TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS studentconfig (schoolid INTEGER,yearid TEXT,studentid INTEGER  ,currentclass TEXT,section TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS notification (notifid INTEGER,notifdate TEXT,notiftitle TEXT,notiftext TEXT  ,studentid INTEGER,mobileno TEXT,deviceid TEXT,readflag INTEGER,readdatetime TEXT,downloadflag INTEGER  ,downloaddatetime TEXT,userid INTEGER,usertype TEXT,schoolid INTEGER,yearid TEXT,datetimestampno INTEGER,notiftime TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every table is dropped before onCreate, so its unguarded CREATE TABLE finds no existing
        // locallogin table.
        db.execSQL("drop table if exists " + Table_Name);
        db.execSQL("drop table if exists studentdetail");
        db.execSQL("drop table if exists studentconfig" );
        db.execSQL("drop table if exists notification" );
        onCreate(db);
    }
    /**
     * The mPIN arrives as an int, so a PIN typed as 0123 is stored as 123.
     */
    public void InsertintoTable(String mobileno,String Username,int mpin){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues con= new ContentValues();
        con.put(key_mobileno,mobileno);
        con.put(key_username,Username);
        con.put(key_mpin,mpin);
        // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing, and that
        // result is discarded here.
        db.insert(Table_Name, null, con);
        // The database closes after every insert, and the next call reopens it through
        // getWritableDatabase.
        db.close();
    }
    /**
     * Each put key must name a studentdetail column. The order of the puts does not matter.
     */
    public void InsertStudentDetail(int schoolid,String yearid,int studentid,String schoolname
            ,String admissionno,String studentname
            ,String mobileno
            ,String currentclass
            ,String section
            ,String photopath){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues con= new ContentValues();
        con.put("schoolid",schoolid);
        con.put("yearid",yearid);
        con.put("studentid",studentid);
        con.put("schoolname",schoolname);
        con.put("admissionno",admissionno);
        con.put("studentname",studentname);
        con.put("mobileno",mobileno);
        con.put("currentclass",currentclass);
        con.put("section",section);
        con.put("photopath",photopath);

        db.insert("studentdetail", null, con);
        db.close();
    }
    /**
     * Stores the subset of studentdetail columns that describe where the student is placed, as one
     * studentconfig row per call.
     */
    public void InsertStudentConfig(int schoolid,String yearid,int studentid
            ,String currentclass,String section){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues con= new ContentValues();
        con.put("schoolid",schoolid);
        con.put("yearid",yearid);
        con.put("studentid",studentid);
        con.put("currentclass",currentclass);
        con.put("section",section);
        db.insert("studentconfig", null, con);
        db.close();
    }
    /**
     * Writes one notification row from all seventeen values. The int flags and ids go into INTEGER
     * columns and the rest into TEXT columns.
     */
    public void InsertNotification(int notifid,String notifdate,String notiftitle,String notiftext
            ,int studentid,String mobileno
            ,String deviceid,int readflag
            ,String readdatetime
            ,int downloadflag
            ,String downloaddatetime
            ,int userid
            ,String usertype
            ,int schoolid
            ,String yearid
            ,int datetimestampno
            ,String notiftime){
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues con= new ContentValues();
        con.put("notifid",notifid);
        con.put("notifdate",notifdate);
        con.put("notiftitle",notiftitle);
        con.put("notiftext",notiftext);
        con.put("studentid",studentid);
        con.put("mobileno",mobileno);
        con.put("deviceid",deviceid);
        con.put("readflag",readflag);
        con.put("readdatetime",readdatetime);
        con.put("downloadflag",downloadflag);
        con.put("downloaddatetime",downloaddatetime);
        con.put("userid",userid);
        con.put("usertype",usertype);
        con.put("schoolid",schoolid);
        con.put("yearid",yearid);
        con.put("datetimestampno",datetimestampno);
        con.put("notiftime",notiftime);

        db.insert("notification", null, con);
        db.close();
    }


}
