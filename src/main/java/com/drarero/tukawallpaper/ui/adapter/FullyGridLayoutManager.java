package com.drarero.tukawallpaper.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager auto-measures, so a RecyclerView with wrap_content height measures all its
 * rows when nested in a scrolling parent, and scrolls normally otherwise.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
