// Stand-in for the ADX ad SDK's com.talralin.ads.nativeads.AdxCloseAdFactory (ad service: not
// rebuilt). Shows the exit dialog of the in-tree AdxCloseNativeAdDialog, whose ad never loads.
package com.talralin.ads.nativeads;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit-confirmation dialog with its native ad. init takes effect once: later calls are
 * ignored until mIsInitialized is cleared again, which destroy does not do.
 */
public class AdxCloseAdFactory {
    private static boolean mIsInitialized;
    private static String sAdUnitId;
    private static String sExitMessage;
    private static AdxCloseNativeAdDialog sDialog;

    private AdxCloseAdFactory() {
    }

    public static void init(Activity activity, String adUnitId, String exitMessage) {
        if (mIsInitialized) {
            return;
        }
        sAdUnitId = adUnitId;
        sExitMessage = exitMessage;
        mIsInitialized = true;
    }

    public static void preloadAd() {
        if (mIsInitialized) {
            AdxNativeAdFactory.loadAd(sAdUnitId);
        }
    }

    /**
     * Shows the dialog; OK reports to onClickListener, and every close reports to
     * onDismissListener.
     */
    public static void showCloseAd(Activity activity, DialogInterface.OnClickListener onClickListener,
                                   DialogInterface.OnDismissListener onDismissListener) {
        destroyDialog();
        AdxCloseNativeAdDialog dialog = new AdxCloseNativeAdDialog(activity, sAdUnitId, sExitMessage);
        dialog.setPositiveButtonClickListener(onClickListener);
        dialog.setNegativeButtonClickListener(null);
        dialog.setOnDismissListener(onDismissListener);
        sDialog = dialog;
        dialog.show();
    }

    public static void destroy() {
        destroyDialog();
    }

    private static void destroyDialog() {
        AdxCloseNativeAdDialog dialog = sDialog;
        sDialog = null;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.destroy();
        }
    }
}
