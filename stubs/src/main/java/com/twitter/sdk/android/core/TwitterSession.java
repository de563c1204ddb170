// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterSession (sign-in service: not
// rebuilt).
package com.twitter.sdk.android.core;

/**
 * A logged-in Twitter session; none is ever made here.
 */
public class TwitterSession {
    private TwitterSession() {
    }
}
