package com.tnkfactory.ad.pub.widget;

import android.view.View;

import com.tnkfactory.ad.pub.TemplateLayout;

/**
 * Click handler that passes the clicked view's String tag to TemplateLayout.toggleView. Views with
 * no tag are ignored.
 */
public final class ViewClickListener4 implements View.OnClickListener {
    public final TemplateLayout owner;

    public ViewClickListener4(TemplateLayout templateLayout) {
        this.owner = templateLayout;
    }

    public final void onClick(View v) {
        String str = (String) v.getTag();
        if (str != null) {
            this.owner.toggleView(str);
        }
    }
}
