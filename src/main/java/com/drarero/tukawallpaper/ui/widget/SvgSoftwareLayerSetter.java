/*
 * Glide request listener that switches the target ImageView to a software layer when a
 * PictureDrawable is ready. Picture playback is not supported on hardware-accelerated canvases in
 * older Android releases.
 */
package com.drarero.tukawallpaper.ui.widget;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target,
                                          boolean isFirstResource) {
        // The cast requires the target to be an ImageViewTarget; any other target type throws
        // ClassCastException here.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false in both callbacks lets Glide go on with its normal handling of the
        // target.
        return false;
    }

    @Override public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                             DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
