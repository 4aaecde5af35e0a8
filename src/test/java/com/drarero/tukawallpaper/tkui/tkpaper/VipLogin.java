package com.drarero.tukawallpaper.tkui.tkpaper;

import static com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import tkbackend.TKBackend;

/**
 * Test helper: a new user earns VIP by the stand-in's rule (three new users log in with the user's
 * invite code, then the exchange), logs in on the TKLoginActivity a gate opened, and its result
 * goes back to the gated screen.
 */
public final class VipLogin {
    private static long next = System.nanoTime() % 100000000L;

    private VipLogin() {
    }

    public static void throughGate(Activity gated, Intent loginIntent) throws Exception {
        String phone = phone();
        JSONObject owner = login(phone, "");
        for (int i = 0; i < 3; i++) {
            login(phone(), "TK" + owner.getString("user_id"));
        }
        assertEquals(200, call((r, cb) -> r.getExchangeVIP(cb, owner.getString("user_id"), owner.getString("token"))).getIntValue("error_code"));

        TKLoginActivity login = TKLoginActivityTest.logIn(loginIntent, phone, "");
        shadowOf(gated).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
    }

    private static String phone() {
        return "139" + String.format("%08d", next++ % 100000000L);
    }

    /** A user logs in on another phone (the session here is left as it is): the reply's data. */
    public static JSONObject login(String phone, String yqCode) throws IOException {
        call((r, cb) -> r.getSendSmsCode(cb, phone));
        String code = TKBackend.shared().issuedCode(phone);
        return call((r, cb) -> r.toLogin(cb, phone, code, yqCode)).getJSONObject("data");
    }
}
