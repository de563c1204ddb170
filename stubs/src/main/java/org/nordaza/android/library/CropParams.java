// Stand-in for the photo-crop library's org.nordaza.android.library.CropParams.
package org.nordaza.android.library;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where a captured photo goes: the file named by the path prefix, shared through the app's
 * "&lt;package&gt;.provider" FileProvider. The name is the same for the same prefix, so a screen made
 * again while the camera is open (the phone turned) reads the photo where the camera wrote it.
 */
public class CropParams {
    public Uri uri;
    /** The file behind uri. */
    final File file;

    public CropParams(Context context, String filePathPrefix) {
        file = new File(filePathPrefix + "capture.jpg");
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
