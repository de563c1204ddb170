// Stand-in for the ADX ad SDK's ad image loader. Ad images are not fetched here: each load
// reports an error on the main thread and leaves the views as they are.
package com.talralin.ads.mediation.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;

public class NativeAdImageHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeAdImageHelper(Context context) {
    }

    public void load(Map<String, ImageView> images, final ImageLoadEventListener listener) {
        handler.post(() -> {
            if (listener != null) {
                listener.onError();
            }
        });
    }

    public interface ImageLoadEventListener {
        void onSuccess();

        void onError();
    }
}
