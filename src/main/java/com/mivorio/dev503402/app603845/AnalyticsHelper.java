/*
 * Logs one page view per call under TAG, naming the activity by its fully qualified class name,
 * where the lifecycle log uses the simple name.
 */
package com.mivorio.dev503402.app603845;

import android.app.Activity;
import android.util.Log;

/**
 * A plain stand-in for an analytics service, which can't be had here: it records each page view
 * by logging it.
 */
public final class AnalyticsHelper {

    static final String TAG = "Analytics";

    private AnalyticsHelper() {
    }

    public static void activityCreated(Activity activity) {
        Log.d(TAG, "page view: " + activity.getClass().getName());
    }
}
