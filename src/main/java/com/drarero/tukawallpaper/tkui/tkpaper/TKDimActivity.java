/*
 * Shows a wallpaper image blurred to a user-chosen strength, with a toggle for a lock-screen
 * overlay, saving to the gallery, and replacing the image from the photo album. At start one of
 * three remote URLs is picked as coverUrl. Every later change of blur level or image source goes
 * through loadImageGao, which reloads the image with Glide, shows it, and stores the result in the
 * bitmap field. Saving writes that stored bitmap, so it saves whatever the most recent load
 * delivered. Saving and picking both depend on the write-storage permission: saving asks for it
 * directly and finishes in onRequestPermissionsResult, while picking first shows an explanation
 * dialog.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.drarero.tukawallpaper.databinding.ActivityTkdimBinding;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.GlideEngine;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.xw.repo.BubbleSeekBar;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TKDimActivity extends BaseActivity implements View.OnClickListener {
    private ActivityTkdimBinding mBind;
    /**
     * Whether the lock-screen overlay is currently visible; each tap on phoneIv flips it.
     */
    private boolean showLock = false;
    /**
     * Last blur level released on the seek bar. It starts at 10, so the first load is blurred, and
     * it is reused when a new picture is picked so the new image keeps the current blur.
     */
    private int mProgress = 10;
    /**
     * Latest image delivered by any load callback; it is the source for saving.
     */
    private Bitmap bitmap;

    /**
     * Request code that ties the storage permission request to its result callback.
     */
    private final static int READ_PHONE_STATE_PERMISSION = 1;

    /**
     * Default remote images; initWidget picks one of them at random.
     */
    String[] chooseImgList = new String[]{"https://images.example/wallpaper/dim_1.jpg",
            "https://images.example/wallpaper/dim_2.jpg",
            "https://images.example/wallpaper/dim_3.jpg"};
    /**
     * Image source for loadImageGao. An empty value falls back to the bundled mipmap, and after
     * picking from the album it holds a local file path.
     */
    private String coverUrl;
    private Dialog savePiceImgDialog;
    /**
     * Downscale factor handed to the blur transformation, set just before each blurred load.
     */
    private int sampling;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.darkMode(this);
        return R.layout.activity_tkdim;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        initWidget();
    }

    public void initWidget() {
        // Index into chooseImgList; the range DevicesUtils.nextInt returns must stay within the
        // array's three entries.
        int i = DevicesUtils.nextInt(0, 2);
        coverUrl = chooseImgList[i];
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_tkdim);
        mBind.backTv.setBackground(ShapeUtils.getDrable4float(this, R.color.colorPrimary_white_60, R.color.colorPrimary_white_60,
                50, 50, 50, 50));
        // The first load uses the initial mProgress of 10, so the screen opens with a blurred
        // image.
        loadImageGao(mProgress);

        mBind.saveIv.setOnClickListener(this);
        mBind.backTv.setOnClickListener(this);
        mBind.phoneIv.setOnClickListener(this);
        mBind.chooseIvBut.setOnClickListener(this);
        mBind.botLl.setOnClickListener(this);

        // Only releasing the thumb triggers a reload, so dragging does not start a Glide request
        // on every step.
        mBind.dimBSb.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
                mProgress = i;
                loadImageGao(i);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }
        });
    }

    /**
     * Loads coverUrl, or the bundled image when it is empty, into dimIv and the bitmap field,
     * blurring only when weight is above 5. All four branches use the same callback and differ
     * only in the source and in whether a blur transform is applied.
     */
    public void loadImageGao(int weight) {
        // Levels 0 to 5 show the image unblurred; for example, releasing the bar at 4 loads the
        // plain image.
        if (weight <= 5) {
            if (TextUtils.isEmpty(coverUrl)) {
                //本地
                Glide.with(this).asBitmap().load(R.mipmap.img_cat_pixel)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bitmap = resource;
                                mBind.dimIv.setImageBitmap(resource);
                            }
                        });
            } else {
                Glide.with(this).asBitmap().load(coverUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bitmap = resource;
                                mBind.dimIv.setImageBitmap(resource);
                            }
                        });
            }
        } else {
            // Above 5 the weight becomes the blur radius. At 12, BlurTransformation shrinks the
            // image by a factor of 3 and then blurs it with radius 12, which keeps the blur cheap.
            sampling = 3;
            RequestOptions options =
                    new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new BlurTransformation(weight, sampling));
            //本地
            if (TextUtils.isEmpty(coverUrl)) {
                Glide.with(this).asBitmap()
                        .load(R.mipmap.img_cat_pixel)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bitmap = resource;
                                mBind.dimIv.setImageBitmap(resource);
                            }
                        });

            } else {
                Glide.with(this).asBitmap()
                        .load(coverUrl)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bitmap = resource;
                                mBind.dimIv.setImageBitmap(resource);
                            }
                        });
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.phoneIv:
                UmEvent.sendEvent(this, UmEvent.dim_phone);
                DevicesUtils.vibrate(this, 50);
                // Toggles the overlay and keeps showLock matching its visibility.
                if (showLock) {
                    showLock = false;
                    mBind.lockRl.setVisibility(View.GONE);
                } else {
                    showLock = true;
                    mBind.lockRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.saveIv:
                UmEvent.sendEvent(this, UmEvent.dim_save);
                requestExternalStoragePermission();
                break;
            case R.id.chooseIvBut:
                // Without the permission, the explanation dialog is shown first. Picking starts
                // only from its confirm button, which also dismisses the dialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有授予该权限，就去提示用户请求
                    savePiceImgDialog = DialogUtils.showContentDialog(this,
                            "为了方便从相册选择图片制作卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", dialogView -> {
                                UmEvent.sendEvent(TKDimActivity.this, UmEvent.frame_choose_img);
                                getPicture();
                                savePiceImgDialog.dismiss();
                            });
                } else {
                    UmEvent.sendEvent(TKDimActivity.this, UmEvent.frame_choose_img);
                    getPicture();
                }
                break;
        }
    }

    /**
     * Saves at once if the permission is held. Otherwise it asks for the permission, and the save
     * then happens in onRequestPermissionsResult.
     */
    private void requestExternalStoragePermission() {
        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PHONE_STATE_PERMISSION);
        } else {
            // The file name is the current time in milliseconds plus .jpg, so each save gets a new
            // name.
            BitmapUtils.saveImageToGallery(this, bitmap, System.currentTimeMillis() + ".jpg");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_PHONE_STATE_PERMISSION) {
            // An empty result array, which Android returns when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户选择了允许
                BitmapUtils.saveImageToGallery(this, bitmap, System.currentTimeMillis() + ".jpg");
            } else {//用户选择了拒绝
                LogUtil.e("------", "读写文件权限拒绝");
                ToastUtils.show("未允许权限，无法保存");
            }
        }
    }

    /**
     * Opens the album for a single image, with no camera and no crop. The chosen file's real path
     * replaces coverUrl and is reloaded at the current blur level.
     */
    private void getPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isEnableCrop(false)
                .isCamera(false)
                .circleDimmedLayer(false)// 是否使用 圆形图片太极效果
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropFrame(false)//是否显示裁剪框
                .isPreviewImage(true)
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // maxSelectNum(1) means the first entry is the only choice.
                        coverUrl = result.get(0).getRealPath();
                        loadImageGao(mProgress);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }


}
