// Plain stand-in for Umeng's UMConfigure (com.umeng.umsdk:common; the served SDK fails JVM bytecode
// verification). Analytics is an outside service that is not rebuilt: this only logs, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void preInit(Context context, String appkey, String channel) {
        log("preInit appkey=" + appkey + " channel=" + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        log("init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.d("UMConfigure", message);
        }
    }
}
