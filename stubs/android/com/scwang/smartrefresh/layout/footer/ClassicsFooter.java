// Stand-in for SmartRefreshLayout 1.x's classic footer (not served): a text line with the load-more
// state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        onStateChanged(SmartRefreshLayout.STATE_NONE, false);
    }

    /** This footer shows no arrow or progress icon, so there is nothing to size. */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state, boolean noMoreData) {
        if (noMoreData) {
            setText("没有更多数据了");
        } else if (state == SmartRefreshLayout.STATE_RELEASE) {
            setText("释放立即加载");
        } else if (state == SmartRefreshLayout.STATE_WORKING) {
            setText("正在加载...");
        } else {
            setText("上拉加载更多");
        }
    }
}
