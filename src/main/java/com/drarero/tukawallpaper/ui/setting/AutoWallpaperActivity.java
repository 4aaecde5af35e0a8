/*
 * Lets the user switch automatic wallpaper changes on or off, and send a message from this screen.
 * The switch does not read a saved flag. Its state comes from whether the WallpaperAR broadcast
 * PendingIntent with request code 0 currently exists, so it follows what is actually scheduled.
 * Turning the switch on sets a one-shot alarm that is due at once. Turning it off removes both the
 * alarm and the PendingIntent, so the next check reads off. For messages, onClick reads the user
 * id and token and either opens login or shows the dialog whose text suggessNet sends.
 */
package com.drarero.tukawallpaper.ui.setting;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityAutoWallpaperBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.TkEmptyBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.ui.widget.WallpaperAR;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;

import okhttp3.Call;

/**
 * Auto wallpaper screen. The switch starts or cancels the WallpaperAR alarm chain; issueLl opens
 * the same message dialog as the about screen, posted through sendSuggess.
 */
public class AutoWallpaperActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAutoWallpaperBinding mBinding;
    private Dialog suggessDialog;
    /**
     * Filled from spUtils on each issueLl click and read later by suggessNet when the dialog
     * submits.
     */
    private String userid, token;
    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_wallpaper;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        mBinding = (ActivityAutoWallpaperBinding) getDataBinding();
        mBinding.titleBar.ibtClose.setOnClickListener(view -> finish());
        mBinding.titleBar.setTitle("自动更换壁纸");
        mBinding.issueLl.setOnClickListener(this);
        // On exactly while the WallpaperAR alarm is scheduled, that is while its PendingIntent exists.
        mBinding.openChangeSwitch.setChecked(PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(getApplicationContext(), WallpaperAR.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
        // The listener is attached after setChecked, so restoring the initial state neither
        // schedules nor cancels an alarm.
        mBinding.openChangeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Uses the same context, request code 0 and target class as the check above, so it
            // resolves to the same PendingIntent that the existence check looks for.
            PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(getApplicationContext(), WallpaperAR.class), PendingIntent.FLAG_IMMUTABLE);
            if (isChecked) {
                // The trigger time is the current elapsedRealtime, so the broadcast is due
                // immediately. ELAPSED_REALTIME does not wake the device, so a sleeping device
                // gets the broadcast once it wakes.
                alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), pIntent);
            } else {
                alarm.cancel(pIntent);
                // Cancelling the PendingIntent as well as the alarm makes the FLAG_NO_CREATE
                // lookup return null afterwards, so the switch opens unchecked next time.
                pIntent.cancel();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.issueLl:
                userid = spUtils.getString(SPUtils.USERID);
                token = spUtils.getString(SPUtils.TOKEN);
                // A null or empty user id sends the user to login instead of opening the message
                // dialog.
                if (TextUtils.isEmpty(userid)) {
                    startActivity(new Intent(this, TKLoginActivity.class));
                } else {
                    //发表建议
                    suggessDialog = DialogUtils.suggestDialag(this, new DialogUtils.OnBackCallListener() {
                        @Override
                        public void onResult(String strContent) {
                            suggessNet(strContent);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posts content with the userid and token read in onClick. Code 200 shows a confirmation and
     * closes suggessDialog. Other codes show a retry toast and keep the dialog open. Transport
     * errors call MyCallBack's onError and then show a generic toast.
     */
    private void suggessNet(final String content) {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.sendSuggess(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TkEmptyBean tkEmptyBean = JSON.parseObject(response, TkEmptyBean.class);
                        if (tkEmptyBean.getError_code() == 200) {
                            ToastUtils.showTop("已发送留言");
                            suggessDialog.dismiss();
                        } else {
                            ToastUtils.showTop("留言失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("数据异常");
                    }
                }, content, userid, token);
            }
        });
    }
}
