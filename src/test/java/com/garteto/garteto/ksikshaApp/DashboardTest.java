/*
 * Robolectric tests that drive the tutor dashboard EnquiryDetails against the stub backend that
 * the Backend rule starts for each test. Before each test a "users" row is seeded and UserInfo is
 * filled as a logged-in tutor. open() then starts the activity and waits until no
 * TransparentProgressDialog is showing and the home enquiry list exists. The tests press tabs,
 * drawer items, list rows and dialog buttons, then check the requests the stub received, the rows
 * it stored, the activities started and what UserInfo holds. Every action that may send a request
 * is followed by settle(), because the answers are handled only while the main looper is idled.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.aboutus.AboutusFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.feedback.FeedBackFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.enquiry.HomeMenuFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_resetpassword;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Profile;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.message.MessageFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.paln.PlanDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.profile.ProfileFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.review.ReviewFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.termsandcond.TermsFragment;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static com.garteto.garteto.ksikshaApp.Screens.assertLabelsOnScreen;
import static com.garteto.garteto.ksikshaApp.Screens.assertOnScreen;
import static com.garteto.garteto.ksikshaApp.Screens.assertRowsOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Gives each test a fresh stub backend and stops it afterwards, so inserted rows and received
     * requests never carry over from one test to the next.
     */
    @Rule public Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests read back through this object what the activity wrote, such as the logout state
     * and the cleared id.
     */
    private final UserInfo userInfo = new UserInfo(app);
    /**
     * The stub keeps this same map as the row, so a put() on it, such as status "1", changes what
     * the stub answers to later requests.
     */
    private Map<String, String> tutor;

    /** A tutor as Login_new1 leaves one: the users row, and UserInfo holding the id, "LogIn" and the profile. */
    @Before
    public void loggedInTutor() {
        // Arguments are column and value pairs. Status "0" is the state that passes the block
        // check, and coin "120" is the balance the coin counter should show.
        tutor = backend.stub.insert("users", "id", "61", "Mobile", "9000000061", "Name", "Ravi Kumar",
                "Email", "ravi@example.com", "verified", "1", "flag", "1", "status", "0", "coin", "120");
        logIn();
    }

    /**
     * Rewrites the session so that it matches user 61; tests call this again after a logout has
     * cleared it.
     */
    private void logIn() {
        userInfo.UserId(61);
        userInfo.Username("Ravi Kumar");
        userInfo.setemail("ravi@example.com");
        userInfo.setmobileno("9000000061");
        userInfo.setqual("B.Ed");
        userInfo.setLogoutstate("LogIn");
    }

    /**
     * Holds the last opened activity's controller so a test can pause and resume it.
     */
    private ActivityController<EnquiryDetails> controller;

    /** Opens EnquiryDetails as Login_new1 does and waits until its requests answered and the list is in. */
    private EnquiryDetails open(Intent intent) {
        // setup() moves the activity through create, start, resume and visible, so its first
        // requests are already sent when this returns.
        controller = Robolectric.buildActivity(EnquiryDetails.class, intent).setup();
        EnquiryDetails home = controller.get();
        // The wait ends when the activity is finishing, or when no loading dialog is showing and
        // the list exists. The finishing case covers a blocked tutor, whose list never appears;
        // without it the wait would time out after 20 seconds.
        Backend.waitFor(() -> home.isFinishing() || !loading() && enquiries(home) != null);
        return home;
    }

    private EnquiryDetails open() {
        return open(new Intent(app, EnquiryDetails.class));
    }

    /**
     * True while any TransparentProgressDialog that has been shown is still on screen.
     */
    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /**
     * The first idle runs the work a click queued, so a request it starts has shown its dialog
     * before loading() is checked; otherwise the wait could pass at once. The last idle runs the
     * callbacks posted when the dialog closed.
     */
    private static void settle() {
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> !loading());
        ShadowLooper.idleMainLooper();
    }

    /** The home page's enquiry list (Enquiry_List's view), once it is in. */
    private static View enquiries(EnquiryDetails home) {
        // The list container is found through its no_details text view. It is null while another
        // fragment is in the frame or the fragment has no view yet.
        Fragment page = page(home);
        View list = page instanceof HomeMenuFragment && page.getView() != null ? page.getView().findViewById(R.id.no_details) : null;
        return list == null ? null : (View) list.getParent();
    }

    private static String text(View root, int id) {
        // The cast throws if the id is not a TextView, and findViewById returning null gives a
        // NullPointerException; either way the test fails where the view is missing.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(EnquiryDetails home, int id) {
        return text(home.getWindow().getDecorView(), id);
    }

    private static Fragment page(EnquiryDetails home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void tab(EnquiryDetails home, int id) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(id);
        settle();
    }

    private static void drawer(EnquiryDetails home, int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /** The enquiry list with its rows laid out. */
    private static ListView list(EnquiryDetails home) {
        // A ListView creates its child rows only when it is laid out. A width of 600 and up to
        // 3000 tall lets every seeded row fit, so getChildAt(i) matches adapter position i; with
        // the two default enquiries there are two children.
        ListView list = enquiries(home).findViewById(R.id.listViewPaidDetail);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 3000);
        return list;
    }

    /** The session ended as logout() ends it: UserInfo cleared but "Logout", Login_new1 on a new task. */
    private void assertLoggedOut(EnquiryDetails home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Login_new1.class.getName(), next.getComponent().getClassName());
        // Masking with both flags and comparing to the mask passes only when both bits are set,
        // and other flags are allowed alongside them.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, next.getFlags() & newTask);
        // The state is set to "Logout" rather than cleared, while the id goes back to 0 and the
        // name to "".
        assertEquals("Logout", userInfo.getlogoutstate());
        assertEquals(0, userInfo.UserId());
        assertEquals("", userInfo.Username());
        assertTrue(home.isFinishing());
    }

    @Test
    public void openingChecksTheTutorAndShowsBalanceAndEnquiries() {
        EnquiryDetails home = open();
        // The block check must carry the logged-in id; the stub records the last request body by
        // its name.
        assertEquals("61", backend.stub.received.get("Blockstatus").get("userid"));
        assertEquals("0", userInfo.getstatus());
        assertFalse(home.isFinishing());
        assertEquals("120", text(home, R.id.coin_count_tv));
        assertTrue(page(home) instanceof HomeMenuFragment);
        assertEquals("61", backend.stub.received.get("StudentEnquirydetails").get("userid"));
        assertRowsOnScreen(enquiries(home).findViewById(R.id.listViewPaidDetail));
        ListView list = list(home);
        // The stub's default data holds two enquiries, and row 1 is the one checked field by field
        // below.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Kabir Mehta", text(row, R.id.txttutorname));
        assertEquals("Class 11", text(row, R.id.txtclassname));
        assertEquals("Physics", text(row, R.id.txtsubname));
        assertEquals("4 Lake Road, Delhi", text(row, R.id.txtaddress));
        assertEquals("1", text(row, R.id.txt_seen));
        assertEquals("5 hours", text(row, R.id.txt_date));
        assertEquals("Online", text(row, R.id.txt_service));
        // An open enquiry keeps its status label invisible; the closed case is checked in
        // aClosedEnquiryCannotBeTapped.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.txt_enqstatus).getVisibility());
        assertEquals(View.GONE, enquiries(home).findViewById(R.id.no_details).getVisibility());
    }

    @Test
    public void aBlockedTutorIsLoggedOutOnOpening() {
        // Status "2" also leads to logout, just like the "1" used in later tests.
        tutor.put("status", "2");
        assertLoggedOut(open());
    }

    /** Each tab and the return to the screen ask again; a block that came meanwhile logs out. */
    @Test
    public void aTutorBlockedMeanwhileIsLoggedOutByTheNextCheck() {
        // The entry 0 stands for no tab: that pass checks the return to the screen through pause
        // and resume instead.
        int[] tabs = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_wallet, R.id.navigation_notifications, 0};
        for (int id : tabs) {
            // Each pass restores status "0" and the session, because the previous pass ended
            // logged out.
            tutor.put("status", "0");
            logIn();
            EnquiryDetails home = open();
            tutor.put("status", "1");
            if (id == 0) {
                // Resuming triggers a new block check, which is the return-to-screen case from the
                // comment above.
                controller.pause().resume();
                settle();
            } else {
                tab(home, id);
            }
            assertLoggedOut(home);
        }
    }

    @Test
    public void aBalanceGivenByOrderSummaryIsShownOnceInsteadOfAsked() {
        // The flag is set both in UserInfo and in the extras, as OrderSummary would leave them.
        // Afterwards the flag is cleared to "", so the second open at the end asks the backend
        // again and shows 120.
        userInfo.setflag("1");
        EnquiryDetails home = open(new Intent(app, EnquiryDetails.class).putExtra("coin", "450").putExtra("flag", "1"));
        assertEquals("450", text(home, R.id.coin_count_tv));
        assertNull(backend.stub.received.get("balancecoin"));
        assertEquals("", userInfo.getflag());
        assertEquals("120", text(open(), R.id.coin_count_tv));
    }

    @Test
    public void aBalanceTheBackendRefusesShowsItsMessage() {
        // No users row has id 99, so the stub refuses the balance request with "User not found".
        userInfo.UserId(99);
        EnquiryDetails home = open();
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        // The block check was refused too, so no status came: the profile tab still opens.
        tab(home, R.id.navigation_profile);
        assertTrue(page(home) instanceof ProfileFragment);
    }

    @Test
    public void tappingAnOpenEnquiryOpensItsDetail() {
        // The contacts row marks enquiry 702 as already contacted by tutor 61, which is what makes
        // row 1 open with flag "1" and row 0 open with "0".
        backend.stub.insert("contacts", "Eid", "702", "userid", "61", "status", "1");
        EnquiryDetails home = open();
        // A block stored by an earlier check does not count: this tap's check says "0".
        userInfo.setstatus("1");
        list(home).getChildAt(1).findViewById(R.id.linear_click).performClick();
        settle();
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(ItemUpdate.class.getName(), in.getComponent().getClassName());
        Map<String, String> e = backend.stub.find("enquiries", "ID", "702");
        // Each pair maps an intent extra to the enquiries column it must copy. Both coin and
        // coinreq come from coinrequired.
        String[][] extras = {{"id", "ID"}, {"name", "Name"}, {"class", "Class"}, {"address", "Address"},
                {"mobileno", "mobile"}, {"postdate", "Date"}, {"board", "bedu"}, {"cbse", "CBSESUBJECT"},
                {"coin", "coinrequired"}, {"coinreq", "coinrequired"}, {"map", "map"}, {"newmobileno", "newmobileno"},
                {"lat", "lat"}, {"lon", "lon"}, {"totalseen", "totalseen"}, {"service", "service"}, {"budget", "budget"},
                {"start", "classstart"}, {"gender", "gender"}, {"message", "stumessage"}, {"session", "session"}};
        // The extra's name is passed as the failure message, so a mismatch reports which extra was
        // wrong.
        for (String[] extra : extras) assertEquals(extra[0], e.get(extra[1]), in.getStringExtra(extra[0]));
        assertEquals("1", in.getStringExtra("flag"));
        assertEquals("1", in.getStringExtra("flagval"));
        list(home).getChildAt(0).findViewById(R.id.linear_click).performClick();
        settle();
        assertEquals("0", shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
        // A block that this tap's check finds logs out instead.
        tutor.put("status", "1");
        list(home).getChildAt(0).findViewById(R.id.linear_click).performClick();
        settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Login_new1.class.getName(), next.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, next.getFlags() & newTask);
        assertEquals("Logout", userInfo.getlogoutstate());
        // Lets the logout's pending work finish before the rule stops the stub.
        settle();
    }

    /** A closed enquiry shows its status and opens nothing, also in a row recycled from an open one. */
    @Test
    public void aClosedEnquiryCannotBeTapped() {
        // A third enquiry with Status "Closed"; it becomes adapter position 2, after the two
        // default rows.
        backend.stub.insert("enquiries", "ID", "703", "Name", "Meera Das", "mobile", "97XXXXXX63", "Address", "Sector 5",
                "Class", "Class 6", "Subject", "English", "Area", "Noida", "Status", "Closed", "Date", "1 week",
                "bedu", "CBSE", "CBSESUBJECT", "English", "coinrequired", "20", "map", "Noida");
        EnquiryDetails home = open();
        ListView list = list(home);
        View open = list.getChildAt(0);
        // Passing row 0 as the convertView makes the adapter reuse the open row's view. This
        // checks that the status label and the click behaviour are reset for the closed enquiry
        // instead of being left from the open one.
        View closed = list.getAdapter().getView(2, open, list);
        assertEquals("Meera Das", text(closed, R.id.txttutorname));
        assertEquals("Closed", text(closed, R.id.txt_enqstatus));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.txt_enqstatus).getVisibility());
        closed.findViewById(R.id.linear_click).performClick();
        settle();
        // Null means the tap started no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void noEnquiriesShowsNoEnquiry() {
        // Emptying the table makes the stub return no enquiries.
        backend.stub.table("enquiries").clear();
        EnquiryDetails home = open();
        View list = enquiries(home);
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_details).getVisibility());
        assertEquals("No Enquiry", text(list, R.id.no_details));
        // No adapter is set at all when the list is empty, so the list stays without one instead
        // of holding an empty adapter.
        assertNull(((ListView) list.findViewById(R.id.listViewPaidDetail)).getAdapter());
    }

    @Test
    public void theBottomBarOpensItsPages() {
        // Area is set only here, so the profile line can be checked as "Area: Saket".
        userInfo.setarealocation("Saket");
        EnquiryDetails home = open();
        assertLabelsOnScreen(home.findViewById(R.id.navigation));
        tab(home, R.id.navigation_dashboard);
        assertTrue(page(home) instanceof MessageFragment);
        assertOnScreen(page(home).getView());
        assertEquals("Query", text(home, R.id.activity_name));
        tab(home, R.id.navigation_profile);
        assertTrue(page(home) instanceof ProfileFragment);
        assertOnScreen(page(home).getView());
        assertEquals("Profile", text(home, R.id.activity_name));
        assertEquals("Name: Ravi Kumar", text(home, R.id.txt_profile_name));
        assertEquals("Mobile: 9000000061", text(home, R.id.txt_profile_mobile));
        assertEquals("Qualification: B.Ed", text(home, R.id.txt_profile_qual));
        assertEquals("Area: Saket", text(home, R.id.txt_profile_area));
        tab(home, R.id.navigation_notifications);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The notifications tab opens the drawer with an animation. DrawerLayout advances that
        // animation while it is drawn, so three rounds of 500 ms idling followed by a draw let it
        // reach the open state.
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tab(home, R.id.navigation_home);
        assertTrue(page(home) instanceof HomeMenuFragment);
        assertOnScreen(page(home).getView());
        assertLabelsOnScreen(home.findViewById(R.id.navigation));
        assertEquals("Shiksha Tutors", text(home, R.id.activity_name));
    }

    @Test
    public void theWalletListsTheTutorsTransactions() {
        // Two rows for tutor 61, one credit and one debit, plus one row for user 62 that must not
        // be listed, so the adapter counts 2.
        backend.stub.insert("wallet", "userid", "61", "transactionid", "TX1001", "cr", "+ 150", "dr", "- 0", "flag", "cr",
                "Date", "03 Mar 2024", "transactionfor", "Gold plan", "pname", "Ravi Kumar");
        backend.stub.insert("wallet", "userid", "61", "transactionid", "TX1002", "cr", "+ 0", "dr", "- 30", "flag", "dr",
                "Date", "05 Mar 2024", "transactionfor", "Contacted Ritu Sharma", "pname", "Ravi Kumar");
        backend.stub.insert("wallet", "userid", "62", "transactionid", "TX2001", "cr", "+ 99", "dr", "- 0", "flag", "cr",
                "Date", "01 Mar 2024", "transactionfor", "Silver plan", "pname", "Someone Else");
        EnquiryDetails home = open();
        tab(home, R.id.navigation_wallet);
        assertEquals("My Transaction", text(home, R.id.activity_name));
        // The wallet shows the users row's coin value and also stores it in UserInfo.
        assertEquals("120", text(home, R.id.wallet_amt));
        assertEquals("120", userInfo.getcoin());
        RecyclerView rows = home.findViewById(R.id.recyclerview);
        assertOnScreen(rows);
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 600, 3000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 1 is TX1002, the debit row, so rows appear in the order they were inserted. A
        // debit hides the credit amount and a credit hides the debit amount.
        View debit = rows.getChildAt(1);
        assertEquals("05 Mar 2024", text(debit, R.id.txtvoucherdate));
        assertEquals("Contacted Ritu Sharma", text(debit, R.id.txtparticuler));
        assertEquals("- 30", text(debit, R.id.txtdramt));
        assertEquals(View.GONE, debit.findViewById(R.id.txtcramt).getVisibility());
        assertEquals("+ 150", text(rows.getChildAt(0), R.id.txtcramt));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.txtdramt).getVisibility());
    }

    @Test
    public void theDrawerOpensItsPages() {
        EnquiryDetails home = open();
        // Each entry holds the drawer item id, the fragment class it must show and the toolbar
        // title.
        Object[][] pages = {{R.id.nav_terms, TermsFragment.class, "Terms And Condition"},
                {R.id.nav_aboutus, AboutusFragment.class, "About Us"}, {R.id.nav_review, ReviewFragment.class, "Review"},
                {R.id.nav_feedback, FeedBackFragment.class, "Feedback"}};
        for (Object[] p : pages) {
            drawer(home, (Integer) p[0]);
            assertEquals(p[1], page(home).getClass());
            assertOnScreen(page(home).getView());
            assertEquals(p[2], text(home, R.id.activity_name));
        }
        drawer(home, R.id.nav_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.garteto.garteto.ksikshaApp&hl=en_IN",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The reset page is opened on top of the dashboard, while Profile replaces it, as the two
        // isFinishing checks show.
        drawer(home, R.id.nav_reset);
        assertEquals(Login_resetpassword.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());
        drawer(home, R.id.nav_profile);
        assertEquals(Profile.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void feedbackIsSentAndReopensTheDashboard() {
        EnquiryDetails home = open();
        drawer(home, R.id.nav_feedback);
        ((EditText) home.findViewById(R.id.EditText_message)).setText("Good leads");
        ((RatingBar) home.findViewById(R.id.ratingBar)).setRating(4);
        home.findViewById(R.id.bt_send).performClick();
        settle();
        Map<String, String> stored = backend.stub.find("feedback", "userid", "61");
        assertEquals("Good leads", stored.get("text"));
        // The rating of 4 reaches the stub as the float text "4.0".
        assertEquals("4.0", stored.get("feedback"));
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(EnquiryDetails.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** Message and rating are required; a refused feedback keeps the page. */
    @Test
    public void feedbackNeedsMessageAndRating() {
        EnquiryDetails home = open();
        drawer(home, R.id.nav_feedback);
        // Each refusal is checked right after its click with no settle, and the received map below
        // shows that no Feedback request was sent.
        home.findViewById(R.id.bt_send).performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.EditText_message)).setText("Good leads");
        home.findViewById(R.id.bt_send).performClick();
        assertEquals("Please Rate this", ShadowToast.getTextOfLatestToast());
        assertNull(backend.stub.received.get("Feedback"));
        // Removing the tutor's row makes the stub refuse the next feedback. The request still
        // arrives with its text, but no feedback row is stored and the page stays open.
        backend.stub.table("users").remove(tutor);
        ((RatingBar) home.findViewById(R.id.ratingBar)).setRating(3);
        home.findViewById(R.id.bt_send).performClick();
        settle();
        assertEquals("Good leads", backend.stub.received.get("Feedback").get("text"));
        assertTrue(backend.stub.table("feedback").isEmpty());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(page(home) instanceof FeedBackFragment);
    }

    @Test
    public void logoutFromTheDrawerEndsTheSession() {
        // Seeds a local database row with id "1" and a posted notification, so the test can check
        // that logout clears both.
        new DatabaseHelper(app).InsertStudentlist(1, "2024", "11", "Maths", "1", "8", "A", "0", "0", "1", "");
        EnquiryDetails home = open();
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        manager.notify(5, new Notification());
        drawer(home, R.id.nav_logout);
        assertLoggedOut(home);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertFalse(new DatabaseHelper(app).hasObject("1"));
    }

    /** The toolbar's menu icon asks first; the options menu's logout opens the old Login. */
    @Test
    public void theMenuIconAsksBeforeLoggingOut() {
        EnquiryDetails home = open();
        // The toolbar icon only opens a confirm dialog. Its cancel button closes the dialog
        // without logging out, and its logout button ends the session.
        home.findViewById(R.id.menu_name).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.cancel_txt).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.menu_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_txt).performClick();
        assertLoggedOut(home);

        // The first logout cleared the session, so it is rebuilt before the second open.
        logIn();
        EnquiryDetails again = open();
        // This logout comes from the options menu rather than the drawer and leads to the old
        // Login activity instead of Login_new1.
        shadowOf(again).clickMenuItem(R.id.nav_logout);
        assertEquals(Login.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Logout", userInfo.getlogoutstate());
        assertTrue(again.isFinishing());
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        EnquiryDetails home = open();
        // Back only asks first; the app closes only after the yes button is pressed.
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to close the app?", text(ask.getWindow().getDecorView(), R.id.textDialogYesNoMessage));
        ask.findViewById(R.id.btnDialogNo).performClick();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCoinCounterOpensThePlans() {
        EnquiryDetails home = open();
        // Tapping the coin counter starts PlanDetails.
        home.findViewById(R.id.lay_coinamt).performClick();
        assertEquals(PlanDetails.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
