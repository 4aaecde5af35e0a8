package com.drarero.tukawallpaper.network;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Loads url but caches under cacheKey, so the same image behind a changing query string is cached once.
 */
public class GlideUrlCacheKey extends GlideUrl {

    private final String cacheKey;

    public GlideUrlCacheKey(String url, String cacheKey) {
        super(url);
        this.cacheKey = cacheKey;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
