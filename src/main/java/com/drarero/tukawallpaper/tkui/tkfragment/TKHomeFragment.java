/*
 * Hosts the home screen's tabbed pager, with one TKHomeItemFragment per category created once in
 * initView. A FragmentPagerAdapter serves those fragments, and the tab strip shows the matching
 * titles. Two icons open search and the image wall.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseFragment;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityTkhomeBinding;
import com.drarero.tukawallpaper.tkui.tkpaper.ImgWallActivity;
import com.drarero.tukawallpaper.tkui.tkpaper.TKSearchActivity;

import java.util.ArrayList;

//首页
public class TKHomeFragment extends BaseFragment implements View.OnClickListener {
    private ActivityTkhomeBinding mBind;
    /**
     * Tab titles are paired by index with mTypeArrays: the title at index i shows items of type
     * mTypeArrays[i], so both arrays must keep the same order and length. Index 0 pairs the first
     * title with type "0".
     */
    private String[] mTitlesArrays = {"全部", "视觉艺术", "摄影", "插画", "设计", "风景", "人物", "图卡原创", "动物"};
    private String[] mTypeArrays = {"0", "36", "31", "32", "33", "34", "35", "37", "38"};
    private ArrayList<Fragment> mFragments;

    @Override
    protected void lazyInitData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tkhome;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mBind = (ActivityTkhomeBinding) getDataBinding();
        initView();
    }

    private void initView() {
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTitlesArrays.length; i++) {
            TKHomeItemFragment fragment = TKHomeItemFragment.newInstance(mTypeArrays[i]);
            mFragments.add(fragment);
        }
        // getItem returns the stored instances rather than building new ones, so each tab keeps
        // the fragment made in the loop above.
        mBind.vp.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Keeps up to three pages on each side of the current one alive.
        mBind.vp.setOffscreenPageLimit(3);
        mBind.tab.setViewPager(mBind.vp, mTitlesArrays);
        mBind.tab.getChildAt(0);

        mBind.searchIv.setOnClickListener(this);
        mBind.homePageIv.setOnClickListener(this);
    }

    /**
     * Both icons log an analytics event before opening their screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchIv:
                UmEvent.sendEvent(getActivity(), UmEvent.home_search);
                startActivity(new Intent(getActivity(), TKSearchActivity.class));
                break;
            case R.id.homePageIv:
                UmEvent.sendEvent(getActivity(), UmEvent.home_wall);
                startActivity(new Intent(getActivity(), ImgWallActivity.class));
                break;
        }
    }
}
