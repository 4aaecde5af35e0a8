/*
 * Glide decoder that parses an InputStream into an AndroidSVG document, sized to the requested
 * dimensions when Glide supplies them.
 */
package com.drarero.tukawallpaper.ui.widget;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {

        try {
            SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE is Glide's value for original size, so the document keeps its own
            // dimensions unless a concrete size was asked for.
            if (width != Integer.MIN_VALUE){
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE){
                svg.setDocumentHeight(height);
            }

            return new SimpleResource<SVG>(svg);
        } catch (SVGParseException e){
            // Turning the parse error into an IOException lets Glide treat it as an ordinary load
            // failure.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Every stream offered is claimed, whatever its content.
        return true;
    }
}
