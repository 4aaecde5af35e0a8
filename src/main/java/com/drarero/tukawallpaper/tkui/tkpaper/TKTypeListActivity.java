/*
 * Requests the type list, then builds one TKTypeFragment per type with its id under typeId. It
 * binds them through TabFragmentAdapter to the ViewPager and its TabLayout, and opens the page the
 * caller named. The classify button shows a dialog over the same list and moves the pager to the
 * picked position.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.databinding.ActivityTktypeListBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.TKTypeBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TabFragmentAdapter;
import com.drarero.tukawallpaper.tkui.tkfragment.TKTypeFragment;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Category browser: one TKTypeFragment page per type, opened at the grid position "CheckPosition".
 */
public class TKTypeListActivity extends BaseActivity {
    private ActivityTktypeListBinding mBind;
    /**
     * The list starts empty and is replaced, not filled, once types arrive. The click handler
     * reads this field on each click, so a dialog opened before the reply gets an empty list.
     */
    private ArrayList<TKTypeBean.DataBean.TypeListBean> typeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tktype_list;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        mBind = (ActivityTktypeListBinding) getDataBinding();
        mBind.titleBar.setTitle("分类");
        mBind.titleBar.ibtClose.setOnClickListener(view -> finish());
        mBind.classifyIv.setOnClickListener(view -> DialogUtils.showClassifyDialog(this, typeList,
                position -> mBind.typeVp.setCurrentItem(position)));
        // The grid passes only its position, so the types are loaded again in the same server order.
        TKReqest.newInstance(this, reqest -> reqest.getTypeList(new MyCallBack<String>() {
            @Override
            public void onResponse(String response, int id) {
                TKTypeBean typeBean = JSON.parseObject(response, TKTypeBean.class);
                // An error reply carries no data and leaves the screen without types.
                if (typeBean.getData() != null) {
                    setTypes(typeBean.getData().getTypeList());
                }
            }
        }));
    }

    private void setTypes(ArrayList<TKTypeBean.DataBean.TypeListBean> types) {
        // The list is stored before the pages are built, so the adapter and any later dialog share
        // one list and one order. That keeps dialog positions equal to page indexes.
        typeList = types;
        List<Fragment> fragments = new ArrayList<>();
        for (TKTypeBean.DataBean.TypeListBean type : typeList) {
            TKTypeFragment fragment = new TKTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeId", type.getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, typeList, getSupportFragmentManager(), this);
        mBind.typeVp.setAdapter(adapter);
        mBind.typeTab.setupWithViewPager(mBind.typeVp);
        for (int i = 0; i < typeList.size(); i++) {
            // This must run after setupWithViewPager, which rebuilds the tabs from the adapter and
            // would drop custom views set before it.
            mBind.typeTab.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        // This must follow setAdapter. ViewPager clamps the index, so with 10 types a
        // CheckPosition of 3 opens the fourth page and 12 opens the last; without the extra the
        // pager starts at 0.
        mBind.typeVp.setCurrentItem(getIntent().getIntExtra("CheckPosition", 0));
    }
}
