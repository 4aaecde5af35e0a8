/*
 * Broadcast receiver that, on each delivery, picks a random image URL from a fixed list. It
 * downloads that image as a bitmap with Glide and hands it to WallpaperAsyncTask. It then
 * schedules the same broadcast again through AlarmManager, so the receiver keeps re-arming itself.
 * Every scheduling call uses one identical PendingIntent. Because AlarmManager cancels an existing
 * alarm for the same PendingIntent when a new one is set, only the latest alarm stays pending.
 */
package com.drarero.tukawallpaper.ui.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.WallpaperAsyncTask;

import java.util.Random;

public class WallpaperAR extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {
        LogUtil.e("开始设置壁纸！！！！！！！！！！");
        // Several entries appear more than once, so those images are drawn more often than the
        // rest.
        String[] imgUrls = new String[]{"https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicsjfeWib8y5Pl5pkHPlj9zTacvUvxZBoBXRV1OLHkagickfSiczv8K1zcg/640?wx_fmt=jpeg",
                "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicdOY2HjtgHicrT7eyjSX2476b0SqyCUoiaxd8rd4LE6WXXneOaqIEica0Q/640?wx_fmt=jpeg",
                "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicq9fHRZskW5cIm1Edn2Znw8icP28cTibcM0HLSiao4z3pia3qicIicHjKEwDg/640?wx_fmt=jpeg",
                "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicN8PGicotJoVbp5A6x48jScCmhk4h3aic2tliaDcDk9ibEYibEZ5faLF6Tz97lwUIO1ztcz68TUWZDde5Q/640?wx_fmt=jpeg",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhLOHF1h7P3BmstwoXVeAcFGseIV9LeSPCNYXoiaRId8F7ib6icqPcYWD0A/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhLOHF1h7P3BmstwoXVeAcFGseIV9LeSPCNYXoiaRId8F7ib6icqPcYWD0A/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhDgnicib5AyMP4gjokiaxqcsOvbt2I2vicocgJWRiaRvISVSVqFfakESpEcg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhDgnicib5AyMP4gjokiaxqcsOvbt2I2vicocgJWRiaRvISVSVqFfakESpEcg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhzsPhXBIVKBn0CdjIFt7ib1jVLgx23AvI20njhBTD0IzswC5LCibialSSg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhzsPhXBIVKBn0CdjIFt7ib1jVLgx23AvI20njhBTD0IzswC5LCibialSSg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbh309862zy1qvF9xECq2UXVKjTs4SgqcaWO5sazUnTH95DbGia0emO5sA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbh309862zy1qvF9xECq2UXVKjTs4SgqcaWO5sazUnTH95DbGia0emO5sA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhx7B00eMZKnI1TMicDREIju0YialJkFYKvjtv6eKGGuZGuQrDuX3F9hJA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhx7B00eMZKnI1TMicDREIju0YialJkFYKvjtv6eKGGuZGuQrDuX3F9hJA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhD2bvg9RRBMORzEiarlnx9t3oZswLZbLmiaL3Txe7sWBT11CUbM9Spshg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhD2bvg9RRBMORzEiarlnx9t3oZswLZbLmiaL3Txe7sWBT11CUbM9Spshg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhW0fX9dGjib72JDIUYC7SSzCmddbibx1IWocgibqEms8fH8A8QGJMZvtlg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhXGBuJAqhBhic2baV2HL2RZV1CLUhgWlibcKB9ibAP39Qscmsap9UuFtYg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhhKP8ialzJ5xraBUZ56icwM0b7F4zDgyc1umWHDlnOKCgZQRuGLtlNmnA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhtFOTHfal7ibYre5V8leOLmsOwtwxRCAsCYJkrI4Rqk93u4iaD0sbykzQ/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhRpkMz3xbYnlBHjalEcQQRA9v9Skx0op4TicEWQhJVSWAF3Du1gz7JPA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhOek6mWhaK04H6Fmm6DibXHuHXc3dH1drgNicoZIiby2JqKwwj2NMslAJg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhyWzoJ4XNpjljRyoQPGLe5qqAziaib1wmyXTx85ANTAPQ7MeSkDR0vORA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbht0xc0LmI0Q0l1JEWzSuibnIUHrJasBmA3EFReUGp9ib202PkBftO1DUg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhpOz4Slly7RGvKib8rZlSdEHWNkQVx6vfvAxu4gcokJbm6MJMIoicH0jA/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhicHb3vMJxk6zz4bXicv5mn39a7WHYd1icu60sPxtudaNdJicx8gUoY9F1Q/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhWzpCcP6nrIMdNiayq1QH3DKMANI8BpG0JRV65icwAMnJL5a61MSycppQ/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhBtlaoD2ghxQBZrybc8cQemwPJEnAicxVdicSXiby9c23AC3ybREO3dYyw/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhauBS4icicZkSa6VpCUHicBlHO3wspf8c2UiaTXvQzic7ZNXd9TKhxfrpQpQ/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbh5uDQN7QpqeQzLdgbGLq0QZZoREt3Po5h1NzFwJDB4fSkoaNiafyAbcg/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhqLPMr1IB6goGGyKTHz5Md7TqI9iaFEibq6fDYxLrUP5uYiax7oicDaCpHw/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhLOHF1h7P3BmstwoXVeAcFGseIV9LeSPCNYXoiaRId8F7ib6icqPcYWD0A/640?wx_fmt=png",
                "https://mmbiz.qpic.cn/sz_mmbiz_png/0ZUPFs8FEgtR8bicQEjsDTFFdRlM3CMbhqfYM2A4Q9xWEKqDBaI1yTaDPsJnD56yiabSBNzS6NumdMhkkktrqq7g/640?wx_fmt=png",
        };
        // nextInt is inclusive at both ends, so passing length-1 covers every index from 0 to the
        // last.
        final String url  = imgUrls[nextInt(0, imgUrls.length-1)];
        // The download finishes after onReceive has returned; the wallpaper task is only started
        // from the callback.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                              // Only exceptions thrown while creating or starting the task are
                              // caught and logged. A failed download reaches no override here, so
                              // nothing is set and nothing is logged.
                              try {
                                  new WallpaperAsyncTask(context, resource, "2").execute();
                              }catch (Exception e)
                              {
                                  LogUtil.e("开始设置壁纸！！！！！！！！！！   出错了");
                                  e.printStackTrace();
                              }
                          }
                      }
                );


        // The application context is used for the alarm and its intent rather than the receiver's
        // context.
        AlarmManager alarm = (AlarmManager)context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context.getApplicationContext(), WallpaperAR.class);
        // An explicit intent with request code 0 produces the same PendingIntent on every
        // delivery, which is what lets each new alarm replace the last.
        PendingIntent pIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        // The first trigger is one minute from now, repeating every 60 000 ms.
        // ELAPSED_REALTIME does not wake a sleeping device.
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + DateUtils.MINUTE_IN_MILLIS, DateUtils.MINUTE_IN_MILLIS, pIntent);
        LogUtil.e(Build.VERSION.SDK_INT + " ------ 23");
        // From API 23, this exact alarm uses the same PendingIntent, so it cancels the repeating
        // alarm set just above. A single one-shot alarm remains, and the chain continues only
        // because each delivery schedules the next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上在低电耗模式下也能触发
            alarm.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+DateUtils.MINUTE_IN_MILLIS, pIntent) ;
            PowerManager powerManager = ((PowerManager)context.getSystemService(Context.POWER_SERVICE));
            powerManager.isIgnoringBatteryOptimizations(context.getApplicationContext().getPackageName());
        }
    }

    /**
     * Returns a value between start and end inclusive by reducing a random int modulo the range
     * width. For example, nextInt(0, 4) reduces modulo 5 and adds 0, giving 0 to 4. A new Random
     * is created on each call.
     */
    public static int nextInt(int start, int end) {
        Random rand = new Random();
        return Math.abs(rand.nextInt()) % (end - start + 1) + start;
    }



}
