package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ToggleButton;

/**
 * Ad image resource with normal and pressed state bitmaps.
 *
 * <p>Parses a comma-separated URL string into normal and pressed images.
 * Provides a convenience method to apply the appropriate background
 * (StateListDrawable for pressed/checked states) to a View.
 * Images are loaded via {@link ImageLoader}.</p>
 *
 * @see ImageLoader
 */
public final class ImageResource {
	public Bitmap normalImage = null;
	public Bitmap pressedImage = null;
	
	public ImageResource(Bitmap img) {
		normalImage = img;
	}
	
	/**
	 * Expects "normal,pressed"; entries after the second are ignored. A null or empty string
	 * leaves both images null.
	 */
	public ImageResource(Context ctx, String urls) {
		if (urls == null || urls.length() == 0) return;
	
		String[] imgArray = urls.split(",");

		if (imgArray.length > 0) {
			// Every "http:" in the URL is changed to "https:" before loading.
			normalImage = ImageLoader.loadBitmap(ctx, imgArray[0].replace("http:", "https:"));
		}

		if (imgArray.length > 1) {
			pressedImage = ImageLoader.loadBitmap(ctx, imgArray[1].replace("http:", "https:"));
		}
	}
	
	public void applyBackground(View view) {
		if (view == null) return;

		Resources res = view.getContext().getResources();
		// With no normal image the background is cleared, even when a pressed image exists.
		if (normalImage == null) {
			view.setBackground(null);
		} else if (pressedImage == null) {
			view.setBackground(new BitmapDrawable(res, normalImage));
		} else if (view instanceof ToggleButton) {
			StateListDrawable sld = new StateListDrawable();
			sld.addState(new int[] { android.R.attr.state_checked }, new BitmapDrawable(res, pressedImage));
			// StateListDrawable uses the first matching state, so the empty state set must come
			// last as the fallback.
			sld.addState(new int[] { }, new BitmapDrawable(res, normalImage));
			view.setBackground(sld);
		} else {
			StateListDrawable sld = new StateListDrawable();
			sld.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(res, pressedImage));
			sld.addState(new int[] { }, new BitmapDrawable(res, normalImage));
			view.setBackground(sld);
		}
	}
}
