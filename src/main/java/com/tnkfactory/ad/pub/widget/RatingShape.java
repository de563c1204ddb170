/*
 * A Shape that draws a row of numStars stars as a rating bar. It fills the row up to the starRatio
 * fraction with the star color and the rest with gray. It then paints everything outside the star
 * outlines with the given color, so the two bars show only through the star shapes. clone rebuilds
 * a new instance from the same ratio, count and colors.
 */
package com.tnkfactory.ad.pub.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.shapes.Shape;

public final class RatingShape extends Shape {

   public final Paint fillPaint;
   public final Paint grayPaint;
   public final Path path = new Path();
   public final int color;
   public final float starRatio;
   public final int numStars;

   public RatingShape(float starRatio, int numStars, int starColor, int gray, int color) {
      this.starRatio = starRatio;
      this.numStars = numStars;
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(starColor);
      this.grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.grayPaint.setStyle(Paint.Style.FILL);
      this.grayPaint.setColor(gray);
      this.color = color;
   }

   @Override
   public final Shape clone() {
      RatingShape ratingShape = new RatingShape(starRatio, numStars, fillPaint.getColor(), grayPaint.getColor(), color);
      return ratingShape;
   }

   @Override
   public final void draw(Canvas canvas, Paint paint) {
      float width = canvas.getWidth();
      float height = canvas.getHeight();
      // Each star gets an equal square slot, capped by the height. Example: a 200x30 canvas with 5
      // stars gives 40, clamped to 30, so topY is 0.
      int starSize = (int) (width / numStars);

      if ( height < starSize ) starSize = (int) height;

      int topY = (int) (height - starSize) / 2;

      // With starRatio 0.5 and 30-pixel slots, the colored bar ends at x 75 and gray runs from 75
      // to 150. Both bars end 2 pixels above the slot bottom.
      Rect starZone = new Rect(0, topY, (int) ( starSize * numStars * starRatio ), topY + starSize - 2);
      Rect grayZone = new Rect((int) (starSize * numStars * starRatio), topY, starSize * numStars, topY + starSize - 2);
      canvas.drawRect(starZone, fillPaint);
      canvas.drawRect(grayZone, grayPaint);

      // The outer radius is 98% of half a slot and the inner radius 40% of that; a 30-pixel slot
      // gives 14.7 and 5.88.
      float radius = 0.98f * starSize * 0.5f;
      float innerRadius = radius * 0.4f;

      double dx = starSize / 2.0;
      double dy = starSize / 2.0 + topY;

      final int count = 5;
      final double pieSize = 2 * Math.PI / count;
      final double innerRadianRange = pieSize / 2;
      // -1.5708 is about -π/2, so each star's first point sits straight above its center.
      final double startRadian = -1.5708f;

      path.reset();
      // stars are cut out of the bars drawn above, so the path is filled inversely
      path.setFillType(Path.FillType.INVERSE_WINDING);

      // Each star alternates five outer and five inner points, each inner point 36 degrees (half a
      // 72-degree slice) past its outer one. After each star, dx moves to the next slot's center.
      for (int rating = 0; rating < numStars; rating++) {
         path.moveTo((float) (Math.cos(startRadian) * radius + dx), (float) (Math.sin(startRadian) * radius + dy));
         path.lineTo((float) (Math.cos(startRadian + innerRadianRange) * innerRadius + dx), (float) (Math.sin(startRadian + innerRadianRange) * innerRadius + dy));

         for (int i = 1; i < count; i++) {
            double nextRadian = startRadian + i * pieSize;
            path.lineTo((float) (Math.cos(nextRadian) * radius + dx), (float) (Math.sin(nextRadian) * radius + dy));
            path.lineTo((float) (Math.cos(nextRadian + innerRadianRange) * innerRadius + dx), (float) (Math.sin(nextRadian + innerRadianRange) * innerRadius + dy));
         }
         path.close();
         dx += starSize;
      }

      // The paint passed in by the caller is recolored here and stays changed after drawing.
      paint.setColor(color);
      canvas.drawPath(path, paint);
   }

}
