package org.nordaza.android.library;

import android.app.Activity;
import android.net.Uri;

/**
 * Supplies the activity and crop settings, and receives the outcome: a cropped image URI, a
 * cancellation, or an error message.
 */
public interface CropCallback {
    /**
     * Fetch the calling context
     *
     * @return calling context as an {@link Activity}
     */
    Activity getContext();

    /**
     * Fetch the crop parameters
     */
    CropParams getCropParams();

    /**
     * 当裁剪成功时调用，并回传裁剪后的图片URI
     *
     * @param dstUri 裁剪后的图片URI
     */
    void onPhotoCropped(Uri dstUri);

    /**
     * Cropping cancelled
     */
    void onCropCancel();

    /**
     * 当裁剪失败时调用
     *
     * @param errMsg 失败原因
     */
    void onCropFailed(String errMsg);

}
