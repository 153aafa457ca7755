package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.leadEntry;

import com.garteto.garteto.ksikshaApp.R;

/**
 * Bottom-navigation screen for the notifications item: Tab2 with its own item checked.
 */
public class Tab3 extends Tab2 {
    /**
     * Layout and behavior come from Tab2; only the checked bar item changes.
     */
    @Override
    protected int getNavigationMenuItemId() {
        return R.id.navigation_notifications;
    }
}
