package com.mivorio.dev503402.app603845;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds the About dialog that the pages show as dialog 0.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * Builds a new AlertDialog on every call, titled with the app name above the about text, and
     * returns it unshown; the caller has to show it.
     */
    public static Dialog createDialog(Activity activity) {
        // A button without a listener closes the dialog.
        return new AlertDialog.Builder(activity)
            .setTitle(R.string.app_name)
            .setMessage(R.string.about_text)
            .setPositiveButton(android.R.string.ok, null)
            .create();
    }
}
