/*
 * Builds a daily calendar card screen: a cover image laid over a second copy loaded into a
 * background view, today's day number twice, the lunar date, weekday and month, and an editable
 * quote fetched from the server. Three color picker dialogs recolor the two day-number texts and
 * the card background, and the gallery picker can replace the cover with a local photo. Save and
 * share both pass through a storage permission check, and the shared field type decides afterwards
 * which one runs. Both compose one bitmap: a snapshot of the background view with a rounded-corner
 * snapshot of the card centred on top.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityShareImgBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.TKGetMyTextBean;
import com.drarero.tukawallpaper.utill.AndroidUtil;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DateUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.GlideEngine;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.LunarCalendarFestivalUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.ShareUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.drarero.tukawallpaper.view.utill.QMUIDisplayHelper;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class TKCalendarActivity extends BaseActivity implements View.OnClickListener, ColorPickerDialogListener {
    public static String SHAREIMG = "share_img";
    private ActivityShareImgBinding mBinding;
    private String coverUrl;
    /**
     * Starting colors; each seeds its picker dialog and is overwritten in onColorSelected, so the
     * next picker opens on the last choice.
     */
    public int numberTopColor = Color.parseColor("#ffffff"), numberBotColor = Color.parseColor("#000000"), bgVColor = Color.parseColor("#F0F0F0");
    /**
     * Dialog ids passed to setDialogId and matched by literal case labels in onColorSelected;
     * changing one value means changing the matching case too.
     */
    public int numberTopId = 13401,numberBotId = 13402,bgVId = 13403;
    /**
     * Candidate cover URLs; setMovieDetail indexes this array with the result of
     * DevicesUtils.nextInt(0, 3).
     */
    String[] chooseImgList = new String[]{
            "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicsjfeWib8y5Pl5pkHPlj9zTacvUvxZBoBXRV1OLHkagickfSiczv8K1zcg/640?wx_fmt=jpeg",
            "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicdOY2HjtgHicrT7eyjSX2476b0SqyCUoiaxd8rd4LE6WXXneOaqIEica0Q/640?wx_fmt=jpeg",
            "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicOjYQzJyYnHwCRIqIHRTREicq9fHRZskW5cIm1Edn2Znw8icP28cTibcM0HLSiao4z3pia3qicIicHjKEwDg/640?wx_fmt=jpeg",
            "https://mmbiz.qpic.cn/mmbiz_jpg/lvn7BglGNicN8PGicotJoVbp5A6x48jScCmhk4h3aic2tliaDcDk9ibEYibEZ5faLF6Tz97lwUIO1ztcz68TUWZDde5Q/640?wx_fmt=jpeg"
    };

    /**
     * Wires the title bar and buttons, loads the cover and date texts through setMovieDetail, sets
     * the swatch backgrounds, then requests the quote text.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        mBinding = (ActivityShareImgBinding) getDataBinding();
        // ADJUST_PAN pans the window to keep the focused quote field visible instead of resizing
        // it, so the card layout keeps its size while the keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBinding.titleBar.ibtClose.setOnClickListener(v -> {
            finish();
        });
        mBinding.titleBar.setTitle("图卡日历");
        mBinding.titleBar.rightIv.setImageDrawable(getResources().getDrawable(R.drawable.tk_share_iv));
        mBinding.titleBar.rightIv.setVisibility(View.VISIBLE);
        setMovieDetail();
        // Initial swatches come from resource colors with radius 40; onColorSelected rebuilds them
        // from the picked color with radius 60.
        mBinding.numberTopV.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.whiteColor, R.color.colorGray55, 40.0f));
        mBinding.numberBotV.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.darckColor, R.color.colorGray55, 40.0f));
        mBinding.bgV.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.colorGray1, R.color.colorGray55, 40.0f));
        // The card container starts filled with bgVColor so it matches the background swatch
        // before any color is picked.
        mBinding.imgContentRl.setBackground(ShapeUtils.getDrable4floatColor(this, bgVColor, bgVColor, 0));
        mBinding.numberTopLl.setOnClickListener(this);
        mBinding.numberBotLl.setOnClickListener(this);
        mBinding.bgLl.setOnClickListener(this);
        mBinding.changeIvBut.setOnClickListener(this);
        mBinding.changeTextBut.setOnClickListener(this);
        mBinding.saveIv.setOnClickListener(this);
        mBinding.titleBar.rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if (ContextCompat.checkSelfPermission(TKCalendarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, an explanation dialog comes first and its button
                    // starts the request, so the system prompt follows the explanation. type is
                    // set before disposeImg because the permission callback reads it to choose
                    // share over save.
                    savePiceImgDialog = DialogUtils.showContentDialog(TKCalendarActivity.this, "为了方便分享制作好的卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", v1 -> {
                        type = 0;
                        disposeImg();
                        savePiceImgDialog.dismiss();
                    });
                } else {
                    type = 0;
                    disposeImg();
                }

            }
        });
        getMyTextNet();
    }

    /**
     * Parses the reply with fastjson into TKGetMyTextBean; error_code 200 puts its data into the
     * quote field, while any other code or a network error puts the fixed fallback proverb there.
     * The changeTextBut button also calls this, so each tap replaces whatever the user typed.
     */
    private void getMyTextNet() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest tkReqest) {
                tkReqest.getMyText(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TKGetMyTextBean tkGetMyTextBean = JSON.parseObject(response, TKGetMyTextBean.class);
                        if (tkGetMyTextBean.getError_code() == 200) {
                            mBinding.contentEt.setText(tkGetMyTextBean.getData());
                        } else {
                            mBinding.contentEt.setText("善人者，人亦善之。");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.show("数据错误");
                        mBinding.contentEt.setText("善人者，人亦善之。");
                    }
                });
            }
        });
    }

    private void disposeImg() {
        requestExternalStoragePermission();
    }

    /**
     * Request code that ties onRequestPermissionsResult back to this request; save and share both
     * use it.
     */
    private static final int READ_PHONE_STATE_PERMISSION = 1;
    private Dialog savePiceImgDialog;
    /**
     * 0 means share, 1 means save; read once the permission is known to be granted, either at once
     * or in onRequestPermissionsResult.
     */
    private int type;

    /**
     * When the permission is already held, the action runs synchronously; otherwise the request is
     * asynchronous and the action runs later from onRequestPermissionsResult.
     */
    private void requestExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(TKCalendarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(TKCalendarActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PHONE_STATE_PERMISSION);
        } else {
            // 已经获得读写文件权限
            if (type == 0) {
                shareImg();
            } else {
                saveImg();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == READ_PHONE_STATE_PERMISSION) {
            // The length check guards the index, since Android can deliver an empty result array
            // when the request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意读写文件权限
                if (type == 0) {
                    shareImg();
                } else {
                    saveImg();
                }
            } else {
                LogUtil.e("------", "读写文件权限拒绝");
                ToastUtils.show("未允许权限，无法保存");
            }
        }
    }

    private void saveImg() {
        // An empty quote stops the save with a toast and no bitmap is built.
        if (TextUtils.isEmpty(mBinding.contentEt.getText().toString())) {
            ToastUtils.show("您还没输入想说的话呢");
            return;
        }
        // Focus and cursor are dropped before the snapshot so the caret is not drawn into the
        // bitmap; onStart shows the cursor again.
        mBinding.contentEt.clearFocus();
        mBinding.contentEt.setCursorVisible(false);
        Bitmap bgCardView = ShareUtils.createViewBitmap(mBinding.imgContentCv);
        Bitmap bgImgBitmap = ShareUtils.createViewBitmap(mBinding.bgIv);
        // Corner radius is 40 pixels in the card bitmap, not dp, so the visible rounding varies
        // with screen density.
        Bitmap roundedBitmap = getRoundedCornerBitmap(bgCardView, 40);
        // The output canvas takes the background view's size; the background snapshot is drawn at
        // the origin and fills it.
        Bitmap newBitmap = Bitmap.createBitmap(mBinding.bgIv.getWidth(), mBinding.bgIv.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(newBitmap);
        // Centring offsets: with a 1080x1920 background and a 900x1400 card, x = 90 and y = 260.
        // Integer division drops the half pixel of an odd difference, and a card larger than the
        // background gives negative offsets, so its edges are clipped.
        int x = (bgImgBitmap.getWidth() - bgCardView.getWidth()) / 2;
        int y = (bgImgBitmap.getHeight() - bgCardView.getHeight()) / 2;
        canvas1.drawBitmap(bgImgBitmap, 0, 0, null);
        canvas1.drawBitmap(roundedBitmap, x, y, null);
        //save
        UmEvent.sendEvent(this, UmEvent.canendar_change_save);
        // The file name is the MD5 value of the current millisecond time plus ".jpg", so quick
        // repeated saves still get distinct names.
        BitmapUtils.saveImageToGallery(this, newBitmap, DevicesUtils.getMd5Value("" + System.currentTimeMillis()) + ".jpg");

    }

    // 设置bitmap的圆角
    // 传递进来的bitmap，radians 圆角半径
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radians) {
        Bitmap outbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outbitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // 开始画圆角矩形
        paint.setAntiAlias(true);
        // Clearing to fully transparent ensures the corner areas start with alpha 0, which SRC_IN
        // then keeps empty.
        canvas.drawARGB(0, 0, 0, 0);
        // With SRC_IN only the mask's alpha matters, so this gray never shows in the result.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radians, radians, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used for source and destination, so the card is copied 1:1 with no
        // scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return outbitmap;
    }

    /**
     * Same composition as saveImg, but the canvas takes the outer card layout's size, and the file
     * gets a plain millisecond name and goes to ShareUtils.sharePic as an image.
     */
    private void shareImg() {
        if (TextUtils.isEmpty(mBinding.contentEt.getText().toString())) {
            ToastUtils.show("您还没输入想说的话呢");
            return;
        }
        mBinding.contentEt.clearFocus();
        mBinding.contentEt.setCursorVisible(false);
        Bitmap bgCardView = ShareUtils.createViewBitmap(mBinding.imgContentCv);
        Bitmap bgImgBitmap = ShareUtils.createViewBitmap(mBinding.bgIv);
        Bitmap roundedBitmap = getRoundedCornerBitmap(bgCardView, 40);
        Bitmap newBitmap = Bitmap.createBitmap(mBinding.outCardRl.getWidth(), mBinding.outCardRl.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(newBitmap);
        int x = (bgImgBitmap.getWidth() - bgCardView.getWidth()) / 2;
        int y = (bgImgBitmap.getHeight() - bgCardView.getHeight()) / 2;
        canvas1.drawBitmap(bgImgBitmap, 0, 0, null);
        canvas1.drawBitmap(roundedBitmap, x, y, null);
        UmEvent.sendEvent(this, UmEvent.canendar_change_share);
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = BitmapUtils.saveFile(newBitmap, fileName);
        ShareUtils.sharePic(
                this,
                file,
                ShareUtils.fileType_Image
        );
    }

    private Uri imgResouceRri(Context context, int resourceId) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(resourceId) + '/' +
                resources.getResourceTypeName(resourceId) + '/' +
                resources.getResourceEntryName(resourceId));

    }


    /**
     * Logs the cover view's current width and height, which read 0 before the view's first layout
     * pass.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup.LayoutParams layoutParams = mBinding.shareimgPdv.getLayoutParams();
        LogUtil.e(mBinding.shareimgPdv.getWidth() + "  " + mBinding.shareimgPdv.getHeight());
    }

    /**
     * Picks a cover URL, loads it into the background view through AndroidUtil and into the cover
     * view through a Fresco controller, then fills the date texts.
     */
    private void setMovieDetail() {
        int height = DevicesUtils.dip2px(this, 380) / 2;
        int width = (QMUIDisplayHelper.getScreenWidth(this) - DevicesUtils.dip2px(this, 60)) / 2;
        int index = DevicesUtils.nextInt(0, 3);
        coverUrl = chooseImgList[index];
        mBinding.shareimgPdv.setVisibility(View.VISIBLE);
        //模糊
        AndroidUtil.loadImageGaoRound(this, coverUrl, mBinding.bgIv);
        mBinding.shareimgPdv.setScale(3);
        if (!TextUtils.isEmpty(coverUrl)) {
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setUri(coverUrl);
            // Passing the old controller lets Fresco reuse it instead of building a new controller
            // from nothing.
            controllerBuilder.setOldController(mBinding.shareimgPdv.getController());
            controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // Fresco can report a final image without ImageInfo; in that case the scale
                    // type and size update are skipped.
                    if (imageInfo == null || mBinding.shareimgPdv == null) {
                        return;
                    }
                    mBinding.shareimgPdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    // The view gets the decoded image's own pixel width and height once the image
                    // arrives.
                    mBinding.shareimgPdv.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });
            DraweeController controller = controllerBuilder.build();
            mBinding.shareimgPdv.setController(controller);
        } else {
            ToastUtils.show("图片地址错误");
        }
        setData();
    }

    /**
     * Restores the cursor that saveImg and shareImg hide before taking their snapshots.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mBinding.contentEt.setCursorVisible(true);
    }

    /**
     * The same day-of-month string goes into both day views; the lunar text is "农历" + lunar month
     * + "月" + lunar day, computed from the string DateUtils.getToday("year-") returns.
     */
    private void setData() {
        String nowDay = DateUtils.getCurrentDay() + "";
        mBinding.dayOneTv.setText(nowDay);
        mBinding.dayTwoTv.setText(nowDay);

        LunarCalendarFestivalUtils calendar = new LunarCalendarFestivalUtils();
        calendar.initLunarCalendarInfo(DateUtils.getToday("year-"));
        mBinding.nongliTv.setText("农历" + calendar.getLunarMonth() + "月" + calendar.getLunarDay());
        mBinding.monthWeekTv.setText(DateUtils.getWeekOfDate());
        mBinding.monthMonthTv.setText(DateUtils.getCurrentMonth() + "月");
    }

    /**
     * The three color cases open a preset picker with an alpha slider, seeded with the current
     * color; the choice comes back through onColorSelected under that dialog's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.numberTopLl:
                ColorPickerDialog.newBuilder().setColor(numberTopColor)
                        .setShowAlphaSlider(true).setDialogType(ColorPickerDialog.TYPE_PRESETS).
                        setDialogId(numberTopId).show(TKCalendarActivity.this);
                break;
            case R.id.numberBotLl:
                ColorPickerDialog.newBuilder().setColor(numberBotColor)
                        .setShowAlphaSlider(true).setDialogType(ColorPickerDialog.TYPE_PRESETS).
                        setDialogId(numberBotId).show(TKCalendarActivity.this);
                break;
            case R.id.bgLl:
                ColorPickerDialog.newBuilder().setColor(bgVColor)
                        .setShowAlphaSlider(true).setDialogType(ColorPickerDialog.TYPE_PRESETS).
                        setDialogId(bgVId).show(TKCalendarActivity.this);
                break;
            case R.id.changeIvBut:
                //选择相册
                DevicesUtils.vibrate(this, 50);
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Same explain-first pattern as sharing: the gallery opens from the dialog
                    // button, or at once when the permission is already granted.
                    savePiceImgDialog = DialogUtils.showContentDialog(this, "为了方便从相册选择图片来制作日历卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", v1 -> {
                        UmEvent.sendEvent(this, UmEvent.canendar_change_img);
                        getPicture();
                        savePiceImgDialog.dismiss();
                    });
                } else {
                    UmEvent.sendEvent(this, UmEvent.canendar_change_img);
                    getPicture();
                }


                break;
            case R.id.changeTextBut:
                UmEvent.sendEvent(this, UmEvent.canendar_change_text);
                DevicesUtils.vibrate(this, 50);
                // Refetching overwrites the quote field, including text the user edited.
                getMyTextNet();
                break;

            case R.id.save_iv:
                // Same flow as sharing but with type 1, so the permission path ends in saveImg.
                if (ContextCompat.checkSelfPermission(TKCalendarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    savePiceImgDialog = DialogUtils.showContentDialog(this, "为了方便保存制作好的卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", v1 -> {
                        type = 1;
                        disposeImg();
                        savePiceImgDialog.dismiss();
                    });
                } else {
                    type = 1;
                    disposeImg();
                }
                break;
        }
    }

    /**
     * Path of the last picked photo; being static, it is shared across every instance of this
     * activity.
     */
    private static String openUrl = "";

    /**
     * Opens the gallery for one image with cropping, camera and crop overlays turned off. On a
     * result, the first item's real path is loaded into the cover view through Glide and also into
     * the background view, so both layers show the new photo.
     */
    private void getPicture() {
        PictureSelector.create(TKCalendarActivity.this)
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
                        Glide.with(TKCalendarActivity.this).load(openUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The Glide drawable becomes a Bitmap before
                                        // setImageBitmap, which shows the photo directly instead
                                        // of through the Fresco controller set in setMovieDetail.
                                        Bitmap drawableToBitmap = RoundedDrawable.drawableToBitmap(resource);
                                        mBinding.shareimgPdv.setImageBitmap(drawableToBitmap);
                                    }
                                });
                        AndroidUtil.loadImageGaoRound(TKCalendarActivity.this, openUrl, mBinding.bgIv);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The dialog id picks which color field and views change. Each swatch is rebuilt with the
     * picked fill, a gray border and radius 60. Each day case also recolors its day text, and the
     * container case refills the card background as well.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        switch (dialogId){
            case 13401://day one
                numberTopColor = color;
                mBinding.numberTopV.setBackground(ShapeUtils.getDrable4floatColor(this, color, ContextCompat.getColor(this, R.color.colorGray55), 60.0f));
                mBinding.dayOneTv.setTextColor(color);
                break;
            case 13402://day two
                numberBotColor = color;
                mBinding.numberBotV.setBackground(ShapeUtils.getDrable4floatColor(this, color, ContextCompat.getColor(this, R.color.colorGray55), 60.0f));
                mBinding.dayTwoTv.setTextColor(color);
                break;
            case 13403://container
                bgVColor = color;
                mBinding.bgV.setBackground(ShapeUtils.getDrable4floatColor(this, color, ContextCompat.getColor(this, R.color.colorGray55), 60.0f));
                mBinding.imgContentRl.setBackground(ShapeUtils.getDrable4floatColor(this, color, color, 0));
                break;

        }
    }

    /**
     * Required by ColorPickerDialogListener; dismissing a picker changes nothing.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

    /**
     * BaseActivity inflates this layout; onInit casts its binding to ActivityShareImgBinding, so
     * the two must stay in step.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_img;
    }
}
