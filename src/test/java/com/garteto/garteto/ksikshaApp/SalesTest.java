/*
 * Exercises the lead screens, the enquiry tabs with their bottom bars, and screens that are only
 * opened by the system, all against the `Backend` stub. Static helpers hold the shared steps, and
 * `SalesLedgerTest` imports them: reading a started screen's class, reading and typing field text,
 * picking a date through the real picker, and opening a screen the way its callers do. Most tests
 * follow the same pattern: build an activity, wait with `until` for stubbed replies to load, act
 * on views, then check the started intent from `untilStarted`, the toast or snackbar, and the
 * forms or rows the stub kept.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.NewDashBoardMenu;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.Track_and_pay.Track_and_payment_mode;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ApplyLeave;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ExistClient;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.FilterActivity;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.FollowUp;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.LeadItemDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.ItemListModel;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.LeadEntry;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.Tab2;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.Tab3;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.Tab4;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.Tab5;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor.Login_new1;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Database.DatabaseHelper;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.MainScreen;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import static com.garteto.garteto.ksikshaApp.Screens.assertLabelsOnScreen;
import static com.garteto.garteto.ksikshaApp.Screens.assertRowsOnScreen;
import static com.garteto.garteto.ksikshaApp.Screens.snackbarOnceShown;
import static com.garteto.garteto.ksikshaApp.Screens.until;
import static com.garteto.garteto.ksikshaApp.Screens.untilStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: leads (LeadEntry, FilterActivity, FollowUp, LeadItemDetails), the enquiry tabs and the screens without callers. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {
    @Rule public Backend backend = new Backend();

    /**
     * Reads the explicit target class; an implicit intent has no component, so this would throw on
     * one.
     */
    static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Casts to `TextView`, which also covers `EditText` fields.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, not only the content view.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, with no key events, so only text-change listeners see the change.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens a date field's picker and sets the date the user picks (month from 0). */
    static void pickDate(View field, int year, int month, int day) {
        // Clicking the field is expected to open a date picker; the newest dialog is then taken as
        // that picker, and a cast error means none was opened.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month counts from 0, as in `DatePicker`, so (2025, 1, 1) is 1 February 2025.
        picker.updateDate(year, month, day);
        // The positive button delivers the date to the screen's date-set listener, as a user's tap
        // would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the field and any checks depending on it are
        // updated before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen as its callers do (no lists): it fetches the enquiries and restarts itself with them. */
    static <A extends Activity> A openWithEnquiries(Class<A> screen) {
        // This first instance has no enquiry extras, so it fetches them; it is left as it is and
        // never used again.
        Robolectric.buildActivity(screen).setup();
        Intent restart = untilStarted();
        // The restart has to target the same class, or the second build below would open the wrong
        // screen.
        assertEquals(screen.getName(), screenOf(restart));
        return Robolectric.buildActivity(screen, restart).setup().get();
    }

    /** The intent LeadEntry and ApplyLeave restart themselves with, here for no enquiries. */
    static Intent withNoEnquiries(Class<?> screen) {
        // Thirteen keys each get an empty list, which `LeadEntry` and `ApplyLeave` read as zero
        // enquiries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("listresponse", 2);
        for (String key : new String[]{"id", "area", "classname", "subjectname", "name", "tut_mobileno", "address",
                "status", "enqdate", "bedu", "cbse", "coin", "map"}) intent.putExtra(key, new ArrayList<String>());
        return intent;
    }

    static ListAdapter enquiries(Activity screen) {
        // A one-element array holds the found list because a lambda may only capture effectively
        // final locals; the assignment inside the condition keeps the view.
        ListView[] list = new ListView[1];
        until(() -> (list[0] = screen.findViewById(R.id.listViewPaidDetail)) != null && list[0].getAdapter() != null);
        return list[0].getAdapter();
    }

    @Test
    public void leadEntryFetchesTheEnquiriesForItsTabs() {
        LeadEntry screen = openWithEnquiries(LeadEntry.class);
        ListAdapter rows = enquiries(screen);
        Map<String, String> first = backend.stub.table("enquiries").get(0);
        // Row count has to match the stub's enquiries table, with the first row's name and class
        // shown in its row view.
        assertEquals(backend.stub.table("enquiries").size(), rows.getCount());
        View row = rows.getView(0, null, null);
        assertEquals(first.get("Name"), text(row, R.id.txttutorname));
        assertEquals(first.get("Class"), text(row, R.id.txtclassname));
    }

    @Test
    public void leadEntryFillsThePickedCompanyAndSavesTheLead() {
        LeadEntry screen = Robolectric.buildActivity(LeadEntry.class, withNoEnquiries(LeadEntry.class)).setup().get();
        Spinner companies = screen.findViewById(R.id.sp_companylist);
        // Waits for three entries in the company list before picking one.
        until(() -> companies.getCount() == 3);
        // Picking position 2 fills the company and owner fields from that company, here "Mehta
        // Furnishings" and "Raj Mehta".
        companies.setSelection(2);
        until(() -> text(screen, R.id.et_companyname).equals("Mehta Furnishings"));
        assertEquals("Raj Mehta", text(screen, R.id.et_ownername));
        type(screen, R.id.et_req, "A sofa set");
        screen.findViewById(R.id.signin_bn_tv).performClick();
        assertEquals(EnquiryDetails.class.getName(), screenOf(untilStarted()));
        // The saved lead is looked up by the typed specification; its mobile number comes from the
        // picked company.
        Map<String, String> lead = backend.stub.find("leads", "Specification", "A sofa set");
        assertEquals("Mehta Furnishings", lead.get("companyname"));
        assertEquals("9811100003", lead.get("mobileno"));
        assertEquals("Direct", lead.get("entrytype"));
    }

    @Test
    public void aDirectLeadWithoutMobileNumberIsRefused() {
        LeadEntry screen = Robolectric.buildActivity(LeadEntry.class, withNoEnquiries(LeadEntry.class)).setup().get();
        // Waits for the default company to fill the form, so that blanking the mobile number
        // afterwards sticks.
        until(() -> text(screen, R.id.et_companyname).equals("Sharma Traders"));
        type(screen, R.id.et_Mobileno, "");
        type(screen, R.id.et_req, "Filing cabinets");
        screen.findViewById(R.id.signin_bn_tv).performClick();
        // With no mobile number the save is refused with a "Failure" toast; nothing is stored and
        // nothing is started.
        until(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.stub.find("leads", "Specification", "Filing cabinets"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leadEntryItemListDeletesARow() {
        LeadEntry screen = Robolectric.buildActivity(LeadEntry.class, withNoEnquiries(LeadEntry.class)).setup().get();
        // A row with item code 11 is put in the local database first, so the delete has something
        // to remove there.
        new DatabaseHelper(screen).InsertStudentlist(11, "2024-25", "", "Office Chair", "2", "", "", "", "", "", "");
        ItemListModel chair = new ItemListModel();
        chair.setItemCode("11");
        chair.setItemName("Office Chair");
        ArrayList<ItemListModel> items = new ArrayList<>();
        items.add(chair);
        // `ListAdapter` is an inner class, so it needs the screen as its outer instance.
        LeadEntry.ListAdapter list = screen.new ListAdapter(screen, items);
        list.getView(0, null, null).findViewById(R.id.txtdelete).performClick();
        assertEquals(0, list.getCount());
        // Delete has to clear both the adapter's list and the database row.
        assertFalse(new DatabaseHelper(screen).hasObject("11"));
    }

    @Test
    public void applyLeaveFetchesTheEnquiriesForItsThreeTabs() {
        ApplyLeave screen = openWithEnquiries(ApplyLeave.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("Contacted", tabs.getTabAt(1).getText().toString());
        assertEquals("Confirmed", tabs.getTabAt(2).getText().toString());
        assertEquals(backend.stub.table("enquiries").size(), enquiries(screen).getCount());
    }

    @Test
    public void theBottomBarsMoveBetweenTheTabsAndTheMenuLogsOut() {
        ApplyLeave screen = Robolectric.buildActivity(ApplyLeave.class, withNoEnquiries(ApplyLeave.class)).setup().get();
        // Both bottom bars, on this screen and on `LeadEntry`, must show their labels.
        assertLabelsOnScreen(screen.findViewById(R.id.navigation));
        assertLabelsOnScreen(Robolectric.buildActivity(LeadEntry.class, withNoEnquiries(LeadEntry.class)).setup().get()
                .findViewById(R.id.navigation));
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        // Selecting dashboard from `ApplyLeave` starts `Tab2`.
        assertEquals(Tab2.class.getName(), screenOf(untilStarted()));
        Tab2 dashboard = Robolectric.buildActivity(Tab2.class).setup().get();
        BottomNavigationView bar = dashboard.findViewById(R.id.navigation);
        bar.setSelectedItemId(R.id.navigation_dashboard);
        bar.setSelectedItemId(R.id.navigation_home);
        // In `Tab2`, home leads back to `ApplyLeave` and notifications to `Tab3`; from there
        // wallet opens `Tab4` and profile opens `Tab5`.
        assertEquals(ApplyLeave.class.getName(), screenOf(untilStarted()));
        bar.setSelectedItemId(R.id.navigation_notifications);
        assertEquals(Tab3.class.getName(), screenOf(untilStarted()));
        Tab3 menu = Robolectric.buildActivity(Tab3.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_wallet);
        assertEquals(Tab4.class.getName(), screenOf(untilStarted()));
        Tab4 wallet = Robolectric.buildActivity(Tab4.class).setup().get();
        ((BottomNavigationView) wallet.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        assertEquals(Tab5.class.getName(), screenOf(untilStarted()));

        // The menu button opens a dialog whose logout entry ends the session.
        screen.findViewById(R.id.menu_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_txt).performClick();
        assertLoggedOut(untilStarted());
        // Logging out saves "Logout" as the logout state and finishes the screen.
        assertEquals("Logout", new UserInfo(screen).getlogoutstate());
        assertTrue(screen.isFinishing());
    }

    /** Login_new1 on a cleared new task, so Back cannot return to the screens of the session. */
    static void assertLoggedOut(Intent next) {
        assertEquals(Login_new1.class.getName(), screenOf(next));
        // The flags are masked, so other flags may also be set; both `NEW_TASK` and `CLEAR_TASK`
        // are required.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(cleared, next.getFlags() & cleared);
    }

    @Test
    public void filterListsTheLeadsOfAnExecutiveCompanyItemAndDates() {
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
        Spinner executives = screen.findViewById(R.id.sp_executive), companies = screen.findViewById(R.id.sp_companylist),
                items = screen.findViewById(R.id.sp_itemname);
        // Executives, companies and items load as 2, 3 and 2 entries.
        until(() -> executives.getCount() == 2 && companies.getCount() == 3 && items.getCount() == 2);
        executives.setSelection(1);
        companies.setSelection(1);
        items.setSelection(1);
        // Picking position 1 in each list shows the item and company names in the filter's labels.
        until(() -> text(screen, R.id.text_item).equals("Notebook, A4") && text(screen, R.id.text_comp).equals("Gupta Stationers"));
        // Months count from 0: 1 to 28 February 2025; the from date goes out as yyyy-MM-dd,
        // "2025-02-01".
        pickDate(screen.findViewById(R.id.fromdate), 2025, 1, 1);
        pickDate(screen.findViewById(R.id.todate), 2025, 1, 28);
        screen.findViewById(R.id.direct_bt_add).performClick();
        ListView leads = screen.findViewById(R.id.list_view_lead);
        until(() -> leads.getAdapter() != null);
        assertEquals(1, leads.getAdapter().getCount());
        Map<String, String> sent = backend.stub.received.get("LeadEntryDetailsbyfilter");
        // Picking position 1 of the executive and item lists sends ids "2" and "12".
        assertEquals("2", sent.get("executiveid"));
        assertEquals("12", sent.get("itemid"));
        assertEquals("2025-02-01", sent.get("fromdate"));

        View row = leads.getAdapter().getView(0, null, leads);
        assertEquals("Gupta Stationers", text(row, R.id.txtcompanyname));
        // Tapping the first bookmark shows the second bookmark button.
        row.findViewById(R.id.bt_bookmarkone).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_bookmarktwo).getVisibility());
        row.findViewById(R.id.bt_call).performClick();
        // Call and WhatsApp both use the lead's mobile number, 9811100002.
        assertEquals("tel:9811100002", untilStarted().getData().toString());
        row.findViewById(R.id.bt_whatsapp).performClick();
        assertTrue(untilStarted().getData().toString().startsWith("http://api.whatsapp.com/send?phone=9811100002"));
        row.findViewById(R.id.bt_update).performClick();
        Intent update = untilStarted();
        assertEquals(ItemUpdate.class.getName(), screenOf(update));
        // The update screen opened from the row shows the lead's company name.
        assertEquals("Gupta Stationers", text(Robolectric.buildActivity(ItemUpdate.class, update).setup().get(), R.id.activity_name));
    }

    @Test
    public void filterWantsBothDatesInOrderAndSaysWhenNothingMatches() {
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
        until(() -> ((Spinner) screen.findViewById(R.id.sp_itemname)).getCount() == 2);
        // Only a from date (10 February 2025) is set, so the search is refused with a message
        // asking for the to date.
        pickDate(screen.findViewById(R.id.fromdate), 2025, 1, 10);
        screen.findViewById(R.id.direct_bt_add).performClick();
        assertEquals("please select To date", ShadowToast.getTextOfLatestToast());
        // To date 10 January 2025 comes before the from date, so the range is refused.
        pickDate(screen.findViewById(R.id.todate), 2025, 0, 10);
        screen.findViewById(R.id.direct_bt_add).performClick();
        assertEquals("InValid Date Selection", ShadowToast.getTextOfLatestToast());
        // Neither refused search sent a filter request.
        assertFalse(backend.stub.received.containsKey("LeadEntryDetailsbyfilter"));

        // All of 2024, from 1 January to 31 December, matches no lead, so the empty-result label
        // is shown.
        pickDate(screen.findViewById(R.id.fromdate), 2024, 0, 1);
        pickDate(screen.findViewById(R.id.todate), 2024, 11, 31);
        screen.findViewById(R.id.direct_bt_add).performClick();
        until(() -> screen.findViewById(R.id.no_details).getVisibility() == View.VISIBLE);
        assertEquals("No data Found", text(screen, R.id.no_details));

        // Lists loaded and opened but nothing picked, and no dates: the request filters by nothing.
        FilterActivity fresh = Robolectric.buildActivity(FilterActivity.class).setup().get();
        until(() -> ((Spinner) fresh.findViewById(R.id.sp_executive)).getCount() == 2
                && ((Spinner) fresh.findViewById(R.id.sp_companylist)).getCount() == 3
                && ((Spinner) fresh.findViewById(R.id.sp_itemname)).getCount() == 2);
        // Each header is clicked to open its list, without any entry being picked.
        for (int header : new int[]{R.id.text_exec_header_add, R.id.text_comp_header, R.id.text_item_header}) {
            fresh.findViewById(header).performClick();
        }
        // Runs work posted with a short delay, after which the item list layout is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.lay_item).getVisibility());
        fresh.findViewById(R.id.direct_bt_add).performClick();
        // With no dates the request goes out with datewise "No", executive and item ids "0", and
        // an empty company name.
        until(() -> "No".equals(backend.stub.received.get("LeadEntryDetailsbyfilter").get("datewise")));
        Map<String, String> sent = backend.stub.received.get("LeadEntryDetailsbyfilter");
        assertEquals("0|0|", sent.get("executiveid") + "|" + sent.get("itemid") + "|" + sent.get("companyname"));
        // The filter screen's menu logs out in the same way as the tab screens.
        fresh.findViewById(R.id.menu_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_txt).performClick();
        assertLoggedOut(untilStarted());
    }

    static Intent followUp(String leadid) {
        // The lead id picks the stub lead the follow-up is saved against; the req extra carries
        // the requirement text.
        return new Intent(RuntimeEnvironment.getApplication(), FollowUp.class).putExtra("leadid", leadid).putExtra("req", "20 office chairs");
    }

    @Test
    public void followUpSavesTheStatusAndRemarks() {
        FollowUp screen = Robolectric.buildActivity(FollowUp.class, followUp("1")).setup().get();
        Spinner status = screen.findViewById(R.id.sp_follow);
        // Waits for three status entries; position 2 is "Converted".
        until(() -> status.getCount() == 3);
        status.setSelection(2);
        type(screen, R.id.et_remark, "Order placed");
        screen.findViewById(R.id.submit_followup2).performClick();
        assertEquals(EnquiryDetails.class.getName(), screenOf(untilStarted()));
        assertEquals("Follow up saved successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> saved = backend.stub.find("followups", "leadEntryId", "1");
        assertEquals("Converted", saved.get("Followup_type"));
        assertEquals("Order placed", saved.get("FollowUp_remark"));
        // Saving the follow-up also sets the lead's status to the chosen type.
        assertEquals("Converted", backend.stub.find("leads", "id", "1").get("status"));
    }

    /** On a French phone too: the picked date and today are both read in English. */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void followUpSavesTheNextFollowUp() {
        FollowUp screen = Robolectric.buildActivity(FollowUp.class, followUp("2")).setup().get();
        until(() -> ((Spinner) screen.findViewById(R.id.sp_follow)).getCount() == 3);
        // Ticking the box switches to the next-follow-up form, which then loads its purpose and
        // executive lists.
        screen.findViewById(R.id.chk1).performClick();
        Spinner purposes = screen.findViewById(R.id.sp_purpose), executives = screen.findViewById(R.id.sp_executive);
        until(() -> purposes.getCount() == 2 && executives.getCount() == 2);
        purposes.setSelection(1);
        executives.setSelection(1);
        // Three days after today, in the default locale and time zone, is a coming date and is
        // accepted.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 3);
        pickDate(screen.findViewById(R.id.et_followupdate), next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        type(screen, R.id.et_remark, "Asked for a quote");
        type(screen, R.id.et_followup, "Bring the price list");
        screen.findViewById(R.id.submit_followup).performClick();
        assertEquals(EnquiryDetails.class.getName(), screenOf(untilStarted()));
        Map<String, String> saved = backend.stub.find("followups", "leadEntryId", "2");
        assertEquals("Price discussion", saved.get("Purpose"));
        assertEquals("priya", saved.get("Executive"));
        assertEquals("Bring the price list", saved.get("FollowUp_remark"));
        // The lead's follow-up date has to equal the field's text exactly, even under the French
        // locale.
        assertEquals(text(screen, R.id.et_followupdate), backend.stub.find("leads", "id", "2").get("FollowUp_date"));
    }

    @Test
    public void followUpWantsRemarksAComingDateAndAKnownLead() {
        // Lead 99 is used here; its save is answered with "Failure" further down.
        FollowUp screen = Robolectric.buildActivity(FollowUp.class, followUp("99")).setup().get();
        until(() -> ((Spinner) screen.findViewById(R.id.sp_follow)).getCount() == 3);
        // The remarks-only submit with empty remarks is stopped by a snackbar.
        screen.findViewById(R.id.submit_followup2).performClick();
        assertEquals("Please Enter Remarks", snackbarOnceShown(screen));
        // Unticked again, the remarks-only submit has its remarks field.
        screen.findViewById(R.id.chk1).performClick();
        screen.findViewById(R.id.chk1).performClick();
        // Ticking and unticking the box must leave the remarks field visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_remark).getVisibility());

        screen.findViewById(R.id.chk1).performClick();
        Calendar day = Calendar.getInstance();
        // Yesterday's date is refused before any insert request is sent.
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(screen.findViewById(R.id.et_followupdate), day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        type(screen, R.id.et_followup, "Call again");
        screen.findViewById(R.id.submit_followup).performClick();
        assertEquals("InValid Date Selection", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.stub.received.containsKey("LeadFollowUpInsert"));

        // Adding two days to yesterday gives tomorrow, a coming date, which passes the date check.
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(screen.findViewById(R.id.et_followupdate), day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        screen.findViewById(R.id.submit_followup).performClick();
        // The server's "Failure" for lead 99 stores nothing and leaves the screen open.
        until(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.stub.find("followups", "leadEntryId", "99"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leadItemDetailsShowsTheItemsAndTheFollowUpHistory() {
        // A follow-up row for lead 1 is stored before the screen opens, so it appears in the
        // history list.
        backend.stub.insert("followups", "leadEntryId", "1", "Id", "1", "Followup_type", "Interested", "Entrydate", "2025-01-12",
                "FollowUp_remark", "Wants a demo", "Purpose", "Demo", "Executive", "rahul");
        LeadItemDetails screen = Robolectric.buildActivity(LeadItemDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), LeadItemDetails.class).putExtra("leadid", "1")).setup().get();
        ListView items = screen.findViewById(R.id.listview_item), history = screen.findViewById(R.id.listviewfollowup);
        until(() -> items.getAdapter() != null && history.getAdapter() != null);
        assertRowsOnScreen(items);
        assertRowsOnScreen(history);
        // Item rows are labelled with a prefix, as in "Item Name - Office Chair" and "Qty - 20".
        assertEquals("Item Name - Office Chair", text(items.getAdapter().getView(0, null, items), R.id.txtitemname));
        assertEquals("Qty - 20", text(items.getAdapter().getView(0, null, items), R.id.txtvalue));
        assertEquals(1, history.getAdapter().getCount());
        // The history row reuses the same text view id, showing "FollowUp Type - Interested".
        assertEquals("FollowUp Type - Interested", text(history.getAdapter().getView(0, null, history), R.id.txtitemname));
    }

    @Test
    public void theScreensOnlyTheSystemOpensOpen() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(Track_and_payment_mode.class, MainScreen.class,
                ExistClient.class, Tab5.class)) {
            // Each screen opened with no extras must set up and show its window.
            assertTrue(Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView().isShown());
        }
        NewDashBoardMenu menu = Robolectric.buildActivity(NewDashBoardMenu.class).setup().get();
        // The menu title keeps a space on both sides.
        assertEquals(" Menu ", text(menu, R.id.user_name_ac));
        menu.findViewById(R.id.button_back).performClick();
        assertTrue(menu.isFinishing());

        // The menu list the menu reads keeps its length when an attendance list is saved.
        UserInfo user = new UserInfo(menu);
        ArrayList<String> items = new ArrayList<>(java.util.Arrays.asList("Leads", "Tasks"));
        // Saving an attendance list after the menu list must leave the menu list unchanged.
        user.setMenu_item_list(items);
        user.calanderattandance(new ArrayList<>(java.util.Collections.singletonList("P")));
        assertEquals(items, user.getMenu_item_list());
    }
}
