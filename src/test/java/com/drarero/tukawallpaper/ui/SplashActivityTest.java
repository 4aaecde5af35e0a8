/*
 * Covers the launch screen: the first-visit privacy dialog, the version check against TKBackend,
 * the optional and forced update dialogs, and the retry button after a failed check. State passes
 * between launches through the shared-preferences keys "fist_visit" and "cancel_update_time" and
 * through the static App.hasNewVersion. One backend serves the whole class. After each test,
 * @After publishes "V1.0.0" as a non-forced release and clears App.hasNewVersion, so a test sees a
 * newer version only if it calls release itself. Every path except a closed forced update ends
 * with TKMainActivity being started.
 */
package com.drarero.tukawallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.utill.DateUtils;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Shared by all tests. release() sets the version and forced flag that the update check
     * reports.
     */
    private static TKBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TKBackend.shared();
    }

    @After
    public void noNewRelease() {
        // Each test leaves "V1.0.0", not forced, as the release, so the next test sees no update
        // unless it publishes one.
        backend.release("V1.0.0", false);
        App.hasNewVersion = false;
    }

    @Test
    public void firstLaunchAgreesThenChecksTheUpdateAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first launch, fist_visit reads as its default true, so the privacy dialog is the
        // latest dialog right after setup.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.yes_btn).performClick();
        // Agreeing stores fist_visit as false, which keeps the dialog away on later launches.
        assertFalse(SPUtils.getInstance(SPUtils.TKSP).getBoolean("fist_visit", true));

        // The main screen starts only after the update check replies. peek leaves the intent in
        // place for getNextStartedActivity.
        Waits.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TKMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getInstance(SPUtils.TKSP).getString("uploaData").contains("200"));

        TKMainActivity main = Robolectric.buildActivity(TKMainActivity.class, next).setup().get();
        // periodListString fills only once the main screen's home request has been answered.
        Waits.until("the home feed", () -> SPUtils.getInstance(SPUtils.TKSP).getString("periodListString").length() > 0);
        assertTrue(main.findViewById(R.id.container).isShown());
    }

    @Test
    public void disagreeingGoesOnButAsksAgainOnTheNextLaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Disagreeing still moves on to the main screen but leaves fist_visit true, so the next
        // launch shows the dialog again.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        Waits.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(SPUtils.getInstance(SPUtils.TKSP).getBoolean("fist_visit", true));

        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.yes_btn));
    }

    @Test
    public void anOptionalUpdateOffersTheDownloadAndWaitsUntilTomorrowOnceClosed() {
        SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);
        // Marking the first visit as done makes the first dialog after setup the update dialog.
        sp.put("fist_visit", false);
        backend.release("V9.1.0", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V9.1.0", ((TextView) update.findViewById(R.id.version_name_tv)).getText().toString());
        assertTrue(App.hasNewVersion);

        // The download button opens backend.url() + "/download" through ACTION_VIEW and keeps the
        // dialog open.
        update.findViewById(R.id.new_version_upload_btn).performClick();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(backend.url() + "/download", browser.getDataString());
        assertTrue(update.isShowing());

        update.findViewById(R.id.close_iv).performClick();
        // Closing stores today's date under cancel_update_time, after which the splash goes on to
        // the main screen.
        assertEquals(DateUtils.getToday("year"), sp.getString("cancel_update_time"));
        Waits.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(TKMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until("the main screen", () -> shadowOf(later).peekNextStartedActivity() != null);
        // A second launch on the same day goes straight on: the latest dialog is still the first
        // one, so no new update dialog was shown.
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aForcedUpdateShowsEvenWhenClosedTodayAndClosingItEndsTheApp() {
        SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);
        sp.put("fist_visit", false);
        // Today's date is already stored as a close date, yet a forced release must show the
        // dialog anyway.
        sp.put("cancel_update_time", DateUtils.getToday("year"));
        backend.release("V9.1.0", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until("the update dialog", () -> ShadowDialog.getLatestDialog() != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.close_iv).performClick();
        // Idling the main looper for a second lets delayed work run. Closing the forced dialog
        // must then finish the splash without starting any screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aServerErrorToastsAndShowsRetryAndAnUnreadableReplyStillGoesOn() {
        SPUtils.getInstance(SPUtils.TKSP).put("fist_visit", false);
        String url = TKUrl.UPDATE_VERSION;
        try {
            // A missing path makes the check fail with a server error, which brings the toast and
            // makes the retry button visible.
            TKUrl.UPDATE_VERSION = backend.url() + "/none";
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View retry = splash.findViewById(R.id.tryAgainTv);
            Waits.until("the retry button", () -> retry.getVisibility() == View.VISIBLE);
            assertEquals("\u203c\ufe0f\ufe0f请检查网络，并重试", ShadowToast.getTextOfLatestToast());

            // "/download" answers with something other than a version record, and retry must still
            // reach the main screen.
            TKUrl.UPDATE_VERSION = backend.url() + "/download";
            retry.performClick();
            Waits.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(TKMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TKUrl.UPDATE_VERSION = url;
        }
    }

    @Test
    public void aFailedUpdateCheckShowsRetryAndRetryGoesOn() {
        SPUtils.getInstance(SPUtils.TKSP).put("fist_visit", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the check fails during setup itself, so the retry button is
        // visible with no waiting.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View retry = splash.findViewById(R.id.tryAgainTv);
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        retry.performClick();
        // Retry hides itself at once, before the new check has replied.
        assertEquals(View.GONE, retry.getVisibility());
        Waits.until("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(TKMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
