package com.drarero.tukawallpaper.utill;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.drarero.tukawallpaper.base.CommonNum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TKDownloadUtils {

    public interface OnDownloadListener {
        /**
         * Called on the download thread with where the image was saved, or "" on failure.
         */
        void onResult(String result);
    }

    /**
     * Creates the app folders; does nothing without storage permission.
     */
    public static void makeFile() {
        new File(Environment.getExternalStorageDirectory() + CommonNum.PATH_IMG).mkdirs();
    }

    /**
     * Downloads the image at url on a new thread and saves it to the gallery. ext is the extension
     * taken from the URL; anything that is not a known one saves as jpg.
     */
    public static void decodeUriAsBitmap(Context context, String ext, String url, OnDownloadListener listener) {
        new Thread(() -> {
            String result = "";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            data.write(buffer, 0, n);
                        }
                    }
                    String fileExt = ext;
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
                    if (mimeType == null || !mimeType.startsWith("image/")) {
                        fileExt = "jpg";
                        mimeType = "image/jpeg";
                    }
                    result = BitmapUtils.saveToGallery(context, data.toByteArray(), System.currentTimeMillis() + "." + fileExt, mimeType);
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onResult(result);
        }).start();
    }
}
