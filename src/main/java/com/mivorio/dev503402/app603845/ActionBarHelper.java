/*
 * Static helpers that every page calls to dress its action bar and answer its options menu.
 * configureActionBar sets up navigation and a solid background colour. applyActionBarStyle copies
 * the activity title and adds the flags from resolveActionBarStyle on top of what
 * configureActionBar left. addMenuItems and handleMenuItem fill the menu and turn the About item
 * into dialog 0.
 */
package com.mivorio.dev503402.app603845;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up every page's action bar and adds the app-wide menu items to it.
 */
public final class ActionBarHelper {

    private ActionBarHelper() {
    }

    // A page's bar shows the home icon and the title.
    public static int resolveActionBarStyle(Activity activity) {
        return ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;
    }

    public static void configureActionBar(ActionBar actionBar, boolean homeAsUp, int themeColour) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setBackgroundDrawable(new ColorDrawable(themeColour));
    }

    public static void applyActionBarStyle(Activity activity, ActionBar actionBar, int style) {
        // The actionBar must not be null here, since setTitle runs before the null check in
        // updateActionBarStyle.
        actionBar.setTitle(activity.getTitle());
        updateActionBarStyle(actionBar, style);
    }

    // Turns on the style's display options and leaves the others as they are; a page without a bar
    // is skipped.
    public static void updateActionBarStyle(ActionBar actionBar, int style) {
        if (actionBar != null) {
            // The style is both value and mask. Example: with SHOW_HOME|SHOW_TITLE both bits are
            // set, while a HOME_AS_UP bit set by configureActionBar stays on.
            actionBar.setDisplayOptions(style, style);
        }
    }

    public static void addMenuItems(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.app_options_menu, menu);
    }

    // The about item opens dialog 0, which each page's onCreateDialog builds.
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.about) {
            activity.showDialog(0);
            // Returning true marks the item as consumed; false lets the caller pass any other item
            // on.
            return true;
        }
        return false;
    }
}
