/*
 * Banner carousel adapter for the youth banner library: each page loads its banner image through
 * GlideUtils and opens TKPeridoDetailActivity for that banner's period when tapped. The library
 * supplies each page's data item, position and size to onBindView. The tap first logs a
 * classify-banner analytics event and then starts the detail screen from the stored context.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.tkbean.TKBannerListBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivity;
import com.drarero.tukawallpaper.utill.GlideUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * The data list goes straight to BannerAdapter, which hands one bean per page to onBindView.
 */
public class TKBannerAdapter extends BannerAdapter<TKBannerListBean.DataBean.BannerListBean, TKBannerAdapter.ImageTitleHolder> {
    private Context context;

    //构造方法传递数据给adapter
    public TKBannerAdapter(Context context, ArrayList<TKBannerListBean.DataBean.BannerListBean> mData) {
        super(mData);
        this.context = context;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_banner_item, parent, false));
    }

    /**
     * The listener is replaced on each bind, so a reused holder always opens the period it
     * currently shows.
     */
    @Override
    public void onBindView(final ImageTitleHolder holder, final TKBannerListBean.DataBean.BannerListBean data, int position, int size) {
        String imgUrl = data.getBanner_img();
        GlideUtils.showImg(context, imgUrl, holder.bannerIv);
        holder.banner_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before the launch, so it is logged even if starting the
                // activity fails.
                UmEvent.sendEvent(context, UmEvent.classify_banner);
                Intent intent = new Intent(context, TKPeridoDetailActivity.class);
                // Sends only a period id, with click_position as the string "0" and
                // "home_classify" as the source, unlike the period list, which sends the image
                // list itself with "home".
                intent.putExtra("click_position", "0");
                intent.putExtra("periodId", data.getPeriod_id());
                intent.putExtra("from", "home_classify");
                // The context is whatever the constructor got; starting an activity from a
                // non-Activity context may need a new-task flag.
                context.startActivity(intent);
            }
        });
    }

    public class ImageTitleHolder extends RecyclerView.ViewHolder {
        private final ImageView bannerIv;
        private final RelativeLayout banner_item_rl;

        public ImageTitleHolder(@NonNull View itemView) {
            super(itemView);
            bannerIv = itemView.findViewById(R.id.bannerIv);
            banner_item_rl = itemView.findViewById(R.id.banner_item_rl);
        }
    }
}
