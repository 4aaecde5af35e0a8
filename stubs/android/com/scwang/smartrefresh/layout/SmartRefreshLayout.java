// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): a layout
// around one list. Pulling the list down past the header's height and letting go refreshes; pulling it
// up past the footer's height loads more (while load-more is enabled and there is more data). The
// listeners are told, and the header or footer stays out until finishRefresh/finishLoadMore. A refresh
// clears the no-more-data mark, as a new first page is coming. The layout takes a touch only once a pull
// starts over the list, so taps reach the views inside and beneath it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** At rest. */
    public static final int STATE_NONE = 0;
    /** Pulled, but not far enough to act on release. */
    public static final int STATE_PULLING = 1;
    /** Letting go now refreshes (or loads more). */
    public static final int STATE_RELEASE = 2;
    /** Refreshing (or loading more) until finishRefresh (or finishLoadMore). */
    public static final int STATE_WORKING = 3;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int refreshState = STATE_NONE;
    private int loadState = STATE_NONE;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (header != null) {
            return;
        }
        content = getChildAt(0);
        // With no creator set, this stub falls back to ClassicsHeader and ClassicsFooter, whereas
        // the library's 1.x defaults are BezierRadarHeader and BallPulseFooter.
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        footer = footerCreator != null ? footerCreator.createRefreshFooter(getContext(), this)
                : new ClassicsFooter(getContext());
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
        footer.onStateChanged(loadState, noMoreData);
        moveSpinner(0);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.onStateChanged(loadState, noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshState == STATE_WORKING) {
            setRefreshState(STATE_NONE);
            // This stub snaps the content back at once, whereas the library animates the header
            // back after a short delay.
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loadState == STATE_WORKING) {
            setLoadState(STATE_NONE);
            // As with finishRefresh, the footer is hidden at once in this stub, with no closing
            // animation.
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev.getY());
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev.getY())) {
                    float offset = (ev.getY() - downY) / 2;
                    if (dragging == 1) {
                        offset = Math.max(0, offset);
                        setRefreshState(offset >= headerHeight ? STATE_RELEASE : STATE_PULLING);
                    } else {
                        offset = Math.min(0, offset);
                        setLoadState(-offset >= footerHeight ? STATE_RELEASE : STATE_PULLING);
                    }
                    moveSpinner(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging == 1 && up && refreshState == STATE_RELEASE) {
                    setRefreshState(STATE_WORKING);
                    setNoMoreData(false);
                    moveSpinner(headerHeight);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (dragging == -1 && up && loadState == STATE_RELEASE && !noMoreData) {
                    setLoadState(STATE_WORKING);
                    moveSpinner(-footerHeight);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                } else if (dragging == 1) {
                    setRefreshState(STATE_NONE);
                    moveSpinner(0);
                } else if (dragging == -1) {
                    setLoadState(STATE_NONE);
                    moveSpinner(0);
                }
                dragging = 0;
                break;
        }
        return ev.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    /** Starts a pull once the finger has moved past the touch slop toward an edge the list cannot scroll past. */
    private boolean checkDrag(float y) {
        if (dragging == 0 && refreshState != STATE_WORKING && loadState != STATE_WORKING) {
            float dy = y - downY;
            if (dy > touchSlop && !canContentScroll(-1)) {
                dragging = 1;
            } else if (dy < -touchSlop && enableLoadMore && !canContentScroll(1)) {
                dragging = -1;
            }
        }
        return dragging != 0;
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private void setRefreshState(int state) {
        refreshState = state;
        header.onStateChanged(state);
    }

    private void setLoadState(int state) {
        loadState = state;
        footer.onStateChanged(state, noMoreData);
    }

    /** Moves the content by offset; the header follows it down from above, the footer up from below. */
    private void moveSpinner(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.getView().setTranslationY(offset - headerHeight);
        footer.getView().setTranslationY(offset + footerHeight);
    }
}
