/*
 * Creates the app's managers in a fixed order from one Context, and supplies the shared failure
 * for managers used before setup.
 */
package kr.dralaria.myduty.managers;

import android.content.Context;

/**
 * Manager Initialize를 위한 Registry Class
 */
public class ManagerInitializer {
	public static void initialize(Context context) {
		FontManager.initialize(context);
		CalendarManager.initialize(context);
		DutyManager.initialize(context);
		DatabaseManager.initialize(context);
		PushMessageManager.initialize(context);
		PermissionManager.initialize(context);
		AdManager.initialize(context);
		AnalyticsManager.getInstance().init(context);
		TtsManager.getInstance().initialize();
	}

	/**
	 * Always throws. getInstance() of DatabaseManager and PushMessageManager calls it before
	 * initialize() has run.
	 */
	public static void onNotInitialized(Class<?> clazz) {
		throw new IllegalStateException("Not Initialized : " + clazz.getName());
	}
}
