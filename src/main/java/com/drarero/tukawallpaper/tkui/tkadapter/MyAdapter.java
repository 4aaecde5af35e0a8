/*
 * RecyclerView adapter that shows image items from the period data and keeps the list drifting
 * vertically on its own. A main-thread Handler repeatedly runs mAutoScrollRunnable. Each tick
 * nudges the attached RecyclerView by a few pixels, and a shared scroll listener flips isBot at
 * the bottom and top edges so the direction reverses. The RecyclerView is held through a
 * WeakReference that is set on attach and cleared on detach. Ticks that find no RecyclerView stop
 * the loop. Auto-scrolling starts from the constructor; stopAutoScroll removes pending ticks.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.utill.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private Activity mContext;
    private List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> mData;
    /**
     * Checked on every tick; false ends the loop after the current tick.
     */
    public boolean mIsAutoScrolling = true;
    /**
     * Weak, so the posted ticks do not keep the view alive.
     */
    private WeakReference<RecyclerView> mAttachedRecyclerView;
    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper and the
     * adapter must be built on a thread that has one.
     */
    private final Handler mHandler = new Handler();

    private OnItemClickListener listener;

    public MyAdapter(Activity mContext, List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> data) {
        this.mContext = mContext;
        this.mData = data;
        // The first tick runs 100 ms later. If the adapter is not yet attached to a RecyclerView
        // by then, that tick returns without reposting and scrolling does not start.
        startAutoScroll();
    }

    public void setList(List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> data) {
        // Swaps the reference only; no notify call is made, so the caller must refresh the view.
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_type_img_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    //bindHold将数据和控件绑定
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HomeDateBean.DataBean.PeriodListBean.ImgListBean bean = mData.get(position);


        // Captures the bound position and passes the image view. A listener must be set before any
        // item is clicked, because it is called without a null check.
        holder.typeRl.setOnClickListener(view -> listener.onClick(position, holder.typeImgIv));


        GlideUtils.showImg(mContext, bean.getImg_url(), holder.typeImgIv);


    }

    //自定义一个回调接口来实现点击事件
    public interface OnItemClickListener {
        void onClick(int position, View view);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Current direction flag: false scrolls down, true scrolls up; flipped only by
     * mScrollListener.
     */
    boolean isBot = false;

    /**
     * Added once per tick but always this same listener, so ticks do not pile listeners up.
     */
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the content can move no further down, so the
            // next ticks scroll up.
            if (!recyclerView.canScrollVertically(1)) {
                //滑到底部
                isBot = true;
            }

            // Checked after the bottom test, so a list too short to scroll at all ends up with
            // isBot false.
            if (!recyclerView.canScrollVertically(-1)) {
                //滑到顶部
                isBot = false;
            }
        }
    };

    private final Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            RecyclerView recyclerView = getAttachedRecyclerView();
            if (recyclerView == null) {
                // Returning here without posting again ends the loop until startAutoScroll is
                // called.
                return;
            }
            recyclerView.removeOnScrollListener(mScrollListener);
            recyclerView.addOnScrollListener(mScrollListener);

            if (recyclerView != null && mIsAutoScrolling) {


                if (isBot) {
                    // Each tick moves 6 px, every 100 ms, or about 60 px per second.
                    recyclerView.smoothScrollBy(0, -6);
                } else {
                    recyclerView.smoothScrollBy(0, 6);
                }
                // Reposts itself only while mIsAutoScrolling is true.
                mHandler.postDelayed(this, 100);
            }
        }
    };

    public void startAutoScroll() {
        mIsAutoScrolling = true;
        // Uses the same runnable instance that stopAutoScroll removes.
        mHandler.postDelayed(mAutoScrollRunnable, 100);
    }

    public void stopAutoScroll() {
        mIsAutoScrolling = false;
        // Removes pending ticks; the flag also stops a tick that is already running from
        // reposting.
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
        // After this, getAttachedRecyclerView returns null and the next tick ends the loop.
        mAttachedRecyclerView.clear();
        mAttachedRecyclerView = null;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeNameTv;
        private final ImageView typeImgIv;
        private final RelativeLayout typeRl;


        public MyViewHolder(View itemView) {
            super(itemView);
            typeNameTv = itemView.findViewById(R.id.typeNameTv);
            typeImgIv = itemView.findViewById(R.id.typeImgIv);
            typeRl = itemView.findViewById(R.id.typeRl);
        }


    }


}
