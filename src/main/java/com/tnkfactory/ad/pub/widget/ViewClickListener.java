/*
 * Click handler that sends AdListener.CLOSE_SIMPLE as an empty message to the owning
 * TemplateLayout's eventHandler. Nothing is sent while that handler is null.
 */
package com.tnkfactory.ad.pub.widget;

import android.os.Handler;
import android.view.View;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.pub.TemplateLayout;

public final class ViewClickListener implements View.OnClickListener {
    public final TemplateLayout owner;

    public ViewClickListener(TemplateLayout templateLayout) {
        this.owner = templateLayout;
    }

    public final void onClick(View v) {
        int i = AdListener.CLOSE_SIMPLE;
        Handler eventHandler = this.owner.eventHandler;
        if (eventHandler != null) {
            eventHandler.sendEmptyMessage(i);
        }
    }
}
