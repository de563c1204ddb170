package com.tnkfactory.ad.pub.widget;

import com.tnkfactory.ad.pub.TemplateLayout;

/**
 * Runnable that calls the owner TemplateLayout's toggleView with the item's tag, the same action
 * ViewClickListener4 takes on a click.
 */
public final class YoutubeView implements Runnable {
   public final TemplateLayout owner;
   public final AdItemData item;

   public YoutubeView(TemplateLayout owner, AdItemData item ) {
      this.owner = owner;
      this.item = item;
   }

   public final void run() {
      owner.toggleView(item.tag);
   }
}
