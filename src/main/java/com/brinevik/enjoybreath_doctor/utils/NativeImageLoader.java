/*
 * Loads pictures from local files for thumbnails. A cached bitmap is returned immediately.
 * Otherwise the method returns null, and a single background thread decodes a downscaled copy,
 * caches it by path and calls the callback on the main thread. Callers must handle both outcomes:
 * use a non-null return value, or wait for the callback.
 */
package com.brinevik.enjoybreath_doctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：已缓存的图片直接返回，否则在后台按 Point 缩小解码，解码完成后在主线程回调
 */
public class NativeImageLoader {
    private static NativeImageLoader mInstance = new NativeImageLoader();
    /**
     * Holds up to 8 * 1024 * 1024 bytes of pixel data, measured per bitmap as row bytes times
     * height.
     */
    private LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };
    /**
     * One worker thread, so decodes run one at a time in submission order.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
    /**
     * Bound to the main looper, so callbacks always run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }

    public static NativeImageLoader getInstance() {
        return mInstance;
    }

    /**
     * On a cache miss this returns null right away. The decode then runs later and reports through
     * the callback, even when decoding fails and the bitmap is null. A null Point decodes at full
     * size.
     */
    public Bitmap loadNativeImage(final String path, final Point mPoint, final NativeImageCallBack mCallBack) {
        Bitmap bitmap = mMemoryCache.get(path);
        if (bitmap == null) {
            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap mBitmap = decodeThumbBitmapForFile(path, mPoint == null ? 0 : mPoint.x, mPoint == null ? 0 : mPoint.y);
                    if (mBitmap != null) {
                        // Only successful decodes are cached, so a failed path is retried on the
                        // next call.
                        mMemoryCache.put(path, mBitmap);
                    }
                    // The callback is posted even when mBitmap is null, so callers also hear about
                    // failures.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.onImageLoader(mBitmap, path);
                        }
                    });
                }
            });
        }
        return bitmap;
    }

    /**
     * First reads only the image bounds, then doubles the sample size while the halved image still
     * covers the target on both sides.
     */
    private Bitmap decodeThumbBitmapForFile(String path, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (viewWidth > 0 && viewHeight > 0) {
            // A 4000x3000 image for a 500x500 target goes 1, 2, 4. At 8 the height would be 375,
            // below 500, so it stops at 4 and decodes to 1000x750.
            while (options.outWidth / (sample * 2) >= viewWidth && options.outHeight / (sample * 2) >= viewHeight) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
