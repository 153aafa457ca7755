/*
 * Receives one notification's values through setters only. It has no getters, so the
 * package-private fields can be read only from the same package.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification;

/**
 * One row of the Notifications table, as DatabaseHelper.getNotifications reads it.
 */
public class Notifymodel {
    /**
     * Both ints default to 0, so a row whose id or readflag is never set reads as 0, not as
     * missing.
     */
    int id, readflag;
    /**
     * Unset String fields stay null rather than empty.
     */
    String title, signaturename, datetime, message, nick, room;

    public void setId(int id) {
        this.id = id;
    }

    public void setReadflag(int readflag) {
        this.readflag = readflag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSignaturename(String signaturename) {
        this.signaturename = signaturename;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
