// Stand-in for the pre-20 Google Mobile Ads mediation context-change callback.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface OnContextChangedListener {
    void onContextChanged(Context context);
}
