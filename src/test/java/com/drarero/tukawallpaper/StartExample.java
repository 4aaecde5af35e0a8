/*
 * Walks the launch path. It opens SplashActivity, accepts the privacy dialog and waits for the
 * update check. It then either prints the update dialog and stops, or opens TKMainActivity with
 * the intent the splash started and waits for the home feed. Each screen's visible texts are
 * printed by a depth-first walk of its view tree. All waits go through Waits.until, which pumps
 * the main looper until its condition holds.
 */
package com.drarero.tukawallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.ui.SplashActivity;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tkbackend.TKBackend;

/**
 * Runs the app's launcher activity under Robolectric against the backend stand-in and prints what each
 * screen shows along the start path. Not part of the test suite: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + TKBackend.shared().url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("privacy dialog", privacy.getWindow().getDecorView());
        System.out.println("> taps 同意");
        privacy.findViewById(R.id.yes_btn).performClick();
        // The check ends either with a started activity or with a new dialog taking the privacy
        // dialog's place.
        Waits.until("the update check", () -> shadowOf(splash).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != privacy);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // No started activity means the update dialog was shown instead.
        if (next == null) {
            print("update dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            return;
        }
        Activity main = Robolectric.buildActivity(TKMainActivity.class, next).setup().get();
        // The feed counts as loaded once its JSON is cached under periodListString, and as drawn
        // once some visible text contains 期.
        Waits.until("the home feed", () -> SPUtils.getInstance(SPUtils.TKSP).getString("periodListString").length() > 0);
        Waits.until("the feed rows", () -> texts(main.getWindow().getDecorView(), new StringBuilder()).indexOf("期") >= 0);
        print("main screen (home tab)", main.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen + " ==");
        System.out.println(texts(root, new StringBuilder()));
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
