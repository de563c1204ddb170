// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (sign-in service: not rebuilt).
package com.facebook.login;

/**
 * The result of a successful login; none is ever made here.
 */
public class LoginResult {
    private LoginResult() {
    }
}
