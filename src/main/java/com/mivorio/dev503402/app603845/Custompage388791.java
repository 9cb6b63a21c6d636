/*
 * Shows one web page in an ActionBarSherlock activity. onCreate resolves and applies the action
 * bar style, attaches the WebView's chrome, page and download clients, and sets its script,
 * storage and zoom options. It then loads, in order of preference, an asset page named by an
 * intent extra, the restored history, or a URL from a string resource. Lifecycle callbacks report
 * to ActivityLifecycleHelper and pause or resume the WebView and cookie syncing. The refresh menu
 * item reloads the page and can show a spinner, but only once the menu has been built.
 */
package com.mivorio.dev503402.app603845;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage388791 extends SherlockActivity {

    /**
     * Static, so every activity of this class shares one instance; it is used only to resolve the
     * "classic" theme in onCreate.
     */
    private static ThemeHelper themeHelper = new ThemeHelper();

    /**
     * -1 means not yet resolved; onCreate fills it in once and onStart reapplies it on every
     * start.
     */
    int actionBarStyle = -1;

    /**
     * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before the
     * menu exists.
     */
    private MenuItem refreshItem;
    private int pendingIndex = -1;
    boolean enabled = true;
    boolean showLoading = false;
    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    WebView webView;

    // Calls a no-argument WebView method by name; silently skipped where the platform lacks it.
    private void invokeWebViewMethod(String methodName) {
        // Nothing happens until onCreate assigns webView; an exception thrown by the invoked
        // method itself is also caught and dropped.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The helper is told before super, whose default handling finishes the activity.
        ActivityLifecycleHelper.backPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custompage388791);

        if (actionBarStyle == -1)
        {
            actionBarStyle = ActionBarHelper.resolveActionBarStyle(this);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // Skipped when the window has no action bar; the style is applied after the theme
            // configuration.
            ActionBarHelper.configureActionBar(actionBar, false, themeHelper.resolveTheme(this, "classic"));
            ActionBarHelper.applyActionBarStyle(this, actionBar, actionBarStyle);
        }

        // Creates the sync manager that onResume and onPause later fetch with getInstance.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient388791(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient388791(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // PluginState is set only above API level 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new PageDownloadListener388791(this));

        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.mivorio.dev503402.app603845.NAVIGATION_PAGE");
        }
        if (url != null && !url.equals("")) {
            url = "file:///android_asset/Custompage388791" + url;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            // With no extra and no saved state, the default page URL comes from resources.
            webView.loadUrl(getString(R.string.Custompage388791_webview_content));
        }

        ActivityLifecycleHelper.setupContentLayout(
            this,
            (LinearLayout)findViewById(R.id.contentLayout),
            ContentTransition.NONE
        );

        AnalyticsHelper.activityCreated(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        // Dialog id 0 is built by DialogFactory; any other id gets the default handling.
        case 0:
            dialog = DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.addMenuItems(inflater, menu);
        // This must follow inflation, or findItem finds no refresh item and refreshItem stays
        // null.
        refreshItem = menu.findItem(R.id.refresh);
        if (showLoading) {
            showProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        ActivityLifecycleHelper.activityDestroyed(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only when there is none left does the key get
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
            break;
        default:
            // Other items go to ActionBarHelper first, then to super; handled is false only if
            // neither takes the item.
            if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item)) {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    protected void onPause()
    {
        // The helper is told before super, and the WebView and cookie sync are paused after it;
        // onResume runs these steps in reverse order.
        ActivityLifecycleHelper.activityPaused(this);
        super.onPause();

        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        ActivityLifecycleHelper.activityResumed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history in the same bundle that onCreate later passes to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityLifecycleHelper.activityStarted(this);

        // Reapplies the style resolved in onCreate at each start.
        ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Unlike onPause and onDestroy, this calls the helper after super.
        ActivityLifecycleHelper.activityStopped(this);
    }
}
