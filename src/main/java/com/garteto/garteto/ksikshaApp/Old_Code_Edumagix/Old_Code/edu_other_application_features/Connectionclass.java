package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features;

import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a JDBC connection to the school database from the URL in the system property
 * "connectionclass.url" (user and password, if needed, go in the URL).
 */
public class Connectionclass {

    public static final String URL_PROPERTY = "connectionclass.url";

    /**
     * Returns null when no URL is set or the connection cannot be opened; the error is logged.
     */
    public Connection CONN() {
        // Read on every call, so a property set later applies to the next connection.
        String url = System.getProperty(URL_PROPERTY);
        // An empty URL is treated like a missing one and never reaches DriverManager.
        if (url == null || url.isEmpty()) {
            Log.e("Connectionclass", "no JDBC URL set in " + URL_PROPERTY);
            return null;
        }
        try {
            // Each call opens a new connection; the caller owns it and must close it.
            return DriverManager.getConnection(url);
        } catch (SQLException e) {
            Log.e("Connectionclass", "cannot connect to " + url + ": " + e.getMessage());
            // Callers must check for null, because a failure is only logged and never thrown.
            return null;
        }
    }
}
