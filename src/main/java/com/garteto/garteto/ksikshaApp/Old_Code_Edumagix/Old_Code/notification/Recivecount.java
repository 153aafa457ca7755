package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification;

/**
 * Count of notifications received and not yet seen, kept in memory for the running process.
 */
public class Recivecount {

    /**
     * Static and held only in memory: every caller shares one value, and it returns to 0 when the
     * process restarts.
     */
    private static int pendingNotificationsCount = 0;

    public static int getPendingNotificationsCount() {
        return pendingNotificationsCount;
    }

    /**
     * No bounds check: any int is stored as given, negative ones included.
     */
    public static void setPendingNotificationsCount(int pendingNotifications) {
        pendingNotificationsCount = pendingNotifications;
    }
}
