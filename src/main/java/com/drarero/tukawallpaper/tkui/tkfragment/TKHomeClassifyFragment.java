/*
 * Fills the classification screen with a banner carousel and a three-column grid of wallpaper
 * types, both loaded by server calls. initView builds each adapter on the fragment's current list
 * field. Each request callback then parses the JSON reply with fastjson, replaces the field and
 * hands the new list to the adapter before notifying it. Tapping a type opens the type list at
 * that position, and the search bar opens search.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseFragment;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityHomeclassifyBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.TKBannerListBean;
import com.drarero.tukawallpaper.tkbean.TKTypeBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKBannerAdapter;
import com.drarero.tukawallpaper.tkui.tkadapter.TKTypeItemAdapter;
import com.drarero.tukawallpaper.tkui.tkpaper.TKSearchActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKTypeListActivity;
import com.drarero.tukawallpaper.ui.adapter.FullyGridLayoutManager;

import java.util.ArrayList;

//分类
public class TKHomeClassifyFragment extends BaseFragment implements View.OnClickListener {
    private ActivityHomeclassifyBinding mBind;
    TKBannerAdapter imageTitleAdapter;
    /**
     * Null until a banner reply with error_code 200 arrives.
     */
    ArrayList<TKBannerListBean.DataBean.BannerListBean> bannerList;
    TKTypeItemAdapter tkTypeItemAdapter;
    /**
     * Starts empty so the grid adapter has a list before the reply; setClassifyRv swaps in the
     * server list.
     */
    ArrayList<TKTypeBean.DataBean.TypeListBean> typeList = new ArrayList<>();

    @Override
    protected void lazyInitData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homeclassify;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mBind = (ActivityHomeclassifyBinding) getDataBinding();
        initView();
    }

    private void initView() {
        //轮播
        BannerListNet();
        // The adapter gets bannerList as it stands when this line runs; BannerListNet's callback
        // later passes the server list in through setDatas.
        imageTitleAdapter = new TKBannerAdapter(getActivity(), bannerList);
        mBind.listBanner.setAdapter(imageTitleAdapter);
        mBind.listBanner.setBannerGalleryMZ(20);
        mBind.searchLl.setOnClickListener(this);

        //分类
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, FullyGridLayoutManager.VERTICAL, false);
        mBind.classifyRv.setLayoutManager(manager);
        tkTypeItemAdapter = new TKTypeItemAdapter(getActivity(), typeList);
        mBind.classifyRv.setAdapter(tkTypeItemAdapter);
        tkTypeItemAdapter.setOnItemClickListener(new TKTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                UmEvent.sendEvent(getActivity(), UmEvent.classify_classify);
                Intent intent = new Intent(getActivity(), TKTypeListActivity.class);
                // The grid position is passed as "CheckPosition", so the order of typeList decides
                // which type TKTypeListActivity opens with; tapping the fourth cell sends 3.
                intent.putExtra("CheckPosition", position);
                getActivity().startActivity(intent);
            }
        });
        setClassifyRv();

    }

    private void setClassifyRv() {
        TKReqest.newInstance(getActivity(), reqest -> reqest.getTypeList(new MyCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                TKTypeBean typeBean = JSON.parseObject(response, TKTypeBean.class);
                // Replaces the typeList field with the server's list and passes it to the adapter.
                // Unlike the banner call, error_code is not checked here; an error reply carries no
                // data and leaves the types unchanged.
                if (typeBean.getData() != null) {
                    typeList = typeBean.getData().getTypeList();
                    tkTypeItemAdapter.setList(typeList);
                    tkTypeItemAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Replaces the banner list only when the reply's error_code is 200; any other code leaves the
     * carousel unchanged.
     */
    private void BannerListNet() {
        TKReqest.newInstance(getActivity(), reqest -> reqest.getBannerList(new MyCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                TKBannerListBean bannerListBean = JSON.parseObject(response, TKBannerListBean.class);
                if (bannerListBean.getError_code() == 200) {
                    bannerList = bannerListBean.getData().getBanner_list();
                    imageTitleAdapter.setDatas(bannerList);
                    imageTitleAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is registered with this listener.
        switch (v.getId()) {
            case R.id.searchLl:
                startActivity(new Intent(getActivity(), TKSearchActivity.class));
                break;
        }
    }

    /**
     * Adds nothing to the base class's cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
