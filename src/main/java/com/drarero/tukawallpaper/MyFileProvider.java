/*
 * Subclasses the AndroidX FileProvider without adding behaviour. Its constructor only calls the
 * parent constructor.
 */
package com.drarero.tukawallpaper;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
    public MyFileProvider() {
        super();
    }
}
