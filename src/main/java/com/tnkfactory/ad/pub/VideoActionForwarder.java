package com.tnkfactory.ad.pub;

/**
 * Action listener set on videos of a {@link TemplateLayout}; the layout uses
 * its owner to toggle the linked view by tag.
 */
public final class VideoActionForwarder implements VideoView.VideoActionListener {

    /**
     * toggleView casts a VideoView's action listener to this class to reach the owning layout.
     */
    public final TemplateLayout owner;

    public VideoActionForwarder(TemplateLayout owner) {
        this.owner = owner;
    }
}
