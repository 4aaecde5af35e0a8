/*
 * Robolectric test for the automatic wallpaper switch. Turning it on schedules an alarm aimed at
 * the WallpaperAR receiver. Firing that alarm sets both the home and lock wallpapers and schedules
 * the next run. Turning the switch off cancels the alarm. Glide is given a model loader that
 * records every outside image URL asked for and serves an image from the local test backend
 * instead. Glide is torn down after each test so the loader does not carry over to later tests.
 */
package com.drarero.tukawallpaper.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.ui.widget.WallpaperAR;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperActivityTest {
    /**
     * Base URL of the local test backend, fetched once for the class because the loader needs it
     * to build replacement image URLs.
     */
    private static String backend;
    /**
     * A thread-safe list is needed because Glide calls the loader on its own worker threads while
     * the test thread reads the list.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TKBackend.shared().url();
    }

    @After
    public void dropGlide() {
        // Clears the Glide singleton and with it the prepended loader, so other tests get the
        // default network loading.
        Glide.tearDown();
    }

    @Test
    public void switchOnSchedulesRunsThatSetHomeAndLockWallpaperAndShowsOnUntilSwitchedOff() {
        Context app = RuntimeEnvironment.getApplication();
        answerOutsideImagesHere(app);
        // Each new activity reads the switch state back, so reopening shows whether the on or off
        // choice was kept.
        Switch openChange = openedSwitch();
        assertFalse(openChange.isChecked());
        openChange.performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(WallpaperAR.class.getName(), shadowOf(first.operation).getSavedIntent().getComponent().getClassName());

        // The time is read just before firing, so the next trigger can be checked against it.
        long ranAt = SystemClock.elapsedRealtime();
        alarms.fireAlarm(first);
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        Waits.until("home and lock wallpaper", () -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        // The first image requested is an outside address, not the local backend, so it went
        // through the recording loader.
        assertTrue(asked.get(0), asked.get(0).startsWith("https://mmbiz.qpic.cn/"));
        List<ShadowAlarmManager.ScheduledAlarm> next = alarms.getScheduledAlarms();
        // Each run reschedules itself once with the same PendingIntent, about 60000 ms after
        // running. A 1000 ms tolerance allows for time spent during the run.
        assertEquals(1, next.size());
        assertEquals(first.operation, next.get(0).operation);
        assertEquals(ranAt + 60000, next.get(0).triggerAtTime, 1000);

        Switch reopened = openedSwitch();
        assertTrue(reopened.isChecked());
        reopened.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(openedSwitch().isChecked());
    }

    private static Switch openedSwitch() {
        return Robolectric.buildActivity(AutoWallpaperActivity.class).setup().get().findViewById(R.id.openChangeSwitch);
    }

    /** Glide's URL loader for every address but 127.0.0.1 fetches a PNG of the stand-in instead. */
    private void answerOutsideImagesHere(Context app) {
        // Prepending puts this loader ahead of Glide's default URL loader, so it is consulted
        // first for each GlideUrl.
        Glide.get(app).getRegistry().prepend(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        asked.add(url.toStringUrl());
                        return new LoadData<>(url, new HttpUrlFetcher(new GlideUrl(backend + "/img/auto.png"), 2500));
                    }

                    @Override
                    public boolean handles(@NonNull GlideUrl url) {
                        // Only non-local URLs are taken over. Local backend images still load
                        // normally.
                        return !url.toStringUrl().startsWith("http://127.0.0.1");
                    }
                };
            }

            // The loader holds no resources, so there is nothing to release.
            @Override
            public void teardown() {
            }
        });
    }
}
