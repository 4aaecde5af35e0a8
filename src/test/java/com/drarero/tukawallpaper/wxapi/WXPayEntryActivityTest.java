/*
 * Drives a WeChat Pay round trip under Robolectric. A logged-in user opens the VIP page and taps
 * the WeChat option, so an order is placed even though WeChat is not installed. A PayResp is then
 * relayed to WXPayEntryActivity through the SDK's message channel. The first test leaves the order
 * unpaid, so every answer ends without VIP. The second test marks the order paid inside the
 * in-process TKBackend first, so ERR_OK grants VIP, posts TK_BUY_VIP_SUCCESS and closes the page
 * with RESULT_OK.
 */
package com.drarero.tukawallpaper.wxapi;

import static com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivityTest.logIn;
import static com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivityTest.openLoaded;
import static com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivityTest.orderedType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Collects messages posted on the default EventBus, but only while this instance is
     * registered, which only the second test does.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void logOut() {
        // Runs after each test so the instance never stays subscribed to the shared default bus.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message.getMessage());
    }

    /** Hands WXPayEntryActivity a pay response through the SDK's own message channel, as WeChat sends it. */
    private static WXPayEntryActivity relay(Activity from, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The response is serialised into the extras the same way the SDK does it, so the entry
        // activity can parse it back from its intent.
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + App.WE_CHAT_APP_ID;
        args.bundle = extras;
        // send starts the target activity from the VIP page; Robolectric records that intent
        // instead of launching it, and the next line replays it.
        MMessageActV2.send(from, args);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the response is handled
        // before the activity is returned.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void weChatPayWithoutWeChatEndsUnpaidWhateverWeChatAnswers() throws Exception {
        logIn("13910100004", "");
        TKVipActivity vip = openLoaded();
        vip.findViewById(R.id.vipVX).performClick();
        // The toast shows that the page placed the order before finding WeChat missing, so the
        // order number is set by the time the wait ends.
        Waits.until("the order", () -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1003", orderedType(vip, "wxOutTradeNo"));

        // The entry activity finishes right after handing the response on, whatever the code.
        assertTrue(relay(vip, BaseResp.ErrCode.ERR_OK).isFinishing());
        // With nothing paid, ERR_OK only starts an order check, which fails: USERVIP stays 0 and
        // the VIP page stays open.
        Waits.until("the order check", () -> "此订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, App.USERVIP);
        assertFalse(vip.isFinishing());
        // Cancel and error codes toast at once without any check, so they are asserted without
        // waiting.
        relay(vip, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("未完成支付", ShadowToast.getTextOfLatestToast());
        relay(vip, BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidOrderGrantsVipAndClosesThePage() throws Exception {
        EventBus.getDefault().register(this);
        logIn("13910100005", "");
        TKVipActivity vip = openLoaded();
        vip.findViewById(R.id.vipVX).performClick();
        Waits.until("the order", () -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The order must be marked paid before ERR_OK arrives, because the page's order check
        // reads it from the backend.
        payOrder(ReflectionHelpers.getField(vip, "wxOutTradeNo"));

        relay(vip, BaseResp.ErrCode.ERR_OK);
        // The page closes only after the order check succeeds.
        Waits.until("the page to close", vip::isFinishing);
        assertTrue(ShadowToast.showedToast("此订单支付成功，您已经是图卡壁纸VIP"));
        assertEquals(1, App.USERVIP);
        assertEquals("1003", App.vip_type);
        assertTrue(events.contains("TK_BUY_VIP_SUCCESS"));
        // The VIP page hands RESULT_OK back to whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
    }

    /** Test side only: does what the payment channel's notice would do on the server, which never reaches the stand-in. */
    private static void payOrder(String no) throws Exception {
        TKBackend backend = TKBackend.shared();
        // Holds the backend's monitor so that all four edits happen as one step for any code that
        // also synchronises on it.
        synchronized (backend) {
            // Looks up the order by its trade number, then its user by the order's userId.
            Object order = ReflectionHelpers.<Map<String, ?>>getField(backend, "orders").get(no);
            Object user = ReflectionHelpers.<Map<String, ?>>getField(backend, "users").get(ReflectionHelpers.callInstanceMethod(order, "userId"));
            ReflectionHelpers.<Set<String>>getField(backend, "paidOrders").add(no);
            // vipExpire is in seconds: now plus 86400 gives one day of VIP.
            ReflectionHelpers.setField(user, "vipExpire", System.currentTimeMillis() / 1000 + 86400);
            // Copying the order's vipType here is why App.vip_type reads 1003 afterwards.
            ReflectionHelpers.setField(user, "vipType", ReflectionHelpers.callInstanceMethod(order, "vipType"));
        }
    }
}
