package com.drarero.tukawallpaper;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import tkbackend.TKBackend;

/**
 * Test host: the real App on the backend stand-in (started before TKUrl loads). After each test it waits for the test's requests and runs the replies they
 * posted to the main looper, so none reaches the next test, then logs out and resets the process-wide caches that would otherwise carry one test's temporary
 * folders and live screens into the next (Glide, FileProvider's roots, EventBus' subscribers, PictureSelector's double-tap guard).
 */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        try {
            TKBackend.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Waits.settle();
        App.userLogOut();
        Glide.tearDown();
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
