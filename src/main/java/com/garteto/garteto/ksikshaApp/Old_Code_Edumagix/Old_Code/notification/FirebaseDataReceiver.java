/*
 * Wakeful broadcast receiver that scans every extra of the incoming intent and logs each key and
 * value. When a key contains a given substring, its value is also copied into the matching field.
 * Within onReceive the copied values are only logged, and badgeCount takes the counter's value
 * before each increment.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver
{

    /**
     * These fields keep their last value between broadcasts on the same instance, so a field whose
     * key is missing from a new intent retains the old text.
     */
    String title;

    DatabaseHelper db;
    int badgeCount;
    String msg, nick, date, room;

    private int count;

    int id;
    NotificationManager manager;

    private final String TAG = "FirebaseDataReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {

        Log.d(TAG, "I'm in!!!");

        // Post-increment: the first call sets badgeCount to 0 and count to 1.
        badgeCount = count++;

        manager = (NotificationManager)context. getSystemService(Context.NOTIFICATION_SERVICE);

        if(intent.getExtras()!= null)
        {
            for (String key : intent.getExtras().keySet())
            {
                Object value = intent.getExtras().get(key);

                // Matching uses contains rather than equality, so every key holding the substring
                // overwrites the field. When several keys match, the last one in keySet iteration
                // order wins.
                if (key.contains("gcm.notification.title")) {
                    title = String.valueOf(value);
                    Log.e("title vcalue", title);
                }
                if (key.contains("gcm.notification.body")) {
                    msg = String.valueOf(value);
                    Log.e("msg vcalue", msg);
                }
                if(key.contains("nick"))
                {
                    nick = String.valueOf(value);
                    Log.e("nick vcalue", nick);
                }
                if(key.contains("room"))
                {
                    room =  String.valueOf(value);
                    Log.e("room vcalue", room);
                }
                if(key.contains("date"))
                {
                    date =  String.valueOf(value);
                    Log.e("room vcalue", date);
                }

                Log.e(TAG, "Key: " + key + " Value: " + value);
            }
        }

    }
}
