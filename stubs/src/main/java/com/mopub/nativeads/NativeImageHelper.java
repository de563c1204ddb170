// Stand-in for the MoPub SDK's image pre-cache. Ad images are not fetched here: the request
// fails with IMAGE_DOWNLOAD_FAILURE on the main thread.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class NativeImageHelper {
    private NativeImageHelper() {
    }

    public static void preCacheImages(Context context, List<String> imageUrls, final ImageListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onImagesFailedToCache(NativeErrorCode.IMAGE_DOWNLOAD_FAILURE));
    }

    public interface ImageListener {
        void onImagesCached();

        void onImagesFailedToCache(NativeErrorCode errorCode);
    }
}
