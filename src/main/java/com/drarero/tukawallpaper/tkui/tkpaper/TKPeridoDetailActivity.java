/*
 * Shows a swipeable pager of one period's images, taken from the starting intent or fetched by
 * period id, and lets the user collect, download, share or set an image as wallpaper. onInit reads
 * the intent and fills the labels for the starting page. From then on, the page listener keeps
 * mPosition, the counter, the names, the VIP badges and the collect icon in step with the pager.
 * Actions on a VIP image check App.USERVIP and the stored user id, and send the user to the login
 * or VIP screen under OPEN_VIP_LOGIN. Storage actions show a rationale dialog and ask for the
 * runtime permission, then finish in onRequestPermissionsResult. Saving and wallpaper first ask
 * the server for the image URL through downloadImgNetNet, and a static pager reference lets
 * setmPosition turn the page from outside.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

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
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.DowloadImgBean;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkbean.TKPeriodDetailBean;
import com.drarero.tukawallpaper.tkbean.TkEmptyBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKPeriodDetailImgAdapter;
import com.drarero.tukawallpaper.utill.BitmapUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ShareUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.TKDownloadUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.drarero.tukawallpaper.utill.WallpaperAsyncTask;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick handles every button registered in onInit and dispatches on the view id; the close
 * button has its own lambda and does not pass through it.
 */
public class TKPeridoDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Transition name that onInit gives the pager; it is public and static, so other classes can
     * use the same string to match this pager in a shared-element transition.
     */
    public static String DETAIL_IMG_TKBIGIMG = "DETAIL_IMG_TKBIGIMG";
    /**
     * Where the screen was opened from, read from the intent; it decides whether the period name
     * and more button open the period page (see showMore).
     */
    private String from;
    private String periodName;
    private String periodFName;
    private int type;
    private String periodId;
    private TextView periodNumberTv;
    private TextView periodFNameTv;
    private TextView periodNameTv;
    /**
     * Static so setmPosition can move the pager without an instance. It holds the pager of
     * whichever instance was resumed last, and is let go when that instance is destroyed.
     */
    private static ViewPager bigimgViewpager;

    /**
     * Index into imgList of the page on screen; every action reads it, so it must stay within the
     * list's bounds.
     */
    public int mPosition = 0;
    private TKPeriodDetailImgAdapter bigImgAdapter;
    /**
     * onInit replaces this empty list with the intent's list, which is null when the "imglist"
     * extra is absent, so the null checks below matter.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> imgList = new ArrayList<>();
    private ImageView collectIv;
    private String userId;
    private String token;
    /**
     * One request code for both the login and the VIP screen, so onActivityResult treats a
     * successful return from either in the same way.
     */
    private int OPEN_VIP_LOGIN = 1001;
    /**
     * True only for the sources that open the period page from nameLl or moreIv; getPeriodDetail
     * also hides moreIv once a period has loaded.
     */
    private boolean showMore = false;
    private ImageView moreIv;
    private Dialog downloadImgDialog;
    private Dialog shareImgDialog;
    private Dialog downloadShellImgDialog;
    private ProgressBar downPb;
    /**
     * Option chosen in the wallpaper dialog, kept until toSetWallpaper runs after the network
     * round trip; "3" hands the file to the system chooser, and any other value goes to
     * WallpaperAsyncTask.
     */
    private String setWallPaperResult;
    private Dialog setWallpaperDialog;
    private ImageView setWallpaperRlVipIv;
    private ImageView vipIv;
    private ProgressBar setWallpaperPb;
    /**
     * Card view handed over by the share dialog; it lives in a field because, when permission must
     * be asked first, the bitmap is rendered later in onRequestPermissionsResult.
     */
    private View toImgView;
    private ImageView ibtShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.darkMode(this, true);
        StatusBarUtil.immersive(this);
        setContentView(R.layout.activity_tk_period_detail);
        // Runs after setContentView because every findViewById in onInit needs the inflated
        // layout.
        onInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken again on each resume, so setmPosition acts on whichever screen came to the front
        // last.
        bigimgViewpager = findViewById(R.id.bigimg_viewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's own pager is let go; another instance resumed since keeps its own.
        if (bigimgViewpager == findViewById(R.id.bigimg_viewpager)) {
            bigimgViewpager = null;
        }
    }

    /**
     * Wires the views, reads the intent extras, fills the labels and the pager, and, when a
     * periodId was passed, asks the server for the period; the network reply can arrive after the
     * user has already swiped.
     */
    protected void onInit() {
        UmEvent.sendEvent(this, UmEvent.home_perido_detail);
        ImageView phoneIv = findViewById(R.id.phoneIv);
        ImageView ibtClose = findViewById(R.id.ibtClose);
        periodNumberTv = findViewById(R.id.periodNumberTv);
        periodFNameTv = findViewById(R.id.periodFName);
        periodNameTv = findViewById(R.id.periodName);
        bigimgViewpager = findViewById(R.id.bigimg_viewpager);
        collectIv = findViewById(R.id.collectIv);
        LinearLayout nameLl = findViewById(R.id.nameLl);
        moreIv = findViewById(R.id.moreIv);
        vipIv = findViewById(R.id.vipIv);
        ibtShare = findViewById(R.id.ibtShare);
        downPb = findViewById(R.id.downPb);
        setWallpaperRlVipIv = findViewById(R.id.setWallpaperRlVipIv);
        ImageView downloadIv = findViewById(R.id.downloadIv);
        ImageView setWallpaperRlIv = findViewById(R.id.setWallpaperRlIv);
        setWallpaperPb = findViewById(R.id.setWallpaperPb);

        ibtShare.setOnClickListener(this);
        phoneIv.setOnClickListener(this);
        downloadIv.setOnClickListener(this);
        collectIv.setOnClickListener(this);
        setWallpaperRlIv.setOnClickListener(this);
        ibtClose.setOnClickListener(view -> finish());

        // Starting page; it defaults to 0 when the extra is missing or is not an int.
        mPosition = getIntent().getIntExtra("click_position", 0);
        periodId = getIntent().getStringExtra("periodId");
        from = getIntent().getStringExtra("from");

        // Overwrites the field's empty list; a caller that passes only periodId leaves this null
        // until getPeriodDetail fills it.
        imgList = getIntent().getParcelableArrayListExtra("imglist");
        // Sources not listed here match no case, so showMore keeps its false default and moreIv
        // stays as the layout sets it.
        switch (from) {
            case "home":
            case "DetailPage":
            case "home_classify":
                showMore = false;
                moreIv.setVisibility(View.GONE);
                break;
            case "my_start":
            case "photo_wall":
            case "image_list":
            case "search":
                showMore = true;
                moreIv.setVisibility(View.VISIBLE);
                break;
        }

        if (imgList != null) {
            // The int sum runs before the string join, so mPosition 2 in a list of 5 shows "3 /
            // 5"; the start position must index into the list or the get below throws.
            periodNumberTv.setText(mPosition + 1 + " / " + imgList.size());
            periodName = imgList.get(mPosition).getPeriod_name();
            periodFName = imgList.get(mPosition).getPeriod_f_name();
            periodNameTv.setText(periodName);
            periodFNameTv.setText(periodFName);
            resetVipIcon();

            periodFNameTv.setVisibility(View.VISIBLE);

            // An is_collect of 0 means not collected; any other value shows the filled icon, the
            // same rule onClick uses to choose between collecting and removing.
            if (imgList.get(mPosition).getIs_collect() == 0) {
                collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncollect_img));
            } else {
                collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_img));
            }
        }

        // The adapter is built even when imgList is null; getPeriodDetail later hands it the
        // fetched list with setArrayList.
        bigImgAdapter = new TKPeriodDetailImgAdapter(imgList, this);
        bigimgViewpager.setAdapter(bigImgAdapter);
        // Set after setAdapter, since the pager can only move to a page the adapter already holds.
        bigimgViewpager.setCurrentItem(mPosition);

        bigimgViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every per-image control is recomputed here from the selected entry, which keeps
                // the labels and icons in step with the swipe.
                mPosition = position;
                periodNumberTv.setText(mPosition + 1 + " / " + imgList.size());

                // An image without a period name keeps the labels of the previous page instead of
                // blanking them.
                if (!TextUtils.isEmpty(imgList.get(mPosition).getPeriod_name())) {
                    periodName = imgList.get(mPosition).getPeriod_name();
                    periodFName = imgList.get(mPosition).getPeriod_f_name();
                    periodNameTv.setText(periodName);
                    periodFNameTv.setText(periodFName);
                }

                resetVipIcon();

                if (imgList.get(mPosition).getIs_collect() == 0) {
                    collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncollect_img));
                } else {
                    collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_img));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Makes the pager findable by DETAIL_IMG_TKBIGIMG, the name an entering shared-element
        // transition from another screen matches on.
        ViewCompat.setTransitionName(bigimgViewpager, DETAIL_IMG_TKBIGIMG);

        bigImgAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped image and the period title are paired with TKImgDetailActivity's
                // transition names, so both animate into the detail screen.
                Pair<View, String> imgPair = new Pair<>(view, TKImgDetailActivity.IMGDETAIL);
                Pair<View, String> titlePair = new Pair<>(periodNameTv, TKImgDetailActivity.IMGDETAILTITLE);
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(TKPeridoDetailActivity.this, imgPair, titlePair);
                // The pager's own current item is sent, which matches mPosition once
                // onPageSelected has run.
                int currentItem = bigimgViewpager.getCurrentItem();
                Intent intent = new Intent(TKPeridoDetailActivity.this, TKImgDetailActivity.class);
                intent.putParcelableArrayListExtra("imglist", imgList);
                intent.putExtra("click_position", currentItem);
                intent.putExtra("periodName", periodName);
                intent.putExtra("periodFName", periodFName);
                ActivityCompat.startActivity(TKPeridoDetailActivity.this, intent, optionsCompat.toBundle());
            }
        });

        nameLl.setOnClickListener(this);
        moreIv.setOnClickListener(this);

        // Only a screen opened with a period id loads the period from the server.
        if (!TextUtils.isEmpty(periodId)) {
            getPeriodDetail();
        }
    }

    /**
     * Reads the stored login and turns missing values into empty strings, so signed-out users can
     * still load the period.
     */
    private void getPeriodDetail() {
        userId = App.getSPUtils().getString(SPUtils.USERID);
        token = App.getSPUtils().getString(SPUtils.TOKEN);
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.getPeriodDetail(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int code) {
                        TKPeriodDetailBean tkPeriodDetailBean = JSON.parseObject(response, TKPeriodDetailBean.class);
                        // Only error code 200 is handled; any other reply leaves the screen as it
                        // was.
                        if (tkPeriodDetailBean.getError_code() == 200) {
                            periodName = tkPeriodDetailBean.getData().getPeriod_list().getPeriod_name();
                            periodFName = tkPeriodDetailBean.getData().getPeriod_list().getPeriod_f_name();
                            periodNameTv.setText(periodName);
                            periodFNameTv.setText(periodFName);

                            periodFNameTv.setVisibility(View.VISIBLE);
                            periodNameTv.setVisibility(View.VISIBLE);
                            // A loaded period hides the more button, the same state as the
                            // DetailPage source in onInit.
                            moreIv.setVisibility(View.GONE);
                            // Labels are refreshed on every success, but the image list is taken
                            // from the reply only when the intent brought none, so a passed-in
                            // list and its position are kept.
                            if (imgList == null) {
                                imgList = tkPeriodDetailBean.getData().getPeriod_list().getImg_list();
                                bigImgAdapter.setArrayList(imgList);
                                bigImgAdapter.notifyDataSetChanged();
                                // Runs after notifyDataSetChanged so the pager has the fetched
                                // pages before it moves; mPosition must also be valid for this
                                // list.
                                bigimgViewpager.setCurrentItem(mPosition);
                                periodNumberTv.setText(mPosition + 1 + " / " + imgList.size());
                                resetVipIcon();

                                if (imgList.get(mPosition).getIs_collect() == 0) {
                                    collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncollect_img));
                                } else {
                                    collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_img));
                                }
                            }
                        }
                    }
                }, periodId, userId, token);
            }
        });
    }

    /**
     * Every branch acts on imgList.get(mPosition), the image currently shown.
     */
    @Override
    public void onClick(View view) {
        // Opened by periodId alone, the list stays null when the period request fails or the
        // period is missing; there is then no image to act on.
        if (imgList == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.collectIv:
                UmEvent.sendEvent(this, UmEvent.detail_collect);
                userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
                if (TextUtils.isEmpty(userId)) {
                    // With no stored user id, the login screen opens instead of a collect request;
                    // onActivityResult then refreshes the VIP badges.
                    startActivityForResult(new Intent(TKPeridoDetailActivity.this, TKLoginActivity.class), OPEN_VIP_LOGIN);
                } else if (imgList.get(mPosition).getIs_collect() == 0) {
                    collectImgNet();
                } else {
                    delCollectImgNet();

                }
                break;
            case R.id.downloadIv:
                UmEvent.sendEvent(this, UmEvent.detail_save);
                // Gate shared with the wallpaper path: a non-VIP user (USERVIP 0) on an image
                // whose is_vip is not "0" is sent to login when signed out, or to the VIP screen
                // when signed in.
                if (App.USERVIP == 0 && !imgList.get(mPosition).getIs_vip().equals("0")) {
                    userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
                    if (TextUtils.isEmpty(userId)) {
                        ToastUtils.show(R.string.to_login);
                        startActivityForResult(new Intent(TKPeridoDetailActivity.this, TKLoginActivity.class), OPEN_VIP_LOGIN);
                    } else {
                        ToastUtils.show(R.string.you_are_not_vip);
                        startActivityForResult(new Intent(TKPeridoDetailActivity.this, TKVipActivity.class), OPEN_VIP_LOGIN);
                    }
                } else {
                    // Free images, or any image for a VIP user, go to the permission check, which
                    // starts the download when storage access is already granted.
                    requestExternalStoragePermission("download");
                }
                break;
            case R.id.ibtShare:
                UmEvent.sendEvent(this, UmEvent.detail_share);

                // toImgView is set before the permission request in both callbacks, because when
                // access must be asked first the view is only rendered later in
                // onRequestPermissionsResult.
                DialogUtils.shareImgDialog(this, imgList.get(mPosition).getImg_url(), shareRl -> {
                    toImgView = shareRl;
                    requestExternalStoragePermission("share");
                }, shareRl -> {
                    toImgView = shareRl;
                    requestExternalStoragePermission("download_shell");
                });
                break;
            case R.id.phoneIv:
                UmEvent.sendEvent(this, UmEvent.detail_phone);
                long[] pattern = {0, 30, 100, 30};   // 停止 开启 停止 开启
                DevicesUtils.vibrate(this, pattern, -1);
                // Flips the adapter's lock flag; notifyDataSetChanged is needed so the pages
                // already shown are redrawn with the new value.
                if (bigImgAdapter.getLock()) {
                    bigImgAdapter.setLock(false);
                    bigImgAdapter.notifyDataSetChanged();
                } else {
                    bigImgAdapter.setLock(true);
                    bigImgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.nameLl:
            case R.id.moreIv:
                // Sources that leave showMore false make the period name and more button do
                // nothing.
                if (!showMore) {
                    return;
                }
                Intent intent = new Intent(TKPeridoDetailActivity.this, TKPeridoDetailActivity.class);
                // Passed as a string, so the new screen's getIntExtra falls back to its default 0
                // and opens the period at its first image.
                intent.putExtra("click_position", "0");
                intent.putExtra("periodId", imgList.get(mPosition).getPeriod_id());
                intent.putExtra("from", "DetailPage");
                startActivity(intent);
                break;
            case R.id.setWallpaperRlIv:
                UmEvent.sendEvent(this, UmEvent.set_wallpaper_dialog);

                // The dialog reports the chosen option through onResult; the VIP check runs only
                // after a choice is made.
                setWallpaperDialog = DialogUtils.setWallpaperDialog(this, new DialogUtils.OnBackCallListener() {
                    @Override
                    public void onResult(String result) {
                        setWallPaperResult = result;
                        // Same VIP gate as the download branch; the chosen option is stored first
                        // in either case.
                        if (App.USERVIP == 0 && !imgList.get(mPosition).getIs_vip().equals("0")) {
                            userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
                            if (TextUtils.isEmpty(userId)) {
                                ToastUtils.show(R.string.to_login);
                                startActivityForResult(new Intent(TKPeridoDetailActivity.this, TKLoginActivity.class), OPEN_VIP_LOGIN);
                            } else {
                                ToastUtils.show(R.string.you_are_not_vip);
                                startActivityForResult(new Intent(TKPeridoDetailActivity.this, TKVipActivity.class), OPEN_VIP_LOGIN);
                            }
                        } else {
                            // The progress bar is shown before the request; failure paths in
                            // downloadImgNetNet and toSetWallpaper hide it again.
                            setWallpaperPb.setVisibility(View.VISIBLE);
                            setWallpaperDialog.dismiss();
                            downloadImgNetNet(imgList.get(mPosition).getImg_id(), "setWallpaper");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Downloads the image to Glide's cache as a File; preload starts the request without a view
     * target, so the outcome is seen only in the listener.
     */
    private void toSetWallpaper(String url) {
        RequestBuilder<File> fileRequestBuilder = Glide.with(this).downloadOnly();
        fileRequestBuilder.load(url);
        fileRequestBuilder.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                ToastUtils.show("设置失败");
                setWallpaperPb.setVisibility(View.GONE);
                // Returning false lets Glide go on with its own failure handling after the toast.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                // Option "3" passes the file path to DevicesUtils.intent2SetWallPaper; any other
                // option decodes the file and hands the bitmap and option to WallpaperAsyncTask,
                // followed by a short vibration.
                if (setWallPaperResult.equals("3")) {
                    DevicesUtils.intent2SetWallPaper(TKPeridoDetailActivity.this, resource.getPath());
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
                    // The task gets the application context, so it does not hold on to this
                    // screen.
                    new WallpaperAsyncTask(getApplicationContext(), bitmap, setWallPaperResult).execute();
                    long[] pattern = {0, 30, 100, 30};   // 停止 开启 停止 开启
                    DevicesUtils.vibrate(TKPeridoDetailActivity.this, pattern, -1);
                }
                setWallpaperPb.setVisibility(View.GONE);
                return false;
            }
        });
        fileRequestBuilder.preload();
    }

    /**
     * Sends a collect request for the current image with the stored id and token; the icon, the
     * list entry and other screens are updated only after the server answers 200.
     */
    private void collectImgNet() {
        String imgId = imgList.get(mPosition).getImg_id();
        String userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        String token = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.TOKEN);

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.collectImg(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int code) {
                        // 200 marks success and 999 asks for a new login; any other code is
                        // ignored without feedback.
                        int errorCode = JSON.parseObject(response, TkEmptyBean.class).getError_code();
                        if (errorCode == 200) {
                            collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_collect_img));
                            ToastUtils.show("已收藏");
                            imgList.get(mPosition).setIs_collect(1);
                            // Other screens listening on EventBus get the position, the new state
                            // "1" and the image id, so they can update their own copy of this
                            // image.
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            eventBusMessage.setTag(mPosition);
                            eventBusMessage.setTagOne("1");
                            eventBusMessage.setTagTwo(imgList.get(mPosition).getImg_id());
                            eventBusMessage.setMessage("CHANGE_COLLECT");
                            EventBus.getDefault().post(eventBusMessage);
                        } else if (errorCode == 999){
                            ToastUtils.show(R.string.to_login);
                            startActivityForResult(new Intent(TKPeridoDetailActivity.this, TKLoginActivity.class), OPEN_VIP_LOGIN);
                        }
                    }
                }, userId, imgId, token);
            }
        });
    }

    /**
     * Mirror of collectImgNet for removing a collect: on 200 the icon, is_collect and the
     * broadcast state become 0, and no toast is shown.
     */
    private void delCollectImgNet() {
        String imgId = imgList.get(mPosition).getImg_id();
        String userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        String token = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.TOKEN);

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.deleCollectImg(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int code) {
                        int errorCode = JSON.parseObject(response, TkEmptyBean.class).getError_code();
                        if (errorCode == 200) {
                            collectIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncollect_img));
                            // Keeps the list entry in step, so the next tap on collectIv takes the
                            // collect branch again.
                            imgList.get(mPosition).setIs_collect(0);
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            eventBusMessage.setTag(mPosition);
                            eventBusMessage.setTagOne("0");
                            eventBusMessage.setTagTwo(imgList.get(mPosition).getImg_id());
                            eventBusMessage.setMessage("CHANGE_COLLECT");
                            EventBus.getDefault().post(eventBusMessage);
                        } else if (errorCode == 999){
                            ToastUtils.show(R.string.to_login);
                            startActivityForResult(new Intent(TKPeridoDetailActivity.this, TKLoginActivity.class), OPEN_VIP_LOGIN);
                        }
                    }
                }, userId, imgId, token);
            }
        });
    }

    /**
     * Each storage action has its own request code, so onRequestPermissionsResult knows which
     * action to resume once access is granted.
     */
    private static final int READ_PHONE_STATE_PERMISSION = 1;
    private static final int READ_PHONE_STATE_PERMISSION_share = 2;
    private static final int READ_PHONE_STATE_PERMISSION_download_shell = 3;

    /**
     * The operation code picks the action; without write access a rationale dialog comes first,
     * and its button starts the system request. With access, the action runs at once, and an
     * unknown code does nothing.
     */
    private void requestExternalStoragePermission(String operationCode) {
        if (operationCode.equals("download")) {
            if (ContextCompat.checkSelfPermission(TKPeridoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                downloadImgDialog = DialogUtils.showContentDialog(this,
                        "为了方便你下载壁纸到本地，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许",
                        "",
                        view -> {
                            // The system request starts before the rationale dialog closes; the
                            // outcome arrives in onRequestPermissionsResult under the matching
                            // code.
                            ActivityCompat.requestPermissions(TKPeridoDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PHONE_STATE_PERMISSION);
                            downloadImgDialog.dismiss();
                        });
            } else {
                downloadImgNetNet(imgList.get(mPosition).getImg_id(), "saveImg");
            }
        } else if (operationCode.equals("download_shell")) {
            if (ContextCompat.checkSelfPermission(TKPeridoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                downloadShellImgDialog = DialogUtils.showContentDialog(this,
                        "为了方便你下载卡片到本地，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许",
                        "",
                        view -> {
                            ActivityCompat.requestPermissions(TKPeridoDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PHONE_STATE_PERMISSION_download_shell);
                            downloadShellImgDialog.dismiss();
                        });
            } else {
                // Renders the share-dialog card into a bitmap and saves it to the gallery under a
                // millisecond timestamp name, so repeated saves get different names.
                BitmapUtils.saveImageToGallery(this, ShareUtils.createViewBitmap(toImgView), System.currentTimeMillis() + ".jpg");
            }
        } else if (operationCode.equals("share")) {
            if (ContextCompat.checkSelfPermission(TKPeridoDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                shareImgDialog = DialogUtils.showContentDialog(this,
                        "为了方便你分享卡片，图卡壁纸App会申请\"访问您设备上的照片、媒体内容和文件的权限\"，请在稍后的弹窗里点击允许",
                        "",
                        view -> {
                            ActivityCompat.requestPermissions(TKPeridoDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, READ_PHONE_STATE_PERMISSION_share);
                            shareImgDialog.dismiss();
                        });
            } else {
                // The card is written under one fixed file name and then shared as an image, so
                // every share reuses that file.
                ShareUtils.sharePic(this, BitmapUtils.saveFile(ShareUtils.createViewBitmap(toImgView), "share_tk_wallpaper_img.jpg"), ShareUtils.fileType_Image);
            }
        }
    }

    /**
     * The only message code this handler acts on; any other what value is ignored.
     */
    private static final int MSG_HCDOWNLOAD_OK = 1310;
    /**
     * Built when the activity object is created, on the main thread, so results posted from
     * download callbacks are handled there and may touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HCDOWNLOAD_OK) {
                // An empty result string means the download failed; either way the progress bar is
                // hidden afterwards.
                if (TextUtils.isEmpty((String) msg.obj)) {
                    ToastUtils.show("下载失败");
                } else {
                    ToastUtils.show("下载完成");
                    DevicesUtils.vibrate(TKPeridoDetailActivity.this, 50L);
                }
                downPb.setVisibility(View.INVISIBLE);
            }
        }
    };


    /**
     * Shows the progress bar and saves the image at imgUrl; the helper's result is handed to the
     * handler instead of being used in the callback.
     */
    private void saveImg(String imgUrl) {
        // The query string is dropped before the extension is taken, so "a/b.png?w=1" gives "png";
        // a path with no dot makes lastIndexOf return -1, so the whole path is used.
        String imgUrlPath = imgUrl.split("\\?")[0];
        String ext = imgUrlPath.substring(imgUrlPath.lastIndexOf(".") + 1);
        downPb.setVisibility(View.VISIBLE);
        // The callback posts a Message instead of touching views, so the toast and the progress
        // bar are updated only on the handler's thread.
        TKDownloadUtils.decodeUriAsBitmap(getApplicationContext(), ext, imgUrl, result -> {
            Message msg = new Message();
            msg.what = MSG_HCDOWNLOAD_OK;
            msg.obj = result;
            handler.sendMessage(msg);
        });
    }

    /**
     * Asks the server for a download URL for imgId, then hands it to saveImg or toSetWallpaper
     * according to intentKey; keys other than "saveImg" and "setWallpaper" do nothing on success.
     */
    public void downloadImgNetNet(String imgId, String intentKey) {
        userId = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.USERID);
        token = SPUtils.getInstance(SPUtils.TKSP).getString(SPUtils.TOKEN);
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.downloadImgNet(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int code) {
                        // An empty reply ends the flow before parsing, with a failure toast and
                        // the wallpaper progress bar hidden.
                        if (TextUtils.isEmpty(response)) {
                            ToastUtils.show("下载失败，建议升级到最新版本");
                            setWallpaperPb.setVisibility(View.GONE);
                            return;
                        }
                        DowloadImgBean dowloadImgBean = JSON.parseObject(response, DowloadImgBean.class);
                        if (dowloadImgBean.getError_code() == 200) {
                            String url = dowloadImgBean.getData().getImg_url();
                            if (intentKey.equals("saveImg")) {
                                saveImg(url);
                            } else if (intentKey.equals("setWallpaper")) {
                                toSetWallpaper(url);
                            }
                        } else {
                            // A server error is shown as the server's own message, and the
                            // wallpaper spinner is hidden even on the save path.
                            ToastUtils.show(dowloadImgBean.getMessage());
                            setWallpaperPb.setVisibility(View.GONE);
                        }
                    }
                }, imgId, userId, token);
            }
        });
    }

    /**
     * Resumes the action that triggered the request; an empty grantResults array, as when the
     * request is interrupted, counts as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PHONE_STATE_PERMISSION:
                // When access is granted, the download starts for the image shown now, which is
                // read from mPosition at this point.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImgNetNet(imgList.get(mPosition).getImg_id(), "saveImg");
                } else {
                    Log.e("------", "读写文件权限拒绝");
                    ToastUtils.show("未允许权限，无法保存");
                }
                break;

            case READ_PHONE_STATE_PERMISSION_share:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the toImgView stored when the share dialog called back, so the field
                    // must still hold that card.
                    ShareUtils.sharePic(this, BitmapUtils.saveFile(ShareUtils.createViewBitmap(toImgView), "share_tk_wallpaper_img.jpg"), ShareUtils.fileType_Image);
                } else {
                    Log.e("------", "读写文件权限拒绝");
                    ToastUtils.show("未允许权限，无法分享");
                }
                break;

            case READ_PHONE_STATE_PERMISSION_download_shell:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the same stored card and timestamp naming as the immediate path in
                    // requestExternalStoragePermission.
                    BitmapUtils.saveImageToGallery(this, ShareUtils.createViewBitmap(toImgView), System.currentTimeMillis() + ".jpg");
                } else {
                    Log.e("------", "读写文件权限拒绝");
                    ToastUtils.show("未允许权限，无法保存");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves the pager of the last resumed instance; with no live instance there is nothing to move.
     */
    public static void setmPosition(int position){
        if (bigimgViewpager != null) {
            bigimgViewpager.setCurrentItem(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return under OPEN_VIP_LOGIN refreshes the screen, and only the VIP
        // badges are redrawn.
        if(requestCode == OPEN_VIP_LOGIN && resultCode == RESULT_OK){
            resetVipIcon();
        }
    }

    /**
     * Both VIP badges show only when the current image has an is_vip other than "0" and
     * App.USERVIP is 0; otherwise both are hidden.
     */
    private void resetVipIcon(){
        if (!imgList.get(mPosition).getIs_vip().equals("0") && App.USERVIP == 0) {
            vipIv.setVisibility(View.VISIBLE);
            setWallpaperRlVipIv.setVisibility(View.VISIBLE);
        } else {
            vipIv.setVisibility(View.GONE);
            setWallpaperRlVipIv.setVisibility(View.GONE);
        }
    }
}
