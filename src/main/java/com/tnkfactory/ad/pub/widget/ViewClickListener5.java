package com.tnkfactory.ad.pub.widget;

import android.os.Handler;
import android.view.View;

import com.tnkfactory.ad.pub.TemplateLayout;

/**
 * Click handler that sends empty message 8 to the TemplateLayout's eventHandler, and does nothing
 * when no handler is set.
 */
public final class ViewClickListener5 implements View.OnClickListener {
    public final TemplateLayout owner;

    public ViewClickListener5(TemplateLayout templateLayout) {
        this.owner = templateLayout;
    }

    public final void onClick(View v) {
        Handler eventHandler = this.owner.eventHandler;
        if (eventHandler != null) {
            eventHandler.sendEmptyMessage(8);
        }
    }
}
