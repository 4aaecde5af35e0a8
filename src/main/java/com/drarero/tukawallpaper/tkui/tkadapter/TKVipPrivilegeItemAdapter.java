/*
 * Displays a list of plain strings, one per row, each prefixed with a "▶ " marker. setList only
 * replaces the reference, so the caller must notify the adapter to redraw.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;

import java.util.ArrayList;

public class TKVipPrivilegeItemAdapter extends RecyclerView.Adapter<TKVipPrivilegeItemAdapter.HomeListAdapterHolder> {
    private Activity mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private ArrayList<String> dataListBeans;

    public TKVipPrivilegeItemAdapter(Activity mContext, ArrayList<String> dataListBeans) {
        this.mContext = mContext;
        this.dataListBeans = dataListBeans;
    }

    public void setList(ArrayList<String> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }

    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final TextView privilegeTv;
        private final RelativeLayout typeRl;

        public HomeListAdapterHolder(View view) {
            super(view);
            privilegeTv = view.findViewById(R.id.privilegeTv);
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
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_vip_privilege_item_layout, parent, false);
        return new HomeListAdapterHolder(view);
    }


    @Override
    public void onBindViewHolder(HomeListAdapterHolder holder, int position) {
        // For example, the entry "HD wallpapers" is shown as "▶ HD wallpapers".
        holder.privilegeTv.setText("▶ "+ dataListBeans.get(position));


    }

    /**
     * Defines the tap callback. onBindViewHolder attaches no click handler, so a stored listener
     * receives no taps from these rows.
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
