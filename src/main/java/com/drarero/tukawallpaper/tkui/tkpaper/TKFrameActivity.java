/*
 * Lets the user build a framed picture and then save or share it. A chosen photo sits in an image
 * view, a frame drawable is laid over it, and both sit inside a container whose background color
 * the user picks; that container is rendered to a bitmap for saving or sharing. onInit sizes the
 * photo and frame views together and wires three sliders, the frame-type list and the result
 * launcher. Click handlers route to the gallery picker, the color dialog, or the save and share
 * path. Save and share both pass through the storage permission check, and the type field carries
 * which of the two to run once permission comes back.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
import com.drarero.tukawallpaper.databinding.ActivityTkframeBinding;
import com.drarero.tukawallpaper.tkbean.TkFrameTypeBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKFrameTypeItemAdapter;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.GlideEngine;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.ShareUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.drarero.tukawallpaper.view.utill.QMUIDisplayHelper;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the photo, color, save and share controls, and as the color
 * picker listener, so color choices come back to onColorSelected.
 */
public class TKFrameActivity extends BaseActivity implements View.OnClickListener, ColorPickerDialogListener {
    private ActivityTkframeBinding mBind;
    private String userId;
    private String chooseImgPath; //要加框的图片地址
    /**
     * Dialog id passed to the color picker; onColorSelected ignores results with any other id, so
     * both places must use this same value.
     */
    private  int frameColorId = 1103;
    /**
     * Starts at light gray and is updated on every color pick, so reopening the picker starts from
     * the last chosen color.
     */
    public  int frameBgColor = Color.parseColor("#F0F0F0");     //代表所有框架的背景色
    /**
     * Set by the save and share clicks before the permission request and read after it returns: 0
     * runs shareImg, any other value runs saveImg.
     */
    private int type;               //0 代表分享
    private  int phoneWidth;  //手机宽度
    /**
     * Starting photo size, also used as the lower bound of the width and height sliders, so the
     * picture can only grow past it.
     */
    private int imgOriginWidth;  //图片初始宽度
    private int imgOriginHeight;         //图片初始高度
    /**
     * Holds the permission explanation dialog currently shown so its confirm callback can dismiss
     * it; each click that shows one replaces it.
     */
    private Dialog savePiceImgDialog;
    /**
     * Opens the login or VIP screen; it is registered in onInit so it exists before any item click
     * can use it.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tkframe;
    }

    /**
     * Kept as a field because the item click and launcher callbacks refresh it after onInit
     * returns.
     */
    private TKFrameTypeItemAdapter tkFrameTypeItemAdapter;
    @Override
    protected void onInit(Bundle bundle) {
        StatusBarUtil.darkMode(this);
        mBind = (ActivityTkframeBinding) getDataBinding();
        mBind.titleBar.setTitle("加相框");
        mBind.titleBar.ibtClose.setOnClickListener(view -> finish());
        mBind.frameimg.setOnClickListener(this);
        mBind.bgColorLl.setOnClickListener(this);
        mBind.shareIv.setOnClickListener(this);
        mBind.saveIv.setOnClickListener(this);
        mBind.chooseIvBut.setOnClickListener(this);

        // Initial look of the color swatch; onColorSelected later replaces it with one drawn in
        // the picked color.
        mBind.frameBgV.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.colorGray1, R.color.colorGray55, 40));

        //默认图片
        Glide.with(this).load(R.mipmap.img_cat_pixel).into(mBind.frameimg);

        // The photo and frame views keep the same size: these layout param objects are captured by
        // the slider listeners below and changed in place on every move.
        RelativeLayout.LayoutParams mRelayoutParams = (RelativeLayout.LayoutParams) mBind.frameimg.getLayoutParams();
        ViewGroup.LayoutParams mBase = mBind.frameFrame.getLayoutParams();
        ViewGroup.LayoutParams mRl = mBind.frameRl.getLayoutParams();

        // Example: on a 1080 px wide screen the photo starts 648 px wide (60 percent), and the
        // width slider spans 648 to 980.
        phoneWidth = QMUIDisplayHelper.getScreenWidth(this);
        //默认长宽
        imgOriginWidth = (int) (phoneWidth * 0.6);
        // Height starts at half of 400 dp in pixels; if dip2px returns 1200, for example, the
        // start height is 600 and the height slider begins there.
        imgOriginHeight = (int) (DevicesUtils.dip2px(this, 400) * 0.5);
        mRelayoutParams.width = imgOriginWidth;
        mRelayoutParams.height = imgOriginHeight;
        mBind.frameimg.setLayoutParams(mRelayoutParams);
        mBase.width = imgOriginWidth;
        mBase.height = imgOriginHeight;
        mBind.frameFrame.setLayoutParams(mBase);

        mBind.seekbar.getConfigBuilder().min(imgOriginWidth).max(phoneWidth-100).progress(imgOriginWidth).build();
        // The upper height limit is the container's layout params height as read at this point,
        // minus 100.
        mBind.seekbarHeight.getConfigBuilder().min(imgOriginHeight).max(mRl.height-100).progress(imgOriginHeight).build();
        mBind.marginBb.getConfigBuilder().min(0).max(200).build();
        mBind.seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Each width change goes to both views so the frame overlay keeps matching the
                // photo; setLayoutParams is what makes the edited size take effect.
                mRelayoutParams.width = progress;
                mBind.frameimg.setLayoutParams(mRelayoutParams);

                mBase.width = progress;
                mBind.frameFrame.setLayoutParams(mBase);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        mBind.seekbarHeight.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Same pairing as the width slider, applied to height.
                mRelayoutParams.height = progress;
                mBind.frameimg.setLayoutParams(mRelayoutParams);

                mBase.height = progress;
                mBind.frameFrame.setLayoutParams(mBase);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        mBind.marginBb.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Padding is applied equally on all four sides while the view keeps its size, so
                // larger values (up to 200) shrink the visible photo inside the frame.
                mBind.frameimg.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        //设置 类型适配器
        ArrayList<TkFrameTypeBean> typeList = new ArrayList<>();
        // Five frame types, indices 0 to 4, matching the cases in setImage; only the first starts
        // checked.
        for (int i = 0; i < 5; i++) {
            TkFrameTypeBean tkFrameTypeBean = new TkFrameTypeBean();
            tkFrameTypeBean.setType(i);
            if (i==0){
                tkFrameTypeBean.setChecked(true);
            }else {
                tkFrameTypeBean.setChecked(false);
            }
            typeList.add(tkFrameTypeBean);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBind.frameTypeRv.setLayoutManager(layoutManager);
        tkFrameTypeItemAdapter = new TKFrameTypeItemAdapter(this, typeList);
        mBind.frameTypeRv.setAdapter(tkFrameTypeItemAdapter);
        tkFrameTypeItemAdapter.setOnItemClickListener(new TKFrameTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Type 0 is free and the others need App.USERVIP to be nonzero. The loop clears
                // every check before the chosen one is set, so exactly one item stays checked.
                if (position==0||App.USERVIP!=0){
                    for (int i = 0; i < typeList.size(); i++) {
                        TkFrameTypeBean bean = typeList.get(i);
                        bean.setChecked(false);
                        typeList.set(i, bean);
                    }
                    TkFrameTypeBean tkFrameTypeBean = typeList.get(position);
                    tkFrameTypeBean.setChecked(true);
                    typeList.set(position,tkFrameTypeBean);

                    tkFrameTypeItemAdapter.setList(typeList);
                    tkFrameTypeItemAdapter.notifyDataSetChanged();

                    setImage(position);


                }else {
                    // Without VIP, an empty stored user id sends the user to log in; otherwise
                    // they are logged in but not VIP and go to the VIP screen. Neither path
                    // applies the chosen frame, so the user taps again after returning.
                    userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
                    if (TextUtils.isEmpty(userId)){
                        ToastUtils.show(R.string.to_login);

                        Intent intent = new Intent(TKFrameActivity.this, TKLoginActivity.class);
                        launcher.launch(intent);
                    }else {
                        ToastUtils.show(R.string.you_are_not_vip);
                        Intent intent = new Intent(TKFrameActivity.this, TKVipActivity.class);
                        launcher.launch(intent);
                    }
                }


            }
        });

        // registerForActivityResult has to run before the activity starts, which onInit satisfies;
        // the click listener above reads the field only when an item is tapped, by which time it
        // is set.
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // After a successful login or purchase, a nonzero USERVIP triggers a full
                        // adapter refresh so the item views redraw; the checked states are left as
                        // they were.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            //更新适配器
                            if (App.USERVIP!=0){
                                //只有购买了才去刷新
                                tkFrameTypeItemAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
        );


    }

    /**
     * Logs an analytics event for the frame type and swaps the overlay drawable; positions outside
     * 0 to 4 change nothing.
     */
    private void setImage(int position) {
        switch (position) {
            case 0:
                UmEvent.sendEvent(this, UmEvent.frame_one);
                mBind.frameFrame.setImageDrawable(getResources().getDrawable(R.drawable.frame_img_one));
                break;
            case 1:
                UmEvent.sendEvent(this, UmEvent.frame_two);
                mBind.frameFrame.setImageDrawable(getResources().getDrawable(R.drawable.frame_img_two));
                break;
            case 2:
                UmEvent.sendEvent(this, UmEvent.frame_three);
                mBind.frameFrame.setImageDrawable(getResources().getDrawable(R.drawable.frame_img_three));
                break;
            case 3:
                UmEvent.sendEvent(this, UmEvent.frame_four);
                mBind.frameFrame.setImageDrawable(getResources().getDrawable(R.drawable.frame_img_four));
                break;
            case 4:
                UmEvent.sendEvent(this, UmEvent.frame_five);
                mBind.frameFrame.setImageDrawable(getResources().getDrawable(R.drawable.frame_img_five));
                break;
        }

    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the photo or the choose button both open the gallery. Without storage
            // permission an explanation dialog is shown first, and only its confirm button goes on
            // to the picker.
            case R.id.chooseIvBut:  //选择图片
            case R.id.frameimg:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    savePiceImgDialog = DialogUtils.showContentDialog(this, "为了方便从相册选择图片制作卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", v -> {
                        UmEvent.sendEvent(this, UmEvent.frame_choose_img);
                        getPicture();
                        savePiceImgDialog.dismiss();
                    });

                } else {
                    UmEvent.sendEvent(this, UmEvent.frame_choose_img);
                    getPicture();
                }
                break;
            case R.id.bgColorLl:    //背景颜色
                UmEvent.sendEvent(this, UmEvent.frame_bg_color);
                ColorPickerDialog.newBuilder()
                        .setColor(frameBgColor)
                        .setShowAlphaSlider(true)
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                        .setDialogId(frameColorId)
                        .show(this);

                break;
            // Save and share set type before calling requestExternalStoragePermission, because
            // that call may return before the grant, and the result callback needs type to know
            // which action to finish.
            case R.id.save_iv:      //保存
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    savePiceImgDialog = DialogUtils.showContentDialog(this, "为了方便保存制作好的卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", v -> {
                        UmEvent.sendEvent(this, UmEvent.frame_save);
                        type = 1;
                        requestExternalStoragePermission();
                        savePiceImgDialog.dismiss();
                    });

                } else {
                    UmEvent.sendEvent(this, UmEvent.frame_save);
                    type = 1;
                    requestExternalStoragePermission();
                }
                break;
            case R.id.share_iv:     //分享
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    savePiceImgDialog = DialogUtils.showContentDialog(this, "为了方便分享制作好的卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "", v -> {
                        UmEvent.sendEvent(this, UmEvent.frame_share);
                        type = 0;
                        requestExternalStoragePermission();
                        savePiceImgDialog.dismiss();
                    });

                } else {
                    UmEvent.sendEvent(this, UmEvent.frame_share);
                    type = 0;
                    requestExternalStoragePermission();
                }
                break;

        }
    }

    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it.
     */
    private static final int READ_PHONE_STATE_PERMISSION = 1;

    /**
     * If permission is already held, runs share or save at once; otherwise asks for it and leaves
     * the work to onRequestPermissionsResult.
     */
    private void requestExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    READ_PHONE_STATE_PERMISSION);
        } else {
            if (type == 0) {
                shareImg();
            } else {
                saveImg();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_PHONE_STATE_PERMISSION) {
            // Only the first grant result is read, since one permission was requested; a denial or
            // an empty result array shows a toast and does nothing else.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 读写文件权限已授权，执行相应的操作
                if (type == 0) {
                    shareImg();
                } else {
                    saveImg();
                }
            } else {
                // 读写文件权限被拒绝，处理相应的逻辑
                Log.e("------", "读写文件权限拒绝");
                ToastUtils.show("未允许权限，无法保存");
            }
        }
    }

    //保存 图片 到相册
    private void saveImg() {
        // Renders the whole container, so the photo, its padding, the frame overlay and the chosen
        // background color all end up in the image; the timestamp gives each save its own file
        // name.
        Bitmap bitmap = ShareUtils.createViewBitmap(mBind.frameRl);
        BitmapUtils.saveImageToGallery(this, bitmap, "图卡相框" + System.currentTimeMillis() + ".jpg");
    }

    //分享图片
    private void shareImg() {
        Bitmap bitmap = ShareUtils.createViewBitmap(mBind.frameRl);
        // Share writes to the same fixed file name each time before passing that file to
        // ShareUtils.sharePic.
        ShareUtils.sharePic(this, BitmapUtils.saveFile(bitmap, "图卡相框.jpg"), ShareUtils.fileType_Image);
    }

    private void getPicture() {
        // Opens a single-image gallery with cropping enabled and the camera off.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isEnableCrop(true)
                .freeStyleCropMode(1)
                .showCropGrid(true)
                .rotateEnabled(false)        // 裁剪是否可旋转图片
                .scaleEnabled(true)          // 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .isCamera(false)
                .circleDimmedLayer(false)        // 是否圆形裁剪
                .isPreviewImage(true)
                .maxSelectNum(1)               // 最大选择数量 int
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    public void onResult(List<LocalMedia> result) {
                        // Takes the cropped path of the first selected item and shows it in the
                        // photo view at the current slider size.
                        chooseImgPath = result.get(0).getCutPath();
                        Glide.with(TKFrameActivity.this).load(chooseImgPath).into(mBind.frameimg);

                    }
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // Only results for frameColorId are applied. The swatch is redrawn in the new color and
        // the container background is set, so later saves and shares pick it up.
        if (dialogId == frameColorId) {
            frameBgColor = color;
            mBind.frameBgV.setBackground(ShapeUtils.getDrable4floatColor(this,color, ContextCompat.getColor(this, R.color.colorGray55), 60));
            mBind.frameRl.setBackgroundColor(frameBgColor);
        }
    }
}
