/*
 * Looks a theme colour up by resource name at run time, through getIdentifier.
 */
package com.mivorio.dev503402.app603845;

import android.content.Context;

/**
 * Gives the colours of the app's themes, each kept as the colour resource of the theme's name.
 */
public class ThemeHelper {

    public int resolveTheme(Context context, String name) {
        // An unknown name gives id 0, and getColor then throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return context.getResources().getColor(id);
    }
}
