package com.drarero.tukawallpaper.tkui.tkpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Test helper: a finger pull on a refresh layout, down from the top of its list (refresh) or up from its end (load more).
 */
final class Pulls {
    private Pulls() {
    }

    static void pull(SmartRefreshLayout layout, RecyclerView list, boolean down) {
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float x = layout.getWidth() / 2f, y = down ? 10 : layout.getHeight() - 10, d = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] moved = {0, 30, 300, 300};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 16, actions[i], x, y + d * moved[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
