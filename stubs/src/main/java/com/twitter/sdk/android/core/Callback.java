// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Callback (sign-in service: not rebuilt).
package com.twitter.sdk.android.core;

/**
 * Receives the outcome of a Twitter request.
 */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
