/*
 * Pages forward their lifecycle callbacks here, and each one is logged under TAG as the page's
 * simple class name plus the event, so tests can read the call order back. setupContentLayout only
 * turns off the window transition.
 */
package com.mivorio.dev503402.app603845;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Receives every page's lifecycle events and shows its content.
 */
public final class ActivityLifecycleHelper {

    /**
     * Package-private so tests can filter the log by it.
     */
    static final String TAG = "ActivityLifecycle";

    private ActivityLifecycleHelper() {
    }

    // NONE, the only transition, shows the page at once.
    public static void setupContentLayout(Activity activity, LinearLayout layout, ContentTransition transition) {
        // Zero for both animation resources means no enter or exit animation.
        activity.overridePendingTransition(0, 0);
    }

    public static void backPressed(Activity activity) {
        log(activity, "back");
    }

    public static void activityStarted(Activity activity) {
        log(activity, "start");
    }

    public static void activityResumed(Activity activity) {
        log(activity, "resume");
    }

    public static void activityPaused(Activity activity) {
        log(activity, "pause");
    }

    public static void activityStopped(Activity activity) {
        log(activity, "stop");
    }

    public static void activityDestroyed(Activity activity) {
        log(activity, "destroy");
    }

    private static void log(Activity activity, String event) {
        // Example: Custompage388783 resuming logs "Custompage388783 resume".
        Log.d(TAG, activity.getClass().getSimpleName() + " " + event);
    }
}
