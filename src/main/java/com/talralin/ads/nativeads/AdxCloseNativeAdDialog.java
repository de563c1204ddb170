/*
 * Shows an exit-confirmation dialog over a dimmed, translucent window, with a message, a native ad
 * slot and OK/Cancel buttons. show first lets Dialog build the views in onCreate. It then
 * registers mNativeAdListener with the shared AdxNativeAdFactory, requests an ad for mAdUnitId and
 * schedules the buttons to fade in after a delay. The factory callback inserts the ad view, or on
 * failure reveals the buttons at once. dismiss cancels the pending reveal and hides the buttons
 * again, while destroy releases the listener and the NativeAd it holds.
 */
package com.talralin.ads.nativeads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.library.nativead.R;

public class AdxCloseNativeAdDialog extends Dialog {
    private final String TAG = AdxCloseNativeAdDialog.class.getSimpleName();

    private Context mContext;

    private FrameLayout mContentLayout;
    private LinearLayout mButtonLayout;

    private TextView mDscTextView;
    private TextView mNegativeButton;
    private TextView mPositiveButton;
    private String mAdUnitId;
    private String mExitMessage;

    private View.OnClickListener mNegativeButtonListener;
    private View.OnClickListener mPositiveButtonListener;
    /**
     * Reveals the buttons by fading them from fully transparent to opaque over 500 ms;
     * setListener(null) clears any animator listener left on the view.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mButtonLayout.setVisibility(View.VISIBLE);
            mButtonLayout.setAlpha(0.0f);
            mButtonLayout.animate().alpha(1.0f).setDuration(500).setListener(null);
        }
    };
    private NativeAd mNativeAd = null;
    private final AdxNativeAdFactory.NativeAdListener mNativeAdListener = new AdxNativeAdFactory.NativeAdListener() {
        @Override
        public void onSuccess(String adUnitId, NativeAd ad) {
            try {
                // Factory listeners receive results for every ad unit, so results for other units
                // are ignored here.
                if (adUnitId.equals(mAdUnitId)) {
                    // Removed as soon as a matching ad arrives, so later loads of the same unit do
                    // not call back into this dialog again.
                    AdxNativeAdFactory.removeListener(mNativeAdListener);
                    // Any ad kept from an earlier show is destroyed before the new one replaces
                    // it.
                    if (mNativeAd != null) {
                        mNativeAd.destroy();
                        mNativeAd = null;
                    }
                    mNativeAd = ad;

                    View view = AdxNativeAdFactory.getNativeAdView(mContext, mAdUnitId, null, null);
                    // loadNativeAd empties the container before each request, so only the first
                    // view delivered for that request is added.
                    if (mContentLayout.getChildCount() == 0) {
                        mContentLayout.addView(view);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            // With no ad available, the delayed fade-in is cancelled and the buttons appear
            // immediately so the user can still answer.
            AdxNativeAdFactory.removeListener(mNativeAdListener);
            mButtonLayout.removeCallbacks(mRunnable);
            mButtonLayout.setVisibility(View.VISIBLE);
        }
    };

    public AdxCloseNativeAdDialog(Activity context, String adUnitId) {
        this(context, adUnitId, null);
    }

    public AdxCloseNativeAdDialog(Activity context, String adUnitId, String exitMessage) {
        // The translucent, no-title theme lets the dimmed activity show behind the dialog content.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        // On these early returns, mContext, mAdUnitId and mExitMessage all stay null.
        if (context == null) {
            Log.d(TAG, "Context can't be null");
            return;
        }

        if (TextUtils.isEmpty(adUnitId)) {
            Log.d(TAG, "adUnitId can't be empty");
            return;
        }

        mContext = context;
        mAdUnitId = adUnitId;

        // An empty or null message falls back to the adx_exit_application string resource.
        if (TextUtils.isEmpty(exitMessage)) {
            mExitMessage = context.getString(R.string.adx_exit_application);
        } else {
            mExitMessage = exitMessage;
        }
    }

    private void loadButtonLayout() {
        // 850 ms delay. The runnable is removed in dismiss and in onFailure, so a pending reveal
        // never fires after either of them.
        mButtonLayout.postDelayed(mRunnable, 850);
    }

    /**
     * Relies on show having already run onCreate, because mContentLayout is only assigned there.
     */
    private void loadNativeAd() {
        mContentLayout.removeAllViews();
        AdxNativeAdFactory.addListener(mNativeAdListener);
        AdxNativeAdFactory.loadAd(mAdUnitId);
    }

    public void destroy() {
        AdxNativeAdFactory.removeListener(mNativeAdListener);
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public void dismiss() {
        // Hiding the buttons again means the next show repeats the delayed fade-in instead of
        // showing them at once.
        super.dismiss();
        if (mButtonLayout != null) {
            mButtonLayout.removeCallbacks(mRunnable);
            mButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Replaces the window attributes with fresh params that dim the content behind the dialog
        // by 80 percent.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.8f;

        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.adx_close_native_ad_dialog_layout);

        mDscTextView = (TextView) findViewById(R.id.messageTextView);
        mDscTextView.setText(mExitMessage);

        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
        mButtonLayout.setVisibility(View.INVISIBLE);

        mContentLayout = (FrameLayout) findViewById(R.id.native_ad_conatiner);

        mNegativeButton = (TextView) findViewById(R.id.negativeButton);
        mNegativeButton.setText(android.R.string.cancel);
        // The listener fields are read here, when the dialog is first created, so the setters must
        // be called before the first show. A null field leaves the button with no click action.
        mNegativeButton.setOnClickListener(mNegativeButtonListener);
        mPositiveButton = (TextView) findViewById(R.id.positiveButton);
        mPositiveButton.setText(android.R.string.ok);
        mPositiveButton.setOnClickListener(mPositiveButtonListener);
    }

    public void setNegativeButtonClickListener(final DialogInterface.OnClickListener listener) {
        mNegativeButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The caller's listener runs first, and the dialog then dismisses itself
                    // whatever the listener did.
                    listener.onClick(AdxCloseNativeAdDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }

                dismiss();
            }
        };
    }

    public void setPositiveButtonClickListener(final DialogInterface.OnClickListener listener) {
        mPositiveButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(AdxCloseNativeAdDialog.this, DialogInterface.BUTTON_POSITIVE);
                }

                dismiss();
            }
        };
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, creating the views that loadNativeAd and
        // loadButtonLayout use next.
        super.show();
        loadNativeAd();
        loadButtonLayout();
    }
}
