/*
 * Tests the profile screen against the backend after logging in with a number: the nickname rules,
 * changing the head image through the picture picker, logout, account deletion and an expired
 * token. Profile data is checked both in the views and in the TKSP preferences, and a fresh login
 * afterwards shows what persists. The pick helper must click the head image first. The picker's
 * result is delivered through the static PictureSelectionConfig.listener, which is called directly
 * instead of running the picker.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import tkbackend.TKBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKChangeUserInfoActivityTest {

    /**
     * Read after each action to see what the screen stored.
     */
    private final SPUtils sp = SPUtils.getInstance(SPUtils.TKSP);

    /**
     * A toast may only come after a network reply, so this waits until the latest toast has the
     * given text.
     */
    private static void toast(String text) {
        Waits.until(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Writes a 300×300 PNG to the same cache path on each call, overwriting the previous one.
     */
    private static File picked(TKChangeUserInfoActivity profile) throws Exception {
        File file = new File(profile.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the file as the picker's compressed output, or (compressed false) as its cropped file with no compressed one. */
    private static void pick(TKChangeUserInfoActivity profile, File file, boolean compressed) {
        profile.findViewById(R.id.headerIv).performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) explain.findViewById(R.id.contentTv)).getText().toString().startsWith("为了方便你修改头像"));
        explain.findViewById(R.id.closeTv).performClick();
        assertFalse(explain.isShowing());
        assertTrue(shadowOf(profile).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        LocalMedia media = new LocalMedia();
        // With compressed false, the compress path is empty and only the cut path points at the
        // file, so the screen must fall back to the cropped file.
        media.setCompressPath(compressed ? file.getPath() : "");
        media.setCutPath(file.getPath());
        // onResult runs as if the picker had returned this one image.
        PictureSelectionConfig.listener.onResult(List.of(media));
    }

    @Test
    public void membershipNicknameAndHeadImageThenLogout() throws Exception {
        TKLoginActivityTest.logIn("13900090021", "");
        TKChangeUserInfoActivity profile = Robolectric.buildActivity(TKChangeUserInfoActivity.class).setup().get();
        TextView nick = profile.findViewById(R.id.nickNameTv);
        // With no nickname set yet, the number used to log in is shown.
        assertEquals("13900090021", nick.getText().toString());
        assertEquals("非会员", ((TextView) profile.findViewById(R.id.vipTypeTv)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.vipExpirationTimeLl).getVisibility());

        profile.findViewById(R.id.nickNameLl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.contentEt);
        View ok = dialog.findViewById(R.id.csureTv);
        // Spaces alone count as empty, so the input must be trimmed before it is checked.
        name.setText("   ");
        ok.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Eleven characters, one over the limit of ten.
        name.setText("一二三四五六七八九十壹");
        ok.performClick();
        assertEquals("昵称不能超过10位", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are trimmed before saving, which gives "小图卡" both in the view and
        // in NICKNAME.
        name.setText(" 小图卡 ");
        ok.performClick();
        toast("修改成功");
        assertFalse(dialog.isShowing());
        assertEquals("小图卡", nick.getText().toString());
        assertEquals("小图卡", sp.getString(SPUtils.NICKNAME));

        ImageView head = profile.findViewById(R.id.headerIv);
        Drawable before = head.getDrawable();
        File file = picked(profile);
        pick(profile, file, true);
        // The screen rewrites the picked file in place: the 300-wide picture must now be 200 wide.
        assertEquals(200, BitmapFactory.decodeFile(file.getPath()).getWidth());
        toast("修改成功");
        String heads = TKBackend.shared().url() + "/head/";
        Waits.until("the new head url", () -> sp.getString(SPUtils.HEADURL).startsWith(heads));
        // The new head must be a BitmapDrawable other than the one shown before the pick.
        Waits.until("the head image", () -> head.getDrawable() instanceof BitmapDrawable && head.getDrawable() != before);

        profile.findViewById(R.id.logoutBut).performClick();
        assertTrue(profile.isFinishing());
        assertTrue(sp.getString(SPUtils.USERID).isEmpty());

        // After logout the same number logs in again and must see the same nickname and head url.
        TKLoginActivityTest.logIn("13900090021", "");
        assertEquals("小图卡", sp.getString(SPUtils.NICKNAME));
        assertTrue(sp.getString(SPUtils.HEADURL).startsWith(heads));
    }

    @Test
    public void accountDeletionAfterConfirmation() throws Exception {
        TKLoginActivityTest.logIn("13900090022", "");
        String userId = sp.getString(SPUtils.USERID);
        TKChangeUserInfoActivity profile = Robolectric.buildActivity(TKChangeUserInfoActivity.class).setup().get();
        profile.findViewById(R.id.deleteUser).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("注销账号", ((TextView) confirm.findViewById(R.id.titleTv)).getText().toString());
        confirm.findViewById(R.id.closeTv).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(profile.isFinishing());

        profile.findViewById(R.id.deleteUser).performClick();
        // Cancelling the first confirmation left the account and the screen in place; this time
        // the confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.csureTv).performClick();
        toast("注销成功");
        assertTrue(profile.isFinishing());
        assertTrue(sp.getString(SPUtils.USERID).isEmpty());
        TKLoginActivityTest.logIn("13900090022", "");
        // A new user id after logging in with the same number shows that the old account was
        // removed.
        assertNotEquals(userId, sp.getString(SPUtils.USERID));
    }

    @Test
    public void anExpiredSessionChangesNothing() throws Exception {
        TKLoginActivityTest.logIn("13900090023", "");
        // Overwriting the stored token makes every later call fail as an expired login.
        sp.put(SPUtils.TOKEN, "expired");
        TKChangeUserInfoActivity profile = Robolectric.buildActivity(TKChangeUserInfoActivity.class).setup().get();
        profile.findViewById(R.id.deleteUser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.csureTv).performClick();
        toast("修改失败:登录失效，请重新登录");

        profile.findViewById(R.id.nickNameLl).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentEt)).setText("新名字");
        ShadowDialog.getLatestDialog().findViewById(R.id.csureTv).performClick();
        toast("修改失败");
        // The failed rename leaves the shown nickname as the login number.
        assertEquals("13900090023", ((TextView) profile.findViewById(R.id.nickNameTv)).getText().toString());

        // The picked file goes in only as the cropped file, with no compressed one.
        pick(profile, picked(profile), false);
        toast("修改失败:登录失效，请重新登录");
        assertTrue(sp.getString(SPUtils.HEADURL).isEmpty());
        assertFalse(profile.isFinishing());
        // None of the failures logs the user out: the screen stays open and USERID stays set.
        assertFalse(sp.getString(SPUtils.USERID).isEmpty());
    }
}
