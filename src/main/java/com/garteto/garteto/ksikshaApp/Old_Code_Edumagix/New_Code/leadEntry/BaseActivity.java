package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garteto.garteto.ksikshaApp.R;

/**
 * Base of the screens with the bottom bar: sets the subclass's layout, listens to its
 * BottomNavigationView (id navigation) and marks the subclass's item checked.
 */
public abstract class BaseActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    protected BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onContentChanged runs from setContentView, so navigationView is set before onStart uses
        // it.
        setContentView(getContentViewId());
    }

    /**
     * Runs after every setContentView, so navigationView is the bar on screen even when a
     * subclass sets its layout again after super.onCreate.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the subclass's item is checked again when the user comes back
        // from another screen.
        selectBottomNavigationBarItem(getNavigationMenuItemId());
    }

    public void selectBottomNavigationBarItem(int itemId) {
        // findItem returns null for an id not in this menu, and setChecked would then throw.
        MenuItem item = navigationView.getMenu().findItem(itemId);
        item.setChecked(true);
    }

    protected abstract int getContentViewId();

    protected abstract int getNavigationMenuItemId();
}
