/*
 * Runnable that calls TrackingManager.getInstance and then passes its stored text and level to the
 * static TrackingManager.track.
 */
package com.tnkfactory.ad.pub.widget;

import com.tnkfactory.ad.pub.c.TrackingManager;

public final class LogTask implements Runnable {
   public final String text;
   public final int level;

   public LogTask(int level, String text) {
      this.text = text;
      this.level = level;
   }

   public final void run() {
      TrackingManager.getInstance();
      TrackingManager.track(text, level);
   }
}
