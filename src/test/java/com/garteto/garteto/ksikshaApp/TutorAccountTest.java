/*
 * Robolectric tests that drive the tutor login, sign-up, profile and password reset screens
 * against the stub held by the Backend rule. Each test seeds or clears rows in the stub's users
 * table and opens a screen through Screens.open. It then types into views, clicks, and checks the
 * next started intent, toasts, dialogs, snackbars, the UserInfo preferences, and the stub's rows
 * and received requests. Helpers share the static lastIntent filled by nextScreenName, so a screen
 * opened from lastIntent must follow the nextScreenName call that produced it. Replies that arrive
 * later are awaited with Backend.waitFor rather than asserted at once.
 */
package com.garteto.garteto.ksikshaApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_resetpassword;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Register_new1_1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Register_new1_2;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map.GetAddressIntentService;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.ForgotMPIN;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Otp;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.Screens.Geocoding;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import static com.garteto.garteto.ksikshaApp.Screens.choosePlace;
import static com.garteto.garteto.ksikshaApp.Screens.nextScreen;
import static com.garteto.garteto.ksikshaApp.Screens.open;
import static com.garteto.garteto.ksikshaApp.Screens.snackbar;
import static com.garteto.garteto.ksikshaApp.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: tutor login, sign-up (with its location), profile creation and password reset, on the stub. */
@RunWith(RobolectricTestRunner.class)
public class TutorAccountTest {
    /**
     * The rule's stub is read and written through find, insert and table. received.get(name) being
     * null is how the tests show that a request of that name never reached it.
     */
    @Rule public Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same application preferences the screens write; the tests treat UserId 0 as no
     * login having been stored.
     */
    private final UserInfo userInfo = new UserInfo(app);

    /**
     * Ten digits, the length the login and sign-up checks accept. The nine-digit number used in
     * the tests is this one with its last digit dropped, which those checks reject.
     */
    static final String MOBILE = "9876501234";

    // ---- helpers ----

    /** The class name of the next screen the app starts (Screens.nextScreen); its intent is kept in lastIntent. */
    private static String nextScreenName() {
        lastIntent = nextScreen();
        return lastIntent.getComponent().getClassName();
    }

    /**
     * Overwritten by every nextScreenName call, so a test that needs an intent later copies it
     * first, as the sign-up test does into otp.
     */
    private static Intent lastIntent;

    private static TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static String text(Activity screen, int id) {
        return view(screen, id).getText().toString();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the tasks the click posted to the main looper, so field errors and started intents
        // are visible right after; replies that come later are awaited with Backend.waitFor.
        ShadowLooper.idleMainLooper();
    }

    /**
     * True while any shown TransparentProgressDialog is still showing; profileScreen waits for
     * false so the pickers' lists are filled before a test uses them.
     */
    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /**
     * Polls until the latest alert dialog has exactly the given title. String.valueOf turns a null
     * title into "null", so waitForDialog("") needs a dialog whose title really is empty.
     */
    private static AlertDialog waitForDialog(String title) {
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The stub's users row for MOBILE, read after each step to check what the screens sent and the
     * stub stored.
     */
    private Map<String, String> account() {
        return backend.stub.find("users", "Mobile", MOBILE);
    }

    /** A verified tutor account; flag "1" when its profile is done, "0" when not. */
    private void tutor(String flag) {
        // Id 51, coin 20, area and latitude are the values the login test later expects UserInfo
        // to hold. verified "1" lets login pass the verification check.
        backend.stub.insert("users", "id", "51", "Mobile", MOBILE, "Name", "Ravi Verma", "Email", "ravi@example.com",
                "Password", "secret12", "verified", "1", "flag", flag, "status", "0", "coin", "20", "Gender", "Male",
                "Area", "Saket", "lattitude", "28.5245", "longitude", "77.2066", "category", "Maths");
    }

    /**
     * A fresh Login_new1 is opened on each call; the screen is returned so callers can read field
     * errors set by the sign-in click.
     */
    private static Login_new1 login(String mobile, String password) {
        Login_new1 screen = open(Login_new1.class, new Intent());
        view(screen, R.id.username).setText(mobile);
        view(screen, R.id.textpassword).setText(password);
        click(screen, R.id.signin_bn_tv);
        return screen;
    }

    /** Register_new1_1 as Login_new1's "Register" opens it. */
    private static Register_new1_1 signUpScreen() {
        // Opening the sign-up screen through the login screen's Register link also asserts that
        // the link starts Register_new1_1; its intent is then reused to open it.
        click(open(Login_new1.class, new Intent()), R.id.txtRegister);
        assertEquals(Register_new1_1.class.getName(), nextScreenName());
        return open(Register_new1_1.class, lastIntent);
    }

    private static void fill(Register_new1_1 screen, String name, String mobile, String email, String password, String confirm) {
        view(screen, R.id.name_ett).setText(name);
        view(screen, R.id.phone_ett).setText(mobile);
        view(screen, R.id.email_ett).setText(email);
        view(screen, R.id.mpin_et).setText(password);
        view(screen, R.id.confirm_mpin_et).setText(confirm);
        // Category is always Maths, the value the sign-up test expects in the Otp intent's
        // category extra; clicking b_signIn submits the form.
        view(screen, R.id.category_name).setText("Maths");
        click(screen, R.id.b_signIn);
    }

    // ---- login (Login_new1) ----

    @Test
    public void aLoginStoresTheProfileAndOpensTheHome() {
        tutor("1");
        login(MOBILE, "secret12");
        // Flag "1" (profile done) leads to EnquiryDetails; with flag "0" profileScreen expects
        // Register_new1_2 instead.
        assertEquals(EnquiryDetails.class.getName(), nextScreenName());
        assertEquals(51, userInfo.UserId());
        // Joining the fields with "|" lets one assertEquals check name, logout state, coin, area
        // and latitude, and shows all of them when it fails.
        assertEquals("Ravi Verma|LogIn|20|Saket|28.5245", userInfo.Username() + "|" + userInfo.getlogoutstate() + "|"
                + userInfo.getcoin() + "|" + userInfo.getarelocation() + "|" + userInfo.getLatitude());
        // The token the login request carried must match the one stored on the row, and must not
        // be empty.
        assertEquals(account().get("token"), backend.stub.received.get("loginnew").get("token"));
        assertFalse(account().get("token").isEmpty());

        Login_new1 screen = open(Login_new1.class, new Intent());
        view(screen, R.id.username).setText(MOBILE);
        // Forgot password passes the typed number on as the mobileno extra.
        click(screen, R.id.text_forgot_password);
        assertEquals(ForgotMPIN.class.getName(), nextScreenName());
        assertEquals(MOBILE, lastIntent.getStringExtra("mobileno"));
    }

    @Test
    public void aLoginChecksItsFieldsAndShowsTheReplies() {
        tutor("1");
        // A nine-digit number and an empty password each stop at a field error before any request;
        // the null check proves loginnew never reached the stub.
        assertEquals("Please provide 10 digit Mobile Number", view(login("987650123", "secret12"), R.id.username).getError().toString());
        assertEquals("Enter your password", view(login(MOBILE, ""), R.id.textpassword).getError().toString());
        assertNull(backend.stub.received.get("loginnew"));

        login(MOBILE, "secret13");
        Backend.waitFor(() -> "Invalid Mobile or Password...".equals(ShadowToast.getTextOfLatestToast()));
        // An unverified row (verified "0") gets a dialog with message Failure. It neither starts a
        // screen nor stores a user id.
        backend.stub.insert("users", "Mobile", "9876501111", "Password", "pw", "verified", "0");
        login("9876501111", "pw");
        assertEquals("Failure", shadowOf(waitForDialog("Mobile number not verified")).getMessage().toString());
        assertNull(started());
        assertEquals(0, userInfo.UserId());

        // A success reply whose coin is no number logs nobody in.
        account().put("coin", "");
        login(MOBILE, "secret12");
        // The reply's error dialog has an empty title, hence waitForDialog("").
        assertEquals("OOpss somthing went wrong, please try again later", shadowOf(waitForDialog("")).getMessage().toString());
        assertNull(started());
        assertEquals(0, userInfo.UserId());
    }

    // ---- sign-up (Register_new1_1 → Otp → Register_new1_2) ----

    @Test
    @Config(shadows = Geocoding.class)
    public void signingUpAtAChosenPlaceVerifiesTheAccountAndOpensTheProfile() {
        // The place is registered with its coordinates before it is picked. Picking it fills
        // location_et with the full address, which the test waits for by prefix, and
        // new_location_et with the typed name.
        Geocoding.know("Saket, New Delhi, Delhi 110017", 28.5245, 77.2066);
        Register_new1_1 screen = signUpScreen();
        click(screen, R.id.chg_location);
        choosePlace(screen, "Saket");
        Backend.waitFor(() -> text(screen, R.id.location_et).startsWith("Saket,"));
        assertEquals("Saket", text(screen, R.id.new_location_et));
        fill(screen, "Ravi Verma", MOBILE, "ravi@example.com", "secret12", "secret12");
        // Sign-up sends an OTP and starts Otp with area, lat, lon, category and mobileno. The row
        // exists but is unverified until the code is entered, and its OTP matches the otpno extra.
        assertEquals(Otp.class.getName(), nextScreenName());
        Intent otp = lastIntent;
        assertEquals("Saket, New Delhi, Delhi 110017|28.5245|77.2066|Maths|" + MOBILE, otp.getStringExtra("area") + "|"
                + otp.getStringExtra("lat") + "|" + otp.getStringExtra("lon") + "|" + otp.getStringExtra("category")
                + "|" + otp.getStringExtra("mobileno"));
        assertEquals(otp.getStringExtra("otpno"), account().get("OTP"));
        assertEquals("Ravi Verma|secret12|0", account().get("Name") + "|" + account().get("Password") + "|" + account().get("verified"));

        // Typing the code into txtName alone, with no click, moves on to Register_new1_2. It
        // stores the new row's id in UserInfo and marks the row verified with the chosen place.
        view(open(Otp.class, otp), R.id.txtName).setText(otp.getStringExtra("otpno"));
        assertEquals(Register_new1_2.class.getName(), nextScreenName());
        assertEquals(Integer.parseInt(account().get("id")), userInfo.UserId());
        assertEquals("1|Saket, New Delhi, Delhi 110017|28.5245|77.2066", account().get("verified") + "|"
                + account().get("Area") + "|" + account().get("lattitude") + "|" + account().get("longitude"));
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void signUpChecksItsFieldsAndShowsAnErrorReply() {
        Register_new1_1 screen = signUpScreen();
        // Each fill breaks one field, and the first three surface as snackbars. A mismatched
        // confirmation sets an error on its own field, and none of these sends
        // TeacherRegistration.
        fill(screen, "", MOBILE, "ravi@example.com", "secret12", "secret12");
        assertEquals("Please enter your name", snackbar(screen));
        fill(screen, "Ravi Verma", "987650123", "ravi@example.com", "secret12", "secret12");
        assertEquals("Please provide 10 digit Mobile Number", snackbar(screen));
        fill(screen, "Ravi Verma", MOBILE, "ravi@example", "secret12", "secret12");
        assertEquals("Please provide valid Email", snackbar(screen));
        fill(screen, "Ravi Verma", MOBILE, "ravi@example.com", "secret12", "secret13");
        assertEquals("Please enter the same Password which you have created above",
                view(screen, R.id.confirm_mpin_et).getError().toString());
        assertNull(backend.stub.received.get("TeacherRegistration"));

        // A place is chosen first because without an address sign-up stops at the location dialog,
        // as the next test shows. The valid form then reaches the stub, which refuses the
        // duplicate mobile.
        tutor("1");
        Geocoding.know("Saket, New Delhi, Delhi 110017", 28.5245, 77.2066);
        click(screen, R.id.chg_location);
        choosePlace(screen, "Saket");
        Backend.waitFor(() -> text(screen, R.id.location_et).startsWith("Saket,"));
        fill(screen, "Ravi Verma", MOBILE, "ravi@example.com", "secret12", "secret12");
        assertEquals("Failure", shadowOf(waitForDialog("Mobile number already registered")).getMessage().toString());
        assertNull(started());
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void theCurrentLocationWaitsForItsAddressFromTheFusedProvider() throws Exception {
        // Fine location permission and a GPS last known fix let the current-location option
        // proceed; the fix's coordinates are the ones later expected in the Otp intent.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6315);
        fix.setLongitude(77.2167);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Register_new1_1 screen = signUpScreen();
        click(screen, R.id.chg_location);
        click(screen, R.id.txt_current_loc);

        // No Play services here: the fused provider never answers, so there is no address yet.
        fill(screen, "Ravi Verma", MOBILE, "ravi@example.com", "secret12", "secret12");
        // Without an address the submit shows this message and sends no registration request.
        assertEquals("Your location is not get.. please wait or try after some time",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(backend.stub.received.get("TeacherRegistration"));

        // When it answers, GetAddressIntentService names the place.
        Geocoding.know("Connaught Place, New Delhi", 28.6315, 77.2167);
        // Reflection reaches the screen's private locationCallback and delivers the fix as the
        // fused provider would report it.
        Field callback = Register_new1_1.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(screen)).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        // The callback starts GetAddressIntentService, which Robolectric does not run by itself.
        // The test builds it and calls handleIntent, and its reply fills location_et.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GetAddressIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(GetAddressIntentService.class, service).create().handleIntent();
        Backend.waitFor(() -> text(screen, R.id.location_et).equals("Connaught Place, New Delhi"));

        // The form is still filled from the earlier attempt, so one click now starts Otp with the
        // fix's coordinates and the resolved address.
        click(screen, R.id.b_signIn);
        assertEquals(Otp.class.getName(), nextScreenName());
        assertEquals("Connaught Place, New Delhi|28.6315|77.2167", lastIntent.getStringExtra("area") + "|"
                + lastIntent.getStringExtra("lat") + "|" + lastIntent.getStringExtra("lon"));
    }

    // ---- profile creation (Register_new1_2) ----

    /** Ticks the row of the picker the label opens, and presses OK. */
    private static void pick(Register_new1_2 screen, int label, int row) {
        // The row view is built through the adapter's getView and its checkbox clicked, so the
        // list need not be laid out; btndialog confirms the choice.
        click(screen, label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listview);
        list.getAdapter().getView(row, null, list).findViewById(R.id.cb).performClick();
        dialog.findViewById(R.id.btndialog).performClick();
    }

    /** Register_new1_2 as a login of an account with no profile opens it, its pickers loaded. */
    private static Register_new1_2 profileScreen() {
        // Logging in to a flag "0" row opens Register_new1_2 with userid 51 as an extra.
        login(MOBILE, "secret12");
        assertEquals(Register_new1_2.class.getName(), nextScreenName());
        assertEquals(51, lastIntent.getIntExtra("userid", 0));
        Register_new1_2 screen = open(Register_new1_2.class, lastIntent);
        Backend.waitFor(() -> !loading());
        return screen;
    }

    @Test
    public void creatingTheProfileSavesItAndTheNextLoginOpensTheHome() {
        tutor("0");
        Register_new1_2 screen = profileScreen();
        // The camera gets a content uri.
        Screens.clickStoppingOnFileUris(screen.findViewById(R.id.attachment));
        // The attachment click starts the camera capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
        view(screen, R.id.et_qualification).setText("B.Ed");
        // Row 1 of the enquiry picker and row 0 of the teaching picker are stored with two leading
        // spaces, as the expected string below shows.
        pick(screen, R.id.txt_enq_list, 1);
        pick(screen, R.id.txt_teach_list, 0);
        view(screen, R.id.et_enq).setText("12");
        click(screen, R.id.radioHindi);
        click(screen, R.id.b_signIn);
        assertEquals(EnquiryDetails.class.getName(), nextScreenName());
        assertEquals("Profile created successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> user = account();
        // Flag turns to "1" and the coordinates stay those of the seeded row; qualification and
        // distance are also kept in UserInfo.
        assertEquals("1|B.Ed|  Online Tuition|  CBSE|12|Hindi|28.5245|77.2066", user.get("flag") + "|" + user.get("Qualification")
                + "|" + user.get("Enquiry") + "|" + user.get("ClassTeach") + "|" + user.get("distance") + "|"
                + user.get("language") + "|" + user.get("lattitude") + "|" + user.get("longitude"));
        assertEquals("B.Ed|12", userInfo.getqual() + "|" + userInfo.getdistance());

        // With flag now "1", the same login goes to the home screen instead of the profile.
        login(MOBILE, "secret12");
        assertEquals(EnquiryDetails.class.getName(), nextScreenName());
    }

    @Test
    public void theProfileChecksItsFieldsAndShowsARefusal() {
        tutor("0");
        Register_new1_2 screen = profileScreen();
        // Pickers are filled so the missing degree is the first check to fail.
        pick(screen, R.id.txt_enq_list, 0);
        pick(screen, R.id.txt_teach_list, 1);
        click(screen, R.id.b_signIn);
        assertEquals("Please Select Your Degree", snackbar(screen));
        view(screen, R.id.et_qualification).setText("B.Ed");
        // A distance of 30 is refused and the field is cleared, while 25 later passes; no
        // create_profile request is sent before that.
        view(screen, R.id.et_enq).setText("30");
        click(screen, R.id.b_signIn);
        assertEquals("", text(screen, R.id.et_enq));
        assertEquals("Please Select Distance ", snackbar(screen));
        assertNull(backend.stub.received.get("create_profile"));

        // With the users table empty, the valid profile reaches the stub, which answers that the
        // account is gone; no screen is started.
        backend.stub.table("users").clear();
        view(screen, R.id.et_enq).setText("25");
        click(screen, R.id.b_signIn);
        Backend.waitFor(() -> "Account not found, please sign up again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());
    }

    // ---- password reset (EnquiryDetails drawer → Login_resetpassword) ----

    private static Login_resetpassword resetScreen() {
        // The reset entry is reached by calling onNavigationItemSelected with the nav_reset item
        // directly, without opening the drawer.
        EnquiryDetails home = open(EnquiryDetails.class, new Intent());
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_reset));
        assertEquals(Login_resetpassword.class.getName(), nextScreenName());
        return open(Login_resetpassword.class, lastIntent);
    }

    @Test
    public void resettingThePasswordTakesEffectAtTheNextLogin() {
        tutor("1");
        login(MOBILE, "secret12");
        assertEquals(EnquiryDetails.class.getName(), nextScreenName());
        Login_resetpassword screen = resetScreen();
        view(screen, R.id.textpassword).setText("newpass9");
        click(screen, R.id.signin_bn_tv);
        assertEquals(EnquiryDetails.class.getName(), nextScreenName());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // The old password now fails and the new one logs in, showing the reset was stored on the
        // row.
        login(MOBILE, "secret12");
        Backend.waitFor(() -> "Invalid Mobile or Password...".equals(ShadowToast.getTextOfLatestToast()));
        login(MOBILE, "newpass9");
        assertEquals(EnquiryDetails.class.getName(), nextScreenName());
    }

    @Test
    public void aResetNeedsAPasswordAndAnAccount() {
        // Id 77 has no row in the stub, so a reset with a password is answered with a Failure
        // toast.
        userInfo.UserId(77);
        Login_resetpassword screen = resetScreen();
        click(screen, R.id.signin_bn_tv);
        // An empty password sets an error only on textpassword and sends no resetpassword request.
        assertEquals("Please Enter Password", view(screen, R.id.textpassword).getError().toString());
        assertNull(view(screen, R.id.username).getError());
        assertNull(backend.stub.received.get("resetpassword"));

        view(screen, R.id.textpassword).setText("newpass9");
        click(screen, R.id.signin_bn_tv);
        Backend.waitFor(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent and checks that none is the home screen.
        for (Intent next; (next = started()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(EnquiryDetails.class.getName()));
        }
    }
}
