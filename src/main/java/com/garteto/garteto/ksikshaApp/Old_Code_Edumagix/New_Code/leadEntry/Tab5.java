package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import com.garteto.garteto.ksikshaApp.R;

/**
 * Bottom-navigation screen for the profile item: Tab2 with its own item checked.
 */
public class Tab5 extends Tab2 {
    /**
     * Tab2 supplies the screen; this override only selects the profile item.
     */
    @Override
    protected int getNavigationMenuItemId() {
        return R.id.navigation_profile;
    }
}
