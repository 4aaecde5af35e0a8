/*
 * Renders category entries in a RecyclerView. Each row shows the entry's name over a background
 * drawable built by ShapeUtils from its bg_color, plus an image loaded through GlideUtils. Taps on
 * the row container report only the position to a callback. setList replaces the list reference
 * without notifying, so the caller must refresh the adapter.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.TKTypeBean;
import com.drarero.tukawallpaper.utill.GlideUtils;
import com.drarero.tukawallpaper.utill.ShapeUtils;

import java.util.ArrayList;

public class TKTypeItemAdapter extends RecyclerView.Adapter<TKTypeItemAdapter.HomeListAdapterHolder> {
    private Activity mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private ArrayList<TKTypeBean.DataBean.TypeListBean> dataListBeans;

    public TKTypeItemAdapter(Activity mContext, ArrayList<TKTypeBean.DataBean.TypeListBean> dataListBeans) {
        this.mContext = mContext;
        this.dataListBeans = dataListBeans;
    }

    public void setList(ArrayList<TKTypeBean.DataBean.TypeListBean> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }

    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final TextView typeNameTv;
        private final ImageView typeIv;
        private final RelativeLayout typeRl;

        public HomeListAdapterHolder(View view) {
            super(view);
            typeNameTv = view.findViewById(R.id.typeNameTv);
            typeIv = view.findViewById(R.id.typeIv);
            typeRl = view.findViewById(R.id.typeRl);

        }

    }

    private OnItemClickListener listener;

    /**
     * Holds only the view from the latest onCreateViewHolder call.
     */
    private View view;

    @Override
    public HomeListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_type_small_item_layout, parent, false);
        return new HomeListAdapterHolder(view);
    }


    @Override
    public void onBindViewHolder(HomeListAdapterHolder holder, int position) {
        holder.typeNameTv.setText(dataListBeans.get(position).getName());
        // TextUtils.isEmpty is true for both null and "", so either case takes the default branch.
        if(TextUtils.isEmpty(dataListBeans.get(position).getBg_color())){
            // Falls back to a fixed eight-digit ARGB gray, passed as both color arguments.
            holder.typeNameTv.setBackground(ShapeUtils.getDrable4floatStringColir(mContext,"#B34D4D4D","#B34D4D4D",0f,0f,40f,40f));
        }
        else{
            // A non-empty bg_color is passed unchanged as both color arguments. For example,
            // "#FF0000" gives the same drawable a plain red would.
            holder.typeNameTv.setBackground(ShapeUtils.getDrable4floatStringColir(mContext,dataListBeans.get(position).getBg_color(),dataListBeans.get(position).getBg_color(),0f,0f,40f,40f));
        }
        // The listener is read when the tap happens, so it must be set before any row is tapped.
        // The index is the bind-time position.
        holder.typeRl.setOnClickListener(view -> listener.onClick(position));
        String type_img = dataListBeans.get(position).getType_img();
        GlideUtils.showImg(mContext, type_img, holder.typeIv);


    }

    /**
     * Reports only the row index. The caller looks the entry up in its own list.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return dataListBeans == null ? 0 : dataListBeans.size();
    }


}
