package com.drarero.tukawallpaper.utill;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.drarero.tukawallpaper.base.CommonNum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG into the gallery and tells the user how it went.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        String saved = "";
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            saved = saveToGallery(context, out.toByteArray(), fileName, "image/jpeg");
        }
        Toast.makeText(context, saved.isEmpty() ? "保存失败" : "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes an image where the gallery finds it: through MediaStore into Pictures/TK_WALLPAPER/TK_IMG
     * from Android 10 on, before that into the public TK_WALLPAPER/TK_IMG folder followed by a
     * media scan. Returns the content URI or path, or "" on failure.
     */
    static String saveToGallery(Context context, byte[] data, String fileName, String mimeType) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + CommonNum.PATH_IMG);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    out.write(data);
                }
                return uri.toString();
            }
            File file = new File(Environment.getExternalStorageDirectory() + CommonNum.PATH_IMG, fileName);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{mimeType}, null);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes a JPEG into the app folder (overwriting a file of the same name), for sharing.
     */
    public static File saveFile(Bitmap bitmap, String fileName) {
        return saveBitmapFile(bitmap, Environment.getExternalStorageDirectory() + CommonNum.PATH_IMG + fileName);
    }

    public static Bitmap imgurlToBitmap(String localPath) {
        return BitmapFactory.decodeFile(localPath);
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes the bitmap as a JPEG at path; null on failure.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
