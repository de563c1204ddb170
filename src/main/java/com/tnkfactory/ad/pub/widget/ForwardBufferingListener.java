/*
 * Links a VideoPlayer to MediaPlayer buffering updates. It stores the player as owner, and each
 * incoming percent value is discarded.
 */
package com.tnkfactory.ad.pub.widget;

import android.media.MediaPlayer;

import com.tnkfactory.ad.pub.VideoPlayer;

public final class ForwardBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final VideoPlayer owner;

    public ForwardBufferingListener(VideoPlayer videoPlayer) {
        this.owner = videoPlayer;
    }

    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        // buffering progress is not used
    }
}
