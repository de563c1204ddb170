/*
 * Renders a 3x1 home-screen widget that shows today's date with today's duty and tomorrow's duty,
 * each drawn as a bitmap in the current app typeface and set into RemoteViews. update points the
 * WidgetHelper cursor at today, loads the user's schedule map for that month, applies the saved
 * sticker setting, then fills the date labels and the two duty cells. updateDutyViews moves the
 * cursor with today() and nextDay(), and drawDuty reads whatever day it points at, so the cursor
 * must be placed before each drawDuty call and is put back to today afterwards. The year, month,
 * day and map fields are shared and overwritten by every drawDuty call.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.Map;

import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.LegacyDutyColorEnum;
import kr.dralaria.myduty.helpers.DutyTextSizeHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.WidgetSimpleSettingModel;

public class TodayTomorrowDutyWidgetUpdater3x1 {
    private final Resources resources;
    private final WidgetHelper widgetHelper;

    /**
     * Pixel sizes from getDimension; drawDuty hands all four to DutyTextSizeHelper, which picks
     * one from the duty name.
     */
    private final float extraExtraSmallTextSize;
    private final float extraSmallTextSize;
    private final float smallTextSize;
    private final float mediumTextSize;

    public enum DutyDay {
        TODAY,
        TOMORROW;
    }

    /**
     * Overwritten by update and then by each drawDuty call, so after an update they hold the last
     * day drawn (tomorrow), not today.
     */
    private int year;
    private int month;
    private int day;

    private Map<String, DutyScheduleModel> dutyScheduleModelMap;

    public TodayTomorrowDutyWidgetUpdater3x1(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.resources = context.getResources();
        this.extraExtraSmallTextSize = resources.getDimension(R.dimen.widget_today_tomorrow_duty_3x1_textsize_duty_extra_extra_small);
        this.extraSmallTextSize = resources.getDimension(R.dimen.widget_today_tomorrow_duty_3x1_textsize_duty_extra_small);
        this.smallTextSize = resources.getDimension(R.dimen.widget_today_tomorrow_duty_3x1_textsize_duty_small);
        this.mediumTextSize = resources.getDimension(R.dimen.widget_today_tomorrow_duty_3x1_textsize_duty_medium);
    }

    /**
     * Text drawn as a bitmap lets the widget use the app's current typeface. Padding is a ninth of
     * the size, truncated; height is size / 0.75, with the baseline at y = size, leaving a quarter
     * of the height for descenders. For size 36: padding 4, width = text width + 8, height 48,
     * baseline 36.
     */
    private Bitmap createTextBitmap(Context context, String text, float textSize, int textColor) {
        int padding = (int)(textSize / 9f);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(FontManager.getInstance().getCurrentTypeFace(context));
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        int width = (int)(paint.measureText(text) + (padding * 2));
        int height = (int)(textSize / 0.75);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, padding, textSize, paint);

        return image;
    }

    /**
     * With no duty model, today falls back to LightNavy and tomorrow to DeepPink. setInt calls
     * View.setBackgroundColor by name inside the widget process.
     */
    private void applyBackgroundColor(RemoteViews remoteViews, DutyDay dutyDay, int layoutId, DutyModel dutyModel) {
        int backgroundColor;

        if (dutyModel == null) {
            if (dutyDay == DutyDay.TODAY) {
                backgroundColor = LegacyDutyColorEnum.LightNavy.getColor();
            } else {
                backgroundColor = LegacyDutyColorEnum.DeepPink.getColor();
            }
        } else {
            backgroundColor = dutyModel.getColor();
        }

        // Today's color also fills the left column, setting area and its filler, so those panels
        // match today's cell; tomorrow only colors its own layout and filler.
        if (dutyDay == DutyDay.TODAY) {
            remoteViews.setInt(layoutId, "setBackgroundColor", backgroundColor);
            remoteViews.setInt(R.id.widget_today_tomorrow_duty_3x1_left_layout, "setBackgroundColor", backgroundColor);
            remoteViews.setInt(R.id.widget_today_tomorrow_duty_3x1_setting_layout, "setBackgroundColor", backgroundColor);
            remoteViews.setInt(R.id.widget_today_tomorrow_duty_3x1_setting_fill_textview, "setBackgroundColor", backgroundColor);

        } else {
            remoteViews.setInt(layoutId, "setBackgroundColor", backgroundColor);
            remoteViews.setInt(R.id.widget_today_tomorrow_duty_3x1_tomorrow_fill_textview, "setBackgroundColor", backgroundColor);
        }
    }


    private void updateDateViews(Context context, RemoteViews remoteViews) {
        int color = ContextCompat.getColor(context, R.color.common_color_white);
        // Locale-dependent short form with abbreviated weekday and month; tomorrow gets a fixed
        // string resource instead of a date.
        String todayText = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY);
        String tomorrowText = context.getString(R.string.tomorrow);
        // Truncated to whole pixels, then widened back to float for createTextBitmap.
        int dateTextSize = (int) resources.getDimension(R.dimen.widget_today_tomorrow_duty_3x1_textsize_date);

        remoteViews.setImageViewBitmap(R.id.widget_today_tomorrow_duty_3x1_today_date_imageview, createTextBitmap(context, todayText, dateTextSize, color));
        remoteViews.setImageViewBitmap(R.id.widget_today_tomorrow_duty_3x1_tomorrow_date_imageview, createTextBitmap(context, tomorrowText, dateTextSize, Color.WHITE));
    }

    private void updateDutyViews(Context context, RemoteViews remoteViews) {
        // Medium size is used only for placeholder faces; a real duty name gets its own size
        // inside drawDuty.
        float textSize = context.getResources().getDimension(R.dimen.widget_today_tomorrow_duty_3x1_textsize_duty_medium);
        int color = Color.WHITE;

        // The map was loaded in update for today's month. If it is null, today's cell shows a
        // placeholder face and tomorrow is looked up in its own month.
        if (dutyScheduleModelMap == null) {
            remoteViews.setImageViewBitmap(R.id.widget_today_tomorrow_duty_3x1_today_duty_imageview, createTextBitmap(context, ":)", textSize, color));
            // Advance the cursor before drawDuty, because drawDuty takes its date from the helper,
            // then restore today so later readers of the helper see today again.
            widgetHelper.nextDay();
            drawDuty(context, remoteViews, DutyDay.TOMORROW, R.id.widget_today_tomorrow_duty_3x1_tomorrow_duty_imageview, textSize, color, R.id.widget_today_tomorrow_duty_3x1_tomorrow_layout);
            widgetHelper.today();

        } else {
            // Today's duty.
            widgetHelper.today();
            drawDuty(context, remoteViews, DutyDay.TODAY, R.id.widget_today_tomorrow_duty_3x1_today_duty_imageview, textSize, color, R.id.widget_today_tomorrow_duty_3x1_today_layout);

            // Tomorrow's duty.
            widgetHelper.nextDay();
            drawDuty(context, remoteViews, DutyDay.TOMORROW, R.id.widget_today_tomorrow_duty_3x1_tomorrow_duty_imageview, textSize, color, R.id.widget_today_tomorrow_duty_3x1_tomorrow_layout);
            widgetHelper.today();
        }

    }

    private void drawDuty(Context context, RemoteViews remoteViews, DutyDay dutyDay, int imageViewId, float textSize, int color, int layoutId) {
        year = widgetHelper.getYear();
        month = widgetHelper.getMonth();
        day = widgetHelper.getDay();

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        // Every failure path draws ":D" and passes null so applyBackgroundColor uses the day's
        // fallback color.
        if (myDutyModel == null) {
            remoteViews.setImageViewBitmap(imageViewId, createTextBitmap(context, ":D", textSize, color));
            applyBackgroundColor(remoteViews, dutyDay, layoutId, null);
            return;
        }

        // Schedules of the helper's current year and month.
        dutyScheduleModelMap = myDutyModel.getDutyScheduleModelMap(year, month);
        if (dutyScheduleModelMap == null) {
            remoteViews.setImageViewBitmap(imageViewId, createTextBitmap(context, ":D", textSize, color));
            applyBackgroundColor(remoteViews, dutyDay, layoutId, null);
            return;
        }

        // Locale.US keeps ASCII digits whatever the device locale; month 3 and day 5 give the
        // suffix "-03-05" after the year.
        String dutyScheduleKey = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
        DutyScheduleModel dutyScheduleModel = dutyScheduleModelMap.get(dutyScheduleKey);
        // A schedule entry without a duty unit id is treated the same as no entry.
        if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
            remoteViews.setImageViewBitmap(imageViewId, createTextBitmap(context, ":D", textSize, color));
            applyBackgroundColor(remoteViews, dutyDay, layoutId, null);
            return;
        }

        DutyModel dutyModel = DutyManager.getInstance().getDutyModel(dutyScheduleModel.getDutyUnitId());
        if (dutyModel == null) {
            remoteViews.setImageViewBitmap(imageViewId, createTextBitmap(context, ":D", textSize, color));
            applyBackgroundColor(remoteViews, dutyDay, layoutId, null);
            return;
        }

        // Text size depends on the duty name.
        float dutyTextSize = DutyTextSizeHelper.getDutyTextSize(dutyModel.name, extraExtraSmallTextSize, extraSmallTextSize, smallTextSize, mediumTextSize);
        // Drawn in the duty's own text color, not the white used for placeholders.
        remoteViews.setImageViewBitmap(imageViewId, createTextBitmap(context, dutyModel.name, dutyTextSize, dutyModel.getTextColor()));
        applyBackgroundColor(remoteViews, dutyDay, layoutId, dutyModel);
    }

    public void update(Context context, RemoteViews remoteViews, String dateString, int widgetId) {
        widgetHelper.today();
        year = widgetHelper.getYear();
        month = widgetHelper.getMonth();
        day = widgetHelper.getDay();
        
        // Runs before the UserDataManager lookup below, which reads the user's duty model.
        MyDuty.openUserDataManager();

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        // Returns with no view changes at all when there is no duty model.
        if (myDutyModel == null) return;

        dutyScheduleModelMap = myDutyModel.getDutyScheduleModelMap(year, month);

        // Sticker from the saved widget setting.
        String json = SharedPrefs.get(WidgetSimpleSettingModel.getKey(dateString, widgetId), "");
        WidgetSimpleSettingModel widgetSimpleSettingModel = json.isEmpty() ? WidgetSimpleSettingModel.build() : CommonManager.getInstance().getGson().fromJson(json, WidgetSimpleSettingModel.class);
        int resourceId = widgetSimpleSettingModel.sticker.getImageResourceId();

        // A resource id of -1 means no sticker image is set.
        if (resourceId != -1) {
            remoteViews.setImageViewResource(R.id.widget_today_tomorrow_duty_3x1_setting_sticker_imageview, resourceId);
        }

        // INVISIBLE rather than GONE keeps the sticker's space in the layout.
        remoteViews.setViewVisibility(R.id.widget_today_tomorrow_duty_3x1_setting_sticker_imageview, resourceId == -1 ? View.INVISIBLE : View.VISIBLE);

        // Dates are drawn before duties; updateDutyViews relies on the map loaded above to choose
        // its branch.
        updateDateViews(context, remoteViews);

        updateDutyViews(context, remoteViews);
    }
}
