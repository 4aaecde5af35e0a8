package com.drarero.tukawallpaper.ui.detail;

import static com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivityTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.Picks;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivityTest;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.drarero.tukawallpaper.utill.SPUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakePixelActivityTest {

    private static TKBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TKBackend.shared();
    }

    @After
    public void logOut() {
        App.userLogOut();
    }

    @Test
    public void theGapCheckAndSavingNeedAConversionAndAGrantedPermission() throws Exception {
        MakePixelActivity activity = opened();
        ((SeekBar) activity.findViewById(R.id.seekIntervalBar)).setProgress(15);
        activity.findViewById(R.id.startBtn).performClick();
        assertEquals("间隔需要小于像素尺寸", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.saveBtn).isEnabled());

        ((SeekBar) activity.findViewById(R.id.seekIntervalBar)).setProgress(14);
        activity.findViewById(R.id.startBtn).performClick();
        rendered(activity, null);
        activity.findViewById(R.id.saveBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeTv).performClick();
        Picks.answer(activity, false);
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.chooseIvBut).performClick();
        Picks.pick(activity, Picks.picture(60, 60, Color.RED, Color.BLUE));
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals("请转换完成后再保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ovalAndRoundedShapesNeedAVipAndAVipDrawsThem() throws Exception {
        String owner = "13900110001";
        vipThroughInvites(owner);
        MakePixelActivity activity = opened();
        RadioButton rect = activity.findViewById(R.id.rectRB), oval = activity.findViewById(R.id.ovalRB),
                rounded = activity.findViewById(R.id.roundRectRB);
        assertNotNull(oval.getCompoundDrawables()[2]);
        oval.performClick();
        assertEquals(activity.getString(R.string.to_login), ShadowToast.getTextOfLatestToast());
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(TKLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(rect.isChecked());

        SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.USERID, "10999");
        int toasts = ShadowToast.shownToastCount();
        rounded.performClick();
        assertEquals(TKVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(toasts, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(rect.isChecked());

        TKLoginActivityTest.logIn(owner, "");
        shadowOf(activity).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertNull(oval.getCompoundDrawables()[2]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.chooseIvBut).performClick();
        Bitmap picked = picked(activity);
        oval.performClick();
        activity.findViewById(R.id.startBtn).performClick();
        Bitmap ovals = rendered(activity, picked);
        assertEquals(Color.BLACK, ovals.getPixel(3, 3));
        assertEquals(Color.RED, ovals.getPixel(15, 15));
        rounded.performClick();
        activity.findViewById(R.id.startBtn).performClick();
        Bitmap roundRects = rendered(activity, ovals);
        assertEquals(Color.BLACK, roundRects.getPixel(0, 0));
        assertEquals(Color.RED, roundRects.getPixel(3, 3));
    }

    private static MakePixelActivity opened() {
        MakePixelActivity activity = Robolectric.buildActivity(MakePixelActivity.class).setup().get();
        Waits.until("the bundled picture", () -> ((ImageView) activity.findViewById(R.id.pixelIv)).getDrawable() != null);
        return activity;
    }

    private static Bitmap picked(MakePixelActivity activity) throws Exception {
        ImageView pixelIv = activity.findViewById(R.id.pixelIv);
        Drawable bundled = pixelIv.getDrawable();
        Picks.pick(activity, Picks.picture(60, 60, Color.RED, Color.BLUE));
        Waits.until("the picked picture", () -> pixelIv.getDrawable() != bundled && pixelIv.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) pixelIv.getDrawable()).getBitmap();
    }

    private static Bitmap rendered(MakePixelActivity activity, Bitmap before) {
        ImageView pixelIv = activity.findViewById(R.id.pixelIv);
        Waits.until("the mosaic", () -> activity.findViewById(R.id.saveBtn).isEnabled() && pixelIv.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) pixelIv.getDrawable()).getBitmap() != before);
        return ((BitmapDrawable) pixelIv.getDrawable()).getBitmap();
    }

    /** The stand-in's own rule: three new users log in with the owner's invite code, then the owner exchanges them. */
    private static void vipThroughInvites(String owner) {
        JSONObject user = call((req, cb) -> req.toLogin(cb, owner, code(owner), "")).getJSONObject("data");
        String userId = user.getString("user_id"), token = user.getString("token");
        String yqCode = call((req, cb) -> req.getShareContent(cb, userId, token)).getJSONObject("data").getString("yq_code");
        for (int i = 2; i <= 4; i++) {
            String phone = owner.substring(0, 10) + i;
            call((req, cb) -> req.toLogin(cb, phone, code(phone), yqCode));
        }
        assertEquals(200, call((req, cb) -> req.getExchangeVIP(cb, userId, token)).getIntValue("error_code"));
    }

    private static String code(String phone) {
        call((req, cb) -> req.getSendSmsCode(cb, phone));
        return backend.issuedCode(phone);
    }
}
