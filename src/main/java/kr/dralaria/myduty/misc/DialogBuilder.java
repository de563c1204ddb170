package kr.dralaria.myduty.misc;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import kr.dralaria.myduty.R;

/**
 * The app's dialog builder, a MaterialDialog.Builder with the app's buttons, and one-call dialogs:
 * message, error, single choice and the one shared progress dialog.
 */
public class DialogBuilder extends MaterialDialog.Builder {
    /* The progress dialog on screen, if any; at most one is shown. */
    private static MaterialDialog progressDialog;

    public DialogBuilder(@NonNull Context context) {
        super(context);
    }

    /**
     * A message with a confirm button; with finishActivity the activity finishes on confirm.
     */
    public static void showDialog(final Activity activity, String message, final boolean finishActivity) {
        if (!canShow(activity)) {
            return;
        }
        new DialogBuilder(activity)
                .content(message)
                .positiveText(R.string.confirm)
                .cancelable(!finishActivity)
                .onPositive((dialog, which) -> {
                    if (finishActivity) {
                        activity.finish();
                    }
                })
                .show();
    }

    public static void showDialog(Activity activity, @StringRes int messageResId, boolean finishActivity) {
        showDialog(activity, activity.getString(messageResId), finishActivity);
    }

    /**
     * A message whose confirm button runs onConfirm.
     */
    public static void showDialog(Activity activity, String message, MaterialDialog.SingleButtonCallback onConfirm) {
        if (!canShow(activity)) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.content(message)
                .positiveText(R.string.confirm)
                .cancelable(false);
        if (onConfirm != null) {
            builder.onPositive(onConfirm);
        }
        builder.show();
    }

    public static void showDialog(Activity activity, String title, String message) {
        if (!canShow(activity)) {
            return;
        }
        new DialogBuilder(activity)
                .title(title)
                .content(message)
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * Title and message with a confirm button and a premium button (the duty-type limit's choice:
     * a rewarded ad, or premium); onCancel is the premium button's.
     */
    public static void showDialog(Activity activity, @StringRes int titleResId, @StringRes int messageResId, boolean cancelable,
                                  MaterialDialog.SingleButtonCallback onConfirm, MaterialDialog.SingleButtonCallback onCancel) {
        if (!canShow(activity)) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.title(titleResId)
                .content(messageResId)
                .positiveText(R.string.confirm)
                .negativeText(R.string.premium)
                .cancelable(cancelable);
        if (onConfirm != null) {
            builder.onPositive(onConfirm);
        }
        if (onCancel != null) {
            builder.onNegative(onCancel);
        }
        builder.show();
    }

    public static void showErrorDialog(Activity activity, String message, boolean finishActivity) {
        showDialog(activity, message, finishActivity);
    }

    /**
     * A list with one item chosen; onSelection is told each choice, then confirm or cancel.
     */
    public static void showSingleChoiceDialog(Activity activity, @StringRes int titleResId, List<String> items, int selectedIndex,
                                              MaterialDialog.ListCallbackSingleChoice onSelection,
                                              MaterialDialog.SingleButtonCallback onConfirm,
                                              MaterialDialog.SingleButtonCallback onCancel) {
        if (!canShow(activity)) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.title(titleResId)
                .items(items)
                .itemsCallbackSingleChoice(selectedIndex, onSelection)
                .alwaysCallSingleChoiceCallback()
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel);
        if (onConfirm != null) {
            builder.onPositive(onConfirm);
        }
        if (onCancel != null) {
            builder.onNegative(onCancel);
        }
        builder.show();
    }

    /**
     * Shows the shared progress dialog, replacing one still open.
     */
    public static void showProgressDialog(Context context) {
        closeProgressDialog();
        if (context instanceof Activity && !canShow((Activity) context)) {
            return;
        }
        progressDialog = new DialogBuilder(context)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public static void closeProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was already gone with its activity.
        }
        progressDialog = null;
    }

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
