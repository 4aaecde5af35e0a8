// Stand-in for SmartRefreshLayout 1.x (not served): the view shown below the content while it is pulled
// up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** backgroundColor, textColor (resolved colours). */
    void setPrimaryColors(int... colors);

    /** One of the SmartRefreshLayout.STATE_* values; noMoreData tells that paging has ended. */
    void onStateChanged(int state, boolean noMoreData);
}
