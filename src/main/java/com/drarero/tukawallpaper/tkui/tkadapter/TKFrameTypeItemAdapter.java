/*
 * Adapter for a row of frame-type choices. Each item's type picks a small preview image and
 * decides whether a VIP badge covers it, based on App.USERVIP at bind time. The item's checked
 * flag shows or hides a tick overlay. Taps only report the position to the listener; changing the
 * checked state and rebinding are left to the caller.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.TkFrameTypeBean;

import java.util.ArrayList;

/**
 * Builds one tile per TkFrameTypeBean, showing preview, VIP badge and selection tick.
 */
public class TKFrameTypeItemAdapter extends RecyclerView.Adapter<TKFrameTypeItemAdapter.HomeListAdapterHolder> {
    private Activity mContext;
    private ArrayList<TkFrameTypeBean> dataListBeans;
    private View view;
    private OnItemClickListener listener;

    public TKFrameTypeItemAdapter(Activity context, ArrayList<TkFrameTypeBean> dataBeans) {
        this.mContext = context;
        this.dataListBeans = dataBeans;
    }

    /**
     * Only swaps the reference; call a notify method so the tiles rebind.
     */
    public void setList(ArrayList<TkFrameTypeBean> dataBeans) {
        this.dataListBeans = dataBeans;
    }

    @NonNull
    @Override
    public HomeListAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_frame_type_item_layout, parent, false);
        return new HomeListAdapterHolder(view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull HomeListAdapterHolder holder, final int position) {
        // Only types 1 to 4 show the badge, and only while App.USERVIP is 0; for example a type 2
        // tile shows the badge for a user with USERVIP 0 and hides it for USERVIP 1.
        int type = dataListBeans.get(position).getType();
        // Type 0 is free and always hides vipIv. Any type outside 0 to 4 never touches vipIv, so
        // it keeps whatever the layout or the previously bound row left, and also keeps the
        // previous typeIv image.
        switch (type) {
            case 0:
                holder.typeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.frame_small_one));
                holder.vipIv.setVisibility(View.GONE);
                break;
            case 1:
                holder.typeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.frame_small_two));
                // Any non-zero USERVIP value hides the badge, and the value is read once per bind,
                // so a change shows only after the tiles rebind.
                if (App.USERVIP == 0) {
                    holder.vipIv.setVisibility(View.VISIBLE);
                    holder.vipIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vip));
                    holder.vipIv.setBackgroundColor(mContext.getResources().getColor(R.color.touming_30));
                } else {
                    holder.vipIv.setVisibility(View.GONE);
                }
                break;

            case 2:
                holder.typeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.frame_small_three));
                if (App.USERVIP == 0) {
                    holder.vipIv.setVisibility(View.VISIBLE);
                    holder.vipIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vip));
                    holder.vipIv.setBackgroundColor(mContext.getResources().getColor(R.color.touming_30));
                } else {
                    holder.vipIv.setVisibility(View.GONE);
                }
                break;

            case 3:
                holder.typeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.frame_small_four));
                if (App.USERVIP == 0) {
                    holder.vipIv.setVisibility(View.VISIBLE);
                    holder.vipIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vip));
                    holder.vipIv.setBackgroundColor(mContext.getResources().getColor(R.color.touming_30));
                } else {
                    holder.vipIv.setVisibility(View.GONE);
                }
                break;

            case 4:
                holder.typeIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.frame_small_five));
                if (App.USERVIP == 0) {
                    holder.vipIv.setVisibility(View.VISIBLE);
                    holder.vipIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_vip));
                    holder.vipIv.setBackgroundColor(mContext.getResources().getColor(R.color.touming_30));
                } else {
                    holder.vipIv.setVisibility(View.GONE);
                }
                break;
        }
        // The tick and its gray backing are set in both branches, so a recycled tile never keeps
        // the tick of a checked item.
        if (dataListBeans.get(position).isChecked()) {
            holder.typeNameIv.setVisibility(View.VISIBLE);
            holder.typeNameIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_right));
            holder.typeNameIv.setBackgroundColor(mContext.getResources().getColor(R.color.colorTextGray_50));
        } else {
            holder.typeNameIv.setVisibility(View.GONE);
        }
        // The listener must be set before the first tap, because it is called without a null
        // check.
        holder.typeRl.setOnClickListener(view -> listener.onClick(position));
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row can exist before data is set.
        if (dataListBeans == null) {
            return 0;
        }
        return dataListBeans.size();
    }

    /**
     * Holds the tile's four views; typeNameIv is found by the id typeNameTv.
     */
    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final ImageView typeNameIv;
        private final ImageView typeIv;
        private final ImageView vipIv;
        private final RelativeLayout typeRl;

        public HomeListAdapterHolder(View itemView) {
            super(itemView);
            typeNameIv = itemView.findViewById(R.id.typeNameTv);
            vipIv = itemView.findViewById(R.id.vipIv);
            typeIv = itemView.findViewById(R.id.typeIv);
            typeRl = itemView.findViewById(R.id.typeRl);
        }
    }

    /**
     * Reports the tapped tile's position; selection handling lives in the caller.
     */
    public interface OnItemClickListener {
        void onClick(int position);

    }
}
