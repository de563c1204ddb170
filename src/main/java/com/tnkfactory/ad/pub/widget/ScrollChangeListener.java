/*
 * On each scroll change, checks whether the owning VideoView is on screen. A visible video that
 * the user started but is not playing gets its play button checked and its player resumed. A
 * playing video that is out of view is paused. LayoutChangeListener does the same after layout
 * passes.
 */
package com.tnkfactory.ad.pub.widget;

import android.view.ViewTreeObserver;

import com.tnkfactory.ad.pub.Lookup;
import com.tnkfactory.ad.pub.VideoView;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
   public final VideoView owner;

   public ScrollChangeListener(VideoView videoView) {
      owner = videoView;
   }

   public void onScrollChanged() {
      boolean bVisible = Lookup.isVisible(owner, true); // 비디오가 화면에 노출되었는지 여부 검사.

      if(bVisible) {
         if (owner.userStarted && !owner.playing) {
            if (owner.playButton != null) owner.playButton.setChecked(true);

            if (owner.player != null) {
               owner.player.play();
               owner.scheduleHide(700L);
            }
         }
      } else {
         if(owner.playing) {
            owner.pauseVideo();
         }
      }
   }
}
