/*
 * Defers an impression until a web page finishes loading, sending the wrapped ImpressionTask on
 * each finished load.
 */
package com.tnkfactory.ad.pub;

import com.tnkfactory.ad.pub.task.ImpressionTask;

public final class PageListenerAdapter implements AdWebView.PageListener {

    public final ImpressionTask impressionTask;

    public PageListenerAdapter(ImpressionTask task) {
        impressionTask = task;
    }

    @Override
    public final void onPageStarted() {
    }

    @Override
    public final void onPageFinished() {
        impressionTask.send();
    }
}
