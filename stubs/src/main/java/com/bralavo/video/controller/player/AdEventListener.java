// Stand-in for the BralaVo video ad SDK: player events of a video ad screen.
package com.bralavo.video.controller.player;

public interface AdEventListener extends com.bralavo.video.control.listener.AdEventListener {
    void onInitCallBack(boolean success);

    void onPlayStarted(int duration);

    void onPlayProgress(int position, int duration);

    void onPlayCompleted();

    void onPlayError(String message);

    void onPlaySetDataSourceError(String message);

    void OnBufferingStart(String message);

    void OnBufferingEnd();

    void onPalyRestart(int position, int duration);

    void onPalyPause(int position);

    void onPalyResume(int position);

    void onSoundStat(boolean mute);

    void onPlayClose();
}
