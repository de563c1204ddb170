// Stand-in for the BralaVo video ad SDK (older package layout): a load or play error.
package com.bralavo.api.ads;

public class AdError {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
