/*
 * Hands pictures and text to other apps through an ACTION_SEND chooser, and can render a view into
 * a bitmap. Files are shared as FileProvider content URIs under an authority built from the
 * package name, with a read grant for the receiving app.
 */
package com.drarero.tukawallpaper.utill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtils {

    public static final String fileType_Image = "image/*";

    /**
     * Authority of MyFileProvider as declared in the manifest.
     */
    static String fileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Draws a laid-out view into a bitmap of its size.
     */
    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void sharePic(Context context, File file, String mimeType) {
        // getUriForFile throws IllegalArgumentException if the file lies outside every path the
        // provider declares.
        Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority(context), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
