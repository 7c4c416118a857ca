/*
 * Lazily creates one shared instance holding a Volley request queue and an ImageLoader. The
 * loader's cache is an in-memory LruCache keyed by URL. Callers reach it through getInstance, then
 * getImageLoader.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the app, with an image loader that keeps a few recent bitmaps in memory.
 */
public class CustomVolleyRequest {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CustomVolleyRequest customVolleyRequest;
    private final ImageLoader imageLoader;

    private CustomVolleyRequest(Context context) {
        // The application context is used so the shared instance does not hold on to the calling
        // activity.
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so 20 counts entries, not bytes: the 21st bitmap evicts
            // the least recently used one.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * synchronized so two threads calling at once cannot each build an instance; any context
     * passed after the first call is ignored.
     */
    public static synchronized CustomVolleyRequest getInstance(Context context) {
        if (customVolleyRequest == null) {
            customVolleyRequest = new CustomVolleyRequest(context);
        }
        return customVolleyRequest;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
