/*
 * When Firebase reports a refreshed registration token, onTokenRefresh reads the current token
 * from FirebaseInstanceId. It logs that a refresh happened without printing the token, then passes
 * the token to sendRegistrationToServer.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    UserInfo userInfo;
    Activity context;
    @Override
    public void onTokenRefresh() {

        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.e(TAG, "Refreshed token received");

        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String token) {


    }
}
