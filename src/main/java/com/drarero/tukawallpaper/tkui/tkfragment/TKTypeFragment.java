/*
 * Shows the images of one type in a 3-column grid, paged 20 at a time from the server and gathered
 * in tkImgListByTypeBeanDataAll, which the adapter renders. The type id comes from the "typeId"
 * argument, and without arguments nothing is loaded at start. Refresh clears the list and fetches
 * page 1 again, load-more requests the next page, and each response is appended. Tapping an image
 * opens the detail screen with the whole list so far and a shared-element transition, and
 * CHANGE_COLLECT events update an image's collect flag in place.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseFragment;
import com.drarero.tukawallpaper.databinding.FragmentImglistbytypeBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkbean.TKImgListByTypeBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKTypeImgItemAdapter;
import com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivity;
import com.drarero.tukawallpaper.ui.adapter.FullyGridLayoutManager;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TKTypeFragment extends BaseFragment {

    private String typeId;
    private String userId;
    private String token;
    /**
     * 1-based page number sent with each request; load-more advances it and a failed load steps it
     * back.
     */
    private int page = 1;
    /**
     * Page size sent to the server and the threshold for detecting the last page.
     */
    int size = 20;

    FragmentImglistbytypeBinding mBind;
    /**
     * Holds only the latest page; used to decide whether paging has ended.
     */
    ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> tkImgListByTypeBeanData;
    /**
     * All pages loaded so far, shared with the adapter and passed to the detail screen; click
     * positions and CHANGE_COLLECT tags index into it.
     */
    ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> tkImgListByTypeBeanDataAll = new ArrayList<>();
    TKTypeImgItemAdapter tkTypeImgItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_imglistbytype;
    }

    @Override
    protected void lazyInitData() {

    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mBind = (FragmentImglistbytypeBinding) getDataBinding();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);

        mBind.imglistRv.setLayoutManager(fullyGridLayoutManager);
        tkTypeImgItemAdapter = new TKTypeImgItemAdapter(getActivity(), tkImgListByTypeBeanDataAll);
        mBind.imglistRv.setAdapter(tkTypeImgItemAdapter);

        tkTypeImgItemAdapter.setOnItemClickListener(new TKTypeImgItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The tapped view is the shared element, tagged with the detail screen's
                // transition name, so the image animates into place.
                ActivityOptionsCompat sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, TKPeridoDetailActivity.DETAIL_IMG_TKBIGIMG);

                Intent intent = new Intent(getActivity(), TKPeridoDetailActivity.class);
                // The full list is sent with the tapped position, so click_position indexes the
                // same list the grid shows.
                intent.putParcelableArrayListExtra("imglist", tkImgListByTypeBeanDataAll);
                intent.putExtra("click_position", position);
                intent.putExtra("periodId", "");
                intent.putExtra("from","image_list");

                ActivityCompat.startActivity(getActivity(), intent, sceneTransitionAnimation.toBundle());
            }
        });

        // typeId is set only here; without arguments no request is made at start and typeId stays
        // null.
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");

            getImgListByType();
        }

        mBind.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh clears the list right away, since onResponse always appends. The layout
            // itself clears the no-more-data mark when a refresh starts.
            page = 1;
            tkImgListByTypeBeanDataAll.clear();
            tkTypeImgItemAdapter.notifyDataSetChanged();
            getImgListByType();
        });

        mBind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onError steps it back on failure.
                page++;
                getImgListByType();
            }
        });
    }

    /**
     * Requests page number page of typeId, size items long, with the stored user id and token,
     * using empty strings when either is unset. The lambda receives the request object that the
     * call is sent through.
     */
    private void getImgListByType() {
        userId = App.getSPUtils().getString(SPUtils.USERID);
        token = App.getSPUtils().getString(SPUtils.TOKEN);

        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        if (TextUtils.isEmpty(token)) {
            token = "";
        }

        TKReqest.newInstance(getActivity(), reqest -> {

            reqest.getImgListByType(new MyCallBack<String>() {
                @Override
                public void onResponse(String response, int id) {
                    TKImgListByTypeBean tkImgListByTypeBean = JSON.parseObject(response, TKImgListByTypeBean.class);


                    // Each response is appended; clearing is done only by the refresh listener. A
                    // reply without data adds nothing.
                    tkImgListByTypeBeanData = tkImgListByTypeBean.getData();
                    if (tkImgListByTypeBeanData != null) {
                        tkImgListByTypeBeanDataAll.addAll(tkImgListByTypeBeanData);
                    }
                    // The adapter is handed the same list it already holds, then redrawn in full.
                    tkTypeImgItemAdapter.setList(tkImgListByTypeBeanDataAll);
                    tkTypeImgItemAdapter.notifyDataSetChanged();

                    // Example: a page of 20 leaves load-more on; a following page of 7 is under
                    // size, so no-more-data is set and the layout stops offering load-more.
                    if (tkImgListByTypeBeanData == null || tkImgListByTypeBeanData.size() == 0) {
                        mBind.refreshLayout.setNoMoreData(true);
                    } else if (tkImgListByTypeBeanData.size() < size) {
                        //不够20个：数据加载完毕
                        mBind.refreshLayout.setNoMoreData(true);
                    }

                    // Both are finished whichever gesture started the request.
                    mBind.refreshLayout.finishRefresh();
                    mBind.refreshLayout.finishLoadMore();

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    ToastUtils.showTop("数据错误");
                    if (page > 1) {
                        // A failed load more asks for the same page again next time.
                        page--;
                    }
                    mBind.refreshLayout.finishRefresh();
                    mBind.refreshLayout.finishLoadMore();
                }
            }, typeId, page + "", size + "", userId, token);
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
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
            case "CHANGE_COLLECT":
                String periodStr = eventBusMessage.getTagTwo();
                int tag = eventBusMessage.getTag();
                // tag indexes the full accumulated list; the flag is only changed when this list
                // reaches that index and the image id there still matches.
                if (tag < tkImgListByTypeBeanDataAll.size() && tkImgListByTypeBeanDataAll.get(tag).getImg_id().equals(periodStr)) {
                    String isCollect=eventBusMessage.getTagOne();
                    // tagOne must be an integer string, or parseInt throws; the item changes in
                    // place and the adapter is not notified.
                    tkImgListByTypeBeanDataAll.get(tag).setIs_collect(Integer.parseInt(isCollect));
                }
                break;
        }
    }
}
