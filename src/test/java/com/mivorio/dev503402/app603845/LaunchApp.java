/*
 * Prints one line for each launcher activity, giving its bar title, the URL its WebView last
 * loaded and its menu titles, and asserts nothing.
 */
package com.mivorio.dev503402.app603845;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app as the launcher does: every MAIN/LAUNCHER activity of this package, each with
 * that intent. Run it with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // queryIntentActivities lists every activity in this package that declares MAIN and
        // LAUNCHER.
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0)) {
            // Copying main keeps its action and category, and the explicit class name picks out
            // this entry.
            Intent intent = new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // asSubclass throws ClassCastException if the entry is not an Activity.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity page = Robolectric.buildActivity(type, intent).setup().get();
            WebView webView = page.findViewById(R.id.webView1);
            RoboMenu menu = new RoboMenu(page);
            // The page fills the menu here so that its titles can be listed.
            page.onCreateOptionsMenu(menu);
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                // Titles are joined with a comma and a space, with none before the first.
                titles.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
            }
            // The cast needs every entry to be a SherlockActivity; each line reads as title,
            // colon, URL, then the menu titles in brackets.
            System.out.println(((SherlockActivity) page).getSupportActionBar().getTitle() + ": "
                + shadowOf(webView).getLastLoadedUrl() + " [menu: " + titles + "]");
        }
    }
}
