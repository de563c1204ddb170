/*
 * Runnable that fetches the image at a Vdo_iconsVO's icon_url, decodes it into a Drawable and sets
 * it on the ImageView. A null or empty URL does nothing. An IOException is printed and leaves the
 * view unchanged.
 */
package com.tnkfactory.ad.pub.widget;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tnkfactory.ad.pub.model.Vdo_iconsVO;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask implements Runnable {
   public final Vdo_iconsVO vo;
   public final ImageView view;


   public ImageLoadTask(Vdo_iconsVO vo, ImageView view) {
      this.vo = vo;
      this.view = view;
   }

   public final void run() {
      try {
         if (!TextUtils.isEmpty(vo.icon_url)) {
            final URL icon_url = new URL(vo.icon_url);
            InputStream downFile = (InputStream)icon_url.getContent();
            final Drawable drawable;
            try {
               drawable = Drawable.createFromStream(downFile, "src");
            } finally {
               if (downFile != null) {
                  downFile.close();
               }
            }

            // Fetching and decoding happen on the calling thread, but setImageDrawable must run on
            // the view's UI thread, so it is posted there.
            view.post(new Runnable() {
               @Override
               public void run() {
                  view.setImageDrawable(drawable);
               }
            });
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
