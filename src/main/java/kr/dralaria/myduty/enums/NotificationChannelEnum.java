/*
 * Describes the app's notification channels, each holding three string resource ids for the
 * channel id, display name and description. The getters resolve them through a Context, so the
 * text comes from the app's resources at call time.
 */
package kr.dralaria.myduty.enums;

import android.content.Context;

import androidx.annotation.StringRes;

import kr.dralaria.myduty.R;

public enum NotificationChannelEnum {

	APP_UPDATE(
			R.string.notification_channel_app_update,
			R.string.notification_channel_app_update_name,
			R.string.notification_channel_app_update_description
	),

	DUTY(
			R.string.notification_channel_duty,
			R.string.duty,
			R.string.notification_channel_duty_description
	),

	CALENDAR_EVENT(
			R.string.notification_channel_calendar_event,
			R.string.notification_channel_calendar_event_name,
			R.string.notification_channel_calendar_event_description
	),

	PUSH(
			R.string.notification_channel_push,
			R.string.notification_channel_push_name,
			R.string.notification_channel_push_description
	),

	AUTO_VIBRATE_MODE(
			R.string.notification_channel_auto_vibrate_mode,
			R.string.setting_duty_auto_vibrate_mode_title,
			R.string.setting_duty_auto_vibrate_mode_content
	);

	@StringRes
	private int id;
	@StringRes
	private int name;
	@StringRes
	private int description;

	NotificationChannelEnum(int id, int name, int description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	public String getDescription(Context context) {
		return context.getString(description);
	}

	public String getId(Context context) {
		return context.getString(id);
	}

	public String getName(Context context) {
		return context.getString(name);
	}
}
