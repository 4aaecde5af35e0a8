/*
 * Runs TKDownloadUtils.decodeUriAsBitmap under Robolectric against a local HTTP server. A served
 * PNG must end up in MediaStore under Pictures/TK_WALLPAPER/TK_IMG/ with exactly the served bytes,
 * and the callback must receive that row's content URI. A path the server does not serve must call
 * back with an empty string. A fresh server starts before each test and stops after it, and
 * results reach the test thread through a blocking queue.
 */
package com.drarero.tukawallpaper.utill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TKDownloadUtilsTest {

    private HttpServer server;
    private byte[] png;

    @Before
    public void startServer() throws Exception {
        // A 4x4 solid-colour bitmap compressed as PNG gives the reference bytes that the handler
        // serves and that the gallery write must match.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        // Port 0 lets the system pick a free port, which the test reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, so any other path, such as /missing.png, gets the server's
        // default 404 response.
        server.createContext("/img/wall.png", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // Giving the length up front sends the body with a fixed Content-Length.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadedImageIsSavedToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first entry of Robolectric's MediaStore gets id 1; its bytes land here.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        // Capacity 2 holds one result for each of the two downloads; poll waits up to 10 seconds
        // for the callback, which may run on another thread.
        BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
        // The server matches contexts by path only, so the ?w=1 query still reaches the PNG
        // handler.
        TKDownloadUtils.decodeUriAsBitmap(app, "png", base + "/img/wall.png?w=1", results::add);
        String saved = results.poll(10, TimeUnit.SECONDS);

        assertFalse(saved.isEmpty());
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.MIME_TYPE},
                null, null, null)) {
            // Exactly one row means the download inserted a single image.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // The string passed to the callback must be the content URI of that inserted row.
            assertEquals(saved, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
            assertEquals(Environment.DIRECTORY_PICTURES + "/TK_WALLPAPER/TK_IMG/", cursor.getString(1));
            assertTrue(cursor.getString(2).startsWith("image/"));
        }
        // The bytes written through the registered stream must equal the served PNG byte for byte.
        assertArrayEquals(png, written.toByteArray());

        TKDownloadUtils.decodeUriAsBitmap(app, "png", base + "/missing.png", results::add);
        // A failed download still calls back, with an empty string rather than a URI.
        assertEquals("", results.poll(10, TimeUnit.SECONDS));
    }
}
