/*
 * Robolectric tests for the invite screen, which shows an invite code, star progress toward three
 * invited friends, copy and share actions, and a free-VIP exchange. Logged out, every action sends
 * the user to login. Logged in, the code is "TK" followed by the stored user id. Once three users
 * have signed up with that code, the exchange grants VIP and the main and profile screens show it.
 * Activities are opened through `open`, and their controllers are destroyed after each test so the
 * endlessly scrolling banners stop.
 */
package com.drarero.tukawallpaper.ui.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkui.tkpaper.ImgWallActivityTest;
import com.drarero.tukawallpaper.tkui.tkpaper.TKChangeUserInfoActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivityTest;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.VipLogin;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Controllers of every activity a test opened, kept so `close` can destroy them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The banner strips scroll for ever: frames run only as the tests advance the clock. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void close() {
        // Destroying the activities stops their banner scrolling, so no frames or callbacks carry
        // over to the next test.
        opened.forEach(ActivityController::destroy);
    }

    /**
     * Builds the activity through setup and records its controller for teardown.
     */
    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Returns the resource id the star's drawable was created from, which tells a yellow star from
     * a gray one.
     */
    private static int star(ImageView star) {
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /**
     * Pops the most recently started activity, so each call consumes one start.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void inviteCodeProgressCopyAndShareAfterLoggingIn() throws Exception {
        ShareActivity share = open(ShareActivity.class);
        TextView code = share.findViewById(R.id.yqCodeTv);
        Waits.until("the page", () -> "您的邀请码为：请先登录".equals(code.getText().toString()));
        RecyclerView banner = share.findViewById(R.id.freeTopRv);
        // Over two seconds of scrolling, the banner's scroll-listener count stays the same, so
        // auto-scrolling does not add a listener on each cycle.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        int listeners = ImgWallActivityTest.scrollListeners(banner);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(listeners, ImgWallActivityTest.scrollListeners(banner));
        code.performClick();
        // Copying while logged out puts nothing on the clipboard.
        assertFalse(((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        share.findViewById(R.id.shreButton).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), next(share));
        share.findViewById(R.id.getFreeButton).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), next(share));

        TKLoginActivityTest.logIn("13900090051", "");
        // The invite code is "TK" followed by the user id stored at login.
        String yqCode = "TK" + SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        Waits.until("the reload", () -> ("您的邀请码为：" + yqCode).equals(code.getText().toString()));
        // Three stars are shown and the fourth is hidden, matching the three-friend goal. The
        // first star is gray because no one has used the code yet.
        assertTrue(share.findViewById(R.id.startThree).isShown());
        assertEquals(View.GONE, share.findViewById(R.id.startFour).getVisibility());
        assertEquals(R.mipmap.start_gray, star(share.findViewById(R.id.startOne)));

        code.performClick();
        assertEquals("已复制邀请码到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals(yqCode, ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        share.findViewById(R.id.shreButton).performClick();
        // Sharing starts a chooser, and the actual ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我的图卡壁纸邀请码：" + yqCode + "\n"));
        share.findViewById(R.id.getFreeButton).performClick();
        assertEquals("您还没邀请满3个好友，暂不能领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threeInvitedFriendsExchangeForVip() throws Exception {
        TKMainActivity main = open(TKMainActivity.class);
        main.findViewById(R.id.ivMine).performClick();
        // The main screen is left on the Mine tab, so its VIP label and head marker can be checked
        // after the exchange.
        shadowOf(getMainLooper()).idle();
        TKLoginActivityTest.logIn("13900090061", "");
        String yqCode = "TK" + SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        // Registers three further users, ending in 2, 3 and 4, with this code. That makes the
        // three invites the exchange needs.
        for (int i = 2; i <= 4; i++) {
            VipLogin.login("1390009006" + i, yqCode);
        }

        ShareActivity share = open(ShareActivity.class);
        ImageView third = share.findViewById(R.id.startThree);
        // The third star turns yellow only once all three invites are counted, so the exchange
        // below can succeed.
        Waits.until("three yellow stars", () -> star(third) == R.mipmap.start_yellow);
        share.findViewById(R.id.getFreeButton).performClick();
        // A successful exchange finishes the screen with RESULT_OK.
        Waits.until("the exchange", share::isFinishing);
        assertEquals("兑换成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        // The VIP level and name are kept in static fields on App, which other screens read.
        assertEquals(1, App.USERVIP);
        assertEquals("邀请会员", App.vip_name);

        // The already-open main screen picks up the new VIP without being reopened.
        assertEquals("邀请会员", ((TextView) main.findViewById(R.id.vipTypeTv)).getText().toString());
        assertTrue(main.findViewById(R.id.vipHeadIv).isShown());
        TKChangeUserInfoActivity profile = open(TKChangeUserInfoActivity.class);
        assertEquals("邀请会员", ((TextView) profile.findViewById(R.id.vipTypeTv)).getText().toString());
        assertTrue(profile.findViewById(R.id.vipExpirationTimeLl).isShown());
        assertFalse(((TextView) profile.findViewById(R.id.vipExpirationTimeTv)).getText().toString().isEmpty());
    }
}
