package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import tkbackend.TKBackend;

/**
 * Test helper: a new user earns VIP by the stand-in's rule (three new users log in with the user's
 * invite code, then the exchange), logs in on the TKLoginActivity a gate opened, and its RESULT_OK
 * goes back to the gated screen.
 */
public final class VipLogin {
    private static long next = System.nanoTime() % 100000000L;

    private VipLogin() {
    }

    public static void throughGate(Activity gated, Intent loginIntent) throws IOException {
        String phone = phone();
        JSONObject owner = login(phone, "");
        for (int i = 0; i < 3; i++) {
            login(phone(), "TK" + owner.getString("user_id"));
        }
        post("/bz/yaoqing006/exchangeVIP", "user_id", owner.getString("user_id"), "token", owner.getString("token"));

        TKLoginActivity login = Robolectric.buildActivity(TKLoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.etLogin)).setText(phone);
        post("/bz/index006/sendSMSCode", "mobile", phone);
        ((EditText) login.findViewById(R.id.et_login_sms_code)).setText(TKBackend.shared().issuedCode(phone));
        ((CheckBox) login.findViewById(R.id.loginCheckBox)).setChecked(true);
        login.findViewById(R.id.signInButton).performClick();
        Waits.until("the login", login::isFinishing);
        shadowOf(gated).receiveResult(loginIntent, Activity.RESULT_OK, null);
    }

    private static String phone() {
        return "139" + String.format("%08d", next++ % 100000000L);
    }

    private static JSONObject login(String phone, String yqCode) throws IOException {
        post("/bz/index006/sendSMSCode", "mobile", phone);
        return post("/bz/user006/login", "mobile", phone, "code", TKBackend.shared().issuedCode(phone), "yq_code", yqCode)
                .getJSONObject("data");
    }

    private static JSONObject post(String path, String... params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(TKBackend.shared().url() + path + query).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
