/*
 * Sends each download the page's WebView starts to another app, by starting an ACTION_VIEW
 * activity from the owning page with the parsed URL as its data.
 */
package com.mivorio.dev503402.app603845;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Hands a download's URL to a viewer.
class PageDownloadListener388792 implements DownloadListener {

    private final Custompage388792 page;

    PageDownloadListener388792(Custompage388792 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // If no installed app can view the URL, startActivity throws ActivityNotFoundException.
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
