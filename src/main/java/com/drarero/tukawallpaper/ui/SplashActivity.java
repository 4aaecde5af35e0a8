/*
 * Launch screen that decides, after an update check, whether to open TKMainActivity. onInit shows
 * a privacy dialog on the first visit, and either choice leads to initData, which hands the
 * server's update response to the handler as UPLOADDATA. The handler then moves on through goNext,
 * or shows a new-version dialog, or, after a network error, leaves the retry button for onClick to
 * call initData again. goNext sets up analytics once the first-visit flag is cleared and posts a
 * delayed GO_NEXT, which starts the main screen and finishes this one; onDestroy drops any pending
 * message.
 */
package com.drarero.tukawallpaper.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.databinding.ActivitySplashBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.UpDataBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKMainActivity;
import com.drarero.tukawallpaper.utill.DateUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;

import okhttp3.Call;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener{

    public String TAG = SplashActivity.this.getClass().getSimpleName();
    /**
     * Message codes for the handler: GO_NEXT opens the main screen, UPLOADDATA processes a fetched
     * update response, and DELE_TIME moves on only if the request has not finished yet.
     */
    public static final int GO_NEXT = 11;
    public static final int UPLOADDATA = 12;
    public static final int DELE_TIME=13;
    /**
     * Parsed from the response; a value of 1 makes the update dialog appear even when the user
     * already cancelled one for the current DateUtils.getToday("year") value.
     */
    private int forcedUpgrade;
    private String uploaData;
    private ActivitySplashBinding mBinding;
    private Dialog yinsiDialog;
    /**
     * Set true when the update request ends in either a response or an error, so a DELE_TIME
     * message arriving later does not navigate a second time.
     */
    private boolean isLoadNewVSuccess = false;
    /**
     * Handler() binds to the Looper of the thread that builds the activity, so these branches run
     * on the main thread and may touch views and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_NEXT:
                    //进入首页
                    startActivity(new Intent(SplashActivity.this, TKMainActivity.class));
                    SplashActivity.this.finish();
                    break;
                case UPLOADDATA:
                   //请求完数据后走这里
                    try {
                        // The raw JSON is cached before parsing, so it is stored even if parsing
                        // then throws and the catch below takes over.
                        SPUtils.getInstance(SPUtils.TKSP).put("uploaData", uploaData);
                        UpDataBean upDataBean = JSONObject.parseObject(uploaData, UpDataBean.class);
                        DevicesUtils.getVersionCode(SplashActivity.this);
                        // An error_code of 200 is treated as no new version, giving a 200 ms delay
                        // and then the main screen; any other code is read as an available update.
                        if (upDataBean.getError_code() == 200) {
                            goNext(200);
                        } else {
                            forcedUpgrade = Integer.parseInt(upDataBean.getData().getForcedUpgrade());
                            App.hasNewVersion = true;
                            String cancelTime = SPUtils.getInstance(SPUtils.TKSP).getString("cancel_update_time");
                            String year = DateUtils.getToday("year");
                            // The dialog shows when nothing is stored, when the stored value
                            // differs from today's, or when forcedUpgrade is 1; for example, a
                            // stored value equal to today's with forcedUpgrade 0 skips straight to
                            // goNext(200).
                            if (TextUtils.isEmpty(cancelTime) || !cancelTime.equals(year) || forcedUpgrade==1) {
                                DialogUtils.newVersionDialog(SplashActivity.this,upDataBean, new DialogUtils.OnSelectListener() {
                                    @Override
                                    public void onSelectType(int position) {
                                        //取消更新
                                        SplashActivity.this.finish();
                                    }
                                }, new DialogUtils.OnSelectListener() {
                                    @Override
                                    public void onSelectType(int position) {
                                        goNext(0);
                                    }//更新
                                });

                            } else {
                                //今天已取消过非强制更新
                                goNext(200);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure above, such as malformed JSON, missing data or a non-numeric
                        // forcedUpgrade, falls back to entering the app as if no update existed.
                        goNext(200);
                    }
                    break;
                case DELE_TIME:
                    if (!isLoadNewVSuccess){
                        goNext(0);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevicesUtils.setFullView(this);//设置沉静式
        setContentView(R.layout.activity_splash);

        onInit();
    }

    protected void onInit() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        mBinding.tryAgainTv.setBackground(ShapeUtils.getDrable4floatUseSize(this,R.color.whiteColor,R.color.darckColor,80));
        mBinding.tryAgainTv.setOnClickListener(this);
        boolean isFistVisit = SPUtils.getInstance(SPUtils.TKSP).getBoolean("fist_visit", true);
        //判断是否为第一次进入App，提示用户同意隐私政策
        if (isFistVisit) {
            //隐私政策对话框
            yinsi();
        }else {
            initData();
        }

    }

    private void initData() {
        // App.version gets the "V"-prefixed version name, and the same string is sent with the
        // update request.
        String versionName = App.version ="V"+ DevicesUtils.getVerName(this);
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.updateNet(new MyCallBack<String>() {

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("升级信息  ==  "+response);
                        if (response != null) {
                            isLoadNewVSuccess =true;
                            uploaData = response;
                            Message message = Message.obtain();
                            message.what = UPLOADDATA;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Marked finished so DELE_TIME will not also navigate; from here the user
                        // proceeds only through the retry button.
                        isLoadNewVSuccess =true;
                        ToastUtils.show("\u203c\ufe0f\ufe0f请检查网络，并重试");
                        mBinding.tryAgainTv.setVisibility(View.VISIBLE);
                    }
                }, versionName);
            }

            @Override
            public void doNet(TKReqest tkReqest, String url) {
                TKReqest.TKNetListener.super.doNet(tkReqest, url);
                mBinding.tryAgainTv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void yinsi() {
        yinsiDialog = DialogUtils.newYinSiDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yinsiDialog.dismiss();
                // Only this first button clears the first-visit flag; the second still loads data
                // but leaves the flag true, so the dialog returns on the next launch and goNext
                // skips analytics setup.
                SPUtils.getInstance(SPUtils.TKSP).put("fist_visit",false);
                initData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yinsiDialog.dismiss();
               initData();
            }
        });
    }

    private void goNext(long time) {
        // Analytics is set up only after the privacy dialog's first button has stored fist_visit
        // as false.
        boolean isFistVisit = SPUtils.getInstance(SPUtils.TKSP).getBoolean("fist_visit", true);
        if (!isFistVisit){
            //友盟
            UMConfigure.init(this, App.UM_APPKEY, AnalyticsConfig.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");

            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
        Message message = Message.obtain();
        message.what = GO_NEXT;
        // time is the delay in milliseconds: 0 from the update dialog or DELE_TIME, and 200 after
        // a normal check or a failure.
        handler.sendMessageDelayed(message, time);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a delayed GO_NEXT cannot start the main
        // screen after this activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tryAgainTv) {//重试
            // Hidden before retrying; a failing request shows it again from onError.
            mBinding.tryAgainTv.setVisibility(View.GONE);
            initData();

        }
    }
}
