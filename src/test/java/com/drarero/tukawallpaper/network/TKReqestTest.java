/*
 * Exercises TKReqest against the shared local TKBackend: an SMS-code login round trip, the offline
 * path where no request is made, and error delivery for an unknown route and for a refused
 * connection. Each request goes through call. It wraps the caller's lambda in a MyCallBack, lets
 * TKReqest issue it, and then pumps the Robolectric main looper until a callback has stored a
 * reply. The test that repoints the static TKUrl.GET_ABOUT_TK restores it in finally, because the
 * value is shared with every later test.
 */
package com.drarero.tukawallpaper.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import okhttp3.Call;
import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
public class TKReqestTest {

    private static TKBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TKBackend.shared();
        // Requests built from TKUrl only reach the backend when MAIN_HOST_HTTPS equals the
        // backend's URL. The assertion message names the initialisation order this check guards.
        assertEquals("TKUrl was loaded before TKBackend.shared()", backend.url(), TKUrl.MAIN_HOST_HTTPS);
    }

    @Test
    public void loginTakesOnlyTheIssuedCode() throws Exception {
        String phone = "13712345678";
        assertEquals(200, code(call((req, cb) -> req.getSendSmsCode(cb, phone))));
        String issued = backend.issuedCode(phone);
        // Picks a six-digit code that differs from the issued one: "111111" when the backend
        // issued "000000", otherwise "000000".
        String wrong = issued.equals("000000") ? "111111" : "000000";
        // The wrong code is rejected, and any error_code other than 200 counts as a rejection.
        assertNotEquals(200, code(call((req, cb) -> req.toLogin(cb, phone, wrong, ""))));

        JSONObject login = JSON.parseObject(call((req, cb) -> req.toLogin(cb, phone, issued, "")));
        assertEquals(200, login.getIntValue("error_code"));
        String userId = login.getJSONObject("data").getString("user_id");
        String token = login.getJSONObject("data").getString("token");
        // The token from the login reply authenticates getUserInfo, while a made-up token gets
        // error_code 999.
        assertEquals(200, code(call((req, cb) -> req.getUserInfo(cb, userId, token))));
        assertEquals(999, code(call((req, cb) -> req.getUserInfo(cb, userId, "stale"))));
    }

    @Test
    public void withoutNetworkTheListenerGetsDoNetWithUrl() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, ConnectivityManager reports no connection, so newInstance
        // takes the offline branch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<String> calls = new ArrayList<>();
        TKReqest.newInstance(context, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest request) {
                calls.add("doNet");
            }

            @Override
            public void doNet(TKReqest request, String url) {
                // Runs the interface's default implementation, which is what raises the toast
                // checked below.
                TKReqest.TKNetListener.super.doNet(request, url);
                calls.add("offline");
            }
        });
        // Only the two-argument offline callback ran; the one-argument doNet, which would issue a
        // request, never ran.
        assertEquals(List.of("offline"), calls);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestReachesOnError() throws Exception {
        String about = TKUrl.GET_ABOUT_TK;
        try {
            // The backend does not serve this path, so the reply must reach onError rather than
            // onResponse.
            TKUrl.GET_ABOUT_TK = TKUrl.MAIN_HOST_HTTPS + "/bz/none";
            assertEquals("onError", call((req, cb) -> req.getAboutContent(cb)));
            int closedPort;
            // Port 0 lets the OS choose a free port. Closing the socket when the try block ends
            // leaves a port with no listener, so the next request is refused.
            try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                closedPort = socket.getLocalPort();
            }
            TKUrl.GET_ABOUT_TK = "http://127.0.0.1:" + closedPort + "/bz/index006/getAboutTk";
            assertEquals("onError", call((req, cb) -> req.getAboutContent(cb)));
        } finally {
            TKUrl.GET_ABOUT_TK = about;
        }
    }

    /**
     * fastjson's getIntValue returns 0 when error_code is absent, so a reply without the key fails
     * any check for 200 or 999.
     */
    private static int code(String reply) {
        return JSON.parseObject(reply).getIntValue("error_code");
    }

    /** Makes one request through TKReqest and idles the main looper until its callback has run there. */
    private static String call(BiConsumer<TKReqest, MyCallBack<String>> request) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        TKReqest.newInstance(RuntimeEnvironment.getApplication(), req -> request.accept(req, new MyCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                // Both callbacks assert that they run on the main looper, so results must be
                // delivered there rather than on the network thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                reply.set(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Keeps the base MyCallBack error handling, then stores the marker "onError" in
                // place of a reply body.
                super.onError(call, e, id);
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                reply.set("onError");
            }
        }));
        // Polls up to 500 times with 20 ms sleeps, about 10 seconds in total. Each pass idles the
        // paused main looper so that posted callbacks can run. If no callback ever arrives, the
        // method returns null.
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply.get();
    }
}
