// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterException (sign-in service: not
// rebuilt).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
