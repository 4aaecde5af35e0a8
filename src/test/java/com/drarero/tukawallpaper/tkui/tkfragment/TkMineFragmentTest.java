/*
 * Opens the "mine" tab of TKMainActivity and checks its rows. These are the summary when logged
 * out, logged in and logged out again, the manual update check driven by cached update data, the
 * add-widget row with and without pin support, the outgoing profile-page and mail intents, and the
 * screens the other rows open. openMine builds the activity into the controller field. close()
 * destroys it after each test and resets the static state a test may change: the backend release
 * goes back to "V1.0.0" and App.hasNewVersion to false.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.databinding.LayoutTitleBarBinding;
import com.drarero.tukawallpaper.network.TKUrl;
import com.drarero.tukawallpaper.tkui.tkpaper.TKChangeUserInfoActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivityTest;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivityTest;
import com.drarero.tukawallpaper.tkui.tkpaper.TKSettingActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TkCollectActivity;
import com.drarero.tukawallpaper.ui.setting.AboutNewActivity;
import com.drarero.tukawallpaper.ui.setting.AutoWallpaperActivity;
import com.drarero.tukawallpaper.ui.setting.ShareActivity;
import com.drarero.tukawallpaper.ui.setting.WebViewActivity;
import com.drarero.tukawallpaper.ui.widget.GridWidgetProvider;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TkMineFragmentTest {

    private ActivityController<TKMainActivity> controller;

    @After
    public void close() throws Exception {
        // updateCheckByHandUsesTheCachedReply raises the release to "V1.1.0"; resetting it here
        // keeps later tests on the app's own version.
        TKBackend.shared().release("V1.0.0", false);
        controller.destroy();
        App.hasNewVersion = false;
    }

    private TKMainActivity openMine() {
        controller = Robolectric.buildActivity(TKMainActivity.class).setup();
        controller.get().findViewById(R.id.ivMine).performClick();
        // Idling runs the tab switch so that the fragment's views exist when the test looks them
        // up.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String title(Activity activity) {
        // The title bar is reached through its close button, and its data binding holds the title
        // string.
        return ((LayoutTitleBarBinding) DataBindingUtil.findBinding(activity.findViewById(R.id.ibtClose))).getTitle();
    }

    @Test
    public void summaryLoggedOutThenLoggedInThenLoggedOut() throws Exception {
        TKMainActivity main = openMine();
        TextView nick = main.findViewById(R.id.nickNameTv);
        assertEquals("未登录", nick.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.vipTypeTv).getVisibility());
        assertEquals("V1.0.0", ((TextView) main.findViewById(R.id.versionTv)).getText().toString());
        // While logged out, the collect row shows a login toast and, like the header row, starts
        // TKLoginActivity.
        main.findViewById(R.id.collectLl).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(TKLoginActivity.class.getName(), next(main));
        main.findViewById(R.id.mineTopLl).performClick();
        assertEquals(TKLoginActivity.class.getName(), next(main));

        // Logs in through the TKLoginActivityTest helper. The same views then show the phone
        // number as the nickname.
        TKLoginActivityTest.logIn("13900090011", "");
        assertEquals("13900090011", nick.getText().toString());
        TextView vip = main.findViewById(R.id.vipTypeTv);
        assertTrue(vip.isShown());
        assertEquals("非会员", vip.getText().toString());
        // For a non-member, the member-type text is shown while the VIP head icon stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.vipHeadIv).getVisibility());
        assertTrue(main.findViewById(R.id.mineVIPLl).isShown());
        main.findViewById(R.id.mineTopLl).performClick();
        assertEquals(TKChangeUserInfoActivity.class.getName(), next(main));
        main.findViewById(R.id.collectLl).performClick();
        assertEquals(TkCollectActivity.class.getName(), next(main));

        // Logging out through App updates the same views in place, without recreating the
        // activity.
        App.userLogOut();
        assertEquals("未登录", nick.getText().toString());
        assertEquals(View.GONE, vip.getVisibility());
    }

    @Test
    public void updateCheckByHandUsesTheCachedReply() throws Exception {
        TKMainActivity main = openMine();
        main.findViewById(R.id.checkUpdateLl).performClick();
        // With the backend release equal to the version shown, the check reports that the app is
        // up to date.
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
        // Destroyed here so that openMine can build a fresh activity that reads the new state;
        // close() then destroys the second one.
        controller.destroy();

        TKBackend.shared().release("V1.1.0", false);
        // Stores a real update reply, fetched for "V1.0.0" after the release became "V1.1.0",
        // under "uploaData". The row's text and the dialog below are read from this cache.
        SPUtils.getInstance(SPUtils.TKSP).put("uploaData", TKMainActivityTest.call((r, cb) -> r.updateNet(cb, "V1.0.0")).toJSONString());
        App.hasNewVersion = true;
        main = openMine();
        assertEquals("有新版本,点我更新！！", ((TextView) main.findViewById(R.id.checkUpdateTv)).getText().toString());
        main.findViewById(R.id.checkUpdateLl).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0", ((TextView) update.findViewById(R.id.version_name_tv)).getText().toString());
        update.findViewById(R.id.new_version_upload_btn).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download button opens the backend's /download address with a view intent.
        assertEquals(TKBackend.shared().url() + "/download", browser.getDataString());
        update.findViewById(R.id.close_iv).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void widgetXiaohongshuMailAndPagesOpenFromTheirRows() throws Exception {
        TKMainActivity main = openMine();
        AppWidgetManager widgets = AppWidgetManager.getInstance(main);
        ComponentName provider = new ComponentName(main, GridWidgetProvider.class);
        // With pinning supported, the click adds exactly one GridWidgetProvider id through the
        // shadow. Without it, the click shows a toast telling the user to add the widget by hand.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        main.findViewById(R.id.addVidgetLl).performClick();
        assertEquals(1, widgets.getAppWidgetIds(provider).length);
        shadowOf(widgets).setRequestPinAppWidgetSupported(false);
        main.findViewById(R.id.addVidgetLl).performClick();
        assertEquals("请长按桌面空白处，在小组件中添加图卡壁纸", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.media_ll).performClick();
        Intent xhs = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, xhs.getAction());
        // Only the profile URL prefix is checked.
        assertTrue(xhs.getDataString().startsWith("https://www.xiaohongshu.com/user/profile/"));
        main.findViewById(R.id.email_ll).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Mail goes out as ACTION_SENDTO with mailto data and a fixed subject.
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("关于图卡壁纸", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.yinsi_ll).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("隐私政策", title(page));
        // Both the privacy row and the agreement row open WebViewActivity; the title and the
        // loaded URL tell the two pages apart.
        assertEquals(TKUrl.YINSI_ZHENGCE, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        main.findViewById(R.id.xieyi_ll).performClick();
        page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", title(page));
        assertEquals(TKUrl.YONGHU_XIEYI, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        main.findViewById(R.id.qa_ll).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(TKSettingActivity.class.getName(), settings.getComponent().getClassName());
        TKSettingActivity setting = Robolectric.buildActivity(TKSettingActivity.class, settings).setup().get();
        assertEquals("设置", title(setting));
        setting.findViewById(R.id.ibtClose).performClick();
        // The title bar's close button finishes the settings screen.
        assertTrue(setting.isFinishing());

        main.findViewById(R.id.mineVIPLl).performClick();
        assertEquals(TKVipActivity.class.getName(), next(main));
        main.findViewById(R.id.setting_about).performClick();
        assertEquals(AboutNewActivity.class.getName(), next(main));
        main.findViewById(R.id.tuijianLl).performClick();
        assertEquals(ShareActivity.class.getName(), next(main));
        main.findViewById(R.id.autoChangeLl).performClick();
        assertEquals(AutoWallpaperActivity.class.getName(), next(main));

        shadowOf(main.getApplication()).checkActivities(true);  // no mail app
        // With resolution checking on, starting the unresolvable mailto intent fails, and the row
        // shows a toast instead.
        main.findViewById(R.id.email_ll).performClick();
        assertEquals("未找到邮件应用", ShadowToast.getTextOfLatestToast());
    }
}
