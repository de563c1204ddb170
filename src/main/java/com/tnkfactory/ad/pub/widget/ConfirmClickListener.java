package com.tnkfactory.ad.pub.widget;

import android.content.DialogInterface;

import com.tnkfactory.ad.pub.VideoView;

/**
 * Dialog confirm click listener for resuming video playback after user acknowledgment.
 *
 * <p>When the user confirms the exit dialog during video playback, this listener
 * resumes the paused video.</p>
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final VideoView videoView;

    public ConfirmClickListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Restores the userStarted flag that stopAnimations cleared when it paused.
        videoView.userStarted = true;

        // video play
        if (videoView.playButton != null) videoView.playButton.setChecked(true);
        // The play button and the player are checked separately; the 700 ms scheduleHide happens
        // only when there is a player.
        if (videoView.player != null) {
            videoView.player.play();
            videoView.scheduleHide(700L);
        }

    }
}
