/*
 * Loads one native custom event, named by class, and makes sure exactly one outcome reaches the
 * external listener. loadNative creates the event by reflection, clears mIsFinished, starts a
 * one-shot Timer and calls loadNativeAd with a wrapping listener. The wrapped load and fail
 * callbacks and the timer task race to set mIsFinished while holding the adapter's lock. Only the
 * first to set it goes on; it stops the timer and reports to mExternalListener, and the rest
 * return silently. mIsFinished, mTimer and nativeCustomEvent are the state these paths share.
 */
package com.talralin.ads.nativeads.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralin.ads.common.MediationData;
import com.talralin.ads.mediation.MediationSDK;
import com.talralin.ads.nativeads.BaseNativeAd;
import com.talralin.ads.nativeads.util.ReflectionUtil;
import com.talralin.util.ADXLogUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NativeCustomEventAdapter {
    private final String TAG = NativeCustomEventAdapter.class.getSimpleName();

    @NonNull private NativeCustomEvent.CustomEventNativeListener mExternalListener;

    private Timer mTimer;
    private boolean mIsFinished;

    @Nullable private NativeCustomEvent nativeCustomEvent;

    public NativeCustomEventAdapter(@NonNull NativeCustomEvent.CustomEventNativeListener listener) {
        mExternalListener = listener;
    }

    @NonNull
    private NativeCustomEvent.CustomEventNativeListener createListener() {
        return new NativeCustomEvent.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd baseNativeAd) {
                // invalidate sets mIsFinished, so checking the flag and calling invalidate in the
                // same lock claims the result atomically. The logging and reporting stay outside
                // the lock.
                synchronized (NativeCustomEventAdapter.this) {
                    if (mIsFinished) {
                        return;
                    }
                    invalidate();
                }

                ADXLogUtil.d(TAG,"onNativeAdLoaded");

                stopTimer();

                mExternalListener.onNativeAdLoaded(baseNativeAd);
            }

            @Override
            public void onNativeAdFailed() {
                synchronized (NativeCustomEventAdapter.this) {
                    if (mIsFinished) {
                        return;
                    }
                    invalidate();
                }

                ADXLogUtil.d(TAG, "onNativeAdFailed");

                stopTimer();

                mExternalListener.onNativeAdFailed();
            }
        };
    }

    /**
     * Runs at most once per load: it sets the flag, calls the event's onInvalidate hook,
     * swallowing any exception, and drops the reference.
     */
    private synchronized void invalidate() {
        if (!mIsFinished) {
            mIsFinished = true;

            if (nativeCustomEvent != null) {
                try {
                    nativeCustomEvent.onInvalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                nativeCustomEvent = null;
            }
        }
    }

    private void startTimer(long loadTime) {
        // Each call makes a new Timer with its own background thread. The delay is in
        // milliseconds, and a negative value throws, which loadNative reports as a failure.
        mTimer = new Timer();
        AdCheckTimerTask task = new AdCheckTimerTask();
        mTimer.schedule(task, loadTime);
    }

    private void stopTimer() {
        if (mTimer != null) {
            // Cancelling discards the pending task; nulling the field makes repeat calls no-ops.
            mTimer.cancel();
            mTimer = null;
        }
    }

    class AdCheckTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (NativeCustomEventAdapter.this) {
                if (mIsFinished) {
                    return;
                }
                // The flag is set before stopLoading runs, so a late load or fail callback returns
                // without reporting.
                mIsFinished = true;
            }

            if( MediationSDK.getInstance().getConfiguration().isSdkLog() ) {
                ADXLogUtil.d(TAG, "CustomEvent loading time is delayed.");
            }

            stopLoading();
            mExternalListener.onNativeAdFailed();
        }
    }

    public void loadNative(@NonNull final Context context,
                           @NonNull final String className,
                           @NonNull final Map<String, Object> localExtras,
                           @NonNull final Map<String, String> serverExtras,
                           long loadTimeOutTime,
                           final MediationData mediationData) {
        try {
            // A reflection failure lands in the catch block below and is reported through
            // onNativeAdFailed.
            nativeCustomEvent = ReflectionUtil.create(className);
            mIsFinished = false;

            stopTimer();
            startTimer(loadTimeOutTime);
            nativeCustomEvent.loadNativeAd(context, createListener(), localExtras, serverExtras);
        } catch (Exception e) {
            e.printStackTrace();

            stopTimer();
            ADXLogUtil.d(TAG, "Not found Adapter : " + className);
            mExternalListener.onNativeAdFailed();
        }
    }

    public void stopLoading() {
        stopTimer();

        try {
            // The hook is called here only when the result was already claimed, as on timeout.
            // Otherwise invalidate below calls it and also clears the reference.
            if (nativeCustomEvent != null && mIsFinished) {
                nativeCustomEvent.onInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
    }
}
