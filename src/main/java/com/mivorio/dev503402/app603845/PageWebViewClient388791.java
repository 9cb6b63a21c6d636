/*
 * Passes the WebView's load events to the owning page. A start sets the page's showLoading mark
 * and shows progress, and a finish clears the mark and hides it.
 */
package com.mivorio.dev503402.app603845;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Shows the Refresh spinner while the page loads; the mark lets onCreateOptionsMenu replay it.
class PageWebViewClient388791 extends WebViewClient {

    private final Custompage388791 page;

    PageWebViewClient388791(Custompage388791 page) {
        this.page = page;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The mark is set before showProgress, so a menu built at any later point during the load
        // still finds it set.
        page.showLoading = true;
        page.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The mark is cleared first, so a menu built after the load ends shows no spinner.
        page.showLoading = false;
        page.hideProgress();
    }
}
