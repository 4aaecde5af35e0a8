// Stand-in for SmartRefreshLayout 1.x (not served): the view shown above the content while it is pulled
// down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** backgroundColor, textColor (resolved colours). */
    void setPrimaryColors(int... colors);

    /** One of the SmartRefreshLayout.STATE_* values. */
    void onStateChanged(int state);
}
