/*
 * Shows collected images as a paged three-column grid, requesting pages of 20 with the user id and
 * token stored in preferences. Pull-to-refresh and load-more both lead to getCollectImgListNet,
 * which appends each page to allDataBeanList, the list shared with the adapter and handed to the
 * detail screen on click. page is the shared cursor: refresh resets it to 1, load-more increments
 * it before the request, and a failed or refused request steps it back. The activity stays
 * registered on EventBus from onInit to onDestroy, so collect changes posted elsewhere update the
 * grid.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityTkCollectBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkbean.TKImgListByTypeBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKTypeImgItemAdapter;
import com.drarero.tukawallpaper.ui.adapter.FullyGridLayoutManager;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TkCollectActivity extends BaseActivity {

    private ActivityTkCollectBinding mBinding;
    /**
     * Every loaded item in order. The adapter and the detail intent both use this same list, so it
     * is cleared and appended in place rather than replaced.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> allDataBeanList = new ArrayList<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Page size sent to the server. The short-page check in onResponse compares against the
     * literal 20, so both must change together.
     */
    private String size = "20";
    /**
     * Holds only the most recent page's items.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataBeanList;
    private TKTypeImgItemAdapter miniItemAdapter;

    @Override
    protected void onInit(Bundle bundle) {
        StatusBarUtil.darkMode(this);
        mBinding = (ActivityTkCollectBinding) getDataBinding();
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        mBinding.collectRl.setLayoutManager(gridLayoutManager);
        miniItemAdapter = new TKTypeImgItemAdapter(this, allDataBeanList);
        mBinding.collectRl.setAdapter(miniItemAdapter);
        mBinding.titleBar.setTitle("我的收藏");
        mBinding.titleBar.ibtClose.setOnClickListener(v -> {
            finish();
        });

        miniItemAdapter.setOnItemClickListener((position, view) -> {

            // The tapped cell is the shared element for the transition into the detail screen.
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    view, TKPeridoDetailActivity.DETAIL_IMG_TKBIGIMG);
            Intent intent = new Intent(this, TKPeridoDetailActivity.class);
            // The whole loaded list and the tapped position are passed, with an empty periodId and
            // the from marker my_start.
            intent.putParcelableArrayListExtra("imglist", allDataBeanList);
            intent.putExtra("click_position", position);
            intent.putExtra("periodId", "");
            intent.putExtra("from", "my_start");
            ActivityCompat.startActivity(this, intent, compat.toBundle());
        });

        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh clears the grid before asking for page 1, so the reply is not appended to
            // stale items.
            page = 1;
            allDataBeanList.clear();
            miniItemAdapter.notifyDataSetChanged();
            getCollectImgListNet();
        });

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request; the error paths step it back.
                page++;
                getCollectImgListNet();
            }
        });

        getCollectImgListNet();
    }

    private void getCollectImgListNet() {

        // Credentials are read on each call, so the latest stored values are used for every page.
        String userId = App.getSPUtils().getString(SPUtils.USERID);
        String token = App.getSPUtils().getString(SPUtils.TOKEN);

        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest reqest) {
                reqest.getCollectImgList(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        TKImgListByTypeBean imgListByTypeBean = JSON.parseObject(response, TKImgListByTypeBean.class);
                        // Only error_code 200 counts as success; any other code shows the server's
                        // message.
                        if (imgListByTypeBean.getError_code() == 200) {

                            dataBeanList = imgListByTypeBean.getData();

                            if (dataBeanList != null) {
                                // A page shorter than 20 marks the end: 20 items leave load-more
                                // on, while 7 items or a null list turn it off.
                                if (dataBeanList.size() < 20) {
                                    mBinding.refreshLayout.setNoMoreData(true);
                                } else {
                                    mBinding.refreshLayout.setNoMoreData(false);
                                }
                            } else {
                                mBinding.refreshLayout.setNoMoreData(true);
                            }

                            if (dataBeanList != null) {
                                allDataBeanList.addAll(dataBeanList);
                                miniItemAdapter.setList(allDataBeanList);
                                miniItemAdapter.notifyDataSetChanged();
                            }

                            // The empty view replaces the list only when nothing has been loaded
                            // at all, and gives way to it again once items come.
                            if (allDataBeanList == null || allDataBeanList.size() == 0) {
                                mBinding.emptyLl.setVisibility(View.VISIBLE);
                                mBinding.refreshLayout.setVisibility(View.GONE);
                            } else {
                                mBinding.emptyLl.setVisibility(View.GONE);
                                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtils.show(imgListByTypeBean.getMessage());
                            // A refused load-more asks for the same page again next time.
                            if (page > 1) {
                                page--;
                            }
                        }
                        // Both finish calls are made because the same callback serves refresh and
                        // load-more.
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed load-more asks for the same page again next time, and the items
                        // already loaded stay shown.
                        if (page > 1) {
                            page--;
                        }
                        // The empty view appears only when nothing was loaded at all.
                        if (allDataBeanList.size() == 0) {
                            mBinding.emptyLl.setVisibility(View.VISIBLE);
                            mBinding.refreshLayout.setVisibility(View.GONE);
                        }
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                        ToastUtils.show("数据错误");
                    }
                }, userId, page + "", size, token);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may change the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventBusMessage eventBusMessage) {
        String message = eventBusMessage.getMessage();
        switch (message) {
            case "CHANGE_COLLECT":
                int tag = eventBusMessage.getTag();
                String collected = eventBusMessage.getTagOne();
                // "0" means an item was un-collected: the image whose id is tagTwo leaves
                // allDataBeanList. Any other value reloads from page 1.
                if (collected.equals("0")) {
                    // Breaking right after the removal keeps the for-each loop from going on over
                    // a modified ArrayList, which would throw ConcurrentModificationException.
                    for (HomeDateBean.DataBean.PeriodListBean.ImgListBean bean : allDataBeanList) {
                        if (bean.getImg_id().equals(eventBusMessage.getTagTwo())) {
                            allDataBeanList.remove(bean);
                            break;
                        }
                    }
                    miniItemAdapter.setList(allDataBeanList);
                    miniItemAdapter.notifyDataSetChanged();
                } else {
                    // Same reset as pull-to-refresh, so the grid is rebuilt from the server.
                    page = 1;
                    allDataBeanList.clear();
                    miniItemAdapter.notifyDataSetChanged();
                    getCollectImgListNet();
                }
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tk_collect;
    }
}
