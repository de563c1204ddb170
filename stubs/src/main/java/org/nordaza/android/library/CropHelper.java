// Stand-in for the photo-crop library's org.nordaza.android.library.CropHelper.
package org.nordaza.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the camera and crop intents, and hands their results to a {@link CropHandler}.
 */
public class CropHelper {
    /** Request code of the crop screen's result. */
    private static final int REQUEST_CROP = 127;
    /** Request code of the camera's result. */
    private static final int REQUEST_CAMERA = 128;

    private CropHelper() {
    }

    /** The camera intent that writes the photo to the uri. */
    public static Intent buildCaptureIntent(Context context, Uri uri) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** The crop intent for the photo at params.uri, writing the result back to it. */
    public static Intent buildCropFromUriIntent(Context context, CropParams params) {
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(params.uri, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * A cancelled camera or crop screen calls onCropCancel, any other failure onCropFailed; a
     * photo taken or cropped is reported by onPhotoCropped with the file URI of the handler's
     * params (its path is the photo's file).
     */
    public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
        if (handler == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCropCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handler.onCropFailed("Result code " + resultCode);
            return;
        }
        CropParams params = handler.getCropParams();
        if (params == null || params.uri == null) {
            handler.onCropFailed("No crop params");
            return;
        }
        if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_CROP) {
            handler.onPhotoCropped(Uri.fromFile(params.file));
        }
    }

    /** @return the picture at the uri, or null when it can not be read */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
