/*
 * RecyclerView adapter that shows an array of drawables in item_head_layout cells and reports taps
 * through OnItemClickListener. Cells from position 6 onward carry a VIP badge for non-VIP users.
 * setList replaces the array without notifying the RecyclerView, and getItemCount treats a null
 * array as empty.
 */
package com.drarero.tukawallpaper.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;

public class EmojiItemAdapter extends RecyclerView.Adapter<EmojiItemAdapter.EmojiListAdapterHolder> {

    private Drawable[] dataListBeans;
    private Context mContext;
    private View view;
    private OnItemClickListener listener;


    public EmojiItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(Drawable[] emojis){
        dataListBeans =emojis;
    }

    @Override
    public EmojiListAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_head_layout, viewGroup,false);
        return new EmojiListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiListAdapterHolder viewHolder, int position) {
        viewHolder.item_head_iv.setImageDrawable(dataListBeans[position]);
        // The first six positions (0 to 5) never show the badge; from position 6 on it shows only
        // while App.USERVIP is 0, so position 7 with USERVIP 1 stays hidden.
        if (position < 6 ){
            viewHolder.vipIv.setVisibility(View.GONE);
        }else {
            if (App.USERVIP == 0){
                viewHolder.vipIv.setVisibility(View.VISIBLE);

            }else {
                viewHolder.vipIv.setVisibility(View.GONE);
            }
        }

        // A fresh listener is set on each bind, so a recycled cell reports the position it was
        // last bound to.
        viewHolder.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set through setOnItemClickListener before any tap reaches
                // this line.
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
        return dataListBeans.length;
    }


    public class EmojiListAdapterHolder extends RecyclerView.ViewHolder {
        private final ImageView item_head_iv;
        private final CardView itemRl;
        private final ImageView vipIv;

        public EmojiListAdapterHolder(View itemView) {
            super(itemView);
            item_head_iv =itemView.findViewById(R.id.item_head_iv);
            vipIv= itemView.findViewById(R.id.vipIv);
            itemRl = itemView.findViewById(R.id.item_ll);


        }

    }
}
