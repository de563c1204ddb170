package kr.dralaria.myduty.helpers;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sends the app's widget broadcasts. They are addressed to each of the app's widget providers,
 * since providers declared in the manifest receive no implicit broadcasts.
 */
public final class BroadcastHelper {
    private BroadcastHelper() {
    }

    /**
     * Sends the action to every widget provider of the app that has widgets placed.
     */
    public static void sendBroadcast(Context context, String action) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetManager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : appWidgetManager.getInstalledProviders()) {
            ComponentName provider = info.provider;
            if (provider == null || !context.getPackageName().equals(provider.getPackageName())) {
                continue;
            }
            Intent intent = new Intent(action);
            intent.setComponent(provider);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Sends the action to one widget of the provider class.
     */
    public static void sendBroadcast(Context context, String action, String widgetClassName, int appWidgetId) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context.getPackageName(), widgetClassName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        context.sendBroadcast(intent);
    }
}
