/*
 * Robolectric tests for the About screen: the version label, the about text fetched from the test
 * server, the profile link, and messages sent to the team. The `write` helper opens a message
 * dialog from a screen's entry, types text and confirms. Both the About and AutoWallpaper screens
 * use the same dialog, and a message needs a logged-in user with a valid token.
 */
package com.drarero.tukawallpaper.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivityTest;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutNewActivityTest {

    /**
     * Returns the dialog so a caller can retype and resend after a refusal, or check whether the
     * dialog closed.
     */
    private static Dialog write(Activity screen, int entry, String text) {
        screen.findViewById(entry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.suggesEt)).setText(text);
        dialog.findViewById(R.id.sureTv).performClick();
        return dialog;
    }

    @Test
    public void aboutShowsTheVersionAndTheServerText() {
        AboutNewActivity about = Robolectric.buildActivity(AboutNewActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TextView content = about.findViewById(R.id.content_one);
        // The about text arrives from the server after setup, so it is polled for instead of read
        // once.
        Waits.until("the about text", () -> content.getText().toString()
                .equals("图卡壁纸每天更新一期高品质壁纸。\n这里的数据来自本机的测试服务器。"));
        about.findViewById(R.id.xiaohongshuLl).performClick();
        // The link leaves the app as an ACTION_VIEW intent, which a browser or other app would
        // handle.
        Intent xhs = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, xhs.getAction());
        assertTrue(xhs.getDataString().startsWith("https://www.xiaohongshu.com/user/profile/"));
    }

    @Test
    public void messagesToTheTeamFromAboutAndAutoWallpaper() throws Exception {
        AboutNewActivity about = Robolectric.buildActivity(AboutNewActivity.class).setup().get();
        AutoWallpaperActivity auto = Robolectric.buildActivity(AutoWallpaperActivity.class).setup().get();
        about.findViewById(R.id.writeContentLl).performClick();
        assertEquals(TKLoginActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        auto.findViewById(R.id.issueLl).performClick();
        assertEquals(TKLoginActivity.class.getName(), shadowOf(auto).getNextStartedActivity().getComponent().getClassName());
        // Logged-out users are sent to login from both screens, and no message dialog is ever
        // shown.
        assertNull(ShadowDialog.getLatestDialog());

        TKLoginActivityTest.logIn("13900090041", "");
        Dialog dialog = write(about, R.id.writeContentLl, "  ");
        // Text made only of spaces counts as empty, so the dialog stays open for another try.
        assertEquals("清输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.suggesEt)).setText("希望多一些风景壁纸");
        dialog.findViewById(R.id.sureTv).performClick();
        Waits.until("the message sent", () -> "已发送留言".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        Dialog fromAuto = write(auto, R.id.issueLl, "自动更换什么时候能用");
        Waits.until("the message sent", () -> !fromAuto.isShowing());
        assertEquals("已发送留言", ShadowToast.getTextOfLatestToast());

        // An unusable token makes the server refuse the message. The dialog stays open so the user
        // can retry.
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TOKEN, "expired");
        Dialog retry = write(about, R.id.writeContentLl, "再试一次");
        Waits.until("the refusal", () -> "留言失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(retry.isShowing());
    }
}
