/*
 * Shows one image per bean in a RecyclerView, loading each bean's URL through GlideUtils. Taps on
 * a row's container are forwarded to a callback along with the position and that row's image view.
 * setList only swaps the list reference, so the caller must notify the adapter before the new data
 * is drawn.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.utill.GlideUtils;

import java.util.List;

public class TKTypeImgItemAdapter extends RecyclerView.Adapter<TKTypeImgItemAdapter.HomeListAdapterHolder> {
    private Activity mContext;
    private List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataListBeans;

    public TKTypeImgItemAdapter(Activity mContext, List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataListBeans) {
        this.mContext = mContext;
        this.dataListBeans = dataListBeans;
    }

    public void setList(List<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }

    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final TextView typeNameTv;
        private final ImageView typeImgIv;
        private final RelativeLayout typeRl;

        public HomeListAdapterHolder(View view) {
            super(view);
            typeNameTv = view.findViewById(R.id.typeNameTv);
            typeImgIv = view.findViewById(R.id.typeImgIv);
            typeRl = view.findViewById(R.id.typeRl);

        }

    }

    /**
     * Read inside the tap lambda when a tap happens, so it must be set before the user taps a row.
     */
    private OnItemClickListener listener;

    /**
     * Holds only the view from the latest onCreateViewHolder call.
     */
    private View view;

    @Override
    public HomeListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_type_img_item_layout, parent, false);
        return new HomeListAdapterHolder(view);
    }


    @Override
    public void onBindViewHolder(HomeListAdapterHolder holder, int position) {
        // The position is captured at bind time. If items move without a rebind, the callback
        // receives the old index.
        holder.typeRl.setOnClickListener(view -> listener.onClick(position, holder.typeImgIv));

        String img_url = dataListBeans.get(position).getImg_url();
        GlideUtils.showImg(mContext, img_url, holder.typeImgIv);


    }

    /**
     * Receives the tapped index and the row's image view.
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return dataListBeans == null ? 0 : dataListBeans.size();
    }


}
