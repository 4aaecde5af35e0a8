/*
 * RecyclerView adapter for a horizontal strip of drawable resources that keeps scrolling on its
 * own and bounces between the two ends. Each item's image is widened to a multiple of the screen
 * width before the drawable is set. A Handler tick every 30 ms nudges the attached RecyclerView 4
 * px. A shared scroll listener sets isBot at the edges, and mDirection decides which way the strip
 * starts and how isBot maps to left or right. The RecyclerView is held weakly, set on attach and
 * cleared on detach, and a tick that finds none stops the loop.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.utill.DevicesUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyShareAdapter extends RecyclerView.Adapter<MyShareAdapter.MyViewHolder> {
    private Activity mContext;
    private List<Integer> mData;
    public boolean mIsAutoScrolling = true;
    private WeakReference<RecyclerView> mAttachedRecyclerView;
    private final Handler mHandler = new Handler();
    private OnItemClickListener listener;
    /**
     * 0 starts the strip moving right; any other value starts it moving left. isBot is read
     * differently for each.
     */
    private int mDirection;


    public MyShareAdapter(Activity mContext, List<Integer> data , int direction) {
        this.mContext = mContext;
        this.mData = data;
        this.mDirection = direction;
        // The first tick runs after 100 ms and ends the loop if no RecyclerView is attached by
        // then.
        startAutoScroll();
    }

    public void setList(List<Integer> data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        // mData holds drawable resource ids, not images.
        return mData.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_share_banner_item, parent, false);
        return new MyViewHolder(view);
    }

    //bindHold将数据和控件绑定
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        int phoneWidth = DevicesUtils.getPhoneWidth(mContext);

        ViewGroup.LayoutParams layoutParams = holder.bannerIv.getLayoutParams();

        // The cast happens before the multiply: for a 1081 px screen, 0.4 × 1081 = 432.4 becomes
        // 432, then × 3 = 1296 px, wider than the screen.
        layoutParams.width = (int) ((0.4 * phoneWidth))*3;
        holder.bannerIv.setLayoutParams(layoutParams);

        // Each list entry is used as a drawable resource id.
        holder.bannerIv.setImageDrawable(mContext.getDrawable(mData.get(position)));
    }

    //自定义一个回调接口来实现点击事件
    public interface OnItemClickListener {
        void onClick(int position, View view);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    boolean isBot = false;

    /**
     * Added once per tick but always this same listener, so ticks do not pile listeners up.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // With direction 0, reaching the right end sets isBot true, and the tick then moves -4
            // (left). With any other direction it sets false, which also maps to -4.
            if (!recyclerView.canScrollHorizontally(1)) {
                //滑到右端
                isBot = mDirection == 0;
            }

            // At the left end the flag takes the opposite value, which in both modes maps to +4
            // (right). So the strip bounces either way, and mDirection only sets the starting
            // side.
            if (!recyclerView.canScrollHorizontally(-1)) {
                //滑到左端
                isBot = !(mDirection == 0);
            }
        }
    };

    private final Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            RecyclerView recyclerView = getAttachedRecyclerView();
            if (recyclerView == null) {
                return;
            }
            recyclerView.removeOnScrollListener(mScrollListener);
            recyclerView.addOnScrollListener(mScrollListener);

            if (recyclerView != null && mIsAutoScrolling) {

                if (isBot) {
                    // With direction 0, isBot true means -4 px (left); otherwise +4 px.
                    recyclerView.smoothScrollBy((mDirection == 0 ? -4 : 4), 0);
                } else {
                    // When isBot is false: direction 0 gives +4 px, any other direction gives -4
                    // px.
                    recyclerView.smoothScrollBy((mDirection == 0 ? 4 : -4), 0);

                }
                // 4 px every 30 ms is about 133 px per second, faster than MyAdapter's vertical
                // drift.
                mHandler.postDelayed(this, 30);
            }
        }
    };

    public void startAutoScroll() {
        mIsAutoScrolling = true;
        mHandler.postDelayed(mAutoScrollRunnable, 100);
    }

    public void stopAutoScroll() {
        mIsAutoScrolling = false;
        // Removes pending ticks; the cleared flag keeps a running tick from posting again.
        mHandler.removeCallbacks(mAutoScrollRunnable);
    }

    private RecyclerView getAttachedRecyclerView() {
        if (mAttachedRecyclerView == null) {
            return null;
        }
        return mAttachedRecyclerView.get();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAttachedRecyclerView = new WeakReference<RecyclerView>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Later ticks see null and stop rescheduling.
        mAttachedRecyclerView.clear();
        mAttachedRecyclerView = null;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView bannerIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            bannerIv = itemView.findViewById(R.id.bannerIv);
        }


    }


}
