// Stand-in for the Facebook SDK's com.facebook.CallbackManager (sign-in service: not rebuilt).
package com.facebook;

import android.content.Intent;

/**
 * Routes activity results to login callbacks. No login activity is ever started here, so no
 * result belongs to it.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
