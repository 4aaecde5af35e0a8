/*
 * Wraps SharedPreferences files keyed by name. It caches one wrapper per name in a synchronized
 * registry and reopens the file from the App singleton on every read or write. Reads return fixed
 * defaults when a key is absent. Every write commits with apply, so later reads see it at once
 * while the disk write happens afterwards.
 */
package com.drarero.tukawallpaper.utill;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarero.tukawallpaper.App;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file per name, one instance per file. Absent values read as "", 0 or 0L.
 */
public class SPUtils {

    public static final String TKSP = "tk_sp";

    public static final String USERID = "userid";
    public static final String TOKEN = "token";
    public static final String NICKNAME = "nick_name";
    public static final String MOBILE = "mobile";
    public static final String HEADURL = "head_url";
    public static final String OOPWERUERTRR = "oopweruertrr";
    public static final String TKAPP_SEARCHHISTORY = "tkapp_search_history";

    /**
     * Guarded by getInstance's class lock, since HashMap is not thread-safe on its own.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /**
     * Repeated calls with the same name return the same wrapper; a new name creates and registers
     * one.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils spUtils = INSTANCES.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(name);
            INSTANCES.put(name, spUtils);
        }
        return spUtils;
    }

    /**
     * Looked up on each use, so the file always belongs to the running App.
     */
    private SharedPreferences sp() {
        // MODE_PRIVATE keeps the file private to this app. App.getINSTANCE has to return the
        // running application here, so this is called only once App exists.
        return App.getINSTANCE().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in this file, not only the session keys.
     */
    public void cleanSp() {
        sp().edit().clear().apply();
    }
}
