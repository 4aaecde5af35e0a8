/*
 * RecyclerView adapter for a list of asset file names; each name is loaded with Glide as a
 * PictureDrawable from the app's emoji asset folder into an item_head_layout cell. A VIP badge
 * appears on items that DevicesUtils.checkUrl rejects, but only while App.USERVIP is 0. Taps are
 * passed to OnItemClickListener by position. setList swaps the list without notifying the
 * RecyclerView, and a null list counts as empty.
 */
package com.drarero.tukawallpaper.ui.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.utill.DevicesUtils;

import java.util.ArrayList;

public class HeadItemAdapter extends RecyclerView.Adapter<HeadItemAdapter.HomeListAdapterHolder> {

    private ArrayList<String> dataListBeans;
    private Context mContext;
    private View view;
    private OnItemClickListener listener;


    public HeadItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(ArrayList<String> datalist){
        dataListBeans=datalist;
    }

    @Override
    public HeadItemAdapter.HomeListAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_head_layout, viewGroup,false);
        return new HeadItemAdapter.HomeListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(HeadItemAdapter.HomeListAdapterHolder viewHolder, int position) {
            String imgName = "file:///android_asset/emoji/"+dataListBeans.get(position);
          Glide.with(mContext).as(PictureDrawable.class).load(imgName).into(viewHolder.item_head_iv);
          // The badge depends on the file name, not the position: checkUrl returning true hides
          // it, and otherwise it follows App.USERVIP, where 0 shows it.
          if (DevicesUtils.checkUrl(dataListBeans.get(position))){
              viewHolder.vipIv.setVisibility(View.GONE);
          }else {
              if (App.USERVIP == 0){
                  viewHolder.vipIv.setVisibility(View.VISIBLE);

              }else {
                  viewHolder.vipIv.setVisibility(View.GONE);
              }
          }

        // Rebinding replaces the listener, so the reported position is the one from the latest
        // bind.
        viewHolder.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);

            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        if(dataListBeans==null) return 0;
        return dataListBeans.size();
    }


    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final ImageView item_head_iv;
        private final CardView itemRl;
        private final ImageView vipIv;

        public HomeListAdapterHolder(View itemView) {
            super(itemView);
            item_head_iv =itemView.findViewById(R.id.item_head_iv);
            vipIv= itemView.findViewById(R.id.vipIv);
            itemRl = itemView.findViewById(R.id.item_ll);


        }

    }
}
