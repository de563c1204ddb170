package listeners;

import android.net.Uri;

/**
 * Told the outcome of a sound download: its title, its url and, on success, the saved content.
 */
public interface DownloadResultListener {
    void onResult(boolean success, String title, String url, Uri contentUri);
}
