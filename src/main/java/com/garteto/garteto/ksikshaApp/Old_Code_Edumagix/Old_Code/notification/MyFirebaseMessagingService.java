/*
 * Turns each incoming Firebase data message into a local notification. onMessageReceived copies
 * the payload fields into instance fields, opens UserInfo and DatabaseHelper, downloads one fixed
 * image into bitmap, then calls sendNotification. That method checks the stored login state. If
 * the user is logged in, it bumps the shared count in Recivecount, appends the title and body to
 * two static lists, and reposts one inbox-style notification that opens EnquiryDetails; otherwise
 * it shows a Toast. The static lists are emptied only when that count reads zero.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    private final StyleSpan mBoldSpan = new StyleSpan(Typeface.BOLD);
    private static final int NOTIFICATION_ID = 3;
    String title = "", msg, nick, date, room, sighn, imageUri, Schoolname, message, isadmin, isteacher, isparent, strlogin, userType, type,
            schoolid, userid,strusername,stremail,yearid,studentid,result,error;
    String Schoolnamelist, isadminlist,isteacherlist,isparentlist,namelist,schoolidlist,yearidlist,classlist,sectionlist,studentidlist;
    DatabaseHelper db;
    /**
     * Parallel static lists shared by every instance: entry i of the titles pairs with entry i of
     * the messages, and both grow by one per shown notification.
     */
    static ArrayList<String> notificationslist = new ArrayList<>();
    static ArrayList<String> notificationsmessagelist = new ArrayList<>();
    UserInfo userInfo;
    Bitmap bitmap;
    int id;
    NotificationManager manager;
    int notificationCount,mNumber;
    int noticecount;
    Notification myNotication;
    String strusertype="";

    int readflag=0;
    /**
     * nextInt(900000) yields 0 to 899999, so the result falls between 100 and 900099 inclusive.
     */
    private static int getRequestCode() {
        Random rnd = new Random();
        return 100 + rnd.nextInt(900000);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data payload is read, and a missing key yields null, so the title and message
        // passed on may be null.
        Map<String, String> params = remoteMessage.getData();
        Log.d("firebasedata", String.valueOf(params));

        String text = params.get("text");
        title = params.get("title");
        message = params.get("body");
        nick = params.get("nick");
        room = params.get("room");
        date = params.get("date");

        sighn = params.get("subtitle");

        type = params.get("type");

        userInfo = new UserInfo(getApplicationContext());

        db = new DatabaseHelper(this);
        id = db.getdataid();

        try {
            // The download runs synchronously. On IOException, bitmap keeps whatever an earlier
            // message left, which is null on a fresh instance.
            URL url = new URL("http://203.0.113.10/notificationservice/Profileimage/nf.jpg");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {

            System.out.println(e);
        }

        sendNotification(title, message, bitmap);

    }


    void makeNotificationChannel(String id, String name, int importance)
    {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(true);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    private void sendNotification(String title, String msg, Bitmap bitmap) {


        strlogin = userInfo.getlogoutstate();

        // NotificationChannel exists only from API 26, so older devices go straight to the builder
        // without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            makeNotificationChannel("CHANNEL_1", "Example channel", NotificationManager.IMPORTANCE_DEFAULT);
        }
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);




        // Only a stored state that is non-empty and not "Logout" shows a notification; anything
        // else falls through to the Toast.
        if (strlogin != "" && !strlogin.equals("Logout")&& !strlogin.isEmpty() && !strlogin.equals(null))
        {
            Intent intent = new Intent(this, EnquiryDetails.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent,
            // updated in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "CHANNEL_1")
                    .setSmallIcon(R.drawable.notification)
                    .setColor(getResources().getColor(R.color.blue));
            // Recivecount holds a count shared across messages: if it reads 2, it is stored as 3
            // and mNumber becomes 3.
            int countBefore =  Recivecount.getPendingNotificationsCount();
            int countNow = countBefore + 1;
            Recivecount.setPendingNotificationsCount(countNow);
            mNumber = countNow;
            // First notification since the counter was reset: drop the old inbox lines
            if(countBefore==0){
                notificationslist.clear();
                notificationsmessagelist.clear();
            }


            String channelId = getString(R.string.channel_name);
            // The ticker set here survives, but the content title and text are replaced by the
            // next call with the message's own title and body.
            notificationBuilder.setTicker("Shiksha tutors").setContentTitle("Shiksha tutors Notification").setContentText("You have "+mNumber+" new notification ");
            notificationBuilder.setContentTitle(title)
                    .setContentText(msg)
                    .setSound(defaultSoundUri).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            NotificationCompat.InboxStyle ib = new NotificationCompat.InboxStyle();

            // The count is taken before the new entry is added. With two stored entries, the
            // summary reads "You have 3 Notifications." and the third entry is then appended.
            notificationCount=notificationslist.size();
            noticecount=notificationCount+1;
            inboxStyle.setBigContentTitle("");
            inboxStyle.setSummaryText("You have "+noticecount+" Notifications.");


            notificationslist.add(title);
            notificationsmessagelist.add(msg);
            // Each stored entry adds two lines, a bold title followed by a colon and then its
            // message, oldest first.
            for (int i = 0; i < notificationslist.size(); i++)
            {
                SpannableString spannableString = makeNotificationLine(notificationslist.get(i), ":");
                inboxStyle.addLine(spannableString);

                inboxStyle.addLine(notificationsmessagelist.get(i));
            }

            // A builder holds one style, so this inbox style replaces the big-picture style set
            // above.
            notificationBuilder.setStyle(inboxStyle);


            myNotication = notificationBuilder.getNotification();
            myNotication.flags |= Notification.FLAG_AUTO_CANCEL;
            myNotication.flags |= Notification.FLAG_SHOW_LIGHTS;

            // The badge count and package name are put on the EnquiryDetails intent, which is then
            // sent as a broadcast.
            intent.putExtra("badge_count", noticecount);
            intent.putExtra("badge_count_package_name", "com.garteto.garteto.ksikshaApp");
            sendBroadcast(intent);



            // A fixed id makes each post replace the previous notification, which is why the inbox
            // lists carry every earlier title and message.
            int notificationId = 11;
            manager.notify(notificationId, myNotication);

        }
    else
    {
        // Posting to the main looper shows the Toast from a thread that has a Looper, whichever
        // thread this method was called on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "Please Login for View Review Notification...", Toast.LENGTH_SHORT).show();
            }
        });
    }
    }


    /**
     * Opens the URL and decodes the response stream. Any exception, including a malformed URL,
     * returns null, and a stream that decodeStream cannot decode also gives null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }


    /**
     * Bolds text1 and appends two spaces and text2: ("Fee due", ":") gives "Fee due  :" with the
     * first 7 characters bold. A null or empty text1 yields plain text2, and the single mBoldSpan
     * instance is attached to every line built.
     */
    private SpannableString makeNotificationLine(String text1, String text2) {
        SpannableString spannableString;
        if (text1 != null && text1.length() > 0) {
            spannableString = new SpannableString(String.format("%s  %s", text1, text2));
            spannableString.setSpan(mBoldSpan, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(text2);
        }
        return spannableString;
    }
}
