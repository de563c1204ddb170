// Stand-in for the ADX ad SDK's mediation adapter base: load time-out and mediation data.
package com.talralin.ads.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class CustomEvent {
    protected boolean mIsFinished;
    protected CustomEventListener mAdCustomEventListener;
    protected MediationData mMediationData;
    private Timer mTimer;

    public abstract void internalLoadAd(Context context, MediationData mediationData, long loadTimeOutTime,
                                        CustomEventListener customEventListener);

    public MediationData getMediationData() {
        return mMediationData;
    }

    protected Map<String, String> convertJsonToMap(MediationData mediationData) {
        return new HashMap<>(mediationData.getParameters());
    }

    /** Reports an error once the load has not finished within the given time. */
    protected void startTimer(long loadTimeOutTime) {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!mIsFinished) {
                    mIsFinished = true;
                    if (mAdCustomEventListener != null) {
                        mAdCustomEventListener.onAdError();
                    }
                }
            }
        }, Math.max(0, loadTimeOutTime));
    }

    protected void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
