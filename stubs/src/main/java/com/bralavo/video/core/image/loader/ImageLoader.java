// Stand-in for the BralaVo video ad SDK: ad image loader. Ad images are not fetched here: every load fails on the main thread.
package com.bralavo.video.core.image.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ImageLoader {
    private static ImageLoader instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(final String url, final ImageLoadListener listener) {
        handler.post(() -> listener.onFailedLoad(url, "not available"));
    }
}
