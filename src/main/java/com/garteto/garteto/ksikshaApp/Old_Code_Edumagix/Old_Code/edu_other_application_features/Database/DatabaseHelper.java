/*
 * Keeps a school app's local data in one SQLite database: general and homework notifications, a
 * student list, attendance entries and summaries, and three tables of image blobs keyed by an
 * integer id. SQLiteOpenHelper builds the tables in onCreate and rebuilds them in onUpgrade when
 * the stored version is older than Database_Version. Each public method runs a single insert,
 * query, update or delete against one table. Most of them close the database when done, so the
 * next call reopens it through getWritableDatabase or getReadableDatabase. Integer ids are placed
 * straight into the SQL text of several queries, while the Studentlist lookups bind their string
 * argument.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification.Notifymodel;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, which opens the database on first use and calls onCreate or onUpgrade
 * by comparing the stored version with the one passed to super.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String Database_Name = "Dicor";
	/**
	 * Raising this number makes the framework call onUpgrade on devices that hold an older
	 * version.
	 */
	private static final int Database_Version = 4;
	/**
	 * Each method declares its own local database variable, and that local hides this field.
	 */
	SQLiteDatabase dbase;

	public DatabaseHelper(Context context) {
		super(context, Database_Name, null, Database_Version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No table declares a primary key or unique constraint, so the same id can be inserted
		// twice and each insert adds a new row. IF NOT EXISTS lets onUpgrade call this method
		// again after keeping a table.
		db.execSQL("CREATE TABLE IF NOT EXISTS Notifications" + "("
				+ "id INTEGER,title TEXT  ,message TEXT,nick TEXT,"
				+ "room TEXT,datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT," + "userid INTEGER" + ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS Homework_Notifications" + "("
				+ "id INTEGER,title TEXT  ,message TEXT,nick TEXT,"
				+ "room TEXT,datetimetamp DATETIME,readflag INTEGER,signaturenamme TEXT," + "userid INTEGER" + ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS Studentlist" + "("
				+ "itemid INTEGER,yearid TEXT  ,studentid TEXT,"
				+ "itmname TEXT,itmqty TEXT,currentclass TEXT,currentsection TEXT ,isadmin TEXT,isparent TEXT,isteacher TEXT ,schoollogo TEXT"
				+ ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandance" + "("
				+ "studentid INTEGER,yearid TEXT  ,attanancestatus TEXT " + ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS CalanderAttandanceSummary" + "("
				+ "studentid INTEGER,header TEXT  ,workingday TEXT ,present TEXT,absent TEXT,leave TEXT,persantage TEXT "
				+ ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS Profilepic" + "(" + "profileImageid INTEGER,profileImage BLOB " + ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS idpic" + "(" + "idImageid INTEGER,idImage BLOB " + ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS rcpic" + "(" + "rcImageid INTEGER,rcImage BLOB " + ")");
	}

	/**
	 * Drops and rebuilds every table except Notifications, whose drop is skipped when the new
	 * version is 4 or more. With Database_Version at 4, stored notifications survive an upgrade,
	 * and onCreate leaves their table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion < 4) {
			db.execSQL("drop table if exists Notifications");
		}
		db.execSQL("drop table if exists Homework_Notifications");
		db.execSQL("drop table if exists Studentlist");
		db.execSQL("drop table if exists CalanderAttandance");
		db.execSQL("drop table if exists CalanderAttandanceSummary");
		db.execSQL("drop table if exists Profilepic");
		db.execSQL("drop table if exists idpic");
		db.execSQL("drop table if exists rcpic");
		// Recreates the dropped tables with the current schema, so their old rows are lost.
		onCreate(db);
	}

	/**
	 * Adds one row to Notifications from the given fields. The id is not generated here; getdataid
	 * can supply the next free one.
	 */
	public void Insertnotification(int id, String title, String message, String nick, String room,
			String datetimetamp, int readflag, String signaturenamme, int userid) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("title", title);
		cv.put("message", message);
		cv.put("nick", nick);
		cv.put("room", room);
		cv.put("datetimetamp", datetimetamp);
		cv.put("readflag", readflag);
		cv.put("signaturenamme", signaturenamme);
		cv.put("userid", userid);

		// SQLiteDatabase.insert returns -1 on failure instead of throwing, and this method only
		// logs that result.
		if (dbase.insert("Notifications", null, cv) != -1) {
			Log.e("error=================", "sucesss");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * Returns the notifications of one user, newest id first, or an empty list when none match.
	 * readflag is copied so the caller can show unread items. userid is read only by the WHERE
	 * clause and is not set on the model.
	 */
	public ArrayList<Notifymodel> getNotifications(int userid) {
		ArrayList<Notifymodel> notifications_list = new ArrayList<Notifymodel>();

		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery("select * from Notifications  where userid=" + userid + " order" + " by id desc ",
				null);
		// moveToFirst is false on an empty result, which skips the loop and leaves the list empty.
		if (cur != null && cur.moveToFirst()) {
			while (cur.isAfterLast() == false) {
				Notifymodel notifications = new Notifymodel();
				notifications.setId(cur.getInt(cur.getColumnIndex("id")));
				notifications.setReadflag(cur.getInt(cur.getColumnIndex("readflag")));
				notifications.setTitle(cur.getString(cur.getColumnIndex("title")));
				notifications.setSignaturename(cur.getString(cur.getColumnIndex("signaturenamme")));
				notifications.setDatetime(cur.getString(cur.getColumnIndex("datetimetamp")));
				notifications.setMessage(cur.getString(cur.getColumnIndex("message")));
				notifications.setNick(cur.getString(cur.getColumnIndex("nick")));
				notifications.setRoom(cur.getString(cur.getColumnIndex("room")));
				notifications_list.add(notifications);
				cur.moveToNext();
			}
		}
		cur.close();
		dbaseget.close();
		return notifications_list;
	}

	/**
	 * Stores one attendance status for a student and year. Repeated calls add further rows, since
	 * deletcalander is the only way this class removes them.
	 */
	public void CalanderAttandance(int studentid, String yearid, String attanancestatus) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("studentid", studentid);
		cv.put("yearid", yearid);
		cv.put("attanancestatus", attanancestatus);

		if (dbase.insert("CalanderAttandance", null, cv) != -1) {
			Log.e("error=================", "sucesss");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * Stores one summary row of working days, present, absent, leave and percentage, all as text.
	 * deletcalanderSummary clears the whole table.
	 */
	public void CalanderAttandanceSummary(int studentid, String header, String workingday, String present, String absent,
			String leave, String persantage) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("studentid", studentid);
		cv.put("header", header);
		cv.put("workingday", workingday);
		cv.put("present", present);
		cv.put("absent", absent);
		cv.put("leave", leave);
		cv.put("persantage", persantage);

		if (dbase.insert("CalanderAttandanceSummary", null, cv) != -1) {
			Log.e("error=================", "sucesss");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * Same columns as Insertnotification, but written to Homework_Notifications.
	 * getuploadhomworkdataid reads the next id for this table.
	 */
	public void Insert_homework_notification(int id, String title, String message, String nick, String room,
			String datetimetamp, int readflag, String signaturenamme, int userid) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("id", id);
		cv.put("title", title);
		cv.put("message", message);
		cv.put("nick", nick);
		cv.put("room", room);
		cv.put("datetimetamp", datetimetamp);
		cv.put("readflag", readflag);
		cv.put("signaturenamme", signaturenamme);
		cv.put("userid", userid);

		if (dbase.insert("Homework_Notifications", null, cv) != -1) {
			Log.e("error=================", "sucesss homworkupdate");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * SQLite matches column names without regard to case, so these keys reach the profileImageid
	 * and profileImage columns declared in onCreate.
	 */
	public void InsertProfileimage(int profileimageid, byte[] b) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("profileimageid", profileimageid);
		cv.put("profileimage", b);
		if (dbase.insert("Profilepic", null, cv) != -1) {
			Log.e("error=================", "sucesss");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * Writes one ID-image blob. updateid_image replaces the blob of an id that already has a row.
	 */
	public void InsertIdimage(int idImageid, byte[] b) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("idimageid", idImageid);
		cv.put("idimage", b);
		if (dbase.insert("idpic", null, cv) != -1) {
			Log.e("error=================", "sucesss");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * Writes one rc-image blob, keyed the same way as the profile and id images.
	 */
	public void InsertRcimage(int rcImageid, byte[] b) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("rcimageid", rcImageid);
		cv.put("rcimage", b);
		if (dbase.insert("rcpic", null, cv) != -1) {
			Log.e("error=================", "sucesss");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * Adds one row to the student list. hasObject and delete(String) look rows up by their itemid.
	 */
	public void InsertStudentlist(int itemid, String yearid, String studentid, String itmname, String itmqty,
			String currentclass, String currentsection,String isadmin,String isparent,
			String isteacher,String schoollogo) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("studentid", studentid);
		cv.put("yearid", yearid);
		cv.put("itemid", itemid);
		cv.put("itmname", itmname);
		cv.put("itmqty", itmqty);
		cv.put("currentclass", currentclass);
		cv.put("currentsection", currentsection);
		
		cv.put("isadmin", isadmin);
		cv.put("isparent", isparent);
		cv.put("isteacher", isteacher);
		cv.put("schoollogo", schoollogo);
		
		if (dbase.insert("Studentlist ", null, cv) != -1) {
			Log.e("error=================", "sucesss");

		} else {

			Log.e("error=================", "error");
		}

		dbase.close();
	}

	/**
	 * Returns one more than the highest notification id. For ids 3, 7 and 5 the query yields 8.
	 */
	public int getdataid() {
		int id = 0;
		SQLiteDatabase dbaseget = getReadableDatabase();
		// On an empty table MAX(id) is NULL in SQL, so the sum is NULL as well.
		Cursor cur = dbaseget.rawQuery("SELECT MAX(id)+1 AS id from Notifications  ", null);
		if (cur != null && cur.moveToFirst()) {
			id = cur.getInt(0);

		}
		cur.close();
		return id;
	}

	/**
	 * Works like getdataid, but on Homework_Notifications.
	 */
	public int getuploadhomworkdataid() {
		int id = 0;
		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery("SELECT MAX(id)+1 AS id from Homework_Notifications  ", null);
		if (cur != null && cur.moveToFirst()) {
			id = cur.getInt(0);

		}
		return id;
	}

	/**
	 * Returns the stored blob for this id, or a zero-length array when no row matches. If
	 * duplicate rows share the id, only the first row returned is read.
	 */
	public byte[] getprofile_image(int profileimageid) {
		byte[] getimages = new byte[] {};
		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery("SELECT profileimage from Profilepic Where profileimageid=" + profileimageid
				+ " order" + " by profileimageid desc ", null);
		if (cur != null && cur.moveToFirst()) {
			getimages = cur.getBlob(0);

		}
		return getimages;
	}

	/**
	 * Returns the given id when a matching row exists, otherwise 0. A caller can therefore not
	 * tell id 0 apart from a missing row.
	 */
	public int getprofile_imageid(int profileimageid) {
		int id = 0;
		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery("SELECT profileimageid from Profilepic Where profileimageid=" + profileimageid,
				null);
		if (cur != null && cur.moveToFirst()) {
			id = cur.getInt(0);

		}

		return id;
	}

	/**
	 * Reads from idpic in the same way getprofile_image reads from Profilepic.
	 */
	public byte[] getid_image(int idImageid) {
		byte[] getimages = new byte[] {};
		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery(
				"SELECT idimage from idpic Where idimageid=" + idImageid + " order" + " by idimageid desc ", null);
		if (cur != null && cur.moveToFirst()) {
			getimages = cur.getBlob(0);

		}
		return getimages;
	}

	/**
	 * Existence probe on idpic: returns the id when a row is found, otherwise 0.
	 */
	public int getid_imageid(int idImageid) {
		int id = 0;
		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery("SELECT idimageid from idpic Where idimageid=" + idImageid, null);
		if (cur != null && cur.moveToFirst()) {
			id = cur.getInt(0);

		}

		return id;
	}

	/**
	 * Reads from rcpic in the same way getprofile_image reads from Profilepic.
	 */
	public byte[] getrc_image(int rcImageid) {
		byte[] getimages = new byte[] {};
		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery(
				"SELECT rcimage from rcpic Where rcimageid=" + rcImageid + " order" + " by rcimageid desc ", null);
		if (cur != null && cur.moveToFirst()) {
			getimages = cur.getBlob(0);

		}
		return getimages;
	}

	/**
	 * Existence probe on rcpic: returns the id when a row is found, otherwise 0.
	 */
	public int getrc_imageid(int rcImageid) {
		int id = 0;
		SQLiteDatabase dbaseget = getReadableDatabase();
		Cursor cur = dbaseget.rawQuery("SELECT rcimageid from rcpic Where rcimageid=" + rcImageid, null);
		if (cur != null && cur.moveToFirst()) {
			id = cur.getInt(0);

		}

		return id;
	}

	/**
	 * True when at least one student row has this itemid. The value is bound as an argument, so
	 * quotes inside it do not change the SQL.
	 */
	public boolean hasObject(String itemid) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectString = "SELECT * FROM  Studentlist WHERE itemid =?";

		// Add the String you are searching by here.
		// Put it in an array to avoid an unrecognized token error
		Cursor cursor = db.rawQuery(selectString, new String[]{itemid});

		boolean hasObject = false;
		if(cursor.moveToFirst()){
			hasObject = true;

			while(cursor.moveToNext()){
			}

		}

		cursor.close();          // Dont forget to close your cursor
		db.close();              //AND your Database!
		return hasObject;
	}

	/**
	 * Removes every student row with this itemid, bound as an argument. This overload takes a
	 * String; the int overload acts on Profilepic.
	 */
	public void delete(String projectId) {
		getReadableDatabase().execSQL("delete from Studentlist where itemid=?", new Object[]{projectId});
	}

	/**
	 * The id is wrapped in quotes as text. Because profileImageid has INTEGER affinity, SQLite
	 * turns numeric text into a number before it compares, so the row with that integer id still
	 * matches.
	 */
	public void delete(int imageID) {
		getReadableDatabase().execSQL("delete from Profilepic where profileImageid='" + imageID + "'");
	}

	/**
	 * Empties the whole Profilepic table and always returns true.
	 */
	public boolean deletimage() {
		getWritableDatabase().delete("Profilepic", null, null);
		return true;
	}

	/**
	 * Sets readflag on every Notifications row with this id. SQLiteDatabase.update returns the
	 * count of rows changed, so a missing id gives 0 and the method still returns true.
	 */
	public boolean updatenotification(int id, int flag) {
		SQLiteDatabase dbase = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("readflag", flag);
		int i = dbase.update("Notifications", cv, "id=?", new String[]{Integer.toString(id)});
		if (i != -1) {

			Log.e("error=================", "sucesss update");
			return true;

		} else {

			Log.e("error=================", "error in update");
			return false;
		}
	}

	/**
	 * Replaces the blob of every Profilepic row with this id. It returns true whatever the count
	 * is, so when no row exists nothing is written and getprofile_image keeps returning an empty
	 * array.
	 */
	public boolean updateprofile_image(int imageID, byte[] b) {
		SQLiteDatabase dbase = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("profileimage", b);
		int i = dbase.update("Profilepic", cv, "profileimageid=?", new String[]{Integer.toString(imageID)});

		if (i != -1) {

			Log.e("error=================", "sucesss update");
			return true;

		} else {

			Log.e("error=================", "error in update");
			return false;
		}

	}

	/**
	 * Overwrites the idpic blob for this id. The result follows the same rule as
	 * updateprofile_image.
	 */
	public boolean updateid_image(int imageID, byte[] b) {
		SQLiteDatabase dbase = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("idimage", b);
		int i = dbase.update("idpic", cv, "idimageid=?", new String[]{Integer.toString(imageID)});

		if (i != -1) {

			Log.e("error=================", "sucesss update");
			return true;

		} else {

			Log.e("error=================", "error in update");
			return false;
		}

	}

	/**
	 * Overwrites the rcpic blob for this id. The result follows the same rule as
	 * updateprofile_image.
	 */
	public boolean updaterc_image(int imageID, byte[] b) {
		SQLiteDatabase dbase = this.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("rcimage", b);
		int i = dbase.update("rcpic", cv, "rcimageid=?", new String[]{Integer.toString(imageID)});

		if (i != -1) {

			Log.e("error=================", "sucesss update");
			return true;

		} else {

			Log.e("error=================", "error in update");
			return false;
		}

	}

	/**
	 * Clears all student rows and always returns true.
	 */
	public boolean deletstudentlist() {
		getWritableDatabase().delete("Studentlist", null, null);
		return true;
	}

	/**
	 * Clears all attendance entries, for example before CalanderAttandance stores a fresh set.
	 */
	public boolean deletcalander() {
		getWritableDatabase().delete("CalanderAttandance", null, null);
		return true;
	}

	/**
	 * Clears all attendance summary rows and always returns true.
	 */
	public boolean deletcalanderSummary() {
		getWritableDatabase().delete("CalanderAttandanceSummary", null, null);
		return true;
	}

}
