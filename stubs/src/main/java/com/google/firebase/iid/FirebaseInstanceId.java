// Stand-in for com.google.firebase.iid.FirebaseInstanceId (push service: not rebuilt).
package com.google.firebase.iid;

/**
 * There is no instance ID service here, so there is never a token.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
