// Stand-in for the Facebook SDK's com.facebook.AccessToken (sign-in service: not rebuilt).
package com.facebook;

import java.util.Date;

/**
 * A Facebook access token. No login can succeed here, so there is never a current token.
 */
public final class AccessToken {
    private final Date expires;

    private AccessToken(Date expires) {
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
