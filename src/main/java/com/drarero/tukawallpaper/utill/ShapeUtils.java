/*
 * Builds GradientDrawable rounded rectangles with a solid fill and a solid stroke. Each public
 * variant only resolves its colors and radii and hands them to shape. Resource ids go through
 * ContextCompat.getColor, strings through Color.parseColor, and plain ints are used as colors
 * directly. The stroke width falls back to STROKE_WIDTH unless given.
 */
package com.drarero.tukawallpaper.utill;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Rounded rectangles with a fill and a stroke. Radii are in px, corners in the order top-left,
 * top-right, bottom-right, bottom-left.
 */
public class ShapeUtils {

    /**
     * One pixel, used by every variant except getDrable4floatUseSizeWidth.
     */
    private static final int STROKE_WIDTH = 1;

    public static Drawable getDrable4floatUseSize(Context context, int fillColorRes, int strokeColorRes, float radius) {
        return getDrable4floatUseSizeWidth(context, fillColorRes, strokeColorRes, radius, STROKE_WIDTH);
    }

    public static Drawable getDrable4floatUseSizeWidth(Context context, int fillColorRes, int strokeColorRes, float radius, int strokeWidth) {
        return shape(ContextCompat.getColor(context, fillColorRes), ContextCompat.getColor(context, strokeColorRes), strokeWidth,
                radius, radius, radius, radius);
    }

    public static Drawable getDrable4float(Context context, int fillColorRes, int strokeColorRes, float r1, float r2, float r3, float r4) {
        return shape(ContextCompat.getColor(context, fillColorRes), ContextCompat.getColor(context, strokeColorRes), STROKE_WIDTH,
                r1, r2, r3, r4);
    }

    /**
     * Colors as "#RRGGBB" or "#AARRGGBB".
     */
    public static Drawable getDrable4floatStringColir(Context context, String fillColor, String strokeColor, float r1, float r2, float r3, float r4) {
        // parseColor throws IllegalArgumentException for a string it cannot parse, such as one
        // without the leading #.
        return shape(Color.parseColor(fillColor), Color.parseColor(strokeColor), STROKE_WIDTH, r1, r2, r3, r4);
    }

    /**
     * fillColor and strokeColor are color values, not resource ids.
     */
    public static Drawable getDrable4floatColor(Context context, int fillColor, int strokeColor, float radius) {
        return shape(fillColor, strokeColor, STROKE_WIDTH, radius, radius, radius, radius);
    }

    private static GradientDrawable shape(int fillColor, int strokeColor, int strokeWidth, float r1, float r2, float r3, float r4) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        // setCornerRadii takes an x and a y radius for each corner, so each value is doubled to
        // give circular corners; radius 8 becomes eight 8s.
        drawable.setCornerRadii(new float[]{r1, r1, r2, r2, r3, r3, r4, r4});
        return drawable;
    }
}
