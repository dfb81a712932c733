/*
 * Adapts Android's LruCache to Volley's ImageLoader.ImageCache: ImageLoader reads and writes
 * bitmaps by URL, and the cache evicts least recently used entries once their summed byte counts
 * pass maxSize.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of the ImageLoader, by URL, sized in bytes.
 */
public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public LruBitmapCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Three screens' worth of ARGB_8888 pixels.
     */
    public static int getCacheSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: a 1080×1920 screen gives 1080·1920·4·3 = 24,883,200 bytes.
        return displayMetrics.widthPixels * displayMetrics.heightPixels * 4 * 3;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Must use the same unit as maxSize (bytes), or eviction would trigger at the wrong point.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
