package com.drarero.tukawallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TKBackend.shared();
    }

    @Test
    public void firstLaunchAgreesThenChecksTheUpdateAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.yes_btn).performClick();
        assertFalse(SPUtils.getInstance(SPUtils.TKSP).getBoolean("fist_visit", true));

        Waits.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TKMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getInstance(SPUtils.TKSP).getString("uploaData").contains("200"));

        TKMainActivity main = Robolectric.buildActivity(TKMainActivity.class, next).setup().get();
        Waits.until("the home feed", () -> SPUtils.getInstance(SPUtils.TKSP).getString("periodListString").length() > 0);
        assertTrue(main.findViewById(R.id.container).isShown());
    }

    @Test
    public void aFailedUpdateCheckShowsRetryAndRetryGoesOn() {
        SPUtils.getInstance(SPUtils.TKSP).put("fist_visit", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = splash.findViewById(R.id.tryAgainTv);
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        Waits.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(TKMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
