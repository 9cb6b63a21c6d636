/*
 * Every test loops over PAGES and starts each page from a launcher intent with Robolectric's full
 * setup. It then drives the page through its menu, key events or the WebView's clients and checks
 * the WebView shadow, the started intents, dialogs or logs. The helpers build the intent, find the
 * WebView by R.id.webView1 and build asset URLs, so each page is checked against its own asset
 * folder. Client callbacks are called directly, so no real load, download or prompt is needed.
 */
package com.mivorio.dev503402.app603845;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tests what a user does on a page, each over all eight pages, started as the launcher starts
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class CustompageTest {

    /**
     * The classes here must match the launcher entries one for one; the first test checks the
     * count.
     */
    private static final List<Class<? extends SherlockActivity>> PAGES = Arrays.asList(
        Custompage388783.class, Custompage388786.class, Custompage388789.class, Custompage388791.class,
        Custompage388792.class, Custompage388793.class, Custompage388794.class, Custompage388796.class);

    /**
     * An intent extra naming the asset path to open in place of /index.html.
     */
    private static final String NAVIGATION_PAGE = "com.mivorio.dev503402.app603845.NAVIGATION_PAGE";

    private static Intent launcherIntent(Class<?> type) {
        // An explicit class plus MAIN and LAUNCHER, which is the same intent a launcher tap sends.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), type);
    }

    private static SherlockActivity open(Class<? extends SherlockActivity> type, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the page visible, so the
        // first load has already been issued.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView view(SherlockActivity page) {
        return (WebView) page.findViewById(R.id.webView1);
    }

    private static ShadowWebView webView(SherlockActivity page) {
        return shadowOf(view(page));
    }

    private static String asset(Class<?> type, String file) {
        // Example: Custompage388783 with /index.html gives the android_asset URL ending in
        // Custompage388783/index.html.
        return "file:///android_asset/" + type.getSimpleName() + file;
    }

    private static RoboMenu buildMenu(SherlockActivity page) {
        RoboMenu menu = new RoboMenu(page);
        // Called directly so the test holds the menu and can read its items' action views later.
        page.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void launcherOpensEachPageWithItsBarAndStartPage() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
            .queryIntentActivities(main, 0);
        // Every launcher entry must be a page, and no page may be missing.
        assertEquals(PAGES.size(), entries.size());
        int classic = RuntimeEnvironment.getApplication().getResources().getColor(R.color.classic);
        for (ResolveInfo entry : entries) {
            Class<? extends SherlockActivity> type =
                Class.forName(entry.activityInfo.name).asSubclass(SherlockActivity.class);
            SherlockActivity page = open(type, launcherIntent(type));
            String label = entry.loadLabel(page.getPackageManager()).toString();
            // The label is "Page " plus the class suffix, for example "Page 388783", and the bar's
            // title must equal it.
            assertEquals("Page " + type.getSimpleName().substring("Custompage".length()), label);
            assertTrue(page.getSupportActionBar().isShowing());
            assertEquals(label, page.getSupportActionBar().getTitle().toString());
            // The bar's background is read from the framework's action bar container through its
            // private mBackground field. It must be a ColorDrawable of the classic colour.
            Object bar = page.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
            ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
            assertEquals(classic, background.getColor());
            assertEquals(asset(type, "/index.html"), webView(page).getLastLoadedUrl());
        }
    }

    @Test
    public void navigationExtraOpensGivenPageAndEmptyOneFallsBack() {
        for (Class<? extends SherlockActivity> type : PAGES) {
            SherlockActivity page = open(type, launcherIntent(type).putExtra(NAVIGATION_PAGE, "/about.html"));
            // A non-empty extra replaces the start page.
            assertEquals(asset(type, "/about.html"), webView(page).getLastLoadedUrl());

            page = open(type, launcherIntent(type).putExtra(NAVIGATION_PAGE, ""));
            // An empty extra counts as absent, and the page falls back to /index.html.
            assertEquals(asset(type, "/index.html"), webView(page).getLastLoadedUrl());
        }
    }

    @Test
    public void recreatedPageRestoresItsHistory() {
        for (Class<? extends SherlockActivity> type : PAGES) {
            ActivityController<? extends SherlockActivity> first =
                Robolectric.buildActivity(type, launcherIntent(type)).setup();
            // A second history entry, which must be what survives recreation.
            webView(first.get()).pushEntryToHistory(asset(type, "/second.html"));
            Bundle saved = new Bundle();
            first.saveInstanceState(saved);
            // The view hierarchy's saved state must be in the bundle for the restore below to
            // find.
            assertNotNull(saved.getBundle("android:viewHierarchyState"));

            // setup(saved) hands the bundle to onCreate and onRestoreInstanceState; the restored
            // history must win over the start page.
            SherlockActivity page = Robolectric.buildActivity(type, launcherIntent(type)).setup(saved).get();
            assertEquals(asset(type, "/second.html"), webView(page).getLastLoadedUrl());
        }
    }

    @Test
    public void refreshReloadsAndShowsSpinnerWhileLoading() {
        for (Class<? extends SherlockActivity> type : PAGES) {
            SherlockActivity page = open(type, launcherIntent(type));
            RoboMenu menu = buildMenu(page);
            // clickMenuItem returns true only when the page handled the item.
            assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
            assertEquals(1, webView(page).getReloadInvocations());

            // Calling the client directly toggles the spinner: an action view exists while loading
            // and is gone once the load finishes.
            webView(page).getWebViewClient().onPageStarted(view(page), asset(type, "/index.html"), null);
            assertNotNull(menu.findItem(R.id.refresh).getActionView());
            webView(page).getWebViewClient().onPageFinished(view(page), asset(type, "/index.html"));
            assertNull(menu.findItem(R.id.refresh).getActionView());

            // A load that started before the menu was built shows once the menu is.
            page = open(type, launcherIntent(type));
            webView(page).getWebViewClient().onPageStarted(view(page), asset(type, "/index.html"), null);
            assertNotNull(buildMenu(page).findItem(R.id.refresh).getActionView());
        }
    }

    private static void pressBack(SherlockActivity page) {
        // A full press, key down and then key up, as a hardware key sends it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesThroughHistoryThenLeavesPage() {
        for (Class<? extends SherlockActivity> type : PAGES) {
            SherlockActivity page = open(type, launcherIntent(type));
            // While history remains, back goes back in the WebView and the page stays open.
            webView(page).setCanGoBack(true);
            pressBack(page);
            assertEquals(1, webView(page).getGoBackInvocations());
            assertFalse(page.isFinishing());

            webView(page).setCanGoBack(false);
            // With no history, goBack's count stays at 1 and the page finishes.
            pressBack(page);
            assertEquals(1, webView(page).getGoBackInvocations());
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void downloadHandsUrlToViewer() {
        for (Class<? extends SherlockActivity> type : PAGES) {
            SherlockActivity page = open(type, launcherIntent(type));
            String url = "https://example.com/file.pdf";
            webView(page).getDownloadListener().onDownloadStart(url, "agent", "attachment", "application/pdf", 10);
            // The shadow records started intents, and the next one is the download's.
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse(url), started.getData());
        }
    }

    @Test
    public void aboutItemOpensAboutDialogAndOtherItemsAreNotHandled() {
        for (Class<? extends SherlockActivity> type : PAGES) {
            SherlockActivity page = open(type, launcherIntent(type));
            assertEquals("About", buildMenu(page).findItem(R.id.about).getTitle().toString());
            assertTrue(shadowOf(page).clickMenuItem(R.id.about));
            // The dialog the About item opened is the latest one Robolectric recorded.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(page.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the work queued by the button click run before isShowing
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());

            // An id the pages don't handle, here a layout id, must come back unhandled.
            assertFalse(shadowOf(page).clickMenuItem(R.id.contentLayout));
        }
    }

    @Test
    public void geolocationFollowsPageFlag() throws Exception {
        for (Class<? extends SherlockActivity> type : PAGES) {
            SherlockActivity page = open(type, launcherIntent(type));
            List<Boolean> answers = new ArrayList<>();
            // Records only the allow flag of each answer.
            GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);
            webView(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
            // Set by reflection on the page class's own field; the next prompt must see the new
            // value.
            type.getDeclaredField("geolocationEnabled").setBoolean(page, true);
            webView(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", callback);
            // False from the field's starting value, then true after it is set.
            assertEquals(Arrays.asList(false, true), answers);
        }
    }

    @Test
    public void lifecycleReachesWebViewHelperAndAnalytics() {
        for (Class<? extends SherlockActivity> type : PAGES) {
            // The log is cleared for each page so only this page's events are compared.
            ShadowLog.clear();
            ActivityController<? extends SherlockActivity> controller =
                Robolectric.buildActivity(type, launcherIntent(type)).setup();
            ShadowWebView view = webView(controller.get());
            // The page must have forwarded onResume to its WebView, and onPause further below.
            assertTrue(view.wasOnResumeCalled());
            // Called directly so the back event is logged without a key press.
            controller.get().onBackPressed();
            controller.pause();
            assertTrue(view.wasOnPauseCalled());
            controller.stop().destroy();

            List<String> events = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ActivityLifecycleHelper.TAG)) {
                events.add(item.msg);
            }
            String name = type.getSimpleName() + " ";
            // The exact order of the helper calls, one entry per callback.
            assertEquals(Arrays.asList(name + "start", name + "resume", name + "back", name + "pause",
                name + "stop", name + "destroy"), events);
            // The first analytics entry is this page's view, named by its full class name.
            assertEquals("page view: " + type.getName(),
                ShadowLog.getLogsForTag(AnalyticsHelper.TAG).get(0).msg);
        }
    }
}
