/*
 * Covers the tutor profile screen: showing the stored profile and photos, the list pickers,
 * saving, validation, photo and ID proof uploads, choosing a place or the current position, and
 * back navigation. loggedInTutor seeds user 41 in the users table and the same fields in UserInfo.
 * open builds Profile and waits until no TransparentProgressDialog shows. save lets any snackbar
 * time out, waits for the photos, clicks Save, waits for the reply and returns the next
 * non-permission intent. Tests then compare the stored row, the snackbar text and that intent, and
 * snackbarsGone runs the clock on after each test.
 */
package com.garteto.garteto.ksikshaApp;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Profile;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.TransparentProgressDialog;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.Screens.Geocoding;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import static com.garteto.garteto.ksikshaApp.Screens.choosePlace;
import static com.garteto.garteto.ksikshaApp.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * A new rule per test instance gives each test its own tables and received requests.
     */
    @Rule public Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserInfo userInfo = new UserInfo(app);

    /** The tutor as sign-up and profile creation stored them, logged in as Login_new1 leaves it. */
    @Before
    public void loggedInTutor() {
        // ClassTeach and Enquiry hold picks each preceded by two spaces, the form the screen
        // builds when picking; expid 4 matches "3 Years or more".
        backend.stub.insert("users", "id", "41", "Mobile", "9876543210", "Name", "Asha Rao", "Email", "asha@example.com",
                "verified", "1", "flag", "1", "status", "0", "coin", "0", "Gender", "Female", "dob", "1990-05-17",
                "Service", "Online", "teacherfor", "Private", "language", "Hindi", "Exp", "3 Years or more", "expid", "4",
                "Qualification", "M.Sc", "ClassTeach", "  CBSE", "Enquiry", "  Home Tuition", "aboutme", "Maths tutor",
                "distance", "7", "Area", "Saket", "lattitude", "28.52", "longitude", "77.2", "doctype", "PAN Card");
        // UserInfo receives the same values, so fields the screen reads from preferences agree
        // with the backend row.
        userInfo.setLogoutstate("LogIn");
        userInfo.UserId(41);
        userInfo.Username("Asha Rao");
        userInfo.setmobileno("9876543210");
        userInfo.setemail("asha@example.com");
        userInfo.setdob("1990-05-17");
        userInfo.setqual("M.Sc");
        userInfo.setclassteach("  CBSE");
        userInfo.setenqrec("  Home Tuition");
        userInfo.setlanknown("Hindi");
        userInfo.setaboutme("Maths tutor");
        userInfo.setdistance("7");
        userInfo.setarealocation("Saket");
    }

    /** Lets the snackbars shown time out, so none is left waiting into the next test. */
    @After
    public void snackbarsGone() {
        // Five seconds of clock lets every queued snackbar run its course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Opens Profile as EnquiryDetails' drawer does and waits for its requests. */
    private static Profile open() {
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        // The requests are done once no progress dialog shows.
        Backend.waitFor(() -> !loading());
        return profile;
    }

    /**
     * Waits for the photos the screen loaded (or their error image) to show. The clock runs while
     * waiting: Picasso hands loaded images over after a delay on its own looper.
     */
    private static Profile photosShown(Profile profile) {
        ImageView photo = profile.findViewById(R.id.imageprofile), id = profile.findViewById(R.id.imageView_id);
        // Screens.until runs the clock while it waits, which the delayed image hand-over needs.
        Screens.until(() -> photo.getDrawable() != null && id.getDrawable() != null);
        return profile;
    }

    /** The next screen the profile opened, past its permission requests; null if none. */
    private static Intent nextScreen(Profile profile) {
        Intent next;
        do {
            next = shadowOf(profile).getNextStartedActivity();
        } while (next != null && String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS"));
        return next;
    }

    private static boolean loading() {
        // Any showing progress dialog counts as loading, whichever request it belongs to.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof TransparentProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** Runs the main looper for a while, so snackbars swap and animations end. */
    private static void settle() {
        // Runs 800 ms of main-looper clock in two 400 ms passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String text(Profile profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private static boolean checked(Profile profile, int id) {
        return ((RadioButton) profile.findViewById(id)).isChecked();
    }

    /**
     * Clicks Save and waits for the reply; returns the screen it opened, or null. The snackbar showing
     * is let time out first: Material holds a waiting snackbar only weakly, so one queued behind
     * another may be collected before its turn.
     */
    private static Intent save(Profile profile) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        photosShown(profile).findViewById(R.id.bt_join).performClick();
        Backend.waitFor(() -> !loading());
        settle();
        return nextScreen(profile);
    }

    /** Ticks the given rows of the list dialog the view opens, then its OK button. */
    private static void pick(Profile profile, int id, int... rows) {
        profile.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listview);
        // Measuring and laying out the list makes it create its row views; without this getChildAt
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 2000);
        // Each row's cb checkbox is clicked once, which ticks a row that starts unticked.
        for (int row : rows) list.getChildAt(row).findViewById(R.id.cb).performClick();
        dialog.findViewById(R.id.btndialog).performClick();
    }

    static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank bitmap of the given size saved as JPEG at quality 90; tests tell the images
        // apart by width.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static int shownWidth(ImageView view) {
        // Returns -1 when the view holds no bitmap drawable, for example before an image has
        // loaded.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    private Map<String, String> stored() {
        return backend.stub.find("users", "id", "41");
    }

    @Test
    public void theProfileShowsWhatTheBackendHolds() {
        // Two sizes, 7x5 and 9x4, so the widths tell the profile photo from the ID photo.
        backend.stub.serveFile("/Photos/41/me.jpg", jpeg(7, 5));
        backend.stub.serveFile("/Photos/41/id.jpg", jpeg(9, 4));
        stored().put("profilephoto", "http://api.learnportal.example/Photos/41/me.jpg");
        stored().put("documentphoto", "http://api.learnportal.example/Photos/41/id.jpg");
        Profile profile = open();
        // Read before the clock runs on for the photos, while the snackbar still shows.
        assertEquals("Profile details", snackbar(profile));
        // Waits until each view shows its own served image, by width.
        Screens.until(() -> shownWidth(profile.findViewById(R.id.imageprofile)) == 7
                && shownWidth(profile.findViewById(R.id.imageView_id)) == 9);
        assertEquals("Asha Rao", text(profile, R.id.editTextName));
        assertEquals("asha@example.com", text(profile, R.id.editTextEmailId));
        assertEquals("9876543210", text(profile, R.id.editTextMobileno));
        assertTrue(checked(profile, R.id.radioFemale) && checked(profile, R.id.radioOnline)
                && checked(profile, R.id.radioPvtTeacher) && checked(profile, R.id.radioHindi));
        assertEquals("Saket", text(profile, R.id.new_location_et));
        assertEquals("7", text(profile, R.id.et_enq));
    }

    @Test
    public void aProfileTheBackendDoesNotKnowShowsItsMessage() {
        // No users row has id 99, so the backend answers with its error message.
        userInfo.UserId(99);
        Profile profile = open();
        assertEquals("No profile found for this user", snackbar(profile));
    }

    @Test
    public void thePickersShowTheListsWithTheSavedChoices() {
        Profile profile = open();
        // expid 4 is the last row: Robolectric's Spinner fires onItemSelected inside setSelection, so a
        // row the screen selects before the whole list is in is undone when the next row resets the adapter.
        assertEquals("3 Years or more", ((Spinner) profile.findViewById(R.id.sp_exp)).getSelectedItem());
        Spinner idProof = profile.findViewById(R.id.sp_doc);
        // The ID proof spinner holds three types, with the stored doctype selected.
        assertEquals(3, idProof.getCount());
        assertEquals("PAN Card", idProof.getSelectedItem());
        assertEquals("Within 10 km", ((Spinner) profile.findViewById(R.id.sp_service)).getItemAtPosition(1));
        // Rows 1 and 2 replace the saved choice, each name preceded by two spaces.
        pick(profile, R.id.txt_teach_list, 1, 2);
        assertEquals("  ICSE  State Board", text(profile, R.id.txt_teach_list));
        pick(profile, R.id.txt_enq_list, 0, 2);
        assertEquals("  Home Tuition  Coaching Institute", text(profile, R.id.txt_enq_list));
    }

    @Test
    public void aSaveIsStoredAndShownOnReopening() {
        Profile profile = open();
        ((EditText) profile.findViewById(R.id.editTextName)).setText("Asha R. Rao");
        profile.findViewById(R.id.radioMale).performClick();
        profile.findViewById(R.id.radiohome).performClick();
        profile.findViewById(R.id.radioSchool).performClick();
        profile.findViewById(R.id.radioEnglish).performClick();
        ((Spinner) profile.findViewById(R.id.sp_exp)).setSelection(1);
        profile.findViewById(R.id.editTextdob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 is March and the field shows 1992-03-09.
        date.updateDate(1992, 2, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1992-03-09", text(profile, R.id.editTextdob));
        // Rows 0 and 1 give "  CBSE  ICSE", the value checked in the saved row.
        pick(profile, R.id.txt_teach_list, 0, 1);
        ((EditText) profile.findViewById(R.id.editTextParentreview)).setText("Physics and maths");

        // A successful save opens the dashboard.
        assertEquals(EnquiryDetails.class.getName(), save(profile).getComponent().getClassName());
        Map<String, String> user = stored();
        assertEquals("Asha R. Rao", user.get("Name"));
        assertEquals("Male|Home|School|English", user.get("Gender") + "|" + user.get("Service") + "|"
                + user.get("teacherfor") + "|" + user.get("language"));
        // Spinner row 1 saves as "1 Year" with expid 2.
        assertEquals("1 Year|2|1992-03-09", user.get("Exp") + "|" + user.get("expid") + "|" + user.get("dob"));
        assertEquals("  CBSE  ICSE", user.get("ClassTeach"));
        assertEquals("Physics and maths", user.get("aboutme"));
        assertEquals("PAN Card", user.get("doctype"));
        // The save also updates UserInfo, not only the backend row.
        assertEquals("English", userInfo.getlanknown());
        assertEquals("Asha R. Rao", userInfo.Username());

        // A fresh screen shows the saved values, read back from the backend.
        Profile again = open();
        assertEquals("Asha R. Rao", text(again, R.id.editTextName));
        assertEquals("English", text(again, R.id.editTextLanguageKnown));
        assertEquals("1992-03-09", text(again, R.id.editTextdob));
        assertEquals("  CBSE  ICSE", text(again, R.id.txt_teach_list));
        assertTrue(checked(again, R.id.radioMale) && checked(again, R.id.radiohome)
                && checked(again, R.id.radioSchool) && checked(again, R.id.radioEnglish));
    }

    @Test
    public void aSaveStopsAtTheScreensChecksAndAtAnErrorReply() {
        Profile profile = open();
        EditText name = profile.findViewById(R.id.editTextName), email = profile.findViewById(R.id.editTextEmailId);
        // An empty name stops the save at the screen, before any request.
        name.setText("");
        assertNull(save(profile));
        assertEquals("Please Enter Name", snackbar(profile));
        name.setText("Asha Rao");
        // An address without a dot after the @ fails the screen's email check.
        email.setText("asha@example");
        assertNull(save(profile));
        assertEquals("Please provide valid Email", snackbar(profile));
        // Neither stopped save sent an updateprofile request.
        assertFalse(backend.stub.received.containsKey("updateprofile"));

        email.setText("asha@example.com");
        // With the users table empty the backend refuses the save, and its message shows in the
        // snackbar.
        backend.stub.table("users").clear();
        assertNull(save(profile));
        assertEquals("No profile found for this user", snackbar(profile));
    }

    @Test
    public void withoutTheExperienceListASaveAsksForTheExperience() {
        // With no experience rows the spinner has no choice, so the save asks for one.
        backend.stub.table("experiences").clear();
        Profile profile = open();
        assertNull(save(profile));
        assertEquals("Please Enter Your Exp.", snackbar(profile));
        assertFalse(backend.stub.received.containsKey("updateprofile"));
    }

    @Test
    public void pickedPhotosGoOutWithTheSaveAndComeBackOnReopening() throws Exception {
        // Camera permission is granted up front, so the camera steps below are not stopped by a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Uri picked = Uri.parse("content://com.example.gallery/photos/31");
        // The content resolver answers the picked uri with a 6x3 JPEG.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg(6, 3)));
        Profile profile = photosShown(open());
        profile.findViewById(R.id.edit_profile_button).performClick();
        // Returns the picked uri as the gallery's result to the screen's pending request.
        shadowOf(profile).receiveResult(nextScreen(profile), Profile.RESULT_OK, new Intent().setData(picked));
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.imageprofile)).getDrawable()).getBitmap();
        // Robolectric's MediaStore makes a 100x100 bitmap named after the picked uri.
        assertTrue(shadowOf(shown).getDescription().startsWith("Bitmap for " + picked));

        profile.findViewById(R.id.upload_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_camera).performClick();
        Intent camera = nextScreen(profile);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answer carries an 8x8 bitmap in the "data" extra, which becomes the ID photo.
        shadowOf(profile).receiveResult(camera, Profile.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals(8, shownWidth(profile.findViewById(R.id.imageView_id)));
        // The attachment's camera gets a content uri.
        Screens.clickStoppingOnFileUris(profile.findViewById(R.id.attachment));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextScreen(profile).getAction());

        save(profile);
        Map<String, String> form = backend.stub.received.get("updateprofile");
        // Both flags are sent as "0" with the new photos attached.
        assertEquals("0|0", form.get("profileflag") + "|" + form.get("documentflag"));
        // The backend stores the uploaded profile photo under the tutor's Photos/41 folder.
        assertTrue(stored().get("profilephoto").startsWith("http://api.learnportal.example/Photos/41/"));

        Profile again = open();
        // On reopening, the profile shows the 100-wide uploaded bitmap and the ID photo shows the
        // 8-wide camera image.
        Screens.until(() -> shownWidth(again.findViewById(R.id.imageprofile)) == 100
                && shownWidth(again.findViewById(R.id.imageView_id)) == 8);
    }

    @Test
    public void theIdPhotoFromTheGalleryIsReadFromItsPath() throws Exception {
        Profile asking = photosShown(open());
        // Without storage permission the gallery first asks for it;
        // TasksVisitsTest.assertGalleryAsksForStorage checks that.
        TasksVisitsTest.assertGalleryAsksForStorage(asking);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A real file in the app's files directory, 5x2, that the screen can read from its path.
        File picked = new File(app.getFilesDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg(5, 2));
        }
        Profile profile = photosShown(open());
        profile.findViewById(R.id.upload_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_gallery).performClick();
        Intent gallery = nextScreen(profile);
        // A file uri gives the screen a path to read.
        shadowOf(profile).receiveResult(gallery, Profile.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(5, shownWidth(profile.findViewById(R.id.imageView_id)));

        // A picked item with no file behind it is refused.
        profile.findViewById(R.id.upload_file).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_gallery).performClick();
        shadowOf(profile).receiveResult(nextScreen(profile), Profile.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/77")));
        assertEquals("File Not Found.\n You can add only Locally stored file", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the earlier 5-wide ID photo in place.
        assertEquals(5, shownWidth(profile.findViewById(R.id.imageView_id)));
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void aChosenPlaceGivesTheAreaAndItsCoordinates() {
        // The Geocoding shadow is told this address and coordinates; places it was not told about
        // find nothing.
        Geocoding.know("Hauz Khas, New Delhi, Delhi 110016", 28.5494, 77.2001);
        Profile profile = open();
        profile.findViewById(R.id.chg_new_location).performClick();
        choosePlace(profile, "Hauz Khas, New Delhi");
        // The area field fills once the geocoder answers.
        Backend.waitFor(() -> text(profile, R.id.location_et).startsWith("Hauz Khas"));
        assertEquals("Hauz Khas, New Delhi", text(profile, R.id.new_location_et));
        save(profile);
        Map<String, String> user = stored();
        // The save stores the chosen area with the coordinates the geocoder gave.
        assertEquals("Hauz Khas, New Delhi|28.5494|77.2001", user.get("Area") + "|" + user.get("lattitude") + "|" + user.get("longitude"));

        // A place the geocoder does not know clears the area, and the save asks for one.
        Profile other = open();
        other.findViewById(R.id.chg_new_location).performClick();
        choosePlace(other, "Nowhere Town");
        // The unknown place only toasts and clears the new area field.
        Backend.waitFor(() -> "No location find".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(other, R.id.new_location_et));
        // With the area empty, the save stops at the screen's location check.
        assertNull(save(other));
        assertEquals("Location Not Selected try again.", snackbar(other));
    }

    @Test
    public void theCurrentLocationGivesTheCoordinates() {
        // Location permission and an enabled GPS provider with a last known position let the
        // screen read the position without prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6139);
        fix.setLongitude(77.209);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Profile profile = open();
        profile.findViewById(R.id.chg_new_location).performClick();
        profile.findViewById(R.id.txt_current_loc).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.lay_current_loc).getVisibility());
        // The location field keeps the stored area; only the coordinates come from the GPS
        // position.
        assertEquals("Saket", text(profile, R.id.location_et));
        save(profile);
        // The save stores the coordinates of the last known GPS position.
        assertEquals("28.6139|77.209", stored().get("lattitude") + "|" + stored().get("longitude"));

        // With location off the tutor is asked to turn it on.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        profile.findViewById(R.id.txt_current_loc).performClick();
        assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void backAndTheBackKeyOpenTheDashboard() {
        Profile profile = open();
        profile.findViewById(R.id.button_backs).performClick();
        assertEquals(EnquiryDetails.class.getName(), nextScreen(profile).getComponent().getClassName());
        // A full back press is a key-down followed by a key-up.
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        profile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(EnquiryDetails.class.getName(), nextScreen(profile).getComponent().getClassName());
        // The back key opens the dashboard again and finishes the profile.
        assertTrue(profile.isFinishing());
    }
}
