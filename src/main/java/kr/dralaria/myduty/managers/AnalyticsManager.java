/*
 * Wraps a FirebaseAnalytics handle in a lazily created singleton. init must run with a Context
 * before logEvent or sendScreen; otherwise both throw NullPointerException. Each call builds a
 * Bundle and sends it as a named event: user actions go under "action_event" with the enum
 * constant and its label, and screens go under "screen_view" with the activity's simple class
 * name.
 */
package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kr.dralaria.myduty.enums.AnalyticsItemEnum;

public class AnalyticsManager
{
	private FirebaseAnalytics firebaseAnalytics;

	public static AnalyticsManager getInstance() {
		return AnalyticsManagerHolder.get();
	}

	private static class AnalyticsManagerHolder {
		private final static AnalyticsManager instance = new AnalyticsManager();
		static AnalyticsManager get() { return instance; }
	}

	private AnalyticsManager()
	{
	}

	public void init(Context context){
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	public void logEvent(AnalyticsItemEnum analyticsItem) {
		if(firebaseAnalytics == null)
		{
			throw new NullPointerException("Must Init!");
		}

		Bundle bundle = new Bundle();
		bundle.putString("name", analyticsItem.name());
		bundle.putString("korean_name", analyticsItem.getName());
		firebaseAnalytics.logEvent("action_event", bundle);
	}

	/**
	 * Logs the screen the activity shows under the given name.
	 */
	public void sendScreen(Activity activity, String screenName) {
		if(firebaseAnalytics == null)
		{
			throw new NullPointerException("Must Init!");
		}

		Bundle bundle = new Bundle();
		bundle.putString("screen_name", screenName);
		// The simple name drops the package, so an activity of class
		// kr.dralaria.myduty.activities.PremiumActivity is reported as PremiumActivity.
		bundle.putString("screen_class", activity.getClass().getSimpleName());
		firebaseAnalytics.logEvent("screen_view", bundle);
	}
}
