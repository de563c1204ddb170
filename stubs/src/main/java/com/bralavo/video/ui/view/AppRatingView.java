// Stand-in for the BralaVo video ad SDK: star rating of the ad card, drawn as text stars.
package com.bralavo.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AppRatingView extends TextView {
    private int starCount = 5;

    public AppRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarNum(int count, int sizeDp) {
        starCount = count;
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setRating(int rating) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < starCount; i++) {
            stars.append(i < rating ? '\u2605' : '\u2606');
        }
        setText(stars);
    }
}
