/*
 * Pager adapter for the full-size image viewer. Each page loads its URL through Glide at original
 * size, with a drawable from DevicesUtils.getColorInt as placeholder. When the load finishes, it
 * draws a white app logo, scaled to the screen width, centred near the bottom of a mutable copy
 * and shows that copy. Every page shares the one click listener given through
 * setOnItemClickListener, and long presses are consumed without action.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.network.GlideUrlCacheKey;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKImgDetailActivity;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.view.utill.QMUIDisplayHelper;

import java.util.ArrayList;

public class TKImgDetailAdapter extends RecyclerView.Adapter<TKImgDetailAdapter.ViewHolder> {
    /**
     * Held by reference, and the size is read with no null check, so it must never be null.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> imageUrls;

    private TKImgDetailActivity activity;

    public static final String TAG = TKImgDetailAdapter.class.getSimpleName();
    /**
     * Applied to each page at bind time, so it must be set before pages are bound.
     */
    public View.OnClickListener mOnItemClickListener;
    /**
     * Reassigned on every bind and read only within it, so it holds the URL of the last page
     * bound.
     */
    private String imgurl;

    public TKImgDetailAdapter(ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> urls, TKImgDetailActivity activity) {
        this.imageUrls = urls;
        this.activity = activity;
    }

    public void setArrayList(ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> mlist) {
        this.imageUrls = mlist;
    }

    @NonNull
    @Override
    public TKImgDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.tk_imgdetail_item, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull TKImgDetailAdapter.ViewHolder holder, int position) {
        // On an empty URL no load starts, so a reused page keeps whatever image it last showed.
        imgurl = imageUrls.get(position).getImg_url();

        //随机取颜色作为默认图
        int colorInt = DevicesUtils.getColorInt();

        if (!TextUtils.isEmpty(imgurl)) {
            // Gets both the full URL and its part before the first '?', e.g. "a/b.jpg?x=1" gives
            // "a/b.jpg", so the query string can be left out of the cache key.
            GlideUrlCacheKey glideUrl = new GlideUrlCacheKey(imgurl, imgurl.split("\\?")[0]);
            // The target is bound to the page's view, so binding the page again cancels a load
            // still running for it; the image keeps its original size, not the view's.
            Glide.with(activity).load(glideUrl)
                    .placeholder(activity.getDrawable(colorInt))
                    .override(Target.SIZE_ORIGINAL)
                    .into(new CustomViewTarget<PhotoView, Drawable>(holder.imgDetailIv) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The logo goes on a copy: Glide's bitmap may be immutable and stays
                            // in its cache for the next load.
                            Bitmap bitmap = RoundedDrawable.drawableToBitmap(resource).copy(Bitmap.Config.ARGB_8888, true);
                            // The logo is half the screen width wide and 30% of that high; a 1080
                            // px screen gives 540 by 162.
                            Bitmap sourceLogo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.tuka_wallpaper_white),
                                    QMUIDisplayHelper.getScreenWidth(activity) / 2,
                                    (int) (QMUIDisplayHelper.getScreenWidth(activity) / 2 * 0.3), true);
                            Drawable drawable = new BitmapDrawable(activity.getResources(), sourceLogo);
                            //设置logo在底部居中
                            int lf = (resource.getIntrinsicWidth() - sourceLogo.getWidth()) / 2;
                            int tp = resource.getIntrinsicHeight() - sourceLogo.getHeight() - 80;
                            Canvas c = new Canvas(bitmap);
                            drawable.setBounds(lf, tp, lf + sourceLogo.getWidth(), tp + sourceLogo.getHeight());
                            drawable.draw(c);
                            holder.imgDetailIv.setImageBitmap(bitmap);

                        }

                        // A failed load changes nothing, so the placeholder stays.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        // Nothing is undone when Glide clears the target, so the last bitmap stays
                        // on the view.
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        holder.imgDetailIv.setOnClickListener(mOnItemClickListener);
        // Returning true marks the long press as handled, so it never falls through to a click or
        // other handler.
        holder.imgDetailIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Only affects pages bound after this call.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView imgDetailIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgDetailIv = itemView.findViewById(R.id.imgDetailIv);//加载图片
        }
    }
}
