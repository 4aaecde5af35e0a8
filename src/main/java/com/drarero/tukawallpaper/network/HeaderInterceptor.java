/*
 * Each call copies the outgoing request with two fixed headers set and returns whatever the rest
 * of the chain returns for that copy.
 */
package com.drarero.tukawallpaper.network;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the client's platform and system version to every request.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under the same name instead of adding a
        // duplicate.
        return chain.proceed(chain.request().newBuilder()
                .header("platform", "android")
                .header("os_version", Build.VERSION.RELEASE)
                .build());
    }
}
