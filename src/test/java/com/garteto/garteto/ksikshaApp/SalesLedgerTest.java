/*
 * Drives the organisation, branch and year picker and the ledger screen against the `Backend` stub
 * rule. Each test builds its screen, waits on the main looper with `until` for the stubbed replies
 * to fill spinners or lists, then checks two things: the request forms the stub recorded, and what
 * the screen shows or starts next. The ledger tests also show that the form recorded for a request
 * name is replaced by later calls: a refused date range leaves the earlier form in place.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.account_details.AccountUpdate;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry.EnquiryDetails;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.loginSection.DetailSelection;
import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.garteto.garteto.ksikshaApp.SalesTest.pickDate;
import static com.garteto.garteto.ksikshaApp.SalesTest.screenOf;
import static com.garteto.garteto.ksikshaApp.SalesTest.text;
import static com.garteto.garteto.ksikshaApp.Screens.snackbarOnceShown;
import static com.garteto.garteto.ksikshaApp.Screens.until;
import static com.garteto.garteto.ksikshaApp.Screens.untilStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: organisation, branch and year (DetailSelection) and the ledger (AccountUpdate). */
@RunWith(RobolectricTestRunner.class)
public class SalesLedgerTest {
    /**
     * A fresh stub is set up for each test, so recorded forms and stored rows do not carry over
     * between tests.
     */
    @Rule public Backend backend = new Backend();

    @Test
    public void detailSelectionOpensEnquiryDetailsWithAllThreeChosen() {
        UserInfo userInfo = new UserInfo(RuntimeEnvironment.getApplication());
        userInfo.setuserType("Admin");
        DetailSelection screen = Robolectric.buildActivity(DetailSelection.class).setup().get();
        Spinner organisations = screen.findViewById(R.id.sp_org), branches = screen.findViewById(R.id.sp_branch),
                years = screen.findViewById(R.id.sp_finceyear);
        until(() -> organisations.getCount() == 2 && branches.getCount() == 2 && years.getCount() == 2);
        // Before any selection, the branch request carries the compid of the organisation selected
        // by default, here "1".
        assertEquals("1", backend.stub.received.get("branchdetail").get("compid"));
        assertEquals("Mumbai", branches.getItemAtPosition(1));
        // Branch and year are both moved off position 0, so that all three choices are set before
        // submitting.
        branches.setSelection(1);
        years.setSelection(1);
        screen.findViewById(R.id.signin_bn_tv).performClick();
        Intent next = untilStarted();
        assertEquals(EnquiryDetails.class.getName(), screenOf(next));
        assertEquals("Admin", next.getStringExtra("strusertype"));
        // The choices are saved to `UserInfo` on submit: compid 1, section 11 and year 2, read
        // back joined with bars.
        assertEquals("1|11|2", userInfo.getCompid() + "|" + userInfo.sectionid() + "|" + userInfo.YearId());
    }

    @Test
    public void anOrganisationWithoutBranchesCannotBeSubmitted() {
        DetailSelection screen = Robolectric.buildActivity(DetailSelection.class).setup().get();
        Spinner organisations = screen.findViewById(R.id.sp_org), branches = screen.findViewById(R.id.sp_branch);
        until(() -> organisations.getCount() == 2 && branches.getCount() == 2);
        // Picking the organisation at position 1 sends a new branch request with compid "2"
        // (checked below), and its reply holds no branches.
        organisations.setSelection(1);
        // The adapter is read rather than the spinner because the empty reply leaves the adapter
        // with zero rows.
        until(() -> branches.getAdapter().getCount() == 0);
        assertEquals("2", backend.stub.received.get("branchdetail").get("compid"));
        screen.findViewById(R.id.signin_bn_tv).performClick();
        assertEquals("Please select Vendor", snackbarOnceShown(screen));
        // No activity may start while the branch is missing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theLedgerShowsTheLastTenTransactionsAndTheBalance() {
        AccountUpdate screen = Robolectric.buildActivity(AccountUpdate.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        // Waits for both the adapter and its ten rows, because the adapter is set only once the
        // reply arrives.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // The first load sends flag "0", the default, non-custom request.
        assertEquals("0", backend.stub.received.get("accoundetail").get("flag"));
        assertEquals("2000.00 Dr", text(screen, R.id.total_bal));
    }

    @Test
    public void aCustomRangeShowsItsTransactionsAndMustRunForwards() {
        // Compid 3 is saved before the screen opens, so the ledger requests carry it; the last
        // assertion checks this.
        new UserInfo(RuntimeEnvironment.getApplication()).setCompid(3);
        AccountUpdate screen = Robolectric.buildActivity(AccountUpdate.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerview);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        ((Spinner) screen.findViewById(R.id.sp_date)).setSelection(1);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dates = ShadowDialog.getLatestDialog();
        // Month counts from 0: from 1 July 2019 to 1 June 2019 runs backwards and must be refused.
        pickDate(dates.findViewById(R.id.et_followupdate), 2019, 6, 1);
        pickDate(dates.findViewById(R.id.txt_followtime), 2019, 5, 1);
        dates.findViewById(R.id.bt_add).performClick();
        assertEquals("InValid Date Selection", ShadowToast.getTextOfLatestToast());
        // The recorded form still has flag "0", so the refused range sent no request.
        assertEquals("0", backend.stub.received.get("accoundetail").get("flag"));

        // From 1 May 2019 to 30 June 2019 is accepted; the from date goes out as dd/MM/yyyy,
        // "01/05/2019".
        pickDate(dates.findViewById(R.id.et_followupdate), 2019, 4, 1);
        pickDate(dates.findViewById(R.id.txt_followtime), 2019, 5, 30);
        dates.findViewById(R.id.bt_add).performClick();
        until(() -> !dates.isShowing());
        // The stub answers this range with four rows, replacing the ten from the first load.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("01/05/2019", backend.stub.received.get("accoundetail").get("strdatefrom"));
        assertEquals("3", backend.stub.received.get("accoundetail").get("compid"));
        assertFalse(dates.isShowing());
    }

    @Test
    public void aCustomRangeWithAnEmptyReplyClosesItsDialog() {
        // Every ledger request is answered with an empty list, including the first load.
        backend.stub.on("accoundetail", form -> new ArrayList<>());
        AccountUpdate screen = Robolectric.buildActivity(AccountUpdate.class).setup().get();
        ((Spinner) screen.findViewById(R.id.sp_date)).setSelection(1);
        // Waits until the range dialog exists with its add button in place before it is used.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_add) != null);
        Dialog dates = ShadowDialog.getLatestDialog();
        // Add is clicked with no dates picked; the request still goes out, with flag "1".
        dates.findViewById(R.id.bt_add).performClick();
        until(() -> backend.stub.received.get("accoundetail").get("flag").equals("1"));
        // The dialog has to close even when the reply holds no rows.
        until(() -> !dates.isShowing());
    }
}
