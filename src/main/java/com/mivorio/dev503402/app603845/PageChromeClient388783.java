/*
 * Answers a web page's location prompt with the owning page's geolocationEnabled field, read at
 * the moment of each prompt.
 */
package com.mivorio.dev503402.app603845;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

// Gives the page's location exactly when the page enables it.
class PageChromeClient388783 extends WebChromeClient {

    private final Custompage388783 page;

    PageChromeClient388783(Custompage388783 page) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Passing false for retain means the answer is not remembered, so every prompt comes back
        // here.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
