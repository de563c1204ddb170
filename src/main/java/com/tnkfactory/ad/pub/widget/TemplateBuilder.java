/*
 * Turns an asynchronous result into one Integer code for the request's VerifyResultListener. A
 * success passes its Integer result, with null replaced by AdListener.VIDEO_VERIFY_FAILED_ERROR. A
 * failure is logged and reported with that same code. Nothing is delivered when the request has no
 * callback.
 */
package com.tnkfactory.ad.pub.widget;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.AdBannerView;
import com.tnkfactory.ad.pub.net.AdCallback;

public final class TemplateBuilder extends AdCallback {
    public final AdBannerView request;
    public TemplateBuilder(AdBannerView request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Object o) {
        // A result that is not an Integer throws ClassCastException here, before any callback
        // runs.
        Integer errVal = (Integer)o;
        if (errVal == null) {
            errVal = AdListener.VIDEO_VERIFY_FAILED_ERROR;
        }

        VerifyResultListener callback = request.callback;
        if (callback != null) {
            callback.onResult(errVal);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.e(StringCodec.decrypt("853b41b3fb439e79b3686c4a32fc75a38fd407102a4288861e61be7a1aea85373858cb55b88d6cef0d389448fb0149") + t.toString());
        VerifyResultListener callback = request.callback;
        if (callback != null) {
            callback.onResult(AdListener.VIDEO_VERIFY_FAILED_ERROR);
        }
    }
}
