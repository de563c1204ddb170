// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.TweetComposer.
package com.twitter.sdk.android.tweetcomposer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens the tweet web intent with the text filled in, in whatever app handles it.
 */
public class TweetComposer {
    private static final String TAG = "TweetComposer";
    private static final String WEB_INTENT = "https://twitter.com/intent/tweet?text=";

    private TweetComposer() {
    }

    public static class Builder {
        private final Context context;
        private String text = "";

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            this.context = context;
        }

        public Builder text(String text) {
            if (text == null) {
                throw new IllegalArgumentException("text must not be null.");
            }
            // Text may be set again here; Twitter Kit throws once text is set.
            this.text = text;
            return this;
        }

        /**
         * Always the web intent; Twitter Kit first tries the installed Twitter app.
         */
        private Intent createIntent() {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_INTENT + Uri.encode(text)));
        }

        public void show() {
            Intent intent = createIntent();
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "No app can show the tweet composer", e);
            }
        }
    }
}
