// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (sign-in service: not rebuilt).
package com.facebook.login;

/**
 * Logging out has nothing to clear, since no login ever succeeds here.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
