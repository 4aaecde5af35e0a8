/*
 * Pager adapter that shows ready-made bitmaps, one per page, in zoomable PhotoViews. It does no
 * loading or click handling: each bind only sets the bitmap at that position.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.photoview.PhotoView;
import com.drarero.tukawallpaper.R;

import java.util.ArrayList;

public class TKEmojiWallpaperImgAdapter extends RecyclerView.Adapter<TKEmojiWallpaperImgAdapter.ViewPagerViewHolder> {
    private ArrayList<Bitmap> imageBitmaps;
    private Activity activity;

    public TKEmojiWallpaperImgAdapter(ArrayList<Bitmap> bitmaps, Activity act) {
        this.imageBitmaps = bitmaps;
        activity = act;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter afterwards.
     */
    public void setList(ArrayList<Bitmap> mlist) {
        this.imageBitmaps = mlist;
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_imgdetail_item, parent, false));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull ViewPagerViewHolder holder, int position) {
        // The bitmap is shown as given; the list owns it, so recycling it elsewhere while shown
        // would break drawing.
        holder.imgDetailIv.setImageBitmap(imageBitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        // The size is read without a null check, so the list must never be null.
        return imageBitmaps.size();
    }

    class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        PhotoView imgDetailIv;

        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            imgDetailIv = itemView.findViewById(R.id.imgDetailIv);
        }
    }
}
