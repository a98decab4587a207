/*
 * An in-memory LRU image cache for Volley's ImageLoader, keyed by URL and limited by total bitmap
 * bytes.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader 的内存缓存，最多 10MB
 */
public class BitmapCache implements ImageLoader.ImageCache {
    private LruCache<String, Bitmap> mCache;

    public BitmapCache() {
        // The cap is 10 * 1024 * 1024 = 10485760. sizeOf reports bytes, so this is about 10 MB of
        // pixel data.
        mCache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Bytes per row times the number of rows. When a put goes over the cap, the least
                // recently used bitmaps are evicted first.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
