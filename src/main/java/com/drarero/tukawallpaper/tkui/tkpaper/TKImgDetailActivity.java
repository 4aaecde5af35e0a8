/*
 * Shows a swipeable pager of images passed in the launching Intent and lets the user save the
 * current image or set it as wallpaper. Both actions first check the image's VIP mark against
 * App.USERVIP. Blocked users go to the login or VIP screen through the shared launcher; otherwise
 * downloadImgNetNet asks the server for a download address and routes it by its nextStep tag to
 * saveImg or toSetWallpaper. mPosition, kept in step with the pager, picks the imgList entry every
 * action uses, and each viewed image is reported through viewImgNet. Saving finishes on the main
 * thread through a Handler message, and setting a wallpaper finishes inside a Glide listener.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityTkimgDetailBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.DowloadImgBean;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKImgDetailAdapter;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.TKDownloadUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.drarero.tukawallpaper.utill.WallpaperAsyncTask;

import java.io.File;
import java.util.ArrayList;

public class TKImgDetailActivity extends FragmentActivity {
    /**
     * IMGDETAIL also serves as the shared-element transition name given to the pager in
     * initWidget.
     */
    public static String IMGDETAIL = "IMGDETAIL";
    public static String IMGDETAILTITLE = "IMGDETAILTITLE";
    /**
     * Index into imgList of the page on screen; it starts at the intent's click_position and every
     * click handler and resetVipIcon read it.
     */
    int mPosition;
    ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> imgList;
    /**
     * Used for both the login and VIP screens; on RESULT_OK it only refreshes the VIP badges, so
     * the user must tap the action again.
     */
    ActivityResultLauncher<Intent> launcher;
    String userId;
    ActivityTkimgDetailBinding mBinding;
    Dialog setWallpaperDialog;
    /**
     * Holds the dialog's choice so the Glide listener in toSetWallpaper, which runs later, can
     * read it.
     */
    String setWallPaperResult;
    private String token;
    private String periodId;
    private String periodName;
    private String periodFName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        DevicesUtils.setFullView(this);
        setContentView(R.layout.activity_tkimg_detail);
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initWidget();

    }


    public void initWidget() {
        // The views reached through mBinding are the ones from this binding call, so all later
        // lookups go through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tkimg_detail);
        UmEvent.sendEvent(this, UmEvent.bigimg);
        int position = getIntent().getIntExtra("click_position", 0);
        periodId = getIntent().getStringExtra("periodId");
        periodName = getIntent().getStringExtra("periodName");
        periodFName = getIntent().getStringExtra("periodFName");
        mBinding.periodName.setText(periodName);
        mBinding.periodFName.setText(periodFName);

        mBinding.backTv.setOnClickListener(view -> {
            finish();
        });
        mBinding.downloadIv.setOnClickListener(view -> {
            UmEvent.sendEvent(this, UmEvent.bigimg_save);
            // Blocks the download only when the user is not VIP and the image's is_vip is anything
            // but "0". For example, is_vip "1" with USERVIP 0 opens login if no USERID is stored,
            // otherwise the VIP screen.
            if (App.USERVIP == 0 && !imgList.get(mPosition).getIs_vip().equals("0")) {
                userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.show(R.string.to_login);
                    Intent intent = new Intent(TKImgDetailActivity.this, TKLoginActivity.class);
                    launcher.launch(intent);
                } else {
                    ToastUtils.show(R.string.you_are_not_vip);
                    Intent intent = new Intent(TKImgDetailActivity.this, TKVipActivity.class);
                    launcher.launch(intent);
                }

            } else {
                requestExternalStoragePermission();
            }

        });
        mBinding.setWallpaperRlIv.setOnClickListener(view -> {
            UmEvent.sendEvent(this, UmEvent.bigimg_sat_wallpaper);
            // The dialog callback repeats the same VIP and login gate as the download button,
            // using the current mPosition.
            setWallpaperDialog = DialogUtils.setWallpaperDialog(this, new DialogUtils.OnBackCallListener() {
                @Override
                public void onResult(String wallPaperResult) {
                    setWallPaperResult = wallPaperResult;
                    //判断是否是vip  是否登录
                    if (App.USERVIP == 0 && !imgList.get(mPosition).getIs_vip().equals("0")) {
                        userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
                        if (TextUtils.isEmpty(userId)) {
                            ToastUtils.show(R.string.to_login);
                            Intent intent = new Intent(TKImgDetailActivity.this, TKLoginActivity.class);
                            launcher.launch(intent);
                        } else {
                            ToastUtils.show(R.string.you_are_not_vip);
                            Intent intent = new Intent(TKImgDetailActivity.this, TKVipActivity.class);
                            launcher.launch(intent);
                        }
                    } else {
                        // The progress bar is hidden again in toSetWallpaper's Glide listener, or
                        // when the download address is refused.
                        mBinding.downPb.setVisibility(View.VISIBLE);
                        setWallpaperDialog.dismiss();
                        // The "setWallpaper" tag makes downloadImgNetNet pass the returned address
                        // to toSetWallpaper.
                        downloadImgNetNet(imgList.get(mPosition).getImg_id(), "setWallpaper");
                    }

                }
            });

        });
        //设置背景颜色 圆角
        mBinding.backTv.setBackground(ShapeUtils.getDrable4float(this,
                R.color.colorPrimary_white_60,
                R.color.colorPrimary_white_60, 50, 50, 50, 50));

        // Every index in this class reads this list, so click_position and pager positions must
        // stay within its size.
        imgList = getIntent().getParcelableArrayListExtra("imglist");
        TKImgDetailAdapter adapter = new TKImgDetailAdapter(imgList, this);
        mBinding.imgDetailviewpager.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Passing false jumps straight to the page without a smooth scroll. mPosition is set so
        // that resetVipIcon reads the entry for the page actually shown.
        mBinding.imgDetailviewpager.setCurrentItem(position, false);
        mPosition = position;
        resetVipIcon();
        mBinding.imgDetailviewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;

                // The titles are replaced only when the new item has non-empty names; otherwise
                // the text from the intent or the previous page stays.
                if (!TextUtils.isEmpty(imgList.get(mPosition).getPeriod_f_name()))
                    mBinding.periodFName.setText(imgList.get(mPosition).getPeriod_f_name());
                if (!TextUtils.isEmpty(imgList.get(mPosition).getPeriod_name()))
                    mBinding.periodName.setText(imgList.get(mPosition).getPeriod_name());

                //上报当前图片的浏览
                viewImgNet(imgList.get(mPosition).getImg_id());
                // Passes the position to TKPeridoDetailActivity through its static setter.
                TKPeridoDetailActivity.setmPosition(mPosition);
                //重新设置会员图标显示
                resetVipIcon();
            }
        });
        //设置共享元素效果。
        ViewCompat.setTransitionName(mBinding.imgDetailviewpager, IMGDETAIL);
        // Reports the view of the image opened first.
        viewImgNet(imgList.get(position).getImg_id());
        //注册登录打开Vip界面调用
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only a success result refreshes the badges; any other result code leaves the
                    // UI as it was.
                    if (result.getResultCode() == RESULT_OK) {
                        result.getData();
                        resetVipIcon();
                    }
                });
    }

    /**
     * Uses request code READ_PHONE_STATE_PERMISSION (value 1). If the permission is not yet
     * granted, the download goes on only from onRequestPermissionsResult.
     */
    private void requestExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // It's not been granted, request it.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    READ_PHONE_STATE_PERMISSION);
        } else {
            // It's been granted, download the image.
            downloadImgNetNet(imgList.get(mPosition).getImg_id(), "saveImg");
        }
    }

    private void saveImg(String url) {

        String[] split = url.split("\\?");
        int i = split[0].lastIndexOf(".");
        String name = split[0].substring(i + 1);

        mBinding.downPb.setVisibility(View.VISIBLE);
        // The download result string is wrapped in message 1310 and sent to handler, which shows
        // the outcome and hides the progress bar.
        TKDownloadUtils.decodeUriAsBitmap(getApplicationContext(), name, url, result -> {
            Message message = new Message();
            message.what = 1310;
            message.obj = result;
            handler.sendMessage(message);

        });
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final static int READ_PHONE_STATE_PERMISSION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the storage permission is granted, the download that asked for it goes on.
        if (requestCode == READ_PHONE_STATE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadImgNetNet(imgList.get(mPosition).getImg_id(), "saveImg");
        }
    }

    /**
     * Missing USERID or TOKEN values are sent as empty strings, so anonymous requests still go
     * out. The nextStep tag decides where the returned URL goes: "saveImg" goes to saveImg and
     * "setWallpaper" goes to toSetWallpaper; any other tag drops it.
     */
    public void downloadImgNetNet(String imgid, String nextStep) {
        userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        token = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.TOKEN);
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        TKReqest.TKNetListener stNetListener = new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.downloadImgNet(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {

                        // An empty body counts as failure, and the progress bar is hidden here
                        // because no later step will run.
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("下载失败，建议升级到最新版本");
                            mBinding.downPb.setVisibility(View.GONE);
                        } else {
                            DowloadImgBean dowloadImgBean = JSON.parseObject(response, DowloadImgBean.class);
                            // Only error_code 200 carries a usable address; any other code shows
                            // the server's message and ends the flow.
                            if (dowloadImgBean.getError_code() == 200) {
                                String url = dowloadImgBean.getData().getImg_url();
                                if (nextStep.equals("saveImg")) {
                                    saveImg(url);
                                } else if (nextStep.equals("setWallpaper")) {
                                    toSetWallpaper(url);
                                }

                            } else {
                                ToastUtils.show(dowloadImgBean.getMessage());
                                mBinding.downPb.setVisibility(View.GONE);
                            }
                        }
                    }
                }, imgid, userId, token);
            }
        };
        // The request runs only when TKReqest calls doNet on the listener built above.
        TKReqest.newInstance(this, stNetListener);
    }

    /**
     * Sends a view report for the image and only logs the response, so nothing on screen changes.
     */
    public void viewImgNet(String imgid) {
        LogUtil.e("wwwwwwwww --   viewImg");
        userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        TKReqest.TKNetListener stNetListener = new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.viewImgNet(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(response);
                    }
                }, imgid, userId);
            }
        };
        TKReqest.newInstance(this, stNetListener);
    }

    private void toSetWallpaper(String url) {
        // downloadOnly fetches the image into a cached File, and preload at the end starts the
        // request without any view target.
        RequestBuilder<File> fileRequestBuilder = Glide.with(this).downloadOnly();
        fileRequestBuilder.load(url);
        fileRequestBuilder.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                ToastUtils.show("设置失败");
                mBinding.downPb.setVisibility(View.GONE);
                // Returning false lets Glide go on with its default failure handling after the
                // toast.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // Choice "3" hands the cached file path to DevicesUtils.intent2SetWallPaper. Any
                // other choice decodes the file into a Bitmap and passes it, with the choice, to
                // WallpaperAsyncTask.
                if (setWallPaperResult.equals("3")) {
                    DevicesUtils.intent2SetWallPaper(TKImgDetailActivity.this, resource.getPath());
                } else {

                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                    new WallpaperAsyncTask(getApplicationContext(), bitmap, setWallPaperResult).execute();
                    // The toast and vibration follow starting the task and do not wait for it to
                    // finish.
                    ToastUtils.show("设置完成");
                    long[] pattern = {0, 30, 100, 30};
                    DevicesUtils.vibrate(TKImgDetailActivity.this, pattern, -1);
                }
                // Hidden in both branches, ending the progress shown when the dialog choice was
                // accepted.
                mBinding.downPb.setVisibility(View.GONE);
                return false;
            }
        });
        fileRequestBuilder.preload();
    }

    /**
     * Mirrors the click gate: both badges are hidden when the image's is_vip is "0" or the user is
     * VIP, and shown otherwise.
     */
    private void resetVipIcon() {
        //依次设置是否是会员
        if (imgList.get(mPosition).getIs_vip().equals("0") || App.USERVIP != 0) {
            mBinding.vipIv.setVisibility(View.GONE);
            mBinding.setWallpaperRlVipIv.setVisibility(View.GONE);
        } else {
            mBinding.vipIv.setVisibility(View.VISIBLE);
            mBinding.setWallpaperRlVipIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only what 1310, sent from saveImg. An empty result string means the download failed;
     * any other value is treated as success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1310) {
                if (TextUtils.isEmpty((String) msg.obj)) {
                    ToastUtils.show("下载失败");
                } else {
                    ToastUtils.show("下载完成");
                    DevicesUtils.vibrate(TKImgDetailActivity.this, 50L);
                }
                // Uses INVISIBLE here, while the other paths use GONE.
                mBinding.downPb.setVisibility(View.INVISIBLE);
            }
        }
    };
}
