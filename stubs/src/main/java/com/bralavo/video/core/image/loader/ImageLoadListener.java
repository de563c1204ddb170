// Stand-in for the BralaVo video ad SDK: result of an ad image load.
package com.bralavo.video.core.image.loader;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onSuccessLoad(Bitmap bitmap, String url);

    void onFailedLoad(String url, String message);
}
