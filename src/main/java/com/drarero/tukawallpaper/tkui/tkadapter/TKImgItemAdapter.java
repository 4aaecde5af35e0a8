/*
 * Adapter for the grid of image thumbnails inside a period row. It loads each URL through
 * GlideUtils and reports taps with both the position and the tapped ImageView, so the caller can
 * use that view as a shared element. Callers must set the listener before any tap.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.utill.GlideUtils;

import java.util.ArrayList;

public class TKImgItemAdapter extends RecyclerView.Adapter<TKImgItemAdapter.HomeListAdapterHolder> {
    private Context mContext;
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataListBeans;
    private View view;
    private OnItemClickListener listener;

    public TKImgItemAdapter(Context context, ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataBeans) {
        this.mContext = context;
        this.dataListBeans = dataBeans;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the thumbnails to change.
     */
    public void setList(ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataBeans) {
        this.dataListBeans = dataBeans;
    }

    @NonNull
    @Override
    public HomeListAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_item_img_layout, parent, false);
        return new HomeListAdapterHolder(view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull HomeListAdapterHolder holder, final int position) {
        String imgUrl = dataListBeans.get(position).getImg_url();

        // Loading and placeholders are whatever GlideUtils.showImg does; the URL is passed
        // unchecked, even when null or empty.
        GlideUtils.showImg(mContext, imgUrl, holder.itemIv);

        // Passes the holder's own ImageView, so the caller gets the view that is currently on
        // screen for that position.
        holder.itemRl.setOnClickListener(view -> listener.onClick(position, holder.itemIv));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be made before its images are known.
        if (dataListBeans == null) {
            return 0;
        }
        return dataListBeans.size();
    }

    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout itemRl;
        private final ImageView itemIv;

        public HomeListAdapterHolder(View itemView) {
            super(itemView);
            itemRl = itemView.findViewById(R.id.itemRl);
            itemIv = itemView.findViewById(R.id.itemIv);
        }
    }

    /**
     * itemIv is the tapped thumbnail view, given so the caller can animate from it.
     */
    public interface OnItemClickListener {
        void onClick(int position, ImageView itemIv);

    }
}
