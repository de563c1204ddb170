package com.tnkfactory.ad.pub;

/**
 * Progress listener set on the {@link TemplateLayout}'s {@link VideoEndView}.
 */
public final class VideoEndForwarder implements VideoEndView.VideoEndListener {

    /**
     * Held only so the end view's callbacks can reach this layout.
     */
    public final TemplateLayout owner;

    public VideoEndForwarder(TemplateLayout owner) {
        this.owner = owner;
    }
}
