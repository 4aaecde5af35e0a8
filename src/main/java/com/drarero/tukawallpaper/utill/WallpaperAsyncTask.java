/*
 * Sets a bitmap as the device wallpaper off the UI thread. doInBackground scales it to the screen
 * size, passes it to WallpaperManager and returns whether that worked, and onPostExecute only logs
 * the outcome.
 */
package com.drarero.tukawallpaper.utill;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

public class WallpaperAsyncTask extends AsyncTask<Void, Void, Boolean> {
    private Context mContext;
    private Bitmap mBitmap;
    /**
     * Chooses the target on Android 7.0 and later: "0" is the lock screen, "1" the home screen and
     * "2" both. Any other value sets nothing yet still returns true.
     */
    private String mType;

    public WallpaperAsyncTask(Context context, Bitmap bitmap, String type) {
        mContext = context;
        mBitmap = bitmap;
        mType = type;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext.getApplicationContext());
        try {
            Bitmap scaledBitmap = scaleBitmapToScreenSize(mBitmap);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below Android 7.0 one wallpaper serves both the home and the lock screen.
                wallpaperManager.setBitmap(scaledBitmap);
            }
            // The two checks are independent, so type "2" passes both and sets the system and lock
            // wallpapers in turn. A null crop hint uses the whole bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (mType.equals("1")||mType.equals("2"))) {
                // 对于Android 7.0及以上版本，设置桌面壁纸
                wallpaperManager.setBitmap(scaledBitmap,null,true, WallpaperManager.FLAG_SYSTEM);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (mType.equals("0")||mType.equals("2"))) {
                // 对于Android 7.0及以上版本，设置锁屏壁纸
                wallpaperManager.setBitmap(scaledBitmap,null,true, WallpaperManager.FLAG_LOCK);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            LogUtil.e("壁纸设置成功");
        } else {
            LogUtil.e("壁纸设置失败");
        }
    }

    /**
     * Keeps the aspect ratio: wide images take the screen width, others take the screen height. On
     * a 1080x2340 screen a 2000x1000 bitmap (ratio 2.0) becomes 1080x540, and a 1000x2000 bitmap
     * (ratio 0.5) becomes 1170x2340, which is wider than the screen.
     */
    private Bitmap scaleBitmapToScreenSize(Bitmap bitmap) {
        int targetWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int targetHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();

        if (aspectRatio > 1) {
            // 图片宽度大于高度，按宽度缩放
            targetHeight = (int) (targetWidth / aspectRatio);
        } else {
            // 图片高度大于宽度，按高度缩放
            targetWidth = (int) (targetHeight * aspectRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }
}
