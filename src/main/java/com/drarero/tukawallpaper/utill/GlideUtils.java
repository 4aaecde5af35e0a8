/*
 * Loads an image URL into an ImageView through Glide, either as is or passed through a
 * BlurTransformation built with 25 and 3.
 */
package com.drarero.tukawallpaper.utill;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {

    public static void showImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The same image, blurred.
     */
    public static void showDimImg(Context context, String url, ImageView imageView) {
        // bitmapTransform applies the blur to the decoded bitmap before it is shown.
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(imageView);
    }
}
