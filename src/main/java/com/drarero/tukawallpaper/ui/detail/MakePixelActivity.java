/*
 * Turns a picture into pixel art: the user picks a gallery image or keeps the bundled one, sets
 * block size, gap, background colour and block shape, and a worker thread draws the result. mosaic
 * splits the source into size-by-size cells, takes the centre pixel of each cell and paints one
 * inset shape per cell onto a same-sized bitmap filled with the background colour. The result is
 * posted to the UI thread as newBitmap, which the save button writes to the gallery once storage
 * permission is granted. openUrl, checkType and yuanBgColor are shared between the click handlers
 * and mosaic. The oval and rounded shapes need App.USERVIP to be non-zero; otherwise the pick is
 * reverted and the login or VIP screen opens through launcher.
 */
package com.drarero.tukawallpaper.ui.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityMakePixelBinding;
import com.drarero.tukawallpaper.tkui.tkpaper.TKLoginActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKVipActivity;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.GlideEngine;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class MakePixelActivity extends BaseActivity  implements
        View.OnClickListener, ColorPickerDialogListener {
    /**
     * Left package-visible: OvalRevertRunnable and RoundRectRevertRunnable reach rectRB through
     * it.
     */
    ActivityMakePixelBinding mBinding;

    /**
     * Request code for the write-storage request made in requestExternalStoragePermission;
     * onRequestPermissionsResult reacts only to this code.
     */
    private static final int READ_PHONE_STATE_PERMISSION = 1;

    private Dialog savePiceImgDialog;
    /**
     * Last finished mosaic and the only bitmap that save writes. It is null before the first
     * conversion and reset to null whenever a new picture is chosen, so save shows a toast
     * instead.
     */
    private Bitmap newBitmap;
    /**
     * Bundled sample image, set asynchronously by Glide in onInit; mosaic uses it whenever openUrl
     * is empty.
     */
    private Bitmap localImgBitmap;
    /**
     * File path of the picked gallery image; the empty default means the bundled image is
     * converted.
     */
    private String openUrl = "";
    /**
     * Block shape read by mosaic: 0 rectangle, 1 oval, 2 rounded rectangle. The default 0 matches
     * rectRB being checked in onInit.
     */
    private int checkType;
    /**
     * Background colour painted under the blocks and showing through the gaps; it also seeds the
     * colour picker.
     */
    private int yuanBgColor = Color.BLACK;
    private Dialog showContentDialog;
    private ActivityResultLauncher<Intent> launcher;
    private int OPEN_VIP_LOGIN = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_pixel;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        mBinding = (ActivityMakePixelBinding) getDataBinding();
        mBinding.titleBar.setTitle("像素画");
        mBinding.titleBar.ibtClose.setOnClickListener(view -> finish());

        mBinding.chooseIvBut.setOnClickListener(this);
        mBinding.startBtn.setOnClickListener(this);
        mBinding.pixelIv.setOnClickListener(this);
        mBinding.saveBtn.setOnClickListener(this);
        mBinding.chooseColorBut.setOnClickListener(this);

        // Listeners are attached only below, so these calls update no labels; the label texts are
        // therefore set by hand just after.
        mBinding.seekSizeBar.setProgress(30);
        mBinding.seekIntervalBar.setProgress(0);

        mBinding.seekSizeTv.setText("30");
        mBinding.seekIntervalTv.setText("0");
        // Stays disabled until the first mosaic finishes and enables it on the UI thread.
        mBinding.saveBtn.setEnabled(false);

        // Loads asynchronously, so localImgBitmap stays null until this callback runs.
        Glide.with(this).asBitmap().load(R.mipmap.img_cat_pixel).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                localImgBitmap = resource;
                mBinding.pixelIv.setImageBitmap(localImgBitmap);
            }
        });
        mBinding.bgColorV.setBackgroundColor(Color.parseColor("#000000"));

        mBinding.seekSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBinding.seekSizeTv.setText(progress + "");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.seekIntervalBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows twice the raw progress; startMake and mosaic use the raw value
                // as the per-side inset.
                mBinding.seekIntervalTv.setText(progress * 2 + "");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Rectangle is the default shape and needs no VIP check.
        mBinding.rectRB.setChecked(true);
        mBinding.rectRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkType = 0;
            }
        });

        mBinding.ovalRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking oval here does not fire this listener again, since a button calls no
            // listener while it is still notifying one. The rectangle is reselected 700 ms later
            // through OvalRevertRunnable.
            if (App.USERVIP == 0) {
                //回复原来的状态
                new Handler().postDelayed(new OvalRevertRunnable(this), 700);
                mBinding.ovalRB.setChecked(false);
                // With no stored user id the login screen opens; otherwise the VIP screen opens.
                // Either result comes back to launcher.
                if (TextUtils.isEmpty(App.getSPUtils().getString(SPUtils.USERID))) {
                    ToastUtils.show(R.string.to_login);
                    Intent intent = new Intent(MakePixelActivity.this, TKLoginActivity.class);
                    launcher.launch(intent);
                } else {
                    if (App.USERVIP == 0) {
                        Intent intent = new Intent(MakePixelActivity.this, TKVipActivity.class);
                        launcher.launch(intent);
                    }
                }
            } else {
                if (isChecked) {
                    checkType = 1;
                }
            }
        });

        // Same VIP gate as the oval: non-VIP users are unchecked at once and rectRB is reselected
        // 700 ms later by RoundRectRevertRunnable.
        mBinding.roundRectRB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (App.USERVIP == 0) {
                new Handler().postDelayed(new RoundRectRevertRunnable(this), 700);
                mBinding.roundRectRB.setChecked(false);
                if (TextUtils.isEmpty(App.getSPUtils().getString(SPUtils.USERID))) {
                    ToastUtils.show(R.string.to_login);
                    Intent intent = new Intent(MakePixelActivity.this, TKLoginActivity.class);
                    launcher.launch(intent);
                } else {
                    if (App.USERVIP == 0) {
                        Intent intent = new Intent(MakePixelActivity.this, TKVipActivity.class);
                        launcher.launch(intent);
                    }
                }
            } else {
                if (isChecked) {
                    checkType = 2;
                }
            }
        });
        // Registered during onInit, as registerForActivityResult requires. The listeners above use
        // launcher only on later taps, after it is set. On RESULT_OK only the VIP badges are
        // refreshed from App.USERVIP; the shape choice is not restored.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (App.USERVIP == 0) {
                    mBinding.ovalRB.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_vip_rotation), null);
                    mBinding.roundRectRB.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_vip_rotation), null);
                } else {
                    mBinding.ovalRB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mBinding.roundRectRB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            }
        });
        // Shows the VIP badge on the two gated shapes for non-VIP users and clears it otherwise.
        if (App.USERVIP == 0) {
            mBinding.ovalRB.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_vip_rotation), null);
            mBinding.roundRectRB.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_vip_rotation), null);
        } else {
            mBinding.ovalRB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mBinding.roundRectRB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    //检查app是否有读写内存卡权限
    private void checkEnvironment() {
        // From Android 11 on, without all-files access, a dialog offers to open the system
        // settings page for that access under request code 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                showContentDialog = DialogUtils.showContentDialog(this,
                        getString(R.string.hight_version_dialog), getString(R.string.hight_version_title_dialog), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivityForResult(intent, 20);
                                showContentDialog.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Runs on the thread started by startMake, which guarantees size >= 1 and 2 * interval < size.
     * A non-file path throws here, and any failure, including an undecodable file that yields a
     * null bitmap, reaches startMake's catch and shows the failure toast.
     */
    public void mosaic(int size, int interval, int bgColor) throws Exception {
        Bitmap oldBitmap = null;

        // The picked file is decoded again from its path on each run; the Glide preview is not
        // reused.
        if (TextUtils.isEmpty(openUrl)) {
            oldBitmap = localImgBitmap;
        } else {
            File file = new File(openUrl);
            if (!file.isFile()) {
                throw new Exception("ImageDeal>>>" + file + " 不是一个图片文件!");
            }
            FileInputStream fis = new FileInputStream(openUrl);
            oldBitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        }

        //宽度上，像素块个数
        int columnCount;
        // Ceiling division so a partial strip still gets a block. Example: width 100 and size 30
        // give 100 % 30 = 10, so 100 / 30 + 1 = 4 columns, the last one 10 px wide.
        if (oldBitmap.getWidth() % size == 0) {
            columnCount = (oldBitmap.getWidth() / size);
        } else {
            columnCount = (oldBitmap.getWidth() / size + 1);
        }

        //高度上，像素块个数
        int rowCount;
        if (oldBitmap.getHeight() % size == 0) {
            rowCount = oldBitmap.getHeight() / size;
        } else {
            rowCount = (oldBitmap.getHeight() / size + 1);
        }

        // The output has the same size as the source, and the background colour shows through the
        // gaps left by interval. It becomes newBitmap, the one save uses, only once it is drawn.
        Bitmap mosaicBitmap = Bitmap.createBitmap(oldBitmap.getWidth(), oldBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mosaicBitmap);
        canvas.drawColor(bgColor);

        //每一格像素的起点
        int cellBeginX = 0;
        int cellBeginY = 0;

        for (int i = 0; i < columnCount; i++) {
            cellBeginY = 0;
            for (int j = 0; j < rowCount; j++) {

                //宽度上一格像素的实际值 cellWidth >0
                int cellWidth;
                //高度上一格像素的实际值 cellHeight >0
                int cellHeight;
                // Only the last column and row may be narrower than size; in the example above it
                // is 100 - 90 = 10 px.
                if (i == (columnCount - 1)) {
                    //如果是最后一列，用图片宽度减
                    cellWidth = oldBitmap.getWidth() - cellBeginX;
                } else {
                    cellWidth = size;
                }
                if (j == (rowCount - 1)) {
                    cellHeight = oldBitmap.getHeight() - cellBeginY;
                } else {
                    cellHeight = size;
                }

                //单纯取整行中间
                int middleX = cellBeginX + (cellWidth % 2 == 0 ? cellWidth / 2 : (cellWidth - 1) / 2);
                int middleY = cellBeginY + (cellHeight % 2 == 0 ? cellHeight / 2 : (cellHeight - 1) / 2);

                //画笔
                Paint paint = new Paint();
                // One centre pixel sets the colour of the whole block; the cell is not averaged.
                paint.setColor(oldBitmap.getPixel(middleX, middleY));
                paint.setAntiAlias(true);

                // The inset applies to all four sides, so two neighbouring blocks end up 2 *
                // interval apart. This matches the doubled value shown on the interval label. A
                // last cell narrower than 2 * interval is all gap, so its block is empty.
                RectF rectF = new RectF(cellBeginX + interval, cellBeginY + interval,
                        Math.max(cellBeginX + interval, cellBeginX + cellWidth - interval),
                        Math.max(cellBeginY + interval, cellBeginY + cellHeight - interval));

                if (checkType == 0) {
                    canvas.drawRect(rectF, paint);
                } else if (checkType == 1) {
                    canvas.drawOval(rectF, paint);
                } else if (checkType == 2) {

                    // The same radius is used for every cell, including narrower last ones. It
                    // comes from DevicesUtils.getTwoPoint with size minus interval and 8.0.
                    float rx = (float) DevicesUtils.getTwoPoint(size - interval, 8.0);
                    canvas.drawRoundRect(rectF, rx, rx, paint);

                }
                // Advances by the full size even after the last row, which is harmless because the
                // loop ends there.
                cellBeginY = cellBeginY + size;
            }
            cellBeginX = cellBeginX + size;
        }
        // Views and newBitmap are updated only on the UI thread, so save never sees a half-drawn
        // bitmap.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newBitmap = mosaicBitmap;
                mBinding.saveBtn.setVisibility(View.VISIBLE);
                mBinding.saveBtn.setEnabled(true);
                mBinding.saveBtn.setTextColor(getResources().getColor(R.color.colorGray55));
                mBinding.pixelIv.setImageBitmap(newBitmap);
            }
        });
    }

    /**
     * Dialog id that tags the colour picker; onColorSelected ignores any other id.
     */
    public int TEXTCOLOR = 12;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Picking a picture clears newBitmap first, so an old mosaic cannot be saved for the
            // new source. Without read permission, an explanation dialog is shown and the picker
            // opens only after the user confirms.
            case R.id.chooseIvBut:
            case R.id.pixelIv:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    savePiceImgDialog = DialogUtils.showContentDialog(this,
                            "为了方便你选择要制作像素画的图片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", view -> {
                                newBitmap  = null;
                                getPicture();
                                savePiceImgDialog.dismiss();
                            });
                } else {
                    newBitmap  = null;
                    getPicture();
                }
                break;
            case R.id.startBtn:
                DevicesUtils.vibrate(this, 50);
                startMake();
                break;

            case R.id.saveBtn:
                // The analytics event is sent on both paths before saving or asking for
                // permission.
                if (newBitmap != null) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        savePiceImgDialog = DialogUtils.showContentDialog(this,
                                "为了方便你下载制作好的图片到本地，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", view -> {
                                    UmEvent.sendEvent(this, UmEvent.pixel_save);
                                    requestExternalStoragePermission();
                                    savePiceImgDialog.dismiss();
                                });
                    } else {
                        UmEvent.sendEvent(this, UmEvent.pixel_save);
                        requestExternalStoragePermission();
                    }
                } else {
                    ToastUtils.show("请转换完成后再保存");
                }
                break;
            case R.id.chooseColorBut:
                // Alpha is allowed, so a translucent background is possible. The picked colour
                // arrives in onColorSelected.
                ColorPickerDialog.newBuilder()
                        .setColor(yuanBgColor)
                        .setShowAlphaSlider(true)
                        .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                        .setDialogId(TEXTCOLOR)
                        .show(this);
                break;
        }
    }

    /**
     * If permission is missing, it is requested and the save happens in
     * onRequestPermissionsResult; otherwise it saves at once under a millisecond-timestamp file
     * name.
     */
    private void requestExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PHONE_STATE_PERMISSION);
        } else {
            DevicesUtils.vibrate(this, 50);
            BitmapUtils.saveImageToGallery(this, newBitmap, "图卡像素画_" + System.currentTimeMillis() + ".jpg");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant saves the current newBitmap; a denial only logs and shows a toast.
        if (requestCode == READ_PHONE_STATE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DevicesUtils.vibrate(this, 50);
                BitmapUtils.saveImageToGallery(this, newBitmap, "图卡像素画_" + System.currentTimeMillis() + ".jpg");
            } else {
                Log.e("------", "读写文件权限拒绝");
                ToastUtils.show("未允许权限，无法保存");

            }
        }
    }

    /**
     * Checks the raw values: size 30 with interval 15 is rejected (30 >= 30), while interval 14
     * leaves 2 px blocks. Since 0 >= 0, a size of 0 is always rejected, which keeps mosaic from
     * dividing by zero.
     */
    private void startMake() {
        int progress = mBinding.seekSizeBar.getProgress();
        int intervalSize = mBinding.seekIntervalBar.getProgress();
        if (intervalSize * 2 >= progress) {
            ToastUtils.show("间隔需要小于像素尺寸");
            return;
        }
        if (checkType == 0) {
            UmEvent.sendEvent(this, UmEvent.pixel_one);
        } else if (checkType == 1) {
            UmEvent.sendEvent(this, UmEvent.pixel_two);
        } else if (checkType == 2) {
            UmEvent.sendEvent(this, UmEvent.pixel_three);
        }
        // mosaic reads checkType on the worker thread, so a shape change made during a run may
        // apply to the remaining cells.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mosaic(progress, intervalSize, yuanBgColor);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> ToastUtils.show("转换失败"));
                }
            }
        }).start();

    }

    /**
     * Single-image gallery pick with no camera and no crop. onResult stores the real path and
     * previews it with Glide; onCancel keeps the previous source.
     */
    private void getPicture() {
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
                        openUrl = result.get(0).getRealPath();
                        Glide.with(MakePixelActivity.this).load(openUrl).into(mBinding.pixelIv);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // A new colour updates the swatch and immediately starts a new conversion with the current
        // sliders.
        if (dialogId == TEXTCOLOR) {
            yuanBgColor = color;
            mBinding.bgColorV.setBackgroundColor(yuanBgColor);
            startMake();
        }
    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }
}
