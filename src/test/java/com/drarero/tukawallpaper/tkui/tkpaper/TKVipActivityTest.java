/*
 * Exercises the VIP purchase screen against the test backend. Privileges and tier prices load from
 * the server, and a user whose App.vip_type already names a plan sees only the third tier. The
 * payment buttons require a login, a chosen tier and a valid session. openLoaded and orderedType
 * are public helpers for other tests; orderedType reads the backend's private "orders" map by
 * reflection, keyed by an order number the activity keeps in one of its private fields. One test
 * swaps OkHttpUtils' client for one with an interceptor and puts the original back afterwards. The
 * Alipay test posts a result message directly to the activity's handler.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TKVipActivityTest {

    /** Opens the page and waits for the stand-in's privileges and tiers. */
    public static TKVipActivity openLoaded() {
        // setup() runs create, start and resume, so the tier request is already on its way when
        // this returns.
        TKVipActivity vip = Robolectric.buildActivity(TKVipActivity.class).setup().get();
        // The third tier's price ends with "元" only after the reply is bound, so this text marks
        // the end of loading.
        Waits.until("the tiers", () -> text(vip, R.id.moneyThreeTv).endsWith("元"));
        return vip;
    }

    /** The vip_type of the stand-in's order whose number the page keeps in orderField. */
    public static String orderedType(TKVipActivity vip, String orderField) throws Exception {
        Map<String, ?> orders = ReflectionHelpers.getField(TKBackend.shared(), "orders");
        // The order number is read from the activity field named by orderField and used as the key
        // into the backend's orders. vipType is then called on the record found there.
        return ReflectionHelpers.callInstanceMethod(orders.get(ReflectionHelpers.<String>getField(vip, orderField)), "vipType");
    }

    private static String text(TKVipActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    @Test
    public void plansComeFromTheStandInAndHoldersOfAPlanSeeOnlyTheThirdTier() {
        TKVipActivity vip = openLoaded();
        RecyclerView privileges = vip.findViewById(R.id.vipRv);
        // Four privileges are expected, and at least one row must be laid out before row 0 is
        // read.
        Waits.until("the privileges", () -> privileges.getAdapter().getItemCount() == 4 && privileges.getChildCount() > 0);
        assertEquals("▶ 无限下载原图", ((TextView) privileges.getChildAt(0).findViewById(R.id.privilegeTv)).getText().toString());
        assertEquals("12元", text(vip, R.id.moneyOneTv));
        assertEquals("年度会员", text(vip, R.id.vipNameTwoTv));
        assertEquals("一次开通，永久有效", text(vip, R.id.threeDescribeTv));
        vip.findViewById(R.id.backTv).performClick();
        assertTrue(vip.isFinishing());

        // App.vip_type is static and read while the page loads, so it is set before the second
        // screen is opened.
        App.vip_type = "1002";
        TKVipActivity holder = openLoaded();
        assertEquals(View.GONE, holder.findViewById(R.id.priceOneRl).getVisibility());
        assertEquals(View.GONE, holder.findViewById(R.id.priceTwoRl).getVisibility());
        assertEquals(View.VISIBLE, holder.findViewById(R.id.priceThreeRl).getVisibility());
    }

    @Test
    public void payingNeedsALoginAChosenTierAndALiveSession() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The first half runs with no active network. The original NetworkInfo is saved above and
        // restored before the login-based half.
        shadowOf(cm).setActiveNetworkInfo(null);
        TKVipActivity offline = Robolectric.buildActivity(TKVipActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        // Tier one is tapped first. Without a stored user id, each pay button must start
        // TKLoginActivity and show no toast.
        offline.findViewById(R.id.priceOneRl).performClick();
        offline.findViewById(R.id.vipVX).performClick();
        assertEquals(TKLoginActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        offline.findViewById(R.id.vipZFB).performClick();
        assertEquals(TKLoginActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // With a user id stored, the login gate passes. Each button then adds one toast (toasts +
        // 2) and starts nothing, so the tier tap made earlier while offline did not count as a
        // choice.
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.USERID, "10001");
        offline.findViewById(R.id.vipVX).performClick();
        assertEquals("请选择价格", ShadowToast.getTextOfLatestToast());
        offline.findViewById(R.id.vipZFB).performClick();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("请选择价格", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(network);

        TKLoginActivityTest.logIn("13910100002", "");
        // An unrecognised token fails the session check. The page toasts, opens the login screen
        // and clears the stored user id to "".
        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TOKEN, "expired");
        TKVipActivity vip = openLoaded();
        vip.findViewById(R.id.vipZFB).performClick();
        Waits.until("the session check", () -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TKLoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID));
    }

    @Test
    public void anEmptyTierListLeavesNoTierToTap() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // The interceptor answers only paths ending in getVIPInfo, with error_code 200 and an
        // empty data array. Every other request proceeds over the network as usual.
        OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> chain.request().url().encodedPath().endsWith("getVIPInfo")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"error_code\":200,\"data\":[]}")).build()
                : chain.proceed(chain.request())).build());
        try {
            TKVipActivity vip = Robolectric.buildActivity(TKVipActivity.class).setup().get();
            Waits.settle();
            // With an empty tier list, none of the three price rows may be shown.
            for (int tier : new int[]{R.id.priceOneRl, R.id.priceTwoRl, R.id.priceThreeRl}) {
                assertFalse(vip.findViewById(tier).isShown());
            }
        } finally {
            // Restoring the original client keeps the interceptor from leaking into later tests.
            OkHttpUtils.initClient(client);
        }
    }

    @Test
    public void alipayEndsUnpaidAndItsClientSuccessAloneGrantsNothing() throws Exception {
        TKLoginActivityTest.logIn("13910100003", "");
        TKVipActivity vip = openLoaded();
        // Choosing tier one and paying by Alipay creates an order on the backend whose vip_type is
        // "1001", even though the payment ends unpaid.
        vip.findViewById(R.id.priceOneRl).performClick();
        vip.findViewById(R.id.vipZFB).performClick();
        Waits.until("Alipay's answer", () -> "支付失败: 支付宝不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", orderedType(vip, "outTradeNo"));

        // The message carries a result map with resultStatus "9000". The page must still ask the
        // server about the order, which reports it unpaid, so App.USERVIP stays 0 and the page
        // stays open.
        Message.obtain(ReflectionHelpers.getField(vip, "mHandler"), 1311, Map.of("resultStatus", "9000", "memo", "")).sendToTarget();
        Waits.until("the order check", () -> "此订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, App.USERVIP);
        assertFalse(vip.isFinishing());
    }
}
