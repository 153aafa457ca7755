/*
 * Drives the tutor's enquiry screens under Robolectric against the Backend rule's in-memory
 * tables. It covers opening an enquiry, spending coins to unlock a student's number, calling,
 * confirming, quoting, asking for a return, and buying coins through the plans and order summary.
 * Each test seeds rows with backend.stub.insert or changes rows from find, builds an activity with
 * the extras its caller passes, and clicks views. It then waits on dialogs, toasts or received
 * requests before checking the tables and the next started intent. logIn creates the tutor row and
 * the logged-in UserInfo that every test uses, and unpaid resets the static payment answer after
 * each test.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Order_Summary;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.paln.PlanDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.test.pg.secure.pgsdkv4.PGConstants;
import com.test.pg.secure.pgsdkv4.PaymentGatewayPaymentInitializer;
import com.test.pg.secure.pgsdkv4.PaymentStandInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.garteto.garteto.ksikshaApp.Screens.nextStarted;
import static com.garteto.garteto.ksikshaApp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnquiryCoinsTest {
    /**
     * JUnit makes a new test instance, and so a new Backend, for each test; stub holds the tables
     * the screens read and, in received, the form fields of the requests they sent.
     */
    @Rule public Backend backend = new Backend();
    /**
     * The very map stored in the users table, so later asserts on its "coin" entry see the changes
     * the backend makes during a test.
     */
    Map<String, String> tutor;
    UserInfo userInfo;

    @Before
    public void logIn() {
        // Tutor 41 starts with 100 coins and enquiry 701 needs 30, so a spend leaves 70;
        // tooFewCoinsOpenThePlansAndSpendNothing lowers the balance to 10 before opening.
        tutor = backend.stub.insert("users", "id", "41", "Mobile", "9000000041", "Name", "Neha Jain", "coin", "100",
                "flag", "1", "status", "0");
        // Id 41 and the "LogIn" state in the preferences make the screens act for the seeded
        // tutor.
        userInfo = new UserInfo(RuntimeEnvironment.getApplication());
        userInfo.UserId(41);
        userInfo.setLogoutstate("LogIn");
    }

    @After
    public void unpaid() {
        // answerPaidForTest is static, so a paid answer set by aPaidOrderShowsSuccess would
        // otherwise carry into the next test.
        PaymentGatewayPaymentInitializer.answerPaidForTest(false);
    }

    /** ItemUpdate as Enquiry_List opens it for a row of the enquiry list (flag: the row's state for this tutor). */
    ItemUpdate open(String enquiryId, String flag, String flagval) {
        Map<String, String> e = backend.stub.find("enquiries", "ID", enquiryId);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ItemUpdate.class);
        // Each pair is {extra name, enquiries column}; coinrequired feeds both "coin" and
        // "coinreq".
        String[][] extras = {{"id", "ID"}, {"name", "Name"}, {"class", "Class"}, {"address", "Address"},
                {"mobileno", "mobile"}, {"postdate", "Date"}, {"board", "bedu"}, {"cbse", "CBSESUBJECT"},
                {"coin", "coinrequired"}, {"map", "map"}, {"newmobileno", "newmobileno"}, {"lat", "lat"}, {"lon", "lon"},
                {"totalseen", "totalseen"}, {"coinreq", "coinrequired"}, {"service", "service"}, {"budget", "budget"},
                {"start", "classstart"}, {"gender", "gender"}, {"message", "stumessage"}, {"session", "session"}};
        // A column the row lacks yields a null extra, because Map.get returns null.
        for (String[] extra : extras) in.putExtra(extra[0], e.get(extra[1]));
        in.putExtra("flag", flag);
        in.putExtra("flagval", flagval);
        // setup runs create, start and resume, so the views and the screen's first requests are in
        // place before the test clicks.
        return Robolectric.buildActivity(ItemUpdate.class, in).setup().get();
    }

    /** The tutor's contact with enquiry 701, as ContactedStudent stores it. */
    Map<String, String> contacted(String status) {
        // Status "1" is a contacted student whose number is unlocked; the confirm test expects
        // confirming to move it to "2".
        return backend.stub.insert("contacts", "Eid", "701", "userid", "41", "status", status);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the dialog holding the given view to show (the "Loading" dialog comes and goes first). */
    static Dialog dialogWith(int id) {
        // Checking for the wanted view, and not just for any showing dialog, skips the Loading
        // dialog that is the latest dialog for a while.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void waitForToast(String text) {
        // Only the latest toast is compared, so the wait ends once the expected text is the newest
        // one shown.
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets shown views lay out (a spinner picks its first entry on layout). */
    static void layOut() {
        // Runs 100 ms of the main looper's clock so layout passes and posted work can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void anEnquiryShowsItsFieldsAndItsMarkerAtItsPosition() {
        // Flag "0" is an enquiry this tutor has not contacted; flagval "1" is the value the list
        // passes.
        ItemUpdate screen = open("701", "0", "1");
        assertEquals("Ritu Sharma", text(screen, R.id.txttutorname));
        assertEquals("2 days ago", text(screen, R.id.txt_enqdate));
        // The count comes from the enquiry's coinrequired column, 30 here.
        assertEquals("30 coins required", text(screen, R.id.txt_coins));
        // The maps library cannot draw here: the test hands the screen a map that records the marker.
        List<MarkerOptions> markers = new ArrayList<>();
        // Both factories and the map get proxies from recording; only the map's proxy is given the
        // list, since addMarker is called on the map.
        BitmapDescriptorFactory.zza(recording(com.google.android.gms.internal.maps.zze.class, null));
        CameraUpdateFactory.zza(recording(ICameraUpdateFactoryDelegate.class, null));
        screen.onMapReady(new GoogleMap(recording(IGoogleMapDelegate.class, markers)));
        // Position is compared with a tolerance of 1e-9, taken from the enquiry's lat and lon.
        assertEquals(28.6519, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(77.1909, markers.get(0).getPosition().longitude, 1e-9);
        assertEquals("Ritu Sharma", markers.get(0).getTitle());

        // A position with one coordinate missing gets no marker.
        backend.stub.find("enquiries", "ID", "701").put("lon", "");
        open("701", "0", "1").onMapReady(new GoogleMap(recording(IGoogleMapDelegate.class, markers)));
        assertEquals("area not find", ShadowToast.getTextOfLatestToast());
        // The shared list still holds only the first screen's marker, so the second screen added
        // none.
        assertEquals(1, markers.size());
    }

    @Test
    public void gettingTheNumberSpendsTheCoinsAndShowsIt() {
        ItemUpdate screen = open("701", "0", "1");
        // The click first sends checkbalance with the coins needed, and only then shows the
        // confirm dialog.
        screen.findViewById(R.id.bt_getno).performClick();
        Dialog sure = dialogWith(R.id.btnDialogYes);
        assertEquals("Are You Sure ?", ((TextView) sure.findViewById(R.id.textDialogYesNoMessage)).getText().toString());
        // received maps a request name to the form fields sent with it; here the balance check
        // asks for 30 coins.
        assertEquals("30", backend.stub.received.get("checkbalance").get("coins"));
        sure.findViewById(R.id.btnDialogYes).performClick();
        // The toast appears once the spend reply arrives; the asserts below depend on that reply.
        waitForToast("Student contacted, 30 coins used");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_newmobileno).getVisibility());
        assertEquals("9811122221", text(screen, R.id.txt_newmobileno));
        // 100 coins minus the 30 spent gives 70.
        assertEquals("70", tutor.get("coin"));
        assertEquals("1", backend.stub.find("contacts", "Eid", "701").get("status"));
        // The wallet's history lists the spend.
        EnquiryDetails home = Robolectric.buildActivity(EnquiryDetails.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_wallet);
        // A one-element array lets the lambda keep the view it found; until keeps retrying until
        // the wallet list has at least one row.
        RecyclerView[] rows = new RecyclerView[1];
        until(() -> (rows[0] = home.findViewById(R.id.recyclerview)) != null && rows[0].getChildCount() > 0);
        // The spend is the only transaction, so the first row is its debit.
        View debit = rows[0].getChildAt(0);
        assertEquals("Contacted Ritu Sharma", ((TextView) debit.findViewById(R.id.txtparticuler)).getText().toString());
        assertEquals("- 30", ((TextView) debit.findViewById(R.id.txtdramt)).getText().toString());
    }

    @Test
    public void tooFewCoinsOpenThePlansAndSpendNothing() {
        // 10 is below the 30 the enquiry needs.
        tutor.put("coin", "10");
        ItemUpdate screen = open("701", "0", "1");
        screen.findViewById(R.id.bt_getno).performClick();
        assertEquals(PlanDetails.class.getName(), nextStarted().getComponent().getClassName());
        // With too few coins no ContactedStudent request is sent, the balance stays at 10 and no
        // contact row exists.
        assertFalse(backend.stub.received.containsKey("ContactedStudent"));
        assertEquals("10", tutor.get("coin"));
        assertNull(backend.stub.find("contacts", "Eid", "701"));
    }

    @Test
    public void callAndWhatsAppGoToTheUnlockedNumber() {
        // A stored contact with status "1" plus flag "1" opens the screen with the number
        // unlocked.
        contacted("1");
        ItemUpdate screen = open("701", "1", "1");
        screen.findViewById(R.id.bt_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial uri carries the enquiry's newmobileno column.
        assertEquals("tel:9811122221", dial.getDataString());
        screen.findViewById(R.id.bt_whatsapp).performClick();
        // The message link prefixes the number with 91 and passes empty text.
        assertEquals("http://api.whatsapp.com/send?phone=919811122221&text=", nextStarted().getDataString());
    }

    @Test
    public void confirmingTheStudentReturnsToTheDashboard() {
        // The map is kept so the status change made by the backend can be read after confirming.
        Map<String, String> contact = contacted("1");
        ItemUpdate screen = open("701", "1", "1");
        screen.findViewById(R.id.bt_confno).performClick();
        dialogWith(R.id.btnDialogYes).findViewById(R.id.btnDialogYes).performClick();
        assertEquals(EnquiryDetails.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming moves the contact from status 1 to 2, opens the dashboard and finishes the
        // screen.
        assertEquals("2", contact.get("status"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aConfirmTheServiceRefusesOnlyToasts() {
        // Status "2" is an already-confirmed contact, which the service refuses to confirm again.
        contacted("2");
        ItemUpdate screen = open("701", "1", "1");
        screen.findViewById(R.id.bt_confno).performClick();
        dialogWith(R.id.btnDialogYes).findViewById(R.id.btnDialogYes).performClick();
        // Any toast ends the wait; its text is not checked here.
        Backend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** From the quote button of a contacted enquiry to the quote panel, with the sent quotes loaded. */
    static Dialog quotes(ItemUpdate screen) {
        // bt_sms opens the quote panel, and the panel is taken to be ready once its finish button
        // shows.
        screen.findViewById(R.id.bt_sms).performClick();
        return dialogWith(R.id.btnfinish);
    }

    @Test
    public void aQuoteIsSentAndListed() {
        contacted("1");
        ItemUpdate screen = open("701", "1", "1");
        // btnfinish closes the panel and leaves the quote form on the screen.
        quotes(screen).findViewById(R.id.btnfinish).performClick();
        // Lets the rate-type spinner pick its first entry, which is the "Per Hour" stored below.
        layOut();
        ((EditText) screen.findViewById(R.id.EditText_rate)).setText("500");
        ((EditText) screen.findViewById(R.id.EditText_quote)).setText("I can start on Monday");
        screen.findViewById(R.id.bt_send).performClick();
        // A successful send returns to the dashboard and shows the save toast.
        assertEquals(EnquiryDetails.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(" Your Quote save Successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> quote = backend.stub.find("quotations", "Enquiryid", "701");
        assertEquals("Per Hour", quote.get("Type"));
        assertEquals("I can start on Monday", quote.get("Message"));

        // A fresh screen loads the quote just saved into the sent list.
        ItemUpdate again = open("701", "1", "1");
        quotes(again).findViewById(R.id.btndialog).performClick();
        ListView sent = dialogWith(R.id.listview).findViewById(R.id.listview);
        // The sent list's adapter is filled when the reply arrives, so the test waits for its
        // single row.
        Backend.waitFor(() -> sent.getAdapter().getCount() == 1);
        View row = sent.getAdapter().getView(0, null, sent);
        // The row joins the rate and the type with two spaces.
        assertEquals("500  Per Hour", ((TextView) row.findViewById(R.id.txt_time)).getText().toString());
    }

    @Test
    public void aRefusedOrIncompleteQuoteKeepsTheScreen() {
        // A stale list row: flagged contacted, but the service holds no contact of this tutor, so it refuses the quote.
        ItemUpdate screen = open("701", "1", "1");
        quotes(screen).findViewById(R.id.btnfinish).performClick();
        layOut();
        ((EditText) screen.findViewById(R.id.EditText_quote)).setText("Hello");
        // The rate is still empty, so the screen's own check stops the send before any
        // SendQuotation request.
        screen.findViewById(R.id.bt_send).performClick();
        assertFalse(backend.stub.received.containsKey("SendQuotation"));
        ((EditText) screen.findViewById(R.id.EditText_rate)).setText("500");
        // With a rate filled in, the request goes out and the service refuses it, because no
        // contact row exists.
        screen.findViewById(R.id.bt_send).performClick();
        Backend.waitFor(() -> backend.stub.received.containsKey("SendQuotation"));
        layOut();
        // Waits for the Loading dialog to close, which marks that the refusal has been handled.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.stub.find("quotations", "Enquiryid", "701"));
        // A refusal shows no toast, starts no screen and keeps the screen open.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theMenuLogsOutAndUpgradeOpensThePlans() {
        ItemUpdate screen = open("701", "0", "1");
        // Upgrade opens the plans screen directly.
        screen.findViewById(R.id.bt_upgrade).performClick();
        assertEquals(PlanDetails.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.menu_name).performClick();
        // menu_name opens a dialog menu; the test waits for its logout entry.
        Dialog menu = dialogWith(R.id.logout_txt);
        // Enquiry_List passes flagval "1", so the return request entry stays hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.dot_text).getVisibility());
        menu.findViewById(R.id.logout_txt).performClick();
        // SalesTest.assertLoggedOut checks the intent that logging out starts.
        SalesTest.assertLoggedOut(nextStarted());
        // Logging out stores the "Logout" state and resets the user id to 0.
        assertEquals("Logout", userInfo.getlogoutstate());
        assertEquals(0, userInfo.UserId());
    }

    @Test
    public void aReturnRequestSendsTheChosenReason() {
        contacted("1");
        // flagval "0": no caller passes it; the entry is shown only then.
        ItemUpdate screen = open("701", "1", "0");
        screen.findViewById(R.id.menu_name).performClick();
        dialogWith(R.id.dot_text).findViewById(R.id.dot_text).performClick();
        Dialog request = dialogWith(R.id.sp_vouchertype);
        Spinner reasons = request.findViewById(R.id.sp_vouchertype);
        // The reasons arrive from the backend, so the test waits for both entries before selecting
        // one.
        Backend.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2);
        // Row 1 is expected to be the reason stored below as remarks.
        reasons.setSelection(1);
        // Lets the spinner apply the selection before Yes reads it.
        layOut();
        request.findViewById(R.id.btnDialogYes).performClick();
        waitForToast("Return request sent");
        assertEquals("Student not reachable", backend.stub.find("returns", "Eid", "701").get("remarks"));
    }

    @Test
    public void aPickedPlanGoesToTheOrderSummary() {
        // Built with no extras, the screen loads its plans from the backend.
        PlanDetails plans = Robolectric.buildActivity(PlanDetails.class).setup().get();
        ListView list = plans.findViewById(R.id.list_plans);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Each entry reads name, newline, coins, months and price.
        assertEquals("Gold\n350 Coins  3 Months  Rs 1,499", list.getAdapter().getItem(1));
        // Clicks the second row, Gold, with position 1 and id 1.
        list.performItemClick(null, 1, 1);
        Intent order = nextStarted();
        assertEquals(Order_Summary.class.getName(), order.getComponent().getClassName());
        // The order screen receives the picked plan's months, price, coins and name as rb_*
        // extras.
        assertEquals("3 Months", order.getStringExtra("rb_months"));
        assertEquals("1,499", order.getStringExtra("rb_value"));
        assertEquals("350", order.getStringExtra("rb_coin"));
        assertEquals("Gold", order.getStringExtra("rb_type"));
    }

    @Test
    public void aPlanPassedInIsTheOnlyOneShown() {
        // Passing one plan's four fields as extras makes the screen show just that plan.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PlanDetails.class)
                .putExtra("months", "1 Month").putExtra("coin", "100").putExtra("member", "Silver").putExtra("value", "499");
        PlanDetails plans = Robolectric.buildActivity(PlanDetails.class, in).setup().get();
        ListView list = plans.findViewById(R.id.list_plans);
        assertEquals(1, list.getAdapter().getCount());
        // No planname request is sent when the plan comes in the intent.
        assertFalse(backend.stub.received.containsKey("planname"));
    }

    Order_Summary orderGold() {
        // The same extras the Gold plan pick produces in aPickedPlanGoesToTheOrderSummary.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Order_Summary.class)
                .putExtra("rb_months", "3 Months").putExtra("rb_value", "1,499").putExtra("rb_coin", "350").putExtra("rb_type", "Gold");
        return Robolectric.buildActivity(Order_Summary.class, in).setup().get();
    }

    /** Pay, then let the payment stand-in answer the screen. */
    static void pay(Order_Summary order) {
        order.findViewById(R.id.b_signIn).performClick();
        // b_signIn starts the gateway for a result, which is read here with its request code and
        // intent.
        ShadowActivity.IntentForResult sent = shadowOf(order).getNextStartedActivityForResult();
        // Takes one intent off the application's started list, so later nextStarted calls begin
        // after the gateway start.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PGConstants.REQUEST_CODE, sent.requestCode);
        // The amount sent is the price "1,499" without its comma.
        assertEquals("1499", sent.intent.getStringExtra("amount"));
        // PaymentStandInActivity is built from the intent the order sent, and its result code and
        // data are handed back to the order as its activity result.
        PaymentStandInActivity gateway = Robolectric.buildActivity(PaymentStandInActivity.class, sent.intent).setup().get();
        shadowOf(order).receiveResult(sent.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
    }

    @Test
    public void anUnpaidOrderAddsNoCoinsAndContinueShowsTheBalance() {
        Order_Summary order = orderGold();
        // The header reads the coins and plan name from the rb_* extras.
        assertEquals("350 Coins", text(order, R.id.txt_coins));
        assertEquals("Gold", text(order, R.id.card_type));
        pay(order);
        // With the default unpaid answer the status line reports failure.
        assertEquals("Transaction Status: Transaction failed", text(order, R.id.status));
        // A failed payment leaves the balance at 100.
        assertEquals("100", tutor.get("coin"));
        order.findViewById(R.id.continue_shoping).performClick();
        Intent home = nextStarted();
        assertEquals(EnquiryDetails.class.getName(), home.getComponent().getClassName());
        // Continue passes the current balance to the dashboard and keeps flag and coin in
        // UserInfo.
        assertEquals("100", home.getStringExtra("coin"));
        assertEquals("1", userInfo.getflag());
        assertEquals("100", userInfo.getcoin());
    }

    @Test
    public void aPaidOrderShowsSuccess() {
        // Applies to this test only; unpaid resets it afterwards.
        PaymentGatewayPaymentInitializer.answerPaidForTest(true);
        Order_Summary order = orderGold();
        pay(order);
        assertEquals("Transaction Status: Transaction successful", text(order, R.id.status));
    }

    /** A maps-library delegate that answers nothing and records each MarkerOptions added. */
    @SuppressWarnings("unchecked")
    static <T> T recording(Class<T> type, List<MarkerOptions> markers) {
        // Builds a dynamic proxy that implements only the given interface, with one handler for
        // all of its methods.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call to addMarker puts its MarkerOptions argument into the list.
            if (method.getName().equals("addMarker")) markers.add((MarkerOptions) args[0]);
            Class<?> r = method.getReturnType();
            // Methods with primitive returns get a zero value, because returning null from the
            // handler for a primitive return type throws NullPointerException.
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            if (r == int.class) return 0;
            // An interface return gets another recording proxy that shares the same list, so calls
            // on a returned delegate also reach the handler.
            if (r.isInterface()) return recording(r, markers);
            return null;
        });
    }
}
