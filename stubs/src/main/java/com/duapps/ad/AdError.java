// Stand-in for the DU ad SDK's load error.
package com.duapps.ad;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
