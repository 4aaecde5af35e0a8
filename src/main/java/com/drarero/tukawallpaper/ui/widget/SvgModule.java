/*
 * Registers SVG support with Glide: an InputStream is decoded to an SVG, which is then transcoded
 * to a PictureDrawable for display. The @GlideModule annotation makes Glide's annotation processor
 * generate the code that calls this module.
 */
package com.drarero.tukawallpaper.ui.widget;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * The app's Glide module: lets Glide load SVG files as PictureDrawable (InputStream to SVG to
 * PictureDrawable).
 */
@GlideModule
public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // This skips the search for older Glide modules declared in the manifest, since this
        // annotated module does the setup.
        return false;
    }
}
