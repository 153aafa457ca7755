// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging SDK), not the
// vendor's code. A plain Service; no server pushes messages here, so a test hands one to onMessageReceived().
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with each message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
