/*
 * Shows one tab of periods: each row is a period with its image list, fetched page by page from
 * the server for the tab's type and appended to allPeriodList, which the adapter renders directly.
 * onInit wires the list, the click handlers and the refresh layout, then loads page 1.
 * Pull-to-refresh, load-more and a tap on the empty image all go through getHomeDateNet, and
 * pageNum decides whether a response replaces or extends the list. EventBus messages scroll the
 * list to the top or update one image's collect flag, and onResume reloads page 1 when the app was
 * in the background for over a minute.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseFragment;
import com.drarero.tukawallpaper.databinding.TkHomeclassFragmentBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKAllPeriodItemAdapter;
import com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivity;
import com.drarero.tukawallpaper.utill.LogUtil;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页布局
public class TKHomeItemFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and getLayoutId for the tab's type id.
     */
    private static String MOVIE_TYPE = "MOVIE_TYPE";
    private TKAllPeriodItemAdapter tkAllPeriodItemAdapter;
    private String type;
    /**
     * Row index of the period last opened or of the last image tapped; CHANGE_COLLECT events use
     * it to find the row to update.
     */
    private int toDetailPosition;
    private TkHomeclassFragmentBinding mBinding;

    /**
     * 1-based page sent to the server; page 1 makes the next response replace the list instead of
     * appending to it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String userId;
    private String token;
    //全部list
    private ArrayList<HomeDateBean.DataBean.PeriodListBean> allPeriodList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        // Read here, before the view is built, so type is already set when onInit starts the first
        // request; arguments must come from newInstance, or getArguments() is null and this
        // throws.
        type = getArguments().getString(MOVIE_TYPE);

        return R.layout.tk_homeclass_fragment;
    }

    public static TKHomeItemFragment newInstance(String typeId) {
        TKHomeItemFragment tkHomeItemFragment = new TKHomeItemFragment();
        Bundle args = new Bundle();
        args.putString(MOVIE_TYPE, typeId);
        tkHomeItemFragment.setArguments(args);
        return tkHomeItemFragment;
    }

    @Override
    protected void lazyInitData() {

    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        mBinding = (TkHomeclassFragmentBinding) getDataBinding();

        // The check avoids a second registration, which EventBus rejects with an exception, if
        // onInit runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mBinding.homeClassRv.setLayoutManager(manager);
        tkAllPeriodItemAdapter = new TKAllPeriodItemAdapter(getActivity(), allPeriodList);
        mBinding.homeClassRv.setAdapter(tkAllPeriodItemAdapter);

        //点击跳转封面详情
        tkAllPeriodItemAdapter.setOnItemClickListener(toDetailPosition -> {
            TKHomeItemFragment.this.toDetailPosition = toDetailPosition;  //一级界面的列表

            // Each image is stamped with its period's names before the list is sent, so the detail
            // screen can show them without the row.
            ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> img_list = allPeriodList.get(toDetailPosition).getImg_list();

            for (int i = 0; i < img_list.size(); i++) {
                img_list.get(i).setPeriod_name(allPeriodList.get(toDetailPosition).getPeriod_name());
                img_list.get(i).setPeriod_f_name(allPeriodList.get(toDetailPosition).getPeriod_f_name());
            }

            Intent intent = new Intent(getActivity(), TKPeridoDetailActivity.class);
            intent.putParcelableArrayListExtra("imglist", img_list);    //当前界面（首页）图片列表
            // The detail screen always opens at the first image of the row, whichever image was
            // tapped.
            intent.putExtra("click_position", 0);
            intent.putExtra("periodId", "");    //期号
            intent.putExtra("from", "home");
            startActivity(intent);
        });

        //记录点击的位置
        tkAllPeriodItemAdapter.setOnImgClickListener(position -> toDetailPosition = position);

        //清空
        pageNum = 1;
        // Clearing here keeps a re-run of onInit from showing rows left over from an earlier load.
        allPeriodList.clear();

        getHomeDateNet();

        //刷新
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The list is not cleared here; the page-1 response clears it, so the old rows
                // stay visible until new data arrives.
                pageNum = 1;

                getHomeDateNet();
            }
        });

        //加载
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; the callbacks step it back if that page fails.
                pageNum++;
                getHomeDateNet();
            }
        });

        mBinding.emptyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                allPeriodList.clear();
                getHomeDateNet();
            }
        });


    }

    /**
     * Sends one page request with the current pageNum, pageSize and type, plus the stored user id
     * and token (empty strings when unset). The response either replaces allPeriodList (page 1) or
     * extends it, and each callback ends the refresh and load-more animations.
     */
    public void getHomeDateNet() {
        userId = App.getSPUtils().getString(SPUtils.USERID);
        token = App.getSPUtils().getString(SPUtils.TOKEN);

        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        TKReqest.newInstance(getActivity(), new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {

                reqest.getPeriodList(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            // Page 1 clears before parsing, so an error reply or a parse failure
                            // still leaves the list empty.
                            if (pageNum == 1) {     //清空
                                allPeriodList.clear();
                                tkAllPeriodItemAdapter.notifyDataSetChanged();
                            }

                            HomeDateBean homeDateBean = JSON.parseObject(response, HomeDateBean.class);

                            if (homeDateBean != null) {

                                int error_code = homeDateBean.getError_code();

                                LogUtil.e("请求接口" + error_code);

                                if (error_code == 200) {

                                    ArrayList<HomeDateBean.DataBean.PeriodListBean> periodList = homeDateBean.getData().getPeriod_list();

                                    if (pageNum == 1) {
                                        // Only the first page of type "0" is cached, as the raw
                                        // response under periodListString.
                                        if (type.equals("0")) {     //首页缓存
                                            SPUtils.getInstance(SPUtils.TKSP).put("periodListString", response);
                                        }
                                    }

                                    //设置数据
                                    if (allPeriodList != null) {
                                        allPeriodList.addAll(periodList);
                                        tkAllPeriodItemAdapter.notifyDataSetChanged();
                                    }

                                    // A short page ends paging: with pageSize 20, a page of 13
                                    // rows sets no-more-data, while a full page of 20 leaves
                                    // load-more on.
                                    if (periodList == null || periodList.size() == 0) {
                                        mBinding.refreshLayout.setNoMoreData(true);
                                    } else if (periodList.size() < pageSize) {
                                        //不够20个：数据加载完毕
                                        mBinding.refreshLayout.setNoMoreData(true);
                                    }
                                } else if (pageNum > 1) {
                                    // A failed load more asks for the same page again next time.
                                    pageNum--;
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions here only log and toast; pageNum is not rolled back on
                            // this path.
                            LogUtil.e("首页出现错误！！");
                            ToastUtils.showTop("数据错误");
                        }
                        // Runs after success and failure alike, so neither indicator keeps
                        // spinning.
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        ToastUtils.showTop("数据错误");
                        if (pageNum > 1) {
                            // A failed load more asks for the same page again next time.
                            pageNum--;
                        }
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }
                }, pageNum + "", pageSize + "", type, userId, token);

            }

            @Override
            public void doNet(TKReqest reqest, String json) {
                // This overload runs the interface's default handling and then stops both
                // indicators, which the page callbacks would otherwise do.
                TKReqest.TKNetListener.super.doNet(reqest, json);
                //结束刷新
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onInit, so no events reach the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 事件接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventBusMessage eventBusMessage) {

        String message = eventBusMessage.getMessage();
        switch (message) {
            case "SCROLL_TO_TOP":
                //回滚到顶部
                LogUtil.e("收到滚动通知！！");
                mBinding.homeClassRv.smoothScrollToPosition(0);
                break;
            case "CHANGE_COLLECT":
                int tag = eventBusMessage.getTag();
                String periodStr = eventBusMessage.getTagTwo();
                String isCollect = eventBusMessage.getTagOne();
                // tag is an image index within the row opened last; the flag is only changed when
                // this tab's list has that row and image and the image id still matches.
                if (toDetailPosition < allPeriodList.size()
                        && tag < allPeriodList.get(toDetailPosition).getImg_list().size()
                        && allPeriodList.get(toDetailPosition).getImg_list().get(tag).getImg_id().equals(periodStr)) {
                    // tagOne must hold an integer string, or parseInt throws; the image object is
                    // changed in place and the adapter is not notified.
                    allPeriodList.get(toDetailPosition).getImg_list().get(tag).setIs_collect(Integer.parseInt(isCollect));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(App.isBackground ? "true 在后台" : "false 没在后台" + " type： " + type);
        // Time, in milliseconds, at which the app went to the background; 0 means none was
        // recorded and skips the whole block.
        long setAppInBackgaround = App.getSPUtils().getLong("setAppInBackgaround");
        long stopSec = System.currentTimeMillis() - setAppInBackgaround;    //与切换到后台的相隔时间
        if (setAppInBackgaround != 0) {
            // Example: stored 100000 and now 170000 give stopSec 70000, over 60000, so page 1 is
            // fetched again; with a gap of 40000 nothing is fetched.
            if (stopSec > 60 * 1000) {
                LogUtil.e("大于60秒了 开始刷新首页 " + " type： " + type);
                pageNum = 1;
                getHomeDateNet();
            } else {
                LogUtil.e("不到5秒");
            }
            // The stored time is reset to 0 only after 2 seconds, so every tab instance resuming
            // within that window reads the same value; later resumes skip the check.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    App.getSPUtils().put("setAppInBackgaround", 0L);
                }
            }, 2 * 1000);
        }

    }
}
