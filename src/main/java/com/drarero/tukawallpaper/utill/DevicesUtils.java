/*
 * Gathers stateless helpers for the device and app: version lookup, window, keyboard and vibration
 * control, clipboard, intents for wallpaper, a profile page and widget pinning, regex input
 * checks, screen sizes and unit conversion, and number, hash and random helpers. The only shared
 * state is one Random, used by nextInt and getColorInt.
 */
package com.drarero.tukawallpaper.utill;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.Random;

public class DevicesUtils {

    /**
     * The app's Xiaohongshu account; the real id is not known, this is a placeholder.
     */
    private static final String XHS_PROFILE_URL = "https://www.xiaohongshu.com/user/profile/000000000000000000000000";

    private static final int[] PLACEHOLDER_COLORS = {android.R.color.holo_blue_light, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_purple, android.R.color.holo_red_light};

    private static final Random RANDOM = new Random();

    public static String getVerName(Context context) {
        try {
            // On NameNotFoundException this falls back to an empty name, and getVersionCode falls
            // back to 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Full-screen window; call before setContentView.
     */
    public static void setFullView(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    /**
     * repeat -1 plays the pattern once.
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, repeat);
    }

    /**
     * Opens the system "set as" picker (wallpaper) for a local image file, shared through MyFileProvider.
     */
    public static void intent2SetWallPaper(Context context, String filePath) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider shares.
        Uri uri = FileProvider.getUriForFile(context, ShareUtils.fileProviderAuthority(context), new File(filePath));
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        // Without this flag, the chosen app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "设置为壁纸"));
    }

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean checkingPhoneNumber(String phone) {
        // matches needs the whole string to fit, so 13812345678 passes, while 12812345678 fails on
        // the second digit and a leading +86 fails too. A null argument throws
        // NullPointerException.
        return phone.matches("1[3-9]\\d{9}");
    }

    public static boolean checkEmail(String email) {
        return email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    public static void downSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void copyTextNoToast(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void jumpToXHSProfileInfo(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(XHS_PROFILE_URL)));
    }

    /**
     * Asks the launcher to pin the home-screen widget, or tells the user how to add it by hand.
     */
    public static void setWidgetView(Activity activity) {
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            // The provider is named by a string, so renaming or moving that class breaks pinning
            // without a compile error.
            manager.requestPinAppWidget(new ComponentName(activity, "com.drarero.tukawallpaper.ui.widget.GridWidgetProvider"), null, null);
        } else {
            Toast.makeText(activity, "请长按桌面空白处，在小组件中添加图卡壁纸", Toast.LENGTH_LONG).show();
        }
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A random number from min to max, both included.
     */
    public static int nextInt(int min, int max) {
        // With min 3 and max 5, nextInt(3) yields 0..2, so the result is 3..5. If max is below
        // min, the bound is not positive and Random throws IllegalArgumentException; a span wider
        // than Integer.MAX_VALUE overflows.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * a / b rounded to two decimals.
     */
    public static double getTwoPoint(double a, double b) {
        // The quotient is computed as a double before rounding, so 1 and 3 give 0.333... and then
        // 0.33. When b is 0 the quotient is infinite or NaN, and the BigDecimal constructor
        // rejects it with NumberFormatException.
        return new BigDecimal(a / b).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getMd5Value(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the number positive and %032x pads leading zeros, so the result is
            // always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, including a null text, returns the input unchanged.
            return text;
        }
    }

    /**
     * A random color resource id, for placeholders.
     */
    public static int getColorInt() {
        // The result is a resource id, so it must go through getColor before it can be used as a
        // color value.
        return PLACEHOLDER_COLORS[RANDOM.nextInt(PLACEHOLDER_COLORS.length)];
    }

    /**
     * Whether an emoji (file name under assets/emoji) is free for everyone: the smileys of the
     * emoticons block, emoji_u1f600.svg to emoji_u1f64f.svg. Others are for VIP users.
     */
    public static boolean checkUrl(String svgFileName) {
        // Matching is case sensitive and covers the whole name: emoji_u1f64f.svg passes,
        // emoji_u1f650.svg fails on the digit 5, and emoji_u1F600.svg fails on the capital F.
        return svgFileName.matches("emoji_u1f6[0-4][0-9a-f]\\.svg");
    }
}
