package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.Waits;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TKWindowActivityTest {
    private static final int BLUE = 0xFF2040E0;
    private static ProxySelector system;

    /** The screen starts loading a preset cover from an outside address; that load goes to a closed local port. */
    @BeforeClass
    public static void blockOutsideHosts() {
        system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @AfterClass
    public static void restoreProxies() {
        ProxySelector.setDefault(system);
    }

    @Test
    public void drawsThePickedPictureBlurredUnderARoundedSquareAndSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TKWindowActivity activity = Robolectric.buildActivity(TKWindowActivity.class).setup().get();
        ImageView top = activity.findViewById(R.id.topIv);
        ImageView dim = activity.findViewById(R.id.dimIv);

        activity.findViewById(R.id.changeIv).performClick();
        Gallery.pick(BLUE, 90, 60, false);
        Waits.until("both layers", () -> top.getDrawable() instanceof RoundedBitmapDrawable && dim.getDrawable() instanceof BitmapDrawable);
        Bitmap square = ((RoundedBitmapDrawable) top.getDrawable()).getBitmap();
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(BLUE, square.getPixel(1, 1));
        assertTrue(Gallery.near(BLUE, ((BitmapDrawable) dim.getDrawable()).getBitmap().getPixel(2, 2)));
        SeekBar round = activity.findViewById(R.id.roundSb);
        assertEquals(round.getProgress(), ((RoundedBitmapDrawable) top.getDrawable()).getCornerRadius(), 0);

        round.setProgress(20);
        assertEquals(20, ((RoundedBitmapDrawable) top.getDrawable()).getCornerRadius(), 0);
        ((SeekBar) activity.findViewById(R.id.dimSb)).setProgress(40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(40, top.getTop());

        Gallery.watch();
        activity.findViewById(R.id.saveIv).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(Gallery.saved().matches("Pictures/TK_WALLPAPER/TK_IMG/\\d+\\.jpg"));
        View card = activity.findViewById(R.id.dimAllRl);
        Bitmap saved = Gallery.savedBitmap();
        assertEquals(card.getWidth(), saved.getWidth());
        assertEquals(card.getHeight(), saved.getHeight());
        assertTrue(Gallery.near(BLUE, saved.getPixel(top.getLeft() + top.getWidth() / 2, top.getTop() + top.getHeight() / 2)));
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.equals("event dim_save")));
    }

    @Test
    public void savingAsksForStorageFirstAndARefusalSavesNothing() {
        TKWindowActivity activity = Robolectric.buildActivity(TKWindowActivity.class).setup().get();
        activity.findViewById(R.id.saveIv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.contentTv)).getText().toString().contains("半窗壁纸"));
        ask.findViewById(R.id.closeTv).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许权限，无法保存", ShadowToast.getTextOfLatestToast());
        assertEquals("", Gallery.saved());
    }
}
