// Stand-in for the photo-crop library's org.nordaza.android.library.CropParams.
package org.nordaza.android.library;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where a captured photo goes: a new file named by the path prefix and the current time, shared
 * through the app's "&lt;package&gt;.provider" FileProvider.
 */
public class CropParams {
    public Uri uri;
    /** The file behind uri. */
    final File file;

    public CropParams(Context context, String filePathPrefix) {
        file = new File(filePathPrefix + System.currentTimeMillis() + ".jpg");
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
