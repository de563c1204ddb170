// Stand-in for the MoPub SDK's native ad layout ids (only passed around here).
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;

    public ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }
}
