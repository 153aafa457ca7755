/*
 * Tests push messages, the token refresh, the data-message receiver, the no-network toast and the
 * fee payment web screen. Messages are fed straight to a MyFirebaseMessagingService built by
 * Robolectric. The test then reads notification 11 from the shadow NotificationManager, together
 * with the static count in Recivecount. newProcess clears that count before each test, because
 * static state outlives a single test. The fee tests seed UserInfo and the MyPref preferences,
 * then read the URL the web view loaded.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification.MyFirebaseInstanceIDService;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification.MyFirebaseMessagingService;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.notification.Recivecount;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.parent.FeePayment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: push notifications, the connectivity notice and fee payment. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The rule also serves the picture the messaging service downloads, which the first test
     * checks by size.
     */
    @Rule public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void newProcess() {
        // The count is static, so without this reset one test's messages would count in the next.
        Recivecount.setPendingNotificationsCount(0);
    }

    /** A message as Firebase hands it to the app's messaging service, with the data keys it reads. */
    private static RemoteMessage message(String title, String body) {
        // These are the data keys the service reads; title and body end up in the notification.
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        data.put("nick", "Shiksha");
        data.put("date", "2024-05-01");
        return new RemoteMessage(data);
    }

    private static MyFirebaseMessagingService messagingService() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private Notification posted() {
        // Every message posts under id 11, so a later message replaces the earlier notification.
        return shadowOf(manager).getNotification(11);
    }

    private static List<String> lines(Notification n) {
        List<String> lines = new ArrayList<>();
        // Reads the inbox-style lines; a notification without EXTRA_TEXT_LINES would throw here.
        for (CharSequence line : n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) lines.add(line.toString());
        return lines;
    }

    @Test
    public void aMessageToALoggedInUserJoinsTheInboxNotificationThatOpensTheHome() throws Exception {
        // Messages are shown only in the "LogIn" state; withNoLoginAMessageOnlyAsksToLogIn covers
        // the others.
        new UserInfo(app).setLogoutstate("LogIn");
        MyFirebaseMessagingService service = messagingService();
        service.onMessageReceived(message("Exam", "Maths at 10"));
        service.onMessageReceived(message("Fees", "Due Friday"));

        // Two messages leave one notification, and its title and text are the newer message's.
        assertEquals(1, shadowOf(manager).size());
        Notification n = posted();
        assertEquals("CHANNEL_1", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("CHANNEL_1"));
        assertEquals("Fees", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Due Friday", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Each pending message adds a "title  :" line followed by its body, oldest first.
        assertEquals(List.of("Exam  :", "Maths at 10", "Fees  :", "Due Friday"), lines(n));
        // The summary and the static count both reflect the two messages received.
        assertEquals("You have 2 Notifications.", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals(2, Recivecount.getPendingNotificationsCount());

        // Sends the content intent, then idles the looper so the activity start it causes is
        // recorded.
        n.contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(EnquiryDetails.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the picture came from the fixed address through the proxy: the stub's 48x32 image (Notices)
        Field picture = MyFirebaseMessagingService.class.getDeclaredField("bitmap");
        picture.setAccessible(true);
        Bitmap bitmap = (Bitmap) picture.get(service);
        assertEquals(48, bitmap.getWidth());
        assertEquals(32, bitmap.getHeight());
    }

    @Test
    public void onceTheCountIsClearedTheNextMessageStartsANewInbox() {
        new UserInfo(app).setLogoutstate("LogIn");
        MyFirebaseMessagingService service = messagingService();
        service.onMessageReceived(message("Exam", "Maths at 10"));
        Recivecount.setPendingNotificationsCount(0); // as the home screen does when it opens
        service.onMessageReceived(message("Fees", "Due Friday"));

        // With the count cleared, the new inbox holds only the latest message's two lines.
        assertEquals(List.of("Fees  :", "Due Friday"), lines(posted()));
        assertEquals("You have 1 Notifications.", posted().extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertEquals(1, Recivecount.getPendingNotificationsCount());
    }

    @Test
    public void withNoLoginAMessageOnlyAsksToLogIn() {
        // Both an empty state and "Logout" count as not logged in.
        for (String state : new String[] {"", "Logout"}) {
            new UserInfo(app).setLogoutstate(state);
            // The reset makes the latest toast this pass's own.
            ShadowToast.reset();
            messagingService().onMessageReceived(message("Exam", "Maths at 10"));
            ShadowLooper.idleMainLooper();
            // The state is the assert message, so a failure shows which case broke.
            assertEquals(state, "Please Login for View Review Notification...", ShadowToast.getTextOfLatestToast());
        }
        // Neither case posts a notification or raises the count.
        assertEquals(0, shadowOf(manager).size());
        assertEquals(0, Recivecount.getPendingNotificationsCount());
    }

    @Test
    public void aNewTokenIsReadFromFirebase() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // the stand-in makes this install's token when it is first read
        assertNotNull(app.getSharedPreferences("com.google.firebase.iid.standin", 0).getString("token", null));
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream()
                .anyMatch(l -> l.msg.equals("Refreshed token received")));
    }

    @Test
    public void theDataReceiverLogsWhatAMessageCarries() {
        // The broadcast reaches the receiver registered for this action; the gcm.notification keys
        // carry the title and body, and room is an extra data key.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "Exam").putExtra("gcm.notification.body", "Maths at 10")
                .putExtra("room", "7B"));
        ShadowLooper.idleMainLooper();
        // The tags are matched exactly as the receiver writes them, spelling included.
        assertEquals("Exam", ShadowLog.getLogsForTag("title vcalue").get(0).msg);
        assertEquals("Maths at 10", ShadowLog.getLogsForTag("msg vcalue").get(0).msg);
        assertEquals("7B", ShadowLog.getLogsForTag("room vcalue").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("FirebaseDataReceiver").stream()
                .anyMatch(l -> l.msg.equals("Key: room Value: 7B")));
    }

    @Test
    public void losingTheNetworkShowsTheNoticeOnce() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first broadcast comes with the default active network, so no toast may appear.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());

        // A null active network is read as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        // Exactly one toast is shown, for the second broadcast only.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private FeePayment openFeePayment(String due) {
        UserInfo user = new UserInfo(app);
        // FeePayment builds its checkout URL from these UserInfo fields and the student's name and
        // admission number in MyPref.
        user.SchoolID("12");
        user.YearId("2024-25");
        user.EmpId(7);
        user.setuserType("Teacher");
        user.schoolname("Green Valley");
        app.getSharedPreferences("MyPref", 0).edit()
                .putString("Student_Name", "Asha Rao").putString("Student_Admno", "A/17").commit();
        // dueamount is passed as text; its decimals are dropped in the URL.
        return Robolectric.buildActivity(FeePayment.class,
                new Intent(app, FeePayment.class).putExtra("dueamount", due)).setup().get();
    }

    private static String loaded(FeePayment screen) {
        // The shadow WebView records the last URL loaded.
        return shadowOf((WebView) screen.findViewById(R.id.webViewpaynow)).getLastLoadedUrl();
    }

    @Test
    public void feePaymentLoadsTheCheckoutForTheStoredUserAndBackClosesIt() {
        FeePayment screen = openFeePayment("1499.75");
        // 1499.75 becomes Amount=1499; the space in the name and the slash in the admission number
        // are encoded as %20 and %2F; EmpId 7 fills both userid and strloginid.
        assertEquals("https://school-portal.example/User/feetoCheckout.aspx?Name=Asha%20Rao&AdmissionNo=A%2F17"
                + "&Amount=1499&schoolid=12&Yearid=2024-25&userid=7&entrymode=Online&strloginid=7", loaded(screen));
        assertEquals("Green Valley", ((TextView) screen.findViewById(R.id.txttoolbarschoolname)).getText().toString());

        // The back button finishes the screen once the looper runs.
        screen.findViewById(R.id.button_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyDueAmountIsCheckedOutAsZero() {
        // An empty due amount goes out as Amount=0.
        assertTrue(loaded(openFeePayment("")).contains("&Amount=0&"));
    }
}
