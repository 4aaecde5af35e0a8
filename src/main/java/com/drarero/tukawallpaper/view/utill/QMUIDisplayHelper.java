/*
 * Returns the display's width or height in pixels from the context's resource DisplayMetrics,
 * which follow the current orientation.
 */
package com.drarero.tukawallpaper.view.utill;

import android.content.Context;

public class QMUIDisplayHelper {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
