/*
 * Shows the images of every stored period in a shuffled three-column grid, with a live date and
 * clock overlay. onCreate goes full screen and calls initWidget. initWidget binds the layout,
 * attaches the adapter to the shared allImgList, fills that list through getMiniData, starts the
 * clock loop and makes an item tap open the detail screen. getMiniData parses a JSON string from
 * SPUtils, tags each image with its period's names and id, and flattens all periods into one list.
 * onClick toggles auto-scroll and clock visibility.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityImgwallBinding;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkui.tkadapter.MyAdapter;
import com.drarero.tukawallpaper.ui.adapter.FullyGridLayoutManager;
import com.drarero.tukawallpaper.utill.DateUtils;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * 照片墙
 */
public class ImgWallActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Tracks whether timeLl is visible; it starts true and only onClick flips it.
     */
    boolean showClock=true;
    /**
     * The adapter is built on this list and the same list is sent to the detail screen, so a
     * clicked position indexes the same shuffled order in both.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> allImgList = new ArrayList<>();
    private FullyGridLayoutManager managerLinera;
    private MyAdapter miniItemAdapter;

    private boolean isPortrait = true;
    private ActivityImgwallBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevicesUtils.setFullView(this);
        setContentView(R.layout.activity_imgwall);
        initWidget();
    }


    public void initWidget() {
        // Later widget access goes through this binding, which replaces the content view set in
        // onCreate.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_imgwall);

        // Three spans, vertical, not reversed.
        managerLinera = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mBinding.MiniRv.setLayoutManager(managerLinera);
        miniItemAdapter = new MyAdapter(this, allImgList);
        mBinding.MiniRv.setAdapter(miniItemAdapter);

        // Runs after the adapter is attached because getMiniData hands the filled list to it and
        // requests a redraw.
        getMiniData();
        mBinding.closeFAB.setOnClickListener(this);//返回
        mBinding.controlFAB.setOnClickListener(this);//控制滚动 开始 暂停
        mBinding.clockFAB.setOnClickListener(this);//显示时间
        String today = DateUtils.getToday("year_month_day");
        mBinding.currentDayText.setText(today);


        // 每秒刷新一次时钟
        final Handler handler = new Handler();
        // The first run is immediate so the time text is never blank. Each run then reschedules
        // itself 1000 ms later on the main looper, until the screen is destroyed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis();
                // HH gives 24-hour time, so a quarter past two in the afternoon with nine seconds
                // shows as 14:15:09.
                String format = new SimpleDateFormat("HH:mm:ss").format(new Date(currentTime));
                mBinding.currentTimeText.setText(format);
                if (!isDestroyed()) {
                    handler.postDelayed(this, 1000);
                }
            }
        });
        // position is the tapped item's index in the shuffled allImgList. shareImageView is paired
        // with the detail screen's transition name for the shared-element animation.
        miniItemAdapter.setOnItemClickListener((position, shareImageView) -> {

            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ImgWallActivity.this,
                    shareImageView, TKPeridoDetailActivity.DETAIL_IMG_TKBIGIMG);
            Intent intent = new Intent(ImgWallActivity.this, TKPeridoDetailActivity.class);
            intent.putParcelableArrayListExtra("imglist", allImgList);
            intent.putExtra("click_position", position);
            // The period id is left empty because the images mix many periods; each image already
            // carries its own period_id from getMiniData.
            intent.putExtra("periodId", "");
            intent.putExtra("from", "photo_wall");
            ActivityCompat.startActivity(ImgWallActivity.this, intent, options.toBundle());
        });
    }

    private void getMiniData() {
        String periodListString = SPUtils.getInstance(SPUtils.TKSP).getString("periodListString");
        HomeDateBean homeDate = JSON.parseObject(periodListString, HomeDateBean.class);
        // Each null check both finishes and returns, because finish() does not stop this method
        // and the next check would dereference null.
        if (homeDate==null){
            finish();
            return;
        }
        if (homeDate.getData()==null) {
            finish();
            return;
        }
        if (homeDate.getData().getPeriod_list()==null) {
            finish();
            return;
        }
        for (int y = 0; y < homeDate.getData().getPeriod_list().size(); y++) {
            ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> periodimglist = homeDate.getData().getPeriod_list().get(y).getImg_list();
            for (int z = 0; z < periodimglist.size(); z++) {
                // Period fields are copied onto every image so that each image still knows its
                // period after flattening and shuffling.
                periodimglist.get(z).setPeriod_f_name(homeDate.getData().getPeriod_list().get(y).getPeriod_f_name());
                periodimglist.get(z).setPeriod_name(homeDate.getData().getPeriod_list().get(y).getPeriod_name());
                periodimglist.get(z).setPeriod_id(homeDate.getData().getPeriod_list().get(y).getPeriod_id());

            }
            allImgList.addAll(periodimglist);
        }
        // Shuffles in place, so the grid order changes on each launch.
        Collections.shuffle(allImgList);
        // This is the same list object the adapter was built with, passed again before the redraw.
        miniItemAdapter.setList(allImgList);
        miniItemAdapter.notifyDataSetChanged();
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeFAB:
                finish();
                break;
            case R.id.controlFAB:
                // The same wall_stop event is sent whether scrolling is being stopped or started.
                UmEvent.sendEvent(this, UmEvent.wall_stop);
                // Reads the adapter's scrolling flag directly. After a stop the button shows
                // imgwall_stop, and after a start it shows imgwall_start.
                if (miniItemAdapter.mIsAutoScrolling) {
                    miniItemAdapter.stopAutoScroll();
                    mBinding.controlFAB.setImageResource(R.mipmap.imgwall_stop);
                } else {
                    miniItemAdapter.startAutoScroll();
                    mBinding.controlFAB.setImageResource(R.mipmap.imgwall_start);
                }
                break;
            case R.id.clockFAB:
                // Hiding only changes visibility. The one-second loop keeps updating the time text
                // while it is hidden.
                if (showClock){
                    UmEvent.sendEvent(ImgWallActivity.this, UmEvent.wall_time_gone);
                    mBinding.timeLl.setVisibility(View.GONE);
                    showClock=false;
                }else {
                    UmEvent.sendEvent(ImgWallActivity.this, UmEvent.wall_time_show);
                    mBinding.timeLl.setVisibility(View.VISIBLE);
                    showClock=true;
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any orientation request by setting it back to unspecified when the screen is
        // destroyed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
