/*
 * Holds one Glide helper that loads an image, then crops and blurs it.
 */
package com.drarero.tukawallpaper.utill;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AndroidUtil {

    /**
     * Loads a URL or a local file path, cropped to the view and Gaussian-blurred.
     */
    public static void loadImageGaoRound(Context context, String url, ImageView imageView) {
        // CenterCrop runs first, so the blur works on the view-sized crop. BlurTransformation(25,
        // 3) blurs with radius 25 on a copy scaled down by 3, and bitmapTransform replaces Glide's
        // default transformations.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(25, 3))))
                .into(imageView);
    }
}
