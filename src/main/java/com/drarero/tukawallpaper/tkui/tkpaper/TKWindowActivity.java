/*
 * Builds a wallpaper from one picture: a blurred copy fills the background view while a square,
 * round-cornered copy sits on top, and the dimAllRl view is saved to the gallery as a JPEG.
 * initWidget sizes the top image to 80% of the screen width and wires two seek bars, one for the
 * corner radius and one for the top image's top margin, both acting on shared fields. The picture
 * starts as a remote URL from chooseImgList and can be swapped for a gallery pick. Each swap
 * reissues both Glide loads, and results that arrive after coverUrl has moved on are ignored.
 * Picking and saving are each preceded by an explanation dialog when storage read permission is
 * missing.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityTkWindowBinding;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.GlideEngine;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.ShareUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Serves as the click listener for the back, change and save views, and onClick dispatches on the
 * view id.
 */
public class TKWindowActivity extends BaseActivity implements View.OnClickListener {

    private ActivityTkWindowBinding mBind;
    /**
     * Blur radius passed to BlurTransformation for the background copy.
     */
    private int mProgress = 20;
    /**
     * Corner radius given to RoundedBitmapDrawable. The round seek bar overwrites it, and it is
     * reapplied whenever a new top bitmap arrives, so a picked image keeps the chosen rounding.
     */
    private int roundRadius = 50;
    /**
     * Top margin of the top image; initWidget replaces the 300 default with a fraction of the
     * screen height before it is ever applied.
     */
    private int marginTop = 300;
    /**
     * Shared with the margin seek bar's listener, which mutates this same object and sets it back
     * on the view. It must be a MarginLayoutParams or the casts fail.
     */
    private ViewGroup.LayoutParams topIvLayoutParams;
    /**
     * Last blurred background bitmap delivered by loadImageGao.
     */
    private Bitmap bitmap;
    /**
     * Centered square crop of the current picture. The corner seek bar wraps it in a new
     * RoundedBitmapDrawable on every change instead of reloading through Glide.
     */
    private Bitmap topResource;
    private String coverUrl;
    private int sampling;
    /**
     * Kept in a field so the dialog's confirm lambda can dismiss it after acting.
     */
    private Dialog savePiceImgDialog;
    /**
     * Request code for the storage permission request, matched again in
     * onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE_PERMISSION = 1;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.darkMode(this);
        return R.layout.activity_tk_window;
    }

    @Override
    protected void onInit(Bundle bundle) {
        initWidget();
    }
    private boolean showLock = false;
    public void initWidget() {

        // coverUrl must be set before the two loads below read it.
        coverUrl = chooseImgList[DevicesUtils.nextInt(0, 2)];

        // mBind is assigned here, so no view access may happen before this line.
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_tk_window);

        mBind.backTv.setBackground(ShapeUtils.getDrable4float(this,
                R.color.colorPrimary_white_60,
                R.color.colorPrimary_white_60,
                50, 50, 50, 50));

        loadImageGao();

        int phoneWidth = DevicesUtils.getPhoneWidth(this);
        int phoneHeight = DevicesUtils.getPhoneHeight(this);

        topIvLayoutParams = mBind.topIv.getLayoutParams();

        // The top image is a square 80% of the screen width, e.g. 1080 px wide gives an 864 px
        // side.
        int side = (int) (phoneWidth * 0.8);
        topIvLayoutParams.width = side;
        topIvLayoutParams.height = side;
        mBind.topIv.setLayoutParams(topIvLayoutParams);

        mBind.roundSb.setProgress(10);
        // A radius of half the side turns the square into a circle, e.g. 864 / 2 = 432. setTopImg
        // later resets this max from the decoded bitmap's width.
        mBind.roundSb.setMax(side / 2);
        setTopImg();
        mBind.roundSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move rebuilds the drawable from topResource, so dragging never triggers a
                // new image load.
                roundRadius = progress;

                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), topResource);// 设置显示的图片
                circularBitmapDrawable.setCornerRadius(roundRadius);
                mBind.topIv.setImageDrawable(circularBitmapDrawable);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mBind.saveIv.setOnClickListener(this);
        mBind.backTv.setOnClickListener(this);
        mBind.changeIv.setOnClickListener(this);

        // The margin range keeps the square on screen: a 2340 px tall, 1080 px wide screen gives
        // 2340 - 864 = 1476.
        mBind.dimSb.setMax((int) (phoneHeight - phoneWidth * 0.8));
        // The default margin is height / 2.5, e.g. 2340 / 2.5 = 936. The listener is attached only
        // afterwards, so the margin is also written to the params directly.
        marginTop = (int) (phoneHeight / 2.5);
        mBind.dimSb.setProgress(marginTop);
        ((ViewGroup.MarginLayoutParams) topIvLayoutParams).topMargin = marginTop;

        mBind.topIv.setLayoutParams(topIvLayoutParams);

        mBind.dimSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                ((ViewGroup.MarginLayoutParams) topIvLayoutParams).topMargin = progress;

                // Setting the same params object again makes the view request a new layout with
                // the changed margin.
                mBind.topIv.setLayoutParams(topIvLayoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    public void setTopImg() {
        // The URL is captured now so the callback can tell whether coverUrl changed while the load
        // was in flight.
        String url = coverUrl;
        Glide.with(this)
                .asBitmap()
                .load(coverUrl)
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(1)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A load that a later pick replaced is dropped.
                        if (!url.equals(coverUrl)) {
                            return;
                        }
                        // The loaded bitmap is cut to its centered square so the rounded drawable
                        // matches the square view.
                        Bitmap bitmap = cropToSquare(resource);
                        topResource = bitmap;
                        // The radius range is reset to half this bitmap's width, so full travel
                        // still reaches a circle for the new picture.
                        mBind.roundSb.setMax(bitmap.getWidth() / 2);

                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), topResource);// 设置显示的图片
                        // The current roundRadius is applied so a newly loaded picture keeps the
                        // rounding already chosen.
                        circularBitmapDrawable.setCornerRadius(roundRadius);
                        mBind.topIv.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    /**
     * Returns the centered square of the input. For 1080x1920, newSize is 1080, x is 0 and y is
     * (1920 - 1080) / 2 = 420. A bitmap that is already square comes back at full size with zero
     * offsets.
     */
    public Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int newSize = Math.min(width, height);

        int x = (width - newSize) / 2;
        int y = (height - newSize) / 2;

        return Bitmap.createBitmap(bitmap, x, y, newSize, newSize);
    }

    public void loadImageGao() {
        // A sampling of 4 downscales the image before blurring with radius mProgress, which keeps
        // the blur cheap.
        sampling = 4;
        RequestOptions diskCacheStrategy = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        String url = coverUrl;
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new BlurTransformation(mProgress, sampling));
        Glide.with(this)
                .asBitmap()
                .load(coverUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // This is the same stale-result guard as setTopImg: a result for a URL
                        // that is no longer coverUrl is dropped.
                        if (!url.equals(coverUrl)) {
                            return;
                        }
                        bitmap = resource;
                        mBind.dimIv.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Remote pictures for the initial cover; only the index chosen in initWidget is ever read.
     */
    String[] chooseImgList = {"https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicsjfeWib8y5Pl5pkHPlj9zTacvUvxZBoBXRV1OLHkagickfSiczv8K1zcg/640?wx_fmt=jpeg",
            "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicdOY2HjtgHicrT7eyjSX2476b0SqyCUoiaxd8rd4LE6WXXneOaqIEica0Q/640?wx_fmt=jpeg",
            "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicq9fHRZskW5cIm1Edn2Znw8icP28cTibcM0HLSiao4z3pia3qicIicHjKEwDg/640?wx_fmt=jpeg"};

    @Override
    public void onClick(View v) {
        // Only back, change and save are registered with this listener, in initWidget.
        switch (v.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.changeIv:
                // Without storage read permission, the gallery opens only after the user confirms
                // the explanation dialog; with it, the gallery opens at once.
                if (ContextCompat.checkSelfPermission(TKWindowActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    savePiceImgDialog = DialogUtils.
                            showContentDialog(this,
                                    "为了方便从相册选择图片，用来制作半窗壁纸，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许",
                                    "",
                                    view -> {
                                        getPicture();
                                        savePiceImgDialog.dismiss();
                                    });
                } else {
                    getPicture();
                }
                break;
            case R.id.saveIv:
                // Both paths send the same analytics event and then call
                // requestExternalStoragePermission, which either asks for the permission or saves
                // right away.
                if (ContextCompat.checkSelfPermission(TKWindowActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    savePiceImgDialog = DialogUtils.
                            showContentDialog(this,
                                    "为了方便保存制作完成的半窗壁纸到本地，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许",
                                    "",
                                    view -> {
                                        UmEvent.sendEvent(this, UmEvent.dim_save);
                                        requestExternalStoragePermission();
                                        savePiceImgDialog.dismiss();
                                    });
                } else {
                    UmEvent.sendEvent(this, UmEvent.dim_save);
                    requestExternalStoragePermission();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 没有存储卡权限时申请权限，已有权限时保存图片
     */
    private void requestExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 未授予读写权限，需要请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PHONE_STATE_PERMISSION);
        } else {
            // 已经具有读取存储卡的权限，执行相关操作
            Bitmap bitmap = ShareUtils.createViewBitmap(mBind.dimAllRl);
            // The snapshot is taken from dimAllRl as currently laid out, so the chosen radius and
            // margin are what gets saved. The file name is the current time in milliseconds, so
            // successive saves get distinct names.
            BitmapUtils.saveImageToGallery(TKWindowActivity.this, bitmap, System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * 权限申请回调方法：授权后保存图片
     *
     * @param requestCode  1
     * @param permissions  权限列表
     * @param grantResults 回调数值：0为允许
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PHONE_STATE_PERMISSION:
                // Only the first result is checked since a single permission is requested. An
                // empty array, as on an interrupted request, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 读写权限已经被授予，进行相应的操作
                    Bitmap bitmap = ShareUtils.createViewBitmap(mBind.dimAllRl);
                    // Same snapshot-and-save step as the granted branch of
                    // requestExternalStoragePermission.
                    BitmapUtils.saveImageToGallery(TKWindowActivity.this, bitmap, System.currentTimeMillis() + ".jpg");
                } else {
                    // 读写权限被拒绝，需要处理拒绝情况
                    LogUtil.e("------", "读写文件权限拒绝");

                    ToastUtils.show("未允许权限，无法保存");
                }
                break;
        }

    }

    private void getPicture() {
        // Opens the gallery for one image, with the camera and cropping off and preview on;
        // thumbnails load through GlideEngine.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(false)
                .isCamera(false)
                .circleDimmedLayer(false)
                .showCropGrid(false)
                .showCropFrame(false)
                .isPreviewImage(true)
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first pick is used, matching maxSelectNum(1). Its local path
                        // replaces coverUrl, and both loads are reissued, so results still in
                        // flight for the old URL are discarded by their URL checks.
                        coverUrl = result.get(0).getRealPath();
                        loadImageGao();
                        setTopImg();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
