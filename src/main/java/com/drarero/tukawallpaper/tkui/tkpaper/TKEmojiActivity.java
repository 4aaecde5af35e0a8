/*
 * Builds tiled emoji wallpapers from the emoji drawables picked in a dialog. It lets the user page
 * through six layouts, change the background colour and save the current page to the gallery. Each
 * pick, and each colour change once emojis exist, empties the pager, raises a pending-render count
 * and queues one job on a single worker thread. That job draws six bitmaps at twice the screen
 * size into a fresh list, in the same order as the pager's pages. The last layout method posts
 * that list to the main-thread handler, which shows it only when no newer job is pending. Saving
 * reads the shown list at the current page index, first asking for storage permission when it is
 * not yet granted.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityTkemojiBinding;
import com.drarero.tukawallpaper.tkui.tkadapter.TKEmojiWallpaperImgAdapter;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.DialogUtilsEmoji;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.drarero.tukawallpaper.view.utill.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the click listener for every button bound in initWidget and as the colour picker
 * listener for the background colour dialog.
 */
public class TKEmojiActivity extends FragmentActivity implements View.OnClickListener, ColorPickerDialogListener {
    private ActivityTkemojiBinding mBind;
    private TKEmojiWallpaperImgAdapter bigImgAdapter;
    /**
     * Running y position of the column being drawn, written by the layout methods on the worker
     * thread; each layout method resets it at the start of every column before stepping it down.
     */
    private int top;//图片在壁纸的top
    private int phoneWidth;//手机的宽度
    private int phoneHeight;//手机的高度
    private boolean showLock;//是否显示手机界面
    private ActivityResultLauncher<Intent> launcher;
    private Bitmap bitmap;
    private Dialog emojiDialog;//emoji选择弹窗
    private ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
    /**
     * Opaque ARGB colour that every layout method fills the canvas with. It is read when a job
     * draws, not when it is queued, so a job that runs after a colour change uses the new colour.
     */
    private int bgColor = Color.parseColor("#FFf1d4af");//背景色
    /**
     * Index into bitmapEmojiWallList, set by the pager callback; it stays 0 until the user moves
     * to another page.
     */
    private int selectImgPosition;//保存选中的壁纸的position
    /**
     * The six styles of the last finished render, in render order, so the index of a bitmap here
     * is its pager position and the index save reads with selectImgPosition. Empty while a render
     * runs; only the main thread touches it.
     */
    private ArrayList<Bitmap> bitmapEmojiWallList = new ArrayList<>();//保存多种样式的表情壁纸
    /**
     * Renders run one at a time on this thread, each into its own renderList, which 1313 hands to
     * the main thread. renders counts those not yet shown, so only the last one is shown.
     */
    private final ExecutorService renderer = Executors.newSingleThreadExecutor();
    /**
     * Replaced with a new list at the start of each job on the worker thread. The 1313 message
     * carries the list object itself, so a later job reassigning this field leaves a list that was
     * already posted unchanged.
     */
    private ArrayList<Bitmap> renderList;
    /**
     * Raised on the main thread when a job is queued and lowered by the handler, also on the main
     * thread, when a job's result arrives.
     */
    private int renders;
    /**
     * Request code passed with the storage write permission request and matched in
     * onRequestPermissionsResult.
     */
    private final static int READ_PHONE_STATE_PERMISSION = 1;
    /**
     * Names returned by the chooseEmojiDialog callback; they are passed back into that dialog the
     * next time it opens.
     */
    private ArrayList<String> mChooseImg = new ArrayList<>();
    private SPUtils spUtils = SPUtils.getInstance(SPUtils.TKSP);
    /**
     * Explanation dialog shown before the system permission prompt; its button sends the request
     * and then dismisses it.
     */
    private Dialog savePiceImgDialog;//授权弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-view mode is applied before any layout is set.
        DevicesUtils.setFullView(this);
        setContentView(R.layout.activity_tkemoji);
        // initWidget inflates the same layout again through data binding, and mBind refers to that
        // second inflation.
        initWidget();
    }

    /**
     * Created during field initialisation on the main thread, so both messages are handled there.
     * 1312 carries the default emoji drawable decoded by the startup thread in initWidget.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1312:
                    Drawable drawable = (Drawable) msg.obj;
                    mBind.emojiGoogleIv.setImageDrawable(drawable);
                    break;
                // 1313 is sent only at the end of getFiveView, the last of the six renders, so the
                // pager is refreshed once with all six bitmaps present. A render that a newer one
                // follows is dropped.
                case 1313:
                    // Example: two picks in quick succession set renders to 2. The first job's
                    // list brings it to 1 and is dropped, and the second brings it to 0 and is
                    // shown. Because the executor runs jobs in order, the list that reaches 0
                    // always comes from the newest job.
                    if (--renders > 0) {
                        break;
                    }
                    // From here on the pager and the save action read this list; its order gives
                    // page 0 to 5.
                    bitmapEmojiWallList = (ArrayList<Bitmap>) msg.obj;
                    // The placeholder and spinner are hidden only when a result is actually shown,
                    // so they stay visible through dropped results.
                    mBind.centerIv.setVisibility(View.GONE);
                    mBind.emojiProgressBar.setVisibility(View.GONE);
                    bigImgAdapter.setList(bitmapEmojiWallList);
                    bigImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void initWidget() {
        long start = System.currentTimeMillis();
        // These sizes fix the canvas of every layout at twice the screen in each direction. For
        // example, 1080 x 2340 gives 2160 x 4680.
        phoneWidth = QMUIDisplayHelper.getScreenWidth(TKEmojiActivity.this);
        phoneHeight = QMUIDisplayHelper.getScreenHeight(TKEmojiActivity.this);

        mBind = DataBindingUtil.setContentView(TKEmojiActivity.this, R.layout.activity_tkemoji);

        mBind.faceIv.setOnClickListener(TKEmojiActivity.this);
        mBind.phoneIv.setOnClickListener(TKEmojiActivity.this);
        mBind.bgColorLl.setOnClickListener(TKEmojiActivity.this);
        mBind.saveIv.setOnClickListener(TKEmojiActivity.this);
        mBind.backTv.setOnClickListener(TKEmojiActivity.this);
        mBind.emojiIv.setOnClickListener(TKEmojiActivity.this);
        mBind.emojiGoogleRl.setOnClickListener(TKEmojiActivity.this);

        // Rounded background of the back button, using one colour for both fill arguments and 50
        // for each of the four corner arguments.
        mBind.backTv.setBackground(ShapeUtils.getDrable4float(TKEmojiActivity.this, R.color.colorPrimary_white_60, R.color.colorPrimary_white_60, 50, 50, 50, 50));
        // The adapter starts with the empty shown list; later lists reach it through setList.
        bigImgAdapter = new TKEmojiWallpaperImgAdapter(bitmapEmojiWallList, TKEmojiActivity.this);
        mBind.emojiVp.setAdapter(bigImgAdapter);

        //emoji选择返回监听
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                int userVip = App.USERVIP;
                if (emojiDialog.isShowing()) {
                    emojiDialog.dismiss();
                    showEmojiDialog(mIsEmoji);
                }
            }
        });

        int userVip = App.USERVIP;
        // The initial label matches page 0, the mixed-size layout.
        mBind.styleTv.setText("大小混合");
        mBind.styleTv.setBackground(ShapeUtils.getDrable4floatUseSize(this, R.color.colorPrimary_white_60, R.color.colorPrimary_white_60, 40));

        // Keeps the style label and the six indicator dots in step with the page, and records the
        // page index that saving uses.
        mBind.emojiVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectImgPosition = position;
                // All six indicators are reset to white before the selected one turns grey, so
                // only one is ever highlighted.
                mBind.mixtureV.setBackground(getResources().getDrawable(R.drawable.round_20_white));
                mBind.bigV.setBackground(getResources().getDrawable(R.drawable.round_20_white));
                mBind.centerV.setBackground(getResources().getDrawable(R.drawable.round_20_white));
                mBind.smallV.setBackground(getResources().getDrawable(R.drawable.round_20_white));
                mBind.randomV.setBackground(getResources().getDrawable(R.drawable.round_20_white));
                mBind.roundV.setBackground(getResources().getDrawable(R.drawable.round_20_white));

                // Page numbers follow render order: mixed sizes, extra large, medium, small,
                // random stacking, circle arrangement.
                if (position == 0) {
                    mBind.styleTv.setText("大小混合");
                    mBind.mixtureV.setBackground(getResources().getDrawable(R.drawable.round_20_gray));
                } else if (position == 1) {
                    mBind.styleTv.setText("超大图");
                    mBind.bigV.setBackground(getResources().getDrawable(R.drawable.round_20_gray));
                } else if (position == 2) {
                    mBind.styleTv.setText("中图");
                    mBind.centerV.setBackground(getResources().getDrawable(R.drawable.round_20_gray));
                } else if (position == 3) {
                    mBind.styleTv.setText("小图");
                    mBind.smallV.setBackground(getResources().getDrawable(R.drawable.round_20_gray));
                } else if (position == 4) {
                    mBind.styleTv.setText("随机堆叠");
                    mBind.randomV.setBackground(getResources().getDrawable(R.drawable.round_20_gray));
                } else if (position == 5) {
                    mBind.styleTv.setText("圆圈排列");
                    mBind.roundV.setBackground(getResources().getDrawable(R.drawable.round_20_gray));
                }
            }
        });
        // Logs the milliseconds spent so far in initWidget.
        LogUtil.e("打开页面耗时一：" + (System.currentTimeMillis() - start));

        //默认显示的emoji
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = DialogUtils.getDrawableFromSVG(TKEmojiActivity.this, getAssets(), "emoji_u1f600.svg");
                Message message = new Message();
                message.what = 1312;
                message.obj = drawable;
                handler.sendMessage(message);
            }
        }).start();

        // Logs total initWidget time; the decoding thread may still be running at this point.
        LogUtil.e("打开页面耗时二：" + (System.currentTimeMillis() - start));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the picker with isEmoji false; emojiIv below opens the same picker with true.
            case R.id.faceIv:
                showEmojiDialog(false);
                break;
            case R.id.emojiGoogleRl:
                // Opens the other picker, seeded with the previous names. Its callback returns
                // both drawables and names and starts a render exactly as showEmojiDialog does.
                emojiDialog = DialogUtils.chooseEmojiDialog(TKEmojiActivity.this, launcher, mChooseImg, new DialogUtils.OnEmojiBitmapCallBack() {
                    @Override
                    public void onEmojiClick(ArrayList<Drawable> chooseDrawableImg, ArrayList<String> chooseImg) {
                        // The names are kept so they can be passed in on the next open; the
                        // drawables become the source for every later render.
                        mChooseImg = chooseImg;
                        mChooseDrawableImg = chooseDrawableImg;
                        // The shown list is emptied while the new six render, so nothing is saved
                        // from it meanwhile.
                        bitmapEmojiWallList.clear();
                        bigImgAdapter.setList(bitmapEmojiWallList);
                        bigImgAdapter.notifyDataSetChanged();
                        mBind.emojiProgressBar.setVisibility(View.VISIBLE);
                        // The count is raised before the job is queued, so it already includes
                        // this job when the job's own 1313 message arrives.
                        renders++;
                        renderer.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The six calls must stay in this order: the list index of each
                                // bitmap is its page number, and only the last call posts the
                                // list.
                                renderList = new ArrayList<>();
                                getFirstView(mChooseDrawableImg);
                                getBigView(mChooseDrawableImg);
                                getSecondView(mChooseDrawableImg);
                                getSmallView(mChooseDrawableImg);
                                getFourthView(mChooseDrawableImg);
                                getFiveView(mChooseDrawableImg);
                            }
                        });
                    }
                });
                break;
            case R.id.emojiIv://切换emoji与表情
                showEmojiDialog(true);
                break;
            case R.id.backTv:
                finish();
                break;
            case R.id.bgColorLl://切换背景色
                UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_bg_color);
                // Colour picker seeded with the current background, with an alpha slider, in
                // presets mode. Its dialog id TEXTCOLOR is what onColorSelected checks.
                ColorPickerDialog.newBuilder().setColor(bgColor).setShowAlphaSlider(true).setDialogType(ColorPickerDialog.TYPE_PRESETS).setDialogId(TEXTCOLOR).show(this);
                break;
            case R.id.saveIv:
                // Saving needs a finished render. The list is empty while a job runs, so taps
                // during a render do nothing.
                if (bitmapEmojiWallList.size() > 0) {
                    // Sends an analytics event that names which of the six pages is being saved.
                    switch (selectImgPosition) {
                        case 0:
                            UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_save_one);
                            break;
                        case 1:
                            UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_save_two);
                            break;
                        case 2:
                            UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_save_three);
                            break;
                        case 3:
                            UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_save_four);
                            break;
                        case 4:
                            UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_save_five);
                            break;
                        case 5:
                            UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_save_six);
                            break;
                    }
                    // Saves at once if permission is already held, otherwise after the user grants
                    // it.
                    requestExternalStoragePermission();
                }

                break;
            case R.id.phoneIv:
                UmEvent.sendEvent(TKEmojiActivity.this, UmEvent.emoji_phone);
                DevicesUtils.vibrate(TKEmojiActivity.this, 50);
                // Toggles the lock-screen preview overlay on each tap, with a short vibration.
                if (showLock) {
                    showLock = false;
                    mBind.lockRl.setVisibility(View.GONE);
                } else {
                    showLock = true;
                    mBind.lockRl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void requestExternalStoragePermission() {
        // Without the write permission, an explanation dialog is shown first and the system prompt
        // comes only when its button is tapped. The save then happens in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(TKEmojiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            savePiceImgDialog = DialogUtils.showContentDialog(TKEmojiActivity.this, "为了方便保存制作好的emoji壁纸到你的相册，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许", "",
                    view -> {
                        ActivityCompat.requestPermissions(TKEmojiActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                READ_PHONE_STATE_PERMISSION);
                        savePiceImgDialog.dismiss();
                    });

        } else {
            DevicesUtils.vibrate(TKEmojiActivity.this, 50);
            // The file name uses the current time in milliseconds, so repeated saves of the same
            // page get separate names.
            BitmapUtils.saveImageToGallery(TKEmojiActivity.this, bitmapEmojiWallList.get(selectImgPosition), "emoji_" + System.currentTimeMillis() + ".jpg");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PHONE_STATE_PERMISSION:
                // An empty results array counts as a denial, the same as an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DevicesUtils.vibrate(TKEmojiActivity.this, 50);
                    // selectImgPosition is read now, so if the user changed page while the prompt
                    // was open, the page shown at grant time is the one saved.
                    BitmapUtils.saveImageToGallery(TKEmojiActivity.this, bitmapEmojiWallList.get(selectImgPosition), "emoji_" + System.currentTimeMillis() + ".jpg");
                } else {
                    Log.e("------", "读写文件权限拒绝");
                    ToastUtils.show("未允许权限，无法保存");
                }
                break;
        }
    }

    /**
     * Dialog id given to the colour picker; onColorSelected ignores any other id.
     */
    public int TEXTCOLOR = 13;
    /**
     * Scales a bitmap to w x h and returns null if either target size is zero or negative. When
     * the source is more than twice the target in both directions, checked with integer halving,
     * it first scales to twice the target and then to the target. Example: 1000 x 1000 to 200 x
     * 200 goes 400 x 400, then 200 x 200, while 300 x 300 to 200 x 200 is scaled in one step.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        if (w <= 0 || h <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width / 2 > w && height / 2 > h) {
            Bitmap da = Bitmap.createScaledBitmap(bitmap, w * 2, h * 2, true);
            return Bitmap.createScaledBitmap(da, w, h, true);
        } else {
            return Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
    }

    /**
     * Mode of the last picker opened through showEmojiDialog; the launcher callback reopens the
     * picker in this mode.
     */
    private boolean mIsEmoji;

    /**
     * Drawables every render draws from. The callbacks replace the whole list, and a job reads
     * this field when it runs rather than when it is queued. Every layout method calls get(0)
     * without a size check, so the list must hold at least one drawable.
     */
    private ArrayList<Drawable> mChooseDrawableImg = new ArrayList<>();
    /**
     * Opens the picker seeded with the current drawables. On a pick it stores them, empties the
     * shown list and queues a six-layout job, like the other pick and colour paths.
     */
    private void showEmojiDialog(boolean isEmoji) {
        mIsEmoji = isEmoji;
        emojiDialog = DialogUtilsEmoji.chooseEmojiDialogNew(TKEmojiActivity.this, launcher, mIsEmoji, mChooseDrawableImg, new DialogUtils.OnEmojiBitmapNewCallBack() {
            @Override
            public void onEmojiClick(ArrayList<Drawable> list) {
                mChooseDrawableImg = list;
                bitmapEmojiWallList.clear();
                bigImgAdapter.setList(bitmapEmojiWallList);
                bigImgAdapter.notifyDataSetChanged();
                mBind.emojiProgressBar.setVisibility(View.VISIBLE);
                renders++;
                renderer.execute(new Runnable() {
                    @Override
                    public void run() {
                        renderList = new ArrayList<>();
                        getFirstView(mChooseDrawableImg);
                        getBigView(mChooseDrawableImg);
                        getSecondView(mChooseDrawableImg);
                        getSmallView(mChooseDrawableImg);
                        getFourthView(mChooseDrawableImg);
                        getFiveView(mChooseDrawableImg);
                    }
                });
            }
        });
    }

    /**
     * 大小混合
     */
    private void getFirstView(ArrayList<Drawable> chooseDrawableImg) {
        // Draws page 0 on a grid of 400 px cells: count = width/400 columns and height/400 rows,
        // with spacing from DevicesUtils.getTwoPoint. Example: 2160 x 4680 gives 5 columns x 11
        // rows, or 55 draws. The drawable index is not reset between columns, so with 3 drawables
        // the sequence 0,1,2,0,... runs on down the next column.
        long starttime = System.currentTimeMillis();
        int width = phoneWidth * 2;
        int height = phoneHeight * 2;
        Bitmap picBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picBitmap);
        canvas.drawColor(bgColor);
        int count = width / 400;
        int countHeight = height / 400;

        int measureWidth = (int) DevicesUtils.getTwoPoint(width, count);
        int measureHeight = (int) DevicesUtils.getTwoPoint(height, countHeight);

        int left = 0;//居左
        int index = 0;//当前绘制图像的index

        for (int i = 0; i < count; i++) {
            // Odd columns start 200 px lower, half a cell, so neighbouring columns are staggered.
            if (i % 2 == 0) {
                top = 0;//居顶
            } else {
                top = 200;
            }
            for (int j = 0; j < countHeight; j++) {
                // Even rows draw a full 400 px box. Odd rows draw a 200 px box inset by 100 on
                // each side, centred in the same 400 px cell, so sizes alternate down a column.
                if (j % 2 == 0) {
                    chooseDrawableImg.get(index).setBounds(left, top, left + 400, top + 400);
                    chooseDrawableImg.get(index).draw(canvas);
                } else {
                    chooseDrawableImg.get(index).setBounds(left + 100, top + 100, left + 300, top + 300);
                    chooseDrawableImg.get(index).draw(canvas);
                }
                top += measureHeight;

                // The index wraps to 0 after the last drawable, so any list size of one or more
                // cycles.
                if (index == chooseDrawableImg.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
            }
            left += measureWidth;
        }
        LogUtil.e("图一耗时：" + (System.currentTimeMillis() - starttime));
        // Added first, so it becomes page 0.
        renderList.add(picBitmap);
    }

    /**
     * 超大表情
     */
    private void getBigView(ArrayList<Drawable> chooseDrawableImg) {
        // Draws page 1 with 500 px tiles: width/500 columns plus one extra, starting at left -250.
        // The first and last columns are therefore half off the canvas and the edges match.
        // Example: 2160 x 4680 gives 4 + 1 = 5 columns x 9 rows.
        int width = phoneWidth * 2;
        int height = phoneHeight * 2;
        long starttime = System.currentTimeMillis();
        Bitmap picBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picBitmap);
        canvas.drawColor(bgColor);
        int count = width / 500;//每列显示多少个
        int countHeight = height / 500; //每行显示多少个

        int measureWidth = (int) DevicesUtils.getTwoPoint(width, count);//每个表情间的间距
        int measureHeight = (int) DevicesUtils.getTwoPoint(height, countHeight);

        int left = -250;//居左，从-250开始绘制  让左右侧对称
        int index = 0;//当前绘制图像的index

        for (int i = 0; i < count + 1; i++) {
            if (i % 2 == 0) {
                top = 0;//居顶
            } else {
                // Odd columns start half a tile above the top edge, giving the same half-step
                // stagger as page 0.
                top = -250;
            }
            for (int j = 0; j < countHeight; j++) {
                chooseDrawableImg.get(index).setBounds(left, top, left + 500, top + 500);
                chooseDrawableImg.get(index).draw(canvas);
                top += measureHeight;//向下平移并绘制下一个表情
                if (index == chooseDrawableImg.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }

            }
            left += measureWidth;
        }
        LogUtil.e("图二耗时：" + (System.currentTimeMillis() - starttime));
        // Added second, so it becomes page 1.
        renderList.add(picBitmap);
    }

    /**
     * 中表情
     */
    private void getSecondView(ArrayList<Drawable> chooseDrawableImg) {
        // Draws page 2 like page 1, but with 400 px tiles starting at left -200 and odd columns at
        // -200. Example: 2160 x 4680 gives 5 + 1 = 6 columns x 11 rows.
        int width = phoneWidth * 2;
        int height = phoneHeight * 2;
        Bitmap picBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picBitmap);
        canvas.drawColor(bgColor);
        int count = width / 400;//每列显示多少个
        int countHeight = height / 400; //每行显示多少个

        int measureWidth = (int) DevicesUtils.getTwoPoint(width, count);//每个表情间的间距
        int measureHeight = (int) DevicesUtils.getTwoPoint(height, countHeight);

        int left = -200;//居左，从-200开始绘制  让左右侧对称
        int index = 0;//当前绘制图像的index

        for (int i = 0; i < count + 1; i++) {
            if (i % 2 == 0) {
                top = 0;//居顶
            } else {
                top = -200;
            }
            for (int j = 0; j < countHeight; j++) {
                chooseDrawableImg.get(index).setBounds(left, top, left + 400, top + 400);
                chooseDrawableImg.get(index).draw(canvas);
                top += measureHeight;//向下平移并绘制下一个表情
                if (index == chooseDrawableImg.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
            }
            left += measureWidth;
        }
        // Added third, so it becomes page 2.
        renderList.add(picBitmap);
    }

    /**
     * 小表情
     */
    private void getSmallView(ArrayList<Drawable> chooseDrawableImg) {
        // Draws page 3 with 200 px tiles: width/200 columns from left 0 and height/200 rows, with
        // odd columns lifted by 100. Example: 2160 x 4680 gives 10 x 23, or 230 draws.
        int width = phoneWidth * 2;
        int height = phoneHeight * 2;
        long startTime = System.currentTimeMillis();
        Bitmap picBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picBitmap);
        canvas.drawColor(bgColor);
        int count = width / 200;
        int countHeight = height / 200;

        int measureWidth = (int) DevicesUtils.getTwoPoint(width, count);
        int measureHeight = (int) DevicesUtils.getTwoPoint(height, countHeight);

        int left = 0;//居左
        int index = 0;//当前绘制图像的index

        for (int i = 0; i < count; i++) {
            if (i % 2 == 0) {
                top = 0;//居顶
            } else {
                top = -100;
            }
            for (int j = 0; j < countHeight; j++) {
                chooseDrawableImg.get(index).setBounds(left, top, left + 200, top + 200);
                chooseDrawableImg.get(index).draw(canvas);
                top += measureHeight;

                if (index == chooseDrawableImg.size() - 1) {
                    index = 0;
                } else {
                    index++;
                }
            }
            left += measureWidth;
        }
        LogUtil.e("图三耗时：" + (System.currentTimeMillis() - startTime));
        // Added fourth, so it becomes page 3.
        renderList.add(picBitmap);
    }

    /**
     * Draws page 4 as 800 boxes of 500 px each, cycling through the drawables, with each later
     * draw covering earlier ones where they overlap.
     */
    private void getFourthView(ArrayList<Drawable> chooseDrawableImg) {
        int width = phoneWidth * 2;
        int height = phoneHeight * 2;
        long startTime = System.currentTimeMillis();
        Bitmap picBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picBitmap);
        canvas.drawColor(bgColor);

        int count = 800;
        LogUtil.e("开始=== " + System.currentTimeMillis());
        int index = 0;
        for (int i = 0; i < count; i++) {
            // Positions come from DevicesUtils.nextInt with a lower bound of -200, so boxes can
            // start partly off the top and left edges; parts outside the canvas are clipped.
            int left = DevicesUtils.nextInt(-200, width);
            int top = DevicesUtils.nextInt(-200, height);
            chooseDrawableImg.get(index).setBounds(left, top, left + 500, top + 500);
            chooseDrawableImg.get(index).draw(canvas);
            if (index == chooseDrawableImg.size() - 1) {
                index = 0;
            } else {
                index++;
            }

        }
        LogUtil.e("图四耗时：" + (System.currentTimeMillis() - startTime));
        LogUtil.e("耗时结束=== " + System.currentTimeMillis());
        // Added fifth, so it becomes page 4.
        renderList.add(picBitmap);
    }

    /**
     * Draws page 5 as one centre emoji and eight rings with radii from 350 to 2450 in steps of 300
     * and 6, 12, 18, 24, 30, 36, 45 and 45 emojis. The index advances once per ring, not per
     * emoji, so each ring uses a single drawable. With 3 drawables the centre uses 0, ring one
     * uses 1, ring two uses 2 and ring three uses 0. Each box spans x-150 to x+150 and y to y+300,
     * so it hangs below its point instead of being centred on it.
     */
    private void getFiveView(ArrayList<Drawable> chooseDrawableImg) {
        int width = phoneWidth * 2;
        int height = phoneHeight * 2;
        long startTime = System.currentTimeMillis();
        Bitmap picBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picBitmap);
        canvas.drawColor(bgColor);

        // 画布中心点
        int centerX = width / 2;
        int centerY = height / 2;

        // 中心点绘制300px的表情
        int index = 0;
        // The centre box sits under the centre point: with centre (1080, 2340) it spans (930,
        // 2340) to (1230, 2640).
        chooseDrawableImg.get(index).setBounds(centerX - 150, centerY, centerX - 150 + 300, centerY + 300);
        chooseDrawableImg.get(index).draw(canvas);
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第一圈绘制6个表情
        for (int i = 0; i < 6; i++) {
            int radius = 350; // 半径
            // Steps of 60 degrees. Since canvas y grows downward, rising angles move clockwise on
            // screen. Example: i = 1, centre (1080, 2340), gives x = 1080 + 350 * 0.5 = 1255 and y
            // = (int)(2340 + 303.1) = 2643.
            double angle = i * (2 * Math.PI / 6); // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }
        // Moves to the next drawable once the ring is finished, wrapping at the end of the list.
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第二圈绘制12个表情
        for (int i = 0; i < 12; i++) {
            int radius = 650; // 半径
            // Steps of 30 degrees for 12 emojis. Each later ring uses 360 divided by its count, so
            // the spacing along the circle stays roughly even as the radius grows.
            double angle = 30 * i * Math.PI / 180; // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第三圈绘制18个表情
        for (int i = 0; i < 18; i++) {
            int radius = 950; // 半径
            double angle = 20 * i * Math.PI / 180; // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第四圈绘制24个表情
        for (int i = 0; i < 24; i++) {
            int radius = 1250; // 半径
            double angle = 15 * i * Math.PI / 180; // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第五圈绘制30个表情
        for (int i = 0; i < 30; i++) {
            int radius = 1550; // 半径
            double angle = 12 * i * Math.PI / 180; // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第六圈绘制36个表情
        for (int i = 0; i < 36; i++) {
            int radius = 1850; // 半径
            double angle = 10 * i * Math.PI / 180; // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第七圈绘制45个表情
        for (int i = 0; i < 45; i++) {
            int radius = 2150; // 半径
            double angle = 8 * i * Math.PI / 180; // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }
        if (index == chooseDrawableImg.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        // 第八圈绘制45个表情
        for (int i = 0; i < 45; i++) {
            // Same 45 positions and 8-degree step as the seventh ring, only 300 px further out. On
            // a 2160 px wide canvas much of this ring falls outside and is clipped.
            int radius = 2450; // 半径
            double angle = 8 * i * Math.PI / 180; // 计算角度（以弧度为单位）
            // 通过极坐标转换为笛卡尔坐标
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            chooseDrawableImg.get(index).setBounds(x - 150, y, x - 150 + 300, y + 300);
            chooseDrawableImg.get(index).draw(canvas);
        }

        LogUtil.e("图五耗时：" + (System.currentTimeMillis() - startTime));
        // Added last, so it becomes page 5. Posting here, after all six, is what lets the handler
        // show a complete list.
        renderList.add(picBitmap);
        Message message = new Message();
        message.what = 1313;
        message.obj = renderList;
        handler.sendMessage(message);
    }

    /**
     * Returns a new bitmap rotated by degree about its origin, without filtering. createBitmap
     * sizes the result to the rotated bounds, so 90 degrees turns 100 x 50 into 50 x 100.
     */
    public Bitmap getRotateBitmap(Bitmap originBitmap, float degree) {
        LogUtil.e("---------    " + degree);
        Matrix matrix = new Matrix();
        //获取图片的宽和高
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        //旋转图片 动作
        matrix.postRotate(degree);
        //创建新的图片
        return Bitmap.createBitmap(originBitmap, 0, 0,
                width, height, matrix, false);
    }

    /**
     * Stores the picked background colour and updates the swatch. If emojis are already chosen, it
     * re-renders all six layouts with the new colour through the same clear-count-queue steps as a
     * pick.
     */
    @Override
    public void onColorSelected(int dialogId, @ColorInt int bgColor) {
        if (dialogId == TEXTCOLOR) {
            mBind.bgColorIv.setImageDrawable(ShapeUtils.getDrable4floatColor(TKEmojiActivity.this, bgColor, Color.parseColor("#333333"), 60));
            // The parameter shares the field's name, so the field is written through this.
            this.bgColor = bgColor;
            // With no emojis chosen yet the colour is only stored; the next pick uses it.
            if (mChooseDrawableImg.size() > 0) {
                bitmapEmojiWallList.clear();
                bigImgAdapter.setList(bitmapEmojiWallList);
                bigImgAdapter.notifyDataSetChanged();
                mBind.emojiProgressBar.setVisibility(View.VISIBLE);
                renders++;
                renderer.execute(new Runnable() {
                    @Override
                    public void run() {
                        renderList = new ArrayList<>();
                        getFirstView(mChooseDrawableImg);
                        getBigView(mChooseDrawableImg);
                        getSecondView(mChooseDrawableImg);
                        getSmallView(mChooseDrawableImg);
                        getFourthView(mChooseDrawableImg);
                        getFiveView(mChooseDrawableImg);
                    }
                });
            }
        }
    }

    /**
     * Closing the picker without a choice needs no action.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Stops rendering when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the running job and drops every queued one.
        renderer.shutdownNow();
    }
}
