/*
 * Robolectric tests launch TKMainActivity against a TKBackend server and check what it does at
 * startup: refreshing the stored session, showing dialogs by launch count, switching tabs and
 * exiting on back. Each test seeds the TKSP preferences before building the activity, because the
 * activity reads user id, token and openAppTimes as it starts. Server replies arrive
 * asynchronously, so results are polled with Waits.until instead of asserted at once. The static
 * helpers login and call turn TKReqest's callback API into plain JSON results and are reused by
 * other test classes.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.base.CommonNum;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkui.tkfragment.TKCustomFragment;
import com.drarero.tukawallpaper.tkui.tkfragment.TKHomeClassifyFragment;
import com.drarero.tukawallpaper.tkui.tkfragment.TKHomeFragment;
import com.drarero.tukawallpaper.tkui.tkfragment.TKHomeItemFragment;
import com.drarero.tukawallpaper.tkui.tkfragment.TkMineFragment;
import com.drarero.tukawallpaper.ui.setting.ShareActivity;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TKMainActivityTest {

    private static TKBackend backend;
    /**
     * The app's own preference store, written here so that the next launched activity sees the
     * seeded session and launch count.
     */
    private final SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TKBackend.shared();
    }

    @Test
    public void theMainScreenRefreshesTheSessionAndAVipGetsNoFreeVipDialog() {
        // Registers one user, then logs three more phones in with its invite code (the loop runs
        // for i = 2, 3, 4). The test expects getExchangeVIP to answer error_code 200 after that.
        String phone = "13900070001";
        JSONObject user = login(phone, "");
        String userId = user.getString("user_id"), token = user.getString("token");
        String yqCode = call((req, cb) -> req.getShareContent(cb, userId, token)).getJSONObject("data").getString("yq_code");
        for (int i = 2; i <= 4; i++) {
            login("1390007000" + i, yqCode);
        }
        assertEquals(200, call((req, cb) -> req.getExchangeVIP(cb, userId, token)).getIntValue("error_code"));
        sp.put(SPUtils.USERID, userId);
        sp.put(SPUtils.TOKEN, token);
        sp.put(SPUtils.NICKNAME, "旧昵称");
        // With a count of 5 the launch should already be past the promotional dialogs that the
        // third test checks.
        sp.put("openAppTimes", 5);

        Robolectric.buildActivity(TKMainActivity.class).setup();
        // App.USERVIP turning 1 is the sign that the refreshed user info has been applied, so the
        // asserts below only run after it.
        Waits.until("the session refresh", () -> App.USERVIP == 1);
        assertEquals(phone, sp.getString(SPUtils.MOBILE));
        // The nickname seeded above is expected to be replaced by the server's value for this
        // user.
        assertEquals("", sp.getString(SPUtils.NICKNAME));
        assertEquals(347533, sp.getInt(SPUtils.OOPWERUERTRR));
        assertEquals("邀请会员", App.vip_name);
        // Startup is expected to create the CommonNum.PATH_IMG folder under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory() + CommonNum.PATH_IMG).isDirectory());

        // A count of 2 is the state in which the third test sees the free-VIP dialog on the next
        // launch; a VIP user must get no dialog.
        sp.put("openAppTimes", 2);
        Robolectric.buildActivity(TKMainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStaleSessionLogsOutAndAFailedRefreshSaysSo() {
        // A token the server rejects: the activity must show the expired-login toast and clear
        // USERID.
        sp.put(SPUtils.USERID, "10001");
        sp.put(SPUtils.TOKEN, "stale");
        Robolectric.buildActivity(TKMainActivity.class).setup();
        Waits.until("the expired session", () -> "登录失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", sp.getString(SPUtils.USERID));

        // GETUSERINFO is a mutable static, so it is pointed at a path the server does not serve to
        // make the refresh fail. The finally block restores it so later tests in the same JVM see
        // the real URL.
        String url = TKUrl.GETUSERINFO;
        TKUrl.GETUSERINFO = backend.url() + "/none";
        try {
            // USERID was cleared by the logout above and has to be stored again, or no refresh
            // would be attempted.
            sp.put(SPUtils.USERID, "10001");
            Robolectric.buildActivity(TKMainActivity.class).setup();
            Waits.until("the failed refresh", () -> "获取用户信息错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            TKUrl.GETUSERINFO = url;
        }
    }

    @Test
    public void theSecondAndThirdLaunchesPromoteEmojiThenFreeVip() {
        // Each launch raises openAppTimes by one. Starting from 1, the next three launches end at
        // 4, as the last assert of this test expects.
        sp.put("openAppTimes", 1);
        TKMainActivity second = Robolectric.buildActivity(TKMainActivity.class).setup().get();
        Dialog emoji = ShadowDialog.getLatestDialog();
        // Closing the emoji dialog must both start TKEmojiActivity and dismiss the dialog.
        emoji.findViewById(R.id.closeTv).performClick();
        assertEquals(TKEmojiActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertFalse(emoji.isShowing());

        TKMainActivity third = Robolectric.buildActivity(TKMainActivity.class).setup().get();
        Dialog freeVip = ShadowDialog.getLatestDialog();
        // freeTopRv only exists in the free-VIP dialog, so it tells that dialog apart from the
        // emoji one.
        assertNotNull(freeVip.findViewById(R.id.freeTopRv));
        freeVip.findViewById(R.id.closeTv).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(TKMainActivity.class).setup();
        // A fourth launch must show no new dialog, so the latest dialog is still the free-VIP one.
        assertEquals(freeVip, ShadowDialog.getLatestDialog());
        assertEquals(4, sp.getInt("openAppTimes"));
    }

    @Test
    public void theTabsSwitchAndTappingHomeAgainScrollsTheFeedToTheTop() {
        TKMainActivity main = Robolectric.buildActivity(TKMainActivity.class).setup().get();
        // Tabs and expected fragments are paired by index. ivMain comes last so the home feed is
        // the shown tab for the scroll check below.
        int[] tabs = {R.id.ivClassify, R.id.ivImgTool, R.id.ivMine, R.id.ivMain};
        Class<?>[] screens = {TKHomeClassifyFragment.class, TKCustomFragment.class, TkMineFragment.class, TKHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions are committed asynchronously and only run once the main looper
            // is idled.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shownTab(main).getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // Four fragments in the container means each tab's fragment is created once and then
        // hidden or shown, not replaced.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());

        RecyclerView feed = allFeed(main);
        // The first page of the feed holds 20 items. Scrolling to item 10 is only possible once
        // they have arrived.
        Waits.until("the feed", () -> feed.getAdapter().getItemCount() == 20);
        feed.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feed.canScrollVertically(-1));
        // Tapping the home tab while it is already shown is expected to scroll the feed back to
        // its top.
        main.findViewById(R.id.ivMain).performClick();
        Waits.until("the top of the feed", () -> !feed.canScrollVertically(-1));
    }

    @Test
    public void theSecondBackExitsAndARecreatedScreenBuildsItsTabsAfresh() {
        ActivityController<TKMainActivity> controller = Robolectric.buildActivity(TKMainActivity.class).setup();
        controller.recreate();
        TKMainActivity main = controller.get();
        // After recreate only one fragment may sit in the container, so the recreated screen does
        // not keep the four tab fragments from before.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());

        // The first back press only warns with a toast; a second press finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Finds the one visible fragment in the container. The reduce throws if two are visible, and
     * orElseThrow throws if none is.
     */
    private static Fragment shownTab(TKMainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container && !f.isHidden()).reduce((a, b) -> {
                    throw new AssertionError("two tabs shown");
                }).orElseThrow();
    }

    /**
     * Idles the looper first so the tab fragments and their views exist. It then picks the
     * TKHomeItemFragment whose MOVIE_TYPE argument is "0" and returns its homeClassRv list.
     */
    static RecyclerView allFeed(TKMainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TKHomeItemFragment
                && "0".equals(f.getArguments().getString("MOVIE_TYPE"))).findFirst().orElseThrow().getView().findViewById(R.id.homeClassRv);
    }

    /**
     * Requests an SMS code first, because the server only has a code to hand out through
     * issuedCode after that request. Returns the login reply's data object, which carries user_id
     * and token.
     */
    public static JSONObject login(String phone, String yqCode) {
        call((req, cb) -> req.getSendSmsCode(cb, phone));
        return call((req, cb) -> req.toLogin(cb, phone, backend.issuedCode(phone), yqCode)).getJSONObject("data");
    }

    /**
     * Runs one TKReqest call and blocks until its onResponse fires. The reply sits in an
     * AtomicReference because the callback may run on another thread. Only onResponse is
     * overridden, so the wait is satisfied only by a response.
     */
    public static JSONObject call(BiConsumer<TKReqest, MyCallBack<String>> request) {
        AtomicReference<String> reply = new AtomicReference<>();
        TKReqest.newInstance(RuntimeEnvironment.getApplication(), req -> request.accept(req, new MyCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                reply.set(response);
            }
        }));
        Waits.until("the stand-in's reply", () -> reply.get() != null);
        return JSON.parseObject(reply.get());
    }
}
