// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase Instance ID SDK), not the vendor's code.
// A plain Service; the stand-in token never changes, so nothing calls onTokenRefresh() but a test.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the token of this install changes. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
