package com.tnkfactory.ad.pub.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tnkfactory.ad.pub.TemplateLayout;

/**
 * Click handler that reads the clicked view's tag as an integer and sends it as arg1 of a message
 * with what=1 to the TemplateLayout's eventHandler. A null view, absent tag or non-numeric text
 * sends 0; a tag of "3" sends 3.
 */
public final class ViewClickListener3 implements View.OnClickListener {
    public final TemplateLayout owner;

    public ViewClickListener3(TemplateLayout templateLayout) {
        this.owner = templateLayout;
    }

    public final void onClick(View v) {
        int i = 0;
        if (v != null) {
            String str = (String) v.getTag();
            try {
                i = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        Handler eventHandler = this.owner.eventHandler;
        if (eventHandler != null) {
            Message message = eventHandler.obtainMessage(1, i, 0);
            this.owner.eventHandler.sendMessage(message);
        }
    }
}
