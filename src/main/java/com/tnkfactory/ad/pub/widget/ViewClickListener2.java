/*
 * Click handler that posts AdListener.CLOSE_EXIT as an empty message to the TemplateLayout's
 * eventHandler. The click is dropped when no handler has been set.
 */
package com.tnkfactory.ad.pub.widget;

import android.os.Handler;
import android.view.View;

import com.tnkfactory.ad.AdListener;
import com.tnkfactory.ad.pub.TemplateLayout;

public final class ViewClickListener2 implements View.OnClickListener {
    public final TemplateLayout owner;

    public ViewClickListener2(TemplateLayout templateLayout) {
        this.owner = templateLayout;
    }

    public final void onClick(View v) {
        int i = AdListener.CLOSE_EXIT;
        Handler eventHandler = this.owner.eventHandler;
        if (eventHandler != null) {
            eventHandler.sendEmptyMessage(i);
        }
    }
}
