/*
 * Robolectric tests that drive the school account screens against the Backend stub: checking a
 * mobile number, registering, verifying or resending the OTP (by typing or by SMS), logging in and
 * the forgot-mPIN help. The helpers chain: verify feeds registerIntent, whose Intent feeds fill,
 * which feeds otpIntent. Each step opens its screen with the Intent the previous screen really
 * started, so later tests begin from real extras rather than hand-built ones. Tests seed rows in
 * the stub's tables and check the rows it holds afterwards. They also check its record of received
 * requests, read by request name, where a null entry means the request was never sent. Results are
 * further checked in UserInfo preferences and the local SQLite database.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.TextView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Register_new1_2;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.ForgotMPIN;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Login;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainActivity;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Otp;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Register;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.TermsPrivacy;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;

import static com.garteto.garteto.ksikshaApp.Screens.nextScreen;
import static com.garteto.garteto.ksikshaApp.Screens.open;
import static com.garteto.garteto.ksikshaApp.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the school account screens — verify, register, OTP, login, forgot mPIN — on the stub. */
@RunWith(RobolectricTestRunner.class)
public class SchoolAccountTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own Backend and
     * stub state.
     */
    @Rule public Backend backend = new Backend();

    /** On the seeded school records as parent and teacher; 9876500002 is a teacher only. */
    static final String PARENT = "9876500001";

    /**
     * The generic findViewById result is cast to TextView, which covers the EditText fields these
     * tests fill; an id of some other view type would throw ClassCastException.
     */
    private static TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Idling the main looper runs the handlers the click posted before the caller asserts; work
     * that finishes off the main thread still needs Backend.waitFor.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls, because the reply comes back asynchronously; matching on the message keeps an older
     * dialog that is still the latest from passing.
     */
    private static AlertDialog waitForDialog(String message) {
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    /**
     * userType is the id of a role radio button, clicked before submitting so the lookup is made
     * for that role.
     */
    private static MainActivity verify(String mobile, int userType) {
        MainActivity screen = open(MainActivity.class, new Intent());
        view(screen, R.id.txtmobileno).setText(mobile);
        click(screen, userType);
        click(screen, R.id.btnSubmit);
        return screen;
    }

    /** MainActivity's step for the parent: the Register intent it starts. */
    private static Intent registerIntent() {
        // PARENT is on the records as a parent, so the verification succeeds and MainActivity
        // starts its next screen.
        verify(PARENT, R.id.rbparent);
        return nextScreen();
    }

    /**
     * Opens a fresh Register for each call, so a test can refill the same Intent several times;
     * the checkbox is set before the click because the terms check runs on submit.
     */
    private static Register fill(Intent intent, String name, String email, String mpin, String confirm, boolean agree) {
        Register screen = open(Register.class, intent);
        view(screen, R.id.txtusername).setText(name);
        view(screen, R.id.txtemailid).setText(email);
        view(screen, R.id.txtcreatempin).setText(mpin);
        view(screen, R.id.txtconfirmmpin).setText(confirm);
        ((android.widget.CheckBox) screen.findViewById(R.id.chkiagree)).setChecked(agree);
        click(screen, R.id.btnregister);
        return screen;
    }

    /** MainActivity and Register for the parent: the Otp intent Register starts. */
    private Intent otpIntent() {
        // Uses mPIN 4826, the same one registered() seeds, so accounts made either way log in
        // alike.
        fill(registerIntent(), "Meera Kumar", "meera@example.com", "4826", "4826", true);
        return nextScreen();
    }

    /**
     * Tests put into the returned map and expect the stub to see the change, so it is used as the
     * live row.
     */
    private Map<String, String> account(String mobile) {
        return backend.stub.find("users", "Mobile", mobile);
    }

    /**
     * Seeds an account already marked verified, for the already-registered and login cases,
     * without going through the screens.
     */
    private void registered(String mobile, String type, String schoolid, String studentid) {
        backend.stub.insert("users", "Mobile", mobile, "Name", "Meera Kumar", "Email", "meera@example.com", "MPin", "4826",
                "usertype", type, "schoolid", schoolid, "yearid", "2024-25", "studentid", studentid, "verified", "1");
    }

    private static Login login(String mobile, String mpin) {
        Login screen = open(Login.class, new Intent());
        view(screen, R.id.txtmobileno).setText(mobile);
        view(screen, R.id.txtmpin).setText(mpin);
        click(screen, R.id.btnlogin);
        return screen;
    }

    // ---- verify a mobile number (MainActivity) ----

    @Test
    public void aNumberOnTheSchoolRecordsOpensRegisterWithItsDetails() {
        // The extras checked below are the school record details that Register receives for
        // PARENT.
        Intent register = registerIntent();
        assertEquals(Register.class.getName(), register.getComponent().getClassName());
        assertEquals(PARENT, register.getStringExtra("mobileno"));
        assertEquals("Parent", register.getStringExtra("usertype"));
        assertEquals("Green Valley School", register.getStringExtra("schoolname"));
        assertEquals("12", register.getStringExtra("schoolid"));
        assertEquals("501", register.getStringExtra("studentid"));
        assertEquals("2024-25", register.getStringExtra("yearid"));
        // Two roles are on record for PARENT, parent and teacher, matching the true isparent and
        // isteacher flags.
        assertEquals("2", register.getStringExtra("countuser"));
        assertTrue(register.getBooleanExtra("isparent", false));
        assertTrue(register.getBooleanExtra("isteacher", false));
        assertFalse(register.getBooleanExtra("isadmin", true));

        // A fresh screen is used so the login link is checked apart from the verify flow above.
        click(open(MainActivity.class, new Intent()), R.id.txtLoginnew);
        assertEquals(Login.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aShortNumberIsNotSentAndAnUnknownOneShowsTheReply() {
        // Nine digits fail the length check on the device, so no Serachuser request reaches the
        // stub.
        MainActivity screen = verify("987650000", R.id.rbparent);
        assertEquals("Please provide 10 digit Mobile Number", view(screen, R.id.txtmobileno).getError().toString());
        assertNull(backend.stub.received.get("Serachuser"));

        // This number is on record only as a teacher, so a parent lookup fails.
        verify("9876500002", R.id.rbparent);
        AlertDialog dialog = waitForDialog("Failure");
        // The dialog's message is just "Failure"; the reason is carried in its title.
        assertEquals("Mobile number not found for Parent", title(dialog));
        assertNull(started());
    }

    // ---- register (Register) ----

    @Test
    public void registeringStoresTheAccountAndOpensOtp() {
        Intent intent = registerIntent();
        // The terms link is tried first on its own Register screen, and the same Intent is filled
        // again below.
        click(open(Register.class, intent), R.id.txtterms);
        Intent terms = nextScreen();
        assertEquals(TermsPrivacy.class.getName(), terms.getComponent().getClassName());
        open(TermsPrivacy.class, terms);

        fill(intent, "Meera Kumar", "meera@example.com", "4826", "4826", true);
        Intent otp = nextScreen();
        assertEquals(Otp.class.getName(), otp.getComponent().getClassName());
        assertEquals(PARENT, otp.getStringExtra("mobileno"));
        assertEquals("12", otp.getStringExtra("schoolid"));
        Map<String, String> account = account(PARENT);
        // The OTP passed on to the Otp screen must be the one the stub stored for the account.
        assertEquals(otp.getStringExtra("otpno"), account.get("OTP"));
        assertEquals("Meera Kumar", account.get("Name"));
        assertEquals("4826", account.get("MPin"));
        assertEquals("Parent", account.get("usertype"));
        assertEquals("501", account.get("studentid"));
        assertEquals("2024-25", account.get("yearid"));
        // The account stays unverified until the OTP is confirmed.
        assertEquals("0", account.get("verified"));
    }

    @Test
    public void registerChecksItsFieldsAndShowsAnErrorReply() {
        Intent intent = registerIntent();
        // Every field fails at once: empty name, an email with no dot in its domain, a 3-digit
        // mPIN and a confirmation that differs.
        Register screen = fill(intent, "", "meera@example", "482", "4825", true);
        assertEquals("Please enter your name", view(screen, R.id.txtusername).getError().toString());
        assertEquals("Please provide a valid Email", view(screen, R.id.txtemailid).getError().toString());
        assertEquals("Please create a valid 4 digit mPIN", view(screen, R.id.txtcreatempin).getError().toString());
        assertEquals("Please enter the same mPIN which you have created above",
                view(screen, R.id.txtconfirmmpin).getError().toString());

        // With valid fields but terms unchecked, only a toast shows and no registration request is
        // sent.
        fill(intent, "Meera Kumar", "meera@example.com", "4826", "4826", false);
        assertEquals("Please agree Terms to continue Registration..", ShadowToast.getTextOfLatestToast());
        assertNull(backend.stub.received.get("Insertmobileappregistration"));

        // With the number already present in users, the reply is a failure dialog and no screen
        // starts.
        registered(PARENT, "Parent", "12", "501");
        screen = fill(intent, "Meera Kumar", "meera@example.com", "0482", "0482", true);
        assertEquals("Mobile number already registered", title(waitForDialog("Failure")));
        assertNull(started());

        // Once the number is free, the same screen sends again, the mPIN's leading zero kept.
        backend.stub.table("users").remove(account(PARENT));
        click(screen, R.id.btnregister);
        assertEquals(Otp.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("0482", account(PARENT).get("MPin"));
    }

    // ---- verify and resend the OTP (Otp, IncomingSms) ----

    @Test
    public void theRightOtpVerifiesTheAccountAndOpensProfileCreation() {
        Intent intent = otpIntent();
        Otp screen = open(Otp.class, intent);
        // Setting the text alone, with no click, is enough to send the verification and start the
        // next screen.
        view(screen, R.id.txtName).setText(intent.getStringExtra("otpno"));
        Intent next = nextScreen();
        assertEquals(Register_new1_2.class.getName(), next.getComponent().getClassName());
        String id = account(PARENT).get("id");
        // The stored UserId and the int "id" extra both have to equal the stub row's id.
        assertEquals(id, String.valueOf(new UserInfo(screen).UserId()));
        assertEquals(id, String.valueOf(next.getIntExtra("id", 0)));
        assertEquals("1", account(PARENT).get("verified"));
    }

    @Test
    public void aWrongOrShortOtpDoesNotVerify() {
        Otp screen = open(Otp.class, otpIntent());
        // Three digits fail the length check, so VerifiedOTPnew is never requested.
        view(screen, R.id.txtName).setText("123");
        click(screen, R.id.btnsubmitotp);
        assertEquals("Please Enter Otp", view(screen, R.id.txtName).getError().toString());
        assertNull(backend.stub.received.get("VerifiedOTPnew"));

        // Four wrong digits are sent on entry; the toast arrives asynchronously, hence the wait.
        view(screen, R.id.txtName).setText("1111");
        Backend.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());
        assertEquals("0", account(PARENT).get("verified"));
    }

    @Test
    public void theOtpCanBeResentTwiceAfterTheCountdown() {
        Intent intent = otpIntent();
        Otp screen = open(Otp.class, intent);
        // Runs with left = 2, then 1, the counts the resend dialog reports.
        for (int left = 2; left >= 1; left--) {
            // 182 seconds is long enough for the countdown to finish, after which the resend
            // layout has to be shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(182));
            assertTrue(screen.findViewById(R.id.layoutotp).isShown());
            // Overwriting the stored OTP lets the next assertion prove the resend wrote the
            // Intent's OTP back.
            account(PARENT).put("OTP", "expired");
            click(screen, R.id.txtresendotp);
            AlertDialog sent = waitForDialog("You have only " + left + " attempt left to resend the otp");
            assertEquals(intent.getStringExtra("otpno"), account(PARENT).get("OTP"));
            sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // The third resend attempt follows; the recorded ResendOTP is cleared so the null check
        // proves this attempt sent nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(182));
        backend.stub.received.remove("ResendOTP");
        click(screen, R.id.txtresendotp);
        assertEquals("Alert", title(waitForDialog("you have no attempt left to resend otp")));
        assertNull(backend.stub.received.get("ResendOTP"));
    }

    @Test
    public void anOtpSmsFromDicorFillsTheOpenOtpScreen() {
        Intent intent = otpIntent();
        Otp screen = open(Otp.class, intent);
        String otp = intent.getStringExtra("otpno");
        // An SMS from any other sender is ignored, even with the right code in its body.
        sms("XX-OTHERS", "Your code is " + otp);
        assertEquals("", view(screen, R.id.txtName).getText().toString());

        // The matching sender fills the field, which then verifies and opens profile creation as
        // typing would.
        sms("XX-DICOR", "Your OTP is " + otp + ".");
        assertEquals(otp, view(screen, R.id.txtName).getText().toString());
        assertEquals(Register_new1_2.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** Delivers an SMS as the system does: an SMS_RECEIVED broadcast carrying a GSM deliver PDU. */
    private static void sms(String sender, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                // no service centre
        pdu.write(0x04);                                // SMS-DELIVER
        // Counts useful semi-octets of the packed sender: an 8-character sender gives (8 * 7 + 3)
        // / 4 = 14.
        pdu.write((sender.length() * 7 + 3) / 4);       // sender length in semi-octets
        pdu.write(0xD0);                                // alphanumeric sender
        pdu.write(septets(sender), 0, septets(sender).length);
        pdu.write(0x00);                                // protocol id
        pdu.write(0x00);                                // GSM 7-bit
        byte[] time = {0x42, 0x10, 0x51, 0x01, 0x03, 0x00, 0x00};
        pdu.write(time, 0, time.length);
        // For 7-bit text, the user data length counts septets, that is characters, not packed
        // bytes.
        pdu.write(body.length());
        pdu.write(septets(body), 0, septets(body).length);
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // These "pdus" and "format" extras are the ones
        // Telephony.Sms.Intents.getMessagesFromIntent reads.
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling runs the broadcast receivers before the caller checks the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Packs text of the GSM basic alphabet (letters, digits, space, '-', '.') into 7-bit septets. */
    private static byte[] septets(String text) {
        // Rounds up to whole bytes: 8 characters take 56 bits, so (56 + 7) / 8 = 7 bytes.
        byte[] out = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            // Character i starts at bit i * 7; the listed characters have the same codes in ASCII
            // and the GSM default alphabet, so each char is used as its septet.
            int bit = i * 7, c = text.charAt(i);
            // The low bits go into the byte where the septet starts; the byte cast drops the bits
            // that overflow it.
            out[bit / 8] |= (byte) (c << (bit % 8));
            // A septet starting at bit offset 2 or more runs past its byte; for i = 1, bit = 7,
            // one bit lands in byte 0 and c >> 1 puts the other six in byte 1.
            if (bit % 8 > 1) out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        return out;
    }

    // ---- log in (Login) and forgot mPIN ----

    @Test
    public void aParentLogsInAndGetsTheHome() {
        registered(PARENT, "Parent", "12", "501");
        login(PARENT, "4826");
        assertEquals(EnquiryDetails.class.getName(), nextScreen().getComponent().getClassName());
        // The user details request is sent with an empty token.
        assertEquals("", backend.stub.received.get("displayuserdetails").get("token"));

        UserInfo user = new UserInfo(RuntimeEnvironment.getApplication());
        assertEquals("LogIn", user.getlogoutstate());
        assertEquals("Parent", user.getuserType());
        assertEquals(PARENT, user.getmobileno());
        assertEquals("Meera Kumar", user.getusername());
        assertEquals("meera@example.com", user.getemail());
        assertEquals("301", user.getParentid());
        // Login writes exactly one Studentlist row for the parent's child; its itemid holds the
        // school id and itmqty the school name.
        try (Cursor row = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select itemid, yearid, studentid, itmname, itmqty, currentclass, isparent from Studentlist", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(12, row.getInt(0));
            assertEquals("2024-25", row.getString(1));
            assertEquals("501", row.getString(2));
            assertEquals("Ravi Kumar", row.getString(3));
            assertEquals("Green Valley School", row.getString(4));
            assertEquals("5", row.getString(5));
            assertEquals("true", row.getString(6));
            assertFalse(row.moveToNext());
        }
    }

    @Test
    public void aTeacherLoginStoresTheStaffAndSchool() {
        // Teacher account with school 14 and staff id 88, the staff id seeded into the studentid
        // column.
        registered("9876500002", "Teacher", "14", "88");
        // The mPIN is changed to one with a leading zero so the login has to keep it as text.
        account("9876500002").put("MPin", "0482");
        login("9876500002", "0482");
        assertEquals(EnquiryDetails.class.getName(), nextScreen().getComponent().getClassName());
        UserInfo user = new UserInfo(RuntimeEnvironment.getApplication());
        // EmpId comes back as 88, the value seeded in the studentid column.
        assertEquals(88, user.EmpId());
        assertEquals("14", user.SchoolID());
        assertEquals("2024-25", user.YearId());
        assertEquals("Sunrise Public School", user.schoolname());
        assertEquals("true", user.getTeacher());
        assertEquals("LogIn", user.getlogoutstate());
    }

    @Test
    public void loginChecksItsFieldsAndShowsAWrongMpin() {
        registered(PARENT, "Parent", "12", "501");
        // Both fields fail their length checks at once, so no user details request is sent.
        Login screen = login("987650000", "482");
        assertEquals("Please provide 10 digit Mobile Number", view(screen, R.id.txtmobileno).getError().toString());
        assertEquals("Enter your 4 digit mPIN", view(screen, R.id.txtmpin).getError().toString());
        assertNull(backend.stub.received.get("displayuserdetails"));

        // A wrong mPIN for a registered number is refused with a failure dialog.
        login(PARENT, "4825");
        assertEquals("Invalid mobile number or mPIN", title(waitForDialog("Failure")));
        assertNull(started());
        // A refused login leaves the logout state empty rather than "LogIn".
        assertEquals("", new UserInfo(RuntimeEnvironment.getApplication()).getlogoutstate());
    }

    @Test
    public void forgotMpinGivesHelpThenTheTutorLogin() {
        // The forgot link on the login screen has to open ForgotMPIN.
        click(open(Login.class, new Intent()), R.id.txtforgotpass);
        Intent forgot = nextScreen();
        assertEquals(ForgotMPIN.class.getName(), forgot.getComponent().getClassName());
        ForgotMPIN screen = open(ForgotMPIN.class, forgot);
        // A 9-digit number shows the field error and no dialog.
        view(screen, R.id.txtfmobileno).setText("987650000");
        click(screen, R.id.btnflogin);
        assertEquals("Please provide 10 digit Mobile Number", view(screen, R.id.txtfmobileno).getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        view(screen, R.id.txtfmobileno).setText(PARENT);
        click(screen, R.id.btnflogin);
        // The help dialog is read right after the click, without waiting, so no backend reply is
        // needed for it.
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(help).getMessage().toString().startsWith("You will recived a link by sms"));
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = nextScreen();
        // The Intent started after the positive button is checked with the shared logged-out
        // check.
        SalesTest.assertLoggedOut(login);
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that flag alone, whatever other flags the
        // Intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertNull(started());
    }
}
