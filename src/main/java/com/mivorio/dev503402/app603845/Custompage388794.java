/*
 * Shows web content in a WebView inside an ActionBarSherlock activity. onCreate styles the action
 * bar, installs chrome, page and download handlers created with this activity, and turns on
 * JavaScript, storage and zoom settings. It then loads an asset page named by the intent, falling
 * back to the saved history and then to a start URL from a string resource. Each lifecycle step is
 * reported to ActivityLifecycleHelper, and pause and resume also pause the WebView and cookie
 * syncing. The back key and the refresh item work on the WebView before any default handling.
 */
package com.mivorio.dev503402.app603845;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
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

public class Custompage388794 extends SherlockActivity {

	/**
	 * Static, so every instance shares it; it only supplies the "classic" theme for the action bar
	 * setup.
	 */
	private static ThemeHelper themeLoader = new ThemeHelper();
	/**
	 * -1 stands for "not chosen". onCreate swaps in the resolved default, and onStart re-applies
	 * the stored style on each start.
	 */
	int actionBarStyle = -1;
	WebView webView;
	/**
	 * Holds the refresh item once the menu exists; before that it is null, hence the checks in the
	 * progress methods.
	 */
	private MenuItem refreshItem;
	private int pageIndex = -1;
	boolean showTitle = true;
	boolean showProgress = false;
	boolean geolocationEnabled = false;
	/**
	 * Controls four settings together in onCreate: zoom controls, zoom support, overview mode and
	 * wide viewport.
	 */
	private boolean zoomEnabled = true;
	
	// calls a no-argument WebView method looked up by name; failures are ignored
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// The lookup sees public methods only. If the method is absent, the exception is
				// swallowed and nothing is called.
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException nsme) {
				// ignore - couldn't invoke method
			} catch (IllegalAccessException e) {
				
			} catch (InvocationTargetException e) {
				
			}
		}
	}
	
	protected final void showRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideRefreshProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}	
	
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.backPressed(this);
		super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage388794);
        
        // -1 means no style has been chosen, and only then is the default looked up.
        if(actionBarStyle==-1)
			actionBarStyle = ActionBarHelper.resolveActionBarStyle(this);		
		
		ActionBar actionBar = getSupportActionBar();
		if(actionBar!=null) {
			ActionBarHelper.configureActionBar(actionBar, false, themeLoader.resolveTheme(this, "classic"));
			ActionBarHelper.applyActionBarStyle(this, actionBar, actionBarStyle);
		}
        // Has to be created before onResume and onPause ask CookieSyncManager for its instance.
        CookieSyncManager.createInstance(this);
        
        // The only place webView is set. onKeyDown and onSaveInstanceState use it without null
        // checks, relying on this.
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient388794(this));
        
        if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
        }
        
        webView.setWebViewClient(new PageWebViewClient388794(this));
		
		// enable javascript
        webView.getSettings().setJavaScriptEnabled(true);
        
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        webView.getSettings().setLightTouchEnabled(true);
        
        // enable database and dom storage api
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        
        // API level 7 (Eclair MR1) and below skip the plugin setting.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new PageDownloadListener388794(this));	
		
		String startPage = "";
    	Intent intent = getIntent();
    	if (intent != null) {
    		startPage = intent.getStringExtra("com.mivorio.dev503402.app603845.NAVIGATION_PAGE");
    	}
    	
    	if(startPage == null || startPage.equals("")) {
    		// Restoring happens only when no page was requested; a page named in the intent takes
    		// priority even on recreation.
    		if(savedInstanceState != null) {
        		// restore the saved page history
    			webView.restoreState(savedInstanceState);	
    		} else {
    			webView.loadUrl(getString(R.string.Custompage388794_webview_content));
    		}
     	} else {
     		String htmlFilePath = "file:///android_asset/Custompage388794" + startPage;
     		webView.loadUrl(htmlFilePath);
     	}
        
        LinearLayout layout = (LinearLayout)findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.setupContentLayout(this, layout, ContentTransition.NONE);
        
        AnalyticsHelper.activityCreated(this);        
    }
    
    /* Dialog factory for any dialogs used by the activity. All dialogs are created lazily. */
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog result = null;
   		// Id 0 is handled here. Every other id is passed to the base class, which returns null for
   		// ids it does not recognise.
   		switch (id) {
   			case 0:
   				result = DialogFactory.createDialog(this);
   				break;
   			default:
   				result = super.onCreateDialog(id);
   				break;
   		}
   		return result;
   	}	
    
    @SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);        
    	ActionBarHelper.addMenuItems(inflater, menu);
    	// Taken after the menu and the helper's items are inflated. If there is no R.id.refresh
    	// item, it stays null.
    	refreshItem = menu.findItem(R.id.refresh);
    	if(showProgress)
    		showRefreshProgress();
		return super.onCreateOptionsMenu(menu);
	}
    
	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.activityDestroyed(this);
		super.onDestroy();
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back navigates WebView history first. The base class handles the key only when the
	    // WebView cannot go back.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();        
	        return true;
	    } 
	    return super.onKeyDown(keyCode, event);	    
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = false;
		switch (item.getItemId()) {		
		case R.id.refresh:
			if(webView != null) {
				// The current page is reloaded, and the item is reported as handled even when
				// webView is null.
				webView.reload();
			}
			processed = true;
			break;		
		// Short-circuiting || means the base class is consulted only when the helper returns
		// false.
		default:
			// chain to sherlock
			processed = ActionBarHelper.handleMenuItem(this, item)
					|| super.onOptionsItemSelected(item);
			break;
		}	
		return processed;
	}	
			
    @Override
    protected void onPause() {
	   // Steps run as: helper, base class, WebView pause, cookie sync stop. onResume performs the
	   // counterparts in reverse order.
	   ActivityLifecycleHelper.activityPaused(this);
       super.onPause();
       invokeWebViewMethod("onPause");	
       CookieSyncManager.getInstance().stopSync();
    }

    @Override
	protected void onPrepareDialog(int id, Dialog dialog)
		{
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");	
		CookieSyncManager.getInstance().startSync();
		ActivityLifecycleHelper.activityResumed(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView's history into the bundle that onCreate restores when no page is
		// requested.
		webView.saveState(outState);
	}		
	
	@Override
	protected void onStart()
	{
		super.onStart();
		ActivityLifecycleHelper.activityStarted(this);
		// The style is re-applied on every start, not only in onCreate.
		ActionBarHelper.updateActionBarStyle(getSupportActionBar(), actionBarStyle);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycleHelper.activityStopped(this);
	}	
}
