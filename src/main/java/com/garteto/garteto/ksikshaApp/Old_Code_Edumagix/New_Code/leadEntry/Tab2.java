/*
 * One bottom-navigation screen built on BaseActivity. It shows the activity_test layout, marks its
 * own dashboard item as checked on every start, and starts the matching activity for any other
 * item tapped. Transition animation is turned off on pause.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.garteto.garteto.ksikshaApp.R;

public class Tab2 extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateNavigationBarState();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Zero for both animations makes the pending transition run without animation.
        overridePendingTransition(0, 0);
    }

    private void updateNavigationBarState() {
        int actionId = getNavigationMenuItemId();
        selectBottomNavigationBarItem(actionId);
    }

    @Override
    public void selectBottomNavigationBarItem(int itemId) {
        MenuItem item = navigationView.getMenu().findItem(itemId);
        // findItem returns null for an id that is not in the menu, and setChecked would then
        // throw, so itemId must be an item of navigationView's menu.
        item.setChecked(true);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The item of the screen already shown opens nothing.
        if (item.getItemId() == getNavigationMenuItemId()) return false;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                startActivity(new Intent(this, ApplyLeave.class));
                break;

            case R.id.navigation_dashboard:
                startActivity(new Intent(this, Tab2.class));
                break;

            case R.id.navigation_notifications:
                startActivity(new Intent(this, Tab3.class));
                break;

            case R.id.navigation_wallet:
                startActivity(new Intent(this, Tab4.class));
                break;

            case R.id.navigation_profile:
                startActivity(new Intent(this, Tab5.class));
                break;

        }
        // Returning false means the tapped item is not shown as selected here; each screen's
        // onStart marks its own item instead.
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    protected int getNavigationMenuItemId() {
        return R.id.navigation_dashboard;
    }
}
