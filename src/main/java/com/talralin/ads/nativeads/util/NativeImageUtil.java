/*
 * Loads a remote image into an ImageView by wrapping the URL and view in a one-entry map for
 * NativeAdImageHelper. The helper's success or error callbacks are relayed to an optional caller
 * listener.
 */
package com.talralin.ads.nativeads.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.talralin.ads.mediation.nativeads.NativeAdImageHelper;

import java.util.HashMap;

public class NativeImageUtil {

    private static final String TAG = "NativeImageUtil";

    /**
     * Same as the three-argument form but with no listener, so the outcome is never reported to
     * the caller.
     */
    public static void loadImage(final String url, final ImageView imageView) {
        loadImage(url, imageView, null);
    }

    public static void loadImage(final String url, final ImageView imageView, final ImageLoadEventListener imageLoadEventListener) {
        // An empty or null URL, or a null view, returns at once without calling the listener.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }

        HashMap<String, ImageView> imageMap = new HashMap<>();
        imageMap.put(url, imageView);
        // A new helper is built on every call from the target view's own context.
        NativeAdImageHelper nativeAdImageHelper = new  NativeAdImageHelper(imageView.getContext());
        nativeAdImageHelper.load(imageMap, new NativeAdImageHelper.ImageLoadEventListener() {
            @Override
            public void onSuccess() {
                if (imageLoadEventListener != null) {
                    imageLoadEventListener.onSuccess();
                }
            }

            @Override
            public void onError() {
                if (imageLoadEventListener != null) {
                    imageLoadEventListener.onError();
                }
            }
        });
    }

    public interface ImageLoadEventListener {
        void onError();
        void onSuccess();
    }
}
