package com.drarero.tukawallpaper.utill;

import android.util.Log;

/**
 * Logcat output under one tag. Null messages are logged as "null" (Log throws on a null message).
 */
public class LogUtil {

    private static final String TAG = "TKWallpaper";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
