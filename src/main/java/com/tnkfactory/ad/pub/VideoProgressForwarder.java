package com.tnkfactory.ad.pub;

import com.tnkfactory.ad.Logger;

/**
 * Forwards the playing {@link VideoView}'s progress ticks onto the
 * {@link TemplateLayout}'s event handler (offset by 100).
 */
public final class VideoProgressForwarder implements VideoView.VideoProgressListener {

    public final TemplateLayout owner;

    public VideoProgressForwarder(TemplateLayout owner) {
        this.owner = owner;
    }

    /** @param progress reported playback progress */
    @Override
    public final void postProgress(int progress) {
        Logger.d("##### on Progress " + progress);
        if (owner.eventHandler != null) {
            // Progress is shifted by 100 so it does not clash with low message codes such as 1 for
            // taps; progress 5 is sent as what 105.
            owner.eventHandler.sendEmptyMessage(progress + 100);
        }
    }
}
