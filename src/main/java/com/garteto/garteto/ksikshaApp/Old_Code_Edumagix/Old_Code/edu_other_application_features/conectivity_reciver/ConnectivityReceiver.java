/*
 * Checks whether the device has an active network that is both connected and available, showing a
 * long toast when it does not. It logs the result each time the receiver gets a broadcast.
 * isConnected is static, so other code can call it without a receiver instance.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.conectivity_reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static boolean isConnected(Context myContext) {
        ConnectivityManager cm = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // All three checks must hold; a null active network, as when no network is up, returns
        // false.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            return true;
        } else {
            Toast.makeText(myContext, "No Internet connection!",Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Because isConnected shows the toast itself, a disconnected broadcast both toasts and
        // logs.
        if(isConnected(context)){
            Log.e("connected","yes internet is connected");
        }
        else {
            Log.e("connected","internet is disconnected please check your internet connection");
        }

    }
}
