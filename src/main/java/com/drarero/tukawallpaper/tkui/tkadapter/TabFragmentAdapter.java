/*
 * Backs a tabbed ViewPager with one fragment per category. It draws tab titles and custom tab
 * views from the category beans. The page count comes from the title list while getItem indexes
 * the fragment list, so the two lists must be parallel: same order, and at least as many fragments
 * as titles.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.TKTypeBean;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Parallel to mTitles. Index i is the page for category i.
     */
    private List<Fragment> mFragments;
    private ArrayList<TKTypeBean.DataBean.TypeListBean> mTitles;
    private Context mContext;

    public TabFragmentAdapter(List<Fragment> mFragments, ArrayList<TKTypeBean.DataBean.TypeListBean> mTitles, FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is taken from the titles. With more titles than fragments, getItem would index
        // past the fragment list.
        return mTitles.size();
    }

    //显示tab 的文字
    @Override
    public CharSequence getPageTitle(int position) {
        // The category name doubles as the default tab text.
        return mTitles.get(position).getName();
    }

    //tab 的自定义视图：文字和背景色
    public View getTabView(int position) {
        // Inflated without a parent, so the root's XML layout params are ignored until the view is
        // attached elsewhere.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_header, null);
        TextView title = view.findViewById(R.id.tv_header);
        RelativeLayout header_bg = view.findViewById(R.id.itemRL);
        //设置文字
        title.setText(mTitles.get(position).getName());
        // bg_color must be "#RRGGBB" or "#AARRGGBB"; an empty or missing one falls back to the
        // gray that the type grid uses, and Color.parseColor throws on a malformed value.
        String bgColor = mTitles.get(position).getBg_color();
        header_bg.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(bgColor) ? "#B34D4D4D" : bgColor));
        return view;

    }

}
