/*
 * Robolectric tests of the task screens, the visit screens and the image viewer, each run against
 * the stub held by the Backend rule. Before each test, signIn stores a signed-in employee in
 * UserInfo. A test seeds rows through task or backend.stub.insert, opens a screen, and drives it
 * with helpers such as until, settle, pickDate, choose and chooseImage. It then checks both what
 * the screen shows and what the stub holds or received. Replies, dialogs and spinner callbacks
 * reach the screens as posted main-looper work, so most helpers run the looper before or while
 * checking.
 */
package com.garteto.garteto.ksikshaApp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.LeadEntry;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Profile;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt.AddNewTask;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt.TaskDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt.TaskFollowupUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.visitmgmt.VisitDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.visitmgmt.VisitFollowupUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.zoom.ImageReadActivity;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.garteto.garteto.ksikshaApp.Screens.assertLabelsOnScreen;
import static com.garteto.garteto.ksikshaApp.Screens.assertRowsOnScreen;
import static com.garteto.garteto.ksikshaApp.Screens.snackbarOnceShown;
import static com.garteto.garteto.ksikshaApp.Screens.until;
import static com.garteto.garteto.ksikshaApp.Screens.untilStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: tasks (TaskDetails, AddNewTask, TaskFollowupUpdate), visits (VisitDetails, VisitFollowupUpdate), the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class TasksVisitsTest {
    /**
     * JUnit creates this rule again for each test. Its stub holds the tables the tests seed and
     * read, such as tasks, clients, visits and taskfollowups. received maps a request name to the
     * form fields the app sent with it, and on replaces the reply given to a named request.
     */
    @Rule public Backend backend = new Backend();
    UserInfo user;

    @Before
    public void signIn() {
        // Employee id 7 matches the Userid that the task helper writes and the visits that
        // VisitDetails lists here. visitsOfAnotherExecutiveAreNotListed changes it to 9 to get
        // none, and the logout test expects it to drop to 0.
        user = new UserInfo(RuntimeEnvironment.getApplication());
        user.EmpId(7);
        user.setUsernmae("Asha Rao");
        user.setLogoutstate("LogIn");
    }

    // ---- helpers ----

    static void settle() {
        // Moves the main looper forward 250 ms in five 50 ms steps, so posted work that posts more
        // work, such as a selection callback that starts a load, gets several rounds. It waits for
        // no condition; until is the helper that waits for a condition.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // Compares the target class name of the started intent with the expected screen. An intent
        // with no component throws a NullPointerException here instead of failing the assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static String text(View root, int id) {
        // Throws a ClassCastException when the id names a view that is not a TextView, and a
        // NullPointerException when root has no view with that id. root can be a list row or a
        // window's decor view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String toast() {
        // Checks only that the latest toast is non-null, so a toast shown earlier in the same test
        // satisfies the wait at once. The tests that need a later toast wait on its exact text
        // instead.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A day from today (0 = today), as the date pickers write it. */
    static Calendar day(int fromToday) {
        // Uses local time on the test machine. Adding to DAY_OF_MONTH rolls over into the next
        // month or year: day(2) taken on the 30th of a 31-day month gives the 1st of the following
        // month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    static String shown(Calendar day) {
        // The locale is fixed to English so the expected string does not depend on the device's
        // default locale, which the fr-rFR tests switch to French.
        return new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(day.getTime());
    }

    static void pickDate(View field, Calendar day) {
        // Clicking the field must open a DatePickerDialog, because the latest dialog is cast to
        // that type. updateDate takes a zero-based month, which is what Calendar.MONTH already
        // holds.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the app's date listener, and settle then runs whatever that
        // listener posted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static <A extends Activity> A open(Class<A> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null key opens the screen with no extras; otherwise the intent carries exactly one
        // string extra.
        if (key != null) intent.putExtra(key, value);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Spinner loaded(Activity screen, int id, int count) {
        Spinner spinner = screen.findViewById(id);
        // Waits until the spinner holds exactly count entries, which is how the tests know the
        // app's reply has filled the adapter. A count that is too high or too low never satisfies
        // the wait.
        until(() -> spinner.getCount() == count);
        return spinner;
    }

    static void choose(Spinner spinner, int position) {
        // The selection callback arrives through the main looper rather than inside setSelection,
        // so settle runs the looper afterwards for it.
        spinner.setSelection(position);
        settle();
    }

    static ListAdapter list(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // Returns as soon as the ListView has any adapter, even an empty one. Callers that expect
        // rows to arrive later wait on getCount as well.
        until(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    static View row(ListAdapter adapter, int position) {
        // Builds a fresh row with no convertView and no parent. The row is never laid out, but
        // clicking its buttons still reaches the listeners the adapter bound.
        return adapter.getView(position, null, null);
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a new holder with view type 0 and binds it outside the list's own layout. This
        // only matches adapters that use a single view type, and the holder is never attached to
        // the RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    Map<String, String> task(String text, String status) {
        // Seeds a task for employee 7, due two days from today. The tests rely on the first task
        // inserted in a test getting id "1".
        Map<String, String> task = backend.stub.insert("tasks", "Task", text, "TaskTo", "rahul", "TaskGivenBy", "Asha Rao",
                "ClientReference", "Sharma Traders", "DueDate", shown(day(2)), "Userid", "7", "Status", status);
        // Copies the stub's id column under TaskId on the returned map.
        task.put("TaskId", task.get("id"));
        return task;
    }

    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black 40x30 RGB image, because a new BufferedImage starts zero-filled, encoded as
        // a JPEG by ImageIO.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** What the stub serves at the URL, fetched as the app does (through the proxy). */
    static byte[] fetch(String url) throws Exception {
        // Reads the whole body into memory. An HTTP error status makes openStream throw, which
        // fails the test.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Without storage rights the gallery opens nothing but the request for rights, and that request names storage. */
    static void assertGalleryAsksForStorage(Activity screen) {
        // With no storage right granted, the request started for a result is the system permission
        // request, not a gallery pick, and the activity's shadow records which permissions it
        // named.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, chooseImage(screen, R.id.fl_gallery).intent.getAction());
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    static void allowCameraAndGallery() {
        // Grants are held on the application's shadow, so they also apply to screens opened later
        // in the same test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the upload chooser and picks "Camera" or "Gallery"; returns the request started for a result. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult chooseImage(Activity screen, int source) {
        // upload_file shows a chooser dialog, and source is the id of its camera or gallery entry.
        // getNextStartedActivityForResult returns null when nothing was started, so callers
        // reading .intent would then throw.
        screen.findViewById(R.id.upload_file).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(source).performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    // ---- TaskDetails ----

    @Test
    public void pendingTasksOpenTheirFollowUpAndANewTask() {
        // Only the Pending task may be listed. The Completed one is there to prove the filter, and
        // the pending task, inserted first, has id 1.
        task("Call Sharma Traders", "Pending");
        task("Send the quotation", "Completed");
        TaskDetails screen = open(TaskDetails.class, null, null);
        ListAdapter tasks = list(screen, R.id.list_view_lead);
        assertEquals(1, tasks.getCount());
        View row = row(tasks, 0);
        assertEquals("Task - Call Sharma Traders", text(row, R.id.txtcompanyname));
        assertEquals("To - rahul", text(row, R.id.txtmobileno));
        assertEquals("Given by - Asha Rao", text(row, R.id.txt_contactperson));

        row.findViewById(R.id.bt_update).performClick();
        // untilStarted idles the looper while it waits, so an activity started from a posted
        // callback is still caught.
        Intent followup = untilStarted();
        assertOpens(TaskFollowupUpdate.class, followup);
        assertEquals("1", followup.getStringExtra("taskid"));
        screen.findViewById(R.id.fab).performClick();
        assertOpens(AddNewTask.class, untilStarted());
        // Back goes to EnquiryDetails and finishes this screen rather than returning to whichever
        // screen opened it.
        screen.findViewById(R.id.button_back).performClick();
        assertOpens(EnquiryDetails.class, untilStarted());
        assertTrue(screen.isFinishing());
    }

    // ---- AddNewTask ----

    /** On a French phone too: the picked date and today are both read in English. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void aTaskAssignedTodayIsWhatThePendingListShows() {
        // Under fr-rFR the default locale is French, yet the stored DueDate must still equal the
        // English form written by shown.
        AddNewTask screen = open(AddNewTask.class, null, null);
        // The executive spinner loads two entries and the client spinner three. Positions 1 and 2
        // are the entries the stored task is checked against below.
        choose(loaded(screen, R.id.sp_executive, 2), 1);
        choose(loaded(screen, R.id.sp_clientref, 3), 2);
        type(screen, R.id.et_task, "Deliver the chairs");
        pickDate(screen.findViewById(R.id.et_followupdate), day(0));
        screen.findViewById(R.id.bt_add).performClick();

        // A successful add moves to EnquiryDetails. The stored row is then checked, and
        // TaskDetails is opened again to show that a task due today is listed as pending.
        assertOpens(EnquiryDetails.class, untilStarted());
        Map<String, String> task = backend.stub.find("tasks", "Task", "Deliver the chairs");
        assertEquals("priya", task.get("TaskTo"));
        assertEquals("Mehta Furnishings", task.get("ClientReference"));
        assertEquals(shown(day(0)), task.get("DueDate"));
        assertEquals("Asha Rao", task.get("TaskGivenBy"));
        View row = row(list(open(TaskDetails.class, null, null), R.id.list_view_lead), 0);
        assertEquals("Task - Deliver the chairs", text(row, R.id.txtcompanyname));
        assertEquals("To - priya", text(row, R.id.txtmobileno));
    }

    @Test
    public void aTaskNeedsItsTextAndACompletionDateNotBeforeToday() {
        AddNewTask screen = open(AddNewTask.class, null, null);
        // Each case breaks exactly one rule. An empty form gets the task-text message first, and
        // text with no date gets the date message.
        loaded(screen, R.id.sp_clientref, 3);
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("Please enter Task Details", snackbarOnceShown(screen));

        // A new screen is opened because snackbarOnceShown reads the first snackbar text in the
        // view tree, and the earlier snackbar's view could still be found there.
        screen = open(AddNewTask.class, null, null);
        loaded(screen, R.id.sp_clientref, 3);
        type(screen, R.id.et_task, "Deliver the chairs");
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("Please Select Completion Date", snackbarOnceShown(screen));

        // A date one day back is refused with a toast, and no TaskAssignment request may reach the
        // stub. settle gives a request sent by mistake time to arrive before the null check.
        pickDate(screen.findViewById(R.id.et_followupdate), day(-1));
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("InValid Date Selection", toast());
        settle();
        assertNull(backend.stub.received.get("TaskAssignment"));

        // With the clients table emptied, the client spinner has nothing to choose from, so the
        // add fails on the client-reference rule. The test waits for the TaskclientReferenceFill
        // request itself because no spinner count marks the end of that load.
        backend.stub.table("clients").clear();
        AddNewTask noClients = open(AddNewTask.class, null, null);
        loaded(noClients, R.id.sp_executive, 2);
        until(() -> backend.stub.received.containsKey("TaskclientReferenceFill"));
        settle();
        type(noClients, R.id.et_task, "Deliver the chairs");
        pickDate(noClients.findViewById(R.id.et_followupdate), day(1));
        noClients.findViewById(R.id.bt_add).performClick();
        assertEquals("Please Select client Ref", snackbarOnceShown(noClients));
    }

    @Test
    public void aTaskStillPendingForTheSameExecutiveIsRefused() {
        // A pending task with the same text already exists, so adding it again with the spinner's
        // default executive is refused with a toast. The screen stays open and the tasks table
        // still has its single row.
        task("Deliver the chairs", "Pending");
        AddNewTask screen = open(AddNewTask.class, null, null);
        loaded(screen, R.id.sp_executive, 2);
        loaded(screen, R.id.sp_clientref, 3);
        settle();
        type(screen, R.id.et_task, "Deliver the chairs");
        pickDate(screen.findViewById(R.id.et_followupdate), day(3));
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("This task is already assigned to rahul", toast());
        assertFalse(screen.isFinishing());
        assertEquals(1, backend.stub.table("tasks").size());
    }

    // ---- TaskFollowupUpdate ----

    @Test
    public void anUpdateWithACameraPhotoIsWhatTheHistoryShows() throws Exception {
        task("Call Sharma Traders", "Pending");
        allowCameraAndGallery();
        // The capture intent only resolves when some activity answers ACTION_IMAGE_CAPTURE, so a
        // ResolveInfo for one is registered with the package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider caches its roots statically, so the cache is emptied to make the provider
        // read this test's folders.
        Screens.freshFileProvider();

        // No public DCIM/Camera folder is there, and the screen is made again (turned) while the camera is open.
        ActivityController<TaskFollowupUpdate> opened = Robolectric.buildActivity(TaskFollowupUpdate.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskFollowupUpdate.class).putExtra("taskid", "1")).setup();
        // The camera request's output is a content uri under the app's provider authority. The app
        // has already created the empty file in its own DCIM/Camera folder, and the test writes a
        // JPEG into it as a camera app would.
        Intent shot = chooseImage(opened.get(), R.id.fl_camera).intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.garteto.garteto.ksikshaApp.provider", output.getAuthority());
        File photo = new File(opened.get().getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera").listFiles()[0];
        java.nio.file.Files.write(photo.toPath(), jpeg());
        // recreate destroys and rebuilds the activity, as a rotation does. The result goes to the
        // new instance, which must still know the file the camera wrote to, because the shown file
        // name is checked.
        TaskFollowupUpdate screen = opened.recreate().get();
        shadowOf(screen).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(photo.getName(), text(screen.getWindow().getDecorView(), R.id.upload_file));
        // Status position 2 is the choice that later leaves the stored task marked Completed.
        choose(loaded(screen, R.id.sp_status, 3), 2);
        type(screen, R.id.et_task, "Call Sharma Traders");
        type(screen, R.id.et_update, "Order confirmed");
        screen.findViewById(R.id.bt_add).performClick();

        // After a successful add, the history reloads to one row and the task and file fields are
        // cleared.
        ListAdapter history = list(screen, R.id.listviewfollowup);
        until(() -> history.getCount() == 1);
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.et_task));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.upload_file));
        assertEquals("Completed", backend.stub.find("tasks", "id", "1").get("Status"));
        View row = row(history, 0);
        assertEquals("Update - Order confirmed", text(row, R.id.txtupdate));
        assertEquals("File Name - " + photo.getName(), text(row, R.id.txtfilename));
        row.findViewById(R.id.txtdownload).performClick();
        Intent viewer = untilStarted();
        assertOpens(ImageReadActivity.class, viewer);
        // The upload arrives Base64-encoded in the Files field. The MIME decoder ignores line
        // breaks, so a wrapped encoding still decodes.
        byte[] sent = Base64.getMimeDecoder().decode(backend.stub.received.get("TaskFollowUpinsert").get("Files"));
        assertTrue(sent.length > 0);
        // Fetching the viewer's image_url must return exactly the bytes the app uploaded.
        assertArrayEquals(sent, fetch(viewer.getStringExtra("image_url")));
    }

    @Test
    public void anUpdateNeedsTheTaskAndTheUpdateTextAndAKnownTask() {
        // Task id 9 is not in the stub. Once both fields are filled the add is answered with a
        // Failure toast, and the typed update stays in its field for another try.
        TaskFollowupUpdate screen = open(TaskFollowupUpdate.class, "taskid", "9");
        loaded(screen, R.id.sp_status, 3);
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("Please enter Task Details", snackbarOnceShown(screen));

        screen = open(TaskFollowupUpdate.class, "taskid", "9");
        loaded(screen, R.id.sp_status, 3);
        type(screen, R.id.et_task, "Call Sharma Traders");
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("Please  write Your Updates", snackbarOnceShown(screen));

        type(screen, R.id.et_update, "Order confirmed");
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("Failure", toast());
        assertEquals("Order confirmed", text(screen.getWindow().getDecorView(), R.id.et_update));
    }

    @Test
    public void theGalleryAsksForStorageRightsAndReadsALargeImageSmaller() throws Exception {
        // The first chooseImage only asks for storage. After the grant the gallery pick goes
        // ahead, and its result carries a file uri in the cache folder.
        TaskFollowupUpdate screen = open(TaskFollowupUpdate.class, "taskid", "1");
        assertGalleryAsksForStorage(screen);
        allowCameraAndGallery();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "banner.jpg");
        java.nio.file.Files.write(picked.toPath(), ProfileTest.jpeg(4000, 100));
        Intent gallery = chooseImage(screen, R.id.fl_gallery).intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("banner.jpg", text(screen.getWindow().getDecorView(), R.id.upload_file));
        // The picked image must be shown at a width of 2000, so it is read smaller than the file.
        assertEquals(2000, ProfileTest.shownWidth(screen.findViewById(R.id.imageView)));
    }

    @Test
    public void aHistoryReloadThatCannotBeReadLeavesNoStaleRowsOnScreen() {
        task("Call Sharma Traders", "Pending");
        // Seeds one earlier follow-up so the history shows a row before the update is sent.
        backend.stub.insert("taskfollowups", "TaskId", "1", "Date", shown(day(0)), "Updates", "Called", "Files", "", "FilesUrl", "");
        TaskFollowupUpdate screen = open(TaskFollowupUpdate.class, "taskid", "1");
        ListView history = screen.findViewById(R.id.listviewfollowup);
        until(() -> history.getChildCount() == 1);
        // From now on the stub answers the history reload with an empty list. The app reports this
        // in an AlertDialog, and the row shown before the reload must be gone afterwards.
        backend.stub.on("TaskHistoryFill", form -> new ArrayList<>());
        type(screen, R.id.et_task, "Call Sharma Traders");
        type(screen, R.id.et_update, "Order confirmed");
        screen.findViewById(R.id.bt_add).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        settle();
        assertEquals(0, history.getChildCount());
    }

    // ---- VisitDetails ----

    @Test
    public void visitsAreSearchedByClientAndTheStarShowsTheMarkedOnes() {
        // The signed-in employee has two visits. The test checks the count label, that the rows
        // are laid out on screen and that the bottom bar shows every label.
        VisitDetails screen = open(VisitDetails.class, null, null);
        RecyclerView visits = screen.findViewById(R.id.recyclerView);
        until(() -> visits.getAdapter() != null);
        assertEquals(2, visits.getAdapter().getItemCount());
        assertRowsOnScreen(visits);
        assertLabelsOnScreen(screen.findViewById(R.id.navigation));
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.count_lead));
        assertEquals("Sharma Traders", text(row(visits, 0), R.id.txtcompanyname));

        // Typing into search filters the adapter at once, and the lower-case query still finds the
        // capitalised client name. Clearing the field brings both rows back.
        type(screen, R.id.search, "gupta");
        assertEquals(1, visits.getAdapter().getItemCount());
        assertEquals("Gupta Stationers", text(row(visits, 0), R.id.txtcompanyname));
        type(screen, R.id.search, "");
        assertEquals(2, visits.getAdapter().getItemCount());

        // bt_bookmarktwo marks a row, and once a row is marked the star switch shows. Checking the
        // switch hides the main list and shows recyclerview_new with only the marked visits, whose
        // rows swap bt_bookmarktwo for bt_bookmarkone.
        row(visits, 1).findViewById(R.id.bt_bookmarktwo).performClick();
        Switch star = screen.findViewById(R.id.star_switch);
        assertEquals(View.VISIBLE, star.getVisibility());
        star.setChecked(true);
        RecyclerView marked = screen.findViewById(R.id.recyclerview_new);
        assertEquals(View.GONE, visits.getVisibility());
        assertEquals(1, marked.getAdapter().getItemCount());
        View gupta = row(marked, 0);
        assertEquals("Gupta Stationers", text(gupta, R.id.txtcompanyname));
        assertEquals(View.VISIBLE, gupta.findViewById(R.id.bt_bookmarkone).getVisibility());
        assertEquals(View.GONE, gupta.findViewById(R.id.bt_bookmarktwo).getVisibility());
        gupta.findViewById(R.id.bt_update).performClick();
        // The update button of a marked row still passes that visit's own id, 32 for the second
        // visit.
        assertEquals("32", untilStarted().getStringExtra("Visitid"));

        // Marking the first visit while the star is off leaves two marked visits when the switch
        // is turned on again.
        star.setChecked(false);
        row(visits, 0).findViewById(R.id.bt_bookmarktwo).performClick();
        star.setChecked(true);
        assertEquals(2, marked.getAdapter().getItemCount());
    }

    @Test
    public void aVisitRowFollowsCallsAndOpensWhatsApp() {
        VisitDetails screen = open(VisitDetails.class, null, null);
        RecyclerView visits = screen.findViewById(R.id.recyclerView);
        until(() -> visits.getAdapter() != null);
        View sharma = row(visits, 0);
        // The first visit's update opens VisitFollowupUpdate with Visitid 31. Call opens
        // ACTION_DIAL on its tel uri, and the messaging link carries the same number with a 91
        // prefix.
        sharma.findViewById(R.id.bt_update).performClick();
        Intent follow = untilStarted();
        assertOpens(VisitFollowupUpdate.class, follow);
        assertEquals("31", follow.getStringExtra("Visitid"));
        sharma.findViewById(R.id.bt_call).performClick();
        Intent dial = untilStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9811100001", dial.getData().toString());
        sharma.findViewById(R.id.bt_whatsapp).performClick();
        assertTrue(untilStarted().getData().toString().startsWith("http://api.whatsapp.com/send?phone=919811100001&"));

        // The second visit's number is refused with a toast and nothing is started, so the
        // started-activity queue is read directly and must be empty.
        row(visits, 1).findViewById(R.id.bt_call).performClick();
        assertEquals("Contact No not valid", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theBottomBarOpensItsScreensAndTheMenuLogsOut() {
        VisitDetails screen = open(VisitDetails.class, null, null);
        BottomNavigationView bar = screen.findViewById(R.id.navigation);
        // setSelectedItemId fires the bar's listener as a tap would, so each item starts its own
        // screen.
        bar.setSelectedItemId(R.id.navigation_home);
        assertOpens(EnquiryDetails.class, untilStarted());
        bar.setSelectedItemId(R.id.navigation_dashboard);
        assertOpens(LeadEntry.class, untilStarted());
        bar.setSelectedItemId(R.id.navigation_wallet);
        assertOpens(Profile.class, untilStarted());

        // Logging out through the menu dialog must reset the stored session to the state Logout
        // and employee id 0.
        screen.findViewById(R.id.menu_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_txt).performClick();
        SalesTest.assertLoggedOut(untilStarted());
        assertEquals("Logout", user.getlogoutstate());
        assertEquals(0, user.EmpId());
    }

    @Test
    public void visitsOfAnotherExecutiveAreNotListed() {
        // Employee 9 has no visits, so the empty view shows and the star switch stays hidden even
        // after it was checked. Searching then has no adapter to filter.
        user.EmpId(9);
        VisitDetails screen = open(VisitDetails.class, null, null);
        ((Switch) screen.findViewById(R.id.star_switch)).setChecked(true);
        View empty = screen.findViewById(R.id.no_details);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.star_switch).getVisibility());
        type(screen, R.id.search, "sharma");
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter());
    }

    // ---- VisitFollowupUpdate ----

    /** On a French phone too: the picked date and today are both read in English. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void aVisitFollowUpWithAGalleryImageIsWhatTheHistoryShows() throws Exception {
        // The file name contains a space, and the history must show that name unchanged.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site photo.jpg");
        java.nio.file.Files.write(picked.toPath(), ProfileTest.jpeg(4000, 100));
        VisitFollowupUpdate screen = open(VisitFollowupUpdate.class, "Visitid", "31");
        assertGalleryAsksForStorage(screen);
        allowCameraAndGallery();
        // Status position 1 is stored as Rescheduled and the picked date as Visitdate, both in
        // English although the locale is French.
        choose(loaded(screen, R.id.sp_status, 3), 1);
        pickDate(screen.findViewById(R.id.et_followupdate), day(1));
        type(screen, R.id.et_enterLead, "Client asked to come next week");
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = chooseImage(screen, R.id.fl_gallery);
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(2000, ProfileTest.shownWidth(screen.findViewById(R.id.imageView)));
        screen.findViewById(R.id.bt_add).performClick();

        ListAdapter history = list(screen, R.id.listviewfollowup);
        until(() -> history.getCount() == 1);
        Map<String, String> visit = backend.stub.find("visits", "ID", "31");
        assertEquals("Rescheduled", visit.get("Status"));
        assertEquals(shown(day(1)), visit.get("Visitdate"));
        // VisitTime must equal the time label on the screen, whatever the time is when the test
        // runs.
        assertEquals(text(screen.getWindow().getDecorView(), R.id.txt_followtime), visit.get("VisitTime"));
        assertEquals("Client asked to come next week", backend.stub.received.get("visitInsertFollowUp").get("visit_remark"));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.et_followupdate));
        View row = row(history, 0);
        assertEquals("Next Visit Date - " + shown(day(1)), text(row, R.id.txtitemname));
        assertEquals("Status - Rescheduled", text(row, R.id.txtitemcode));
        assertEquals("FileName - site photo.jpg", text(row, R.id.txtfilename));
        row.findViewById(R.id.txtdownload).performClick();
        byte[] sent = Base64.getMimeDecoder().decode(backend.stub.received.get("visitInsertFollowUp").get("Files"));
        assertArrayEquals(sent, fetch(untilStarted().getStringExtra("image_url")));
    }

    @Test
    public void aVisitFollowUpNeedsADateNotBeforeTodayAndAKnownVisit() {
        // Visit 99 is unknown. With no date there is a snackbar; with yesterday there is a toast
        // and no request; with today a request carrying visitid 99 is sent and fails, and the
        // picked date stays in its field.
        VisitFollowupUpdate screen = open(VisitFollowupUpdate.class, "Visitid", "99");
        loaded(screen, R.id.sp_status, 3);
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("Please Choose Date", snackbarOnceShown(screen));

        pickDate(screen.findViewById(R.id.et_followupdate), day(-1));
        screen.findViewById(R.id.bt_add).performClick();
        assertEquals("InValid Date Selection", toast());
        settle();
        assertNull(backend.stub.received.get("visitInsertFollowUp"));

        pickDate(screen.findViewById(R.id.et_followupdate), day(0));
        screen.findViewById(R.id.bt_add).performClick();
        // Waits for this exact text because the earlier InValid Date Selection toast is still the
        // latest one until the reply arrives.
        until(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99", backend.stub.received.get("visitInsertFollowUp").get("visitid"));
        assertEquals(shown(day(0)), text(screen.getWindow().getDecorView(), R.id.et_followupdate));
    }

    @Test
    public void aVisitWithoutAnImageHasNoDownload() {
        // With no image picked, the request's FileName is empty and the history row hides its
        // download link.
        VisitFollowupUpdate screen = open(VisitFollowupUpdate.class, "Visitid", "31");
        choose(loaded(screen, R.id.sp_status, 3), 0);
        pickDate(screen.findViewById(R.id.et_followupdate), day(2));
        screen.findViewById(R.id.bt_add).performClick();
        ListAdapter history = list(screen, R.id.listviewfollowup);
        until(() -> history.getCount() == 1);
        assertEquals("", backend.stub.received.get("visitInsertFollowUp").get("FileName"));
        assertEquals(View.GONE, row(history, 0).findViewById(R.id.txtdownload).getVisibility());
    }

    // ---- ImageReadActivity ----

    @Test
    public void theViewerShowsZoomsAndSavesTheImage() throws Exception {
        // The stub serves the JPEG at this path. The placeholder must show first, and the
        // downloaded BitmapDrawable replaces it.
        backend.stub.serveFile("/Uploads/Tasks/1-chairs.jpg", jpeg());
        ImageReadActivity screen = open(ImageReadActivity.class, "image_url", "http://api.learnportal.example/Uploads/Tasks/1-chairs.jpg");
        ImageView image = screen.findViewById(R.id.image_view);
        assertEquals(R.drawable.image_place_holder, shadowOf(image.getDrawable()).getCreatedFromResId());
        until(() -> image.getDrawable() instanceof BitmapDrawable);

        // A pinch whose span grows from 300 to 600 pixels must leave the image scaled up by more
        // than 1.2.
        pinch(screen, 300, 600);
        assertTrue(image.getScaleX() > 1.2f);

        // Saving writes exactly one non-empty file into the public Pictures subfolder, and the
        // viewer then closes.
        screen.findViewById(R.id.download_view).performClick();
        assertEquals("Saved successfully, Check gallery", toast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Edumazix-HomeWork");
        assertEquals(1, saved.listFiles().length);
        assertTrue(saved.listFiles()[0].length() > 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theViewerShowsTheErrorArtForAMissingImageSaysWhenASaveFailsAndCloses() throws Exception {
        // Nothing is served at this path, so the loader ends on the error drawable.
        ImageReadActivity screen = open(ImageReadActivity.class, "image_url", "http://api.learnportal.example/Uploads/Tasks/none.jpg");
        ImageView image = screen.findViewById(R.id.image_view);
        until(() -> shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.image_error);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Edumazix-HomeWork");
        // A plain file is created where the save folder belongs, so the folder cannot be made
        // there and the save fails. The viewer then stays open until cancel is pressed.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        screen.findViewById(R.id.download_view).performClick();
        assertEquals("Image could not be saved", toast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.cancel_view).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Two fingers moving apart from span to twice the span. */
    static void pinch(Activity screen, float from, float to) {
        // The first finger goes down alone at (300, 400). The second lands span pixels to its
        // right as pointer index 1, moves in ten equal steps, then lifts. From 300 to 600 the
        // spans are 330, 360 and so on up to 600.
        long down = SystemClock.uptimeMillis();
        screen.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 400, 0));
        // The pointer-index bits, shifted above the action code, say that it is pointer 1 that
        // went down.
        screen.onTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        for (int step = 1; step <= 10; step++) {
            screen.onTouchEvent(touch(down, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10));
        }
        screen.onTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
    }

    static MotionEvent touch(long down, int action, float span) {
        // Both pointers are on y 400, with pointer 1 span pixels to the right of pointer 0. The
        // event time is now, while the down time stays at the gesture's start.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 300;
        at[0].y = 400;
        at[1].x = 300 + span;
        at[1].y = 400;
        // The trailing arguments give no meta or button state, x and y precision 1, and zero
        // device, edge flags, source and flags.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
