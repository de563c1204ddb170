// Stand-in for the Facebook SDK's com.facebook.GraphRequest (sign-in service: not rebuilt).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A Graph API request. There is no Graph API service here: executeAsync answers later on the main
 * thread with an error response that has no JSON body.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        final String error = accessToken == null
                ? "No access token for " + graphPath
                : "Graph API is not available for " + graphPath;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(new GraphResponse(null, error));
            }
        });
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
