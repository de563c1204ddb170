package kr.dralaria.myduty.activities;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.misc.WebViewLauncher;

/**
 * Opens a MyCareer page from a link ("mycareer://path", URL-encoded) outside the tab bar. The
 * page is shown by WebViewActivity through WebViewLauncher.mycareer, which asks the community
 * server for "/hospital/path".
 */
public class MyCareerSchemeActivity {

    private static final String SCHEME = "mycareer://";

    public static void show(Activity activity, String url) {
        String path = url;
        try {
            path = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // An undecodable link is used as it is.
        }
        if (path.startsWith(SCHEME)) {
            path = path.substring(SCHEME.length());
        }
        WebViewLauncher.mycareer(activity, activity.getString(R.string.mycareer), path);
    }
}
