// Stand-in for SmartRefreshLayout 1.x's classic header (not served): a text line with the refresh
// state, and below it the last update time once a time format is set.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView implements RefreshHeader {

    private DateFormat timeFormat;
    private Date lastUpdate = new Date();
    private int state = SmartRefreshLayout.STATE_NONE;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xff666666);
        showState();
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        showState();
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
    public void onStateChanged(int newState) {
        if (state == SmartRefreshLayout.STATE_WORKING && newState == SmartRefreshLayout.STATE_NONE) {
            lastUpdate = new Date();
        }
        state = newState;
        showState();
    }

    private void showState() {
        String text;
        if (state == SmartRefreshLayout.STATE_RELEASE) {
            text = "释放立即刷新";
        } else if (state == SmartRefreshLayout.STATE_WORKING) {
            text = "正在刷新...";
        } else {
            text = "下拉可以刷新";
        }
        // Without a time format this stub shows no last-update line, whereas the library's
        // ClassicsHeader shows one by default.
        setText(timeFormat == null ? text : text + "\n" + timeFormat.format(lastUpdate));
    }
}
