/*
 * Attaches one click listener to a view and to every descendant view, so a tap anywhere in an ad
 * layout reaches the same handler. Clearing uses the same recursion with a null listener. Opening
 * a destination delegates to ClickThroughUtil and swallows its exceptions.
 */
package com.talralin.ads.nativeads.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralin.ads.mediation.util.ClickThroughUtil;

public class NativeAdClickHandler {
    @NonNull
    private final Context mContext;

    public NativeAdClickHandler(@NonNull final Context context) {
        // Keeping only the application context means the handler does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    public void clearOnClickListener(@NonNull final View view) {
        // The cast picks the private overload, since a bare null would be ambiguous between the
        // two setOnClickListener methods.
        setOnClickListener(view, (View.OnClickListener) null);
    }

    public void openClickDestinationUrl(@NonNull final String clickDestinationUrl, @Nullable View view) {
        try {
            // Uses the view's context when a view is given, else the stored one.
            ClickThroughUtil.goToBrowser(view != null ? view.getContext() : mContext, clickDestinationUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(@NonNull final View view, @NonNull final NativeAdClickListener clickHandler) {
        // One wrapper instance is shared by all views, and handleClick receives whichever view was
        // tapped.
        setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHandler.handleClick(v);
            }
        });
    }

    private void setOnClickListener(@NonNull final View view, @Nullable final View.OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);

        // The walk is depth-first over the children present now; children added later get no
        // listener.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setOnClickListener(viewGroup.getChildAt(i), onClickListener);
            }
        }
    }
}
