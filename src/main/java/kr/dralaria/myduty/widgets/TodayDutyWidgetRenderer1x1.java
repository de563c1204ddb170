/*
 * Renders a 1x1 widget showing today's month, day of month and today's duty name, each drawn as a
 * bitmap in the app's current typeface. update takes today's date from widgetHelper, loads the
 * user's schedule map for that month and paints the default emerald background. It then draws the
 * date and the duty. drawNameImage replaces the background with the duty's own color when a duty
 * is found; otherwise it shows a ":D" placeholder in white on the emerald background.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RemoteViews;

import java.util.Locale;
import java.util.Map;

import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.MyDutyModel;

public class TodayDutyWidgetRenderer1x1 {
    private int year;
    private int month;
    private int day;

    /**
     * Resources from the constructor's context, used for colors in update and drawDateImages.
     */
    private Resources resources;

    /**
     * Schedules for today's month, set by update and read by drawNameImage.
     */
    private Map<String, DutyScheduleModel> dutySchedules;
    private WidgetHelper widgetHelper;

    public TodayDutyWidgetRenderer1x1(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.resources = context.getResources();
    }

    private void drawDateImages(Context context, RemoteViews views, SupportLanguageEnum supportLanguageEnum) {

        int daySize = (int) context.getResources().getDimension(R.dimen.widget_today_duty_1x1_textsize_month);
        int colorTodayTextColor = resources.getColor(R.color.common_color_white);

        // 일 표시 영역 비트맵 및 스타일 설정
        views.setImageViewBitmap(R.id.widget_today_duty_1x1_month_imageview, getTextBitmap(context, String.valueOf(month), daySize, Color.WHITE));

        int dateSize = (int) context.getResources().getDimension(R.dimen.widget_today_duty_1x1_textsize_day);
        views.setImageViewBitmap(R.id.widget_today_duty_1x1_day_imageview, getTextBitmap(context, String.valueOf(day), dateSize, colorTodayTextColor));
    }

    private void drawNameImage(Context context, RemoteViews views, int widgetID) {
        int size = (int) context.getResources().getDimension(R.dimen.widget_today_duty_1x1_textsize_name);

        if (dutySchedules == null) {
            views.setImageViewBitmap(R.id.widget_today_duty_1x1_name_imageview, getTextBitmap(context, ":D", size, Color.WHITE));
            return;
        }

        // 해당 날짜에 대한 근무 일정을 가져온다.
        String yearMonthDay = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
        DutyScheduleModel dutySchedule = dutySchedules.get(yearMonthDay);

        // This check and the one below each draw ":D" in white and keep the emerald background:
        // when there is no schedule, no unit id, or no duty model for that id.
        if (dutySchedule == null || dutySchedule.getDutyUnitId() == null) {
            views.setImageViewBitmap(R.id.widget_today_duty_1x1_name_imageview, getTextBitmap(context, ":D", size, Color.WHITE));
            return;
        }

        // 해당 날짜에 유효한 근무 설정이 있는지 체크한다.
        DutyModel duty = DutyManager.getInstance().getDutyModel(dutySchedule.getDutyUnitId());
        if (duty == null) {
            views.setImageViewBitmap(R.id.widget_today_duty_1x1_name_imageview, getTextBitmap(context, ":D", size, Color.WHITE));
            return;
        }

        // The name uses the duty's own text color, and the background becomes the duty's own
        // color.
        views.setImageViewBitmap(R.id.widget_today_duty_1x1_name_imageview, getTextBitmap(context, duty.name, size, duty.getTextColor()));
        views.setInt(R.id.widget_today_duty_1x1_background_imageview, "setBackgroundColor", duty.getColor());
    }

    public Bitmap getTextBitmap(Context context, String text, int size, int color) {
        // Padding is a ninth of the text size on each side. The bitmap is size / 0.75 tall with
        // the baseline at y = size, which leaves the lower quarter below the baseline. For size
        // 36: padding 4, height 48, baseline 36, and width equal to the measured text plus 8.
        int padding = size / 9;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontManager.getInstance().getCurrentTypeFace(context));
        textPaint.setColor(color);
        textPaint.setTextSize(size);

        int bmpWidth = (int) (textPaint.measureText(text) + padding * 2);
        int bmpHeight = (int) (size / 0.75);

        float baseline = size;

        Bitmap bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawText(text, padding, baseline, textPaint);

        return bmp;
    }

    public void update(Context context, RemoteViews views, String screenType, int widgetId) {
        // today() refreshes the helper before its date fields are read.
        widgetHelper.today();
        this.year = widgetHelper.getYear();
        this.month = widgetHelper.getMonth();
        this.day = widgetHelper.getDay();

        MyDuty.openUserDataManager();
        MyDutyModel myDuty = UserDataManager.getInstance().getMyDutyModel();

        if (myDuty == null) {
            return;
        }

        this.dutySchedules = myDuty.getDutyScheduleModelMap(year, month);

        // Set before drawNameImage runs, so a found duty's color overrides it.
        views.setInt(R.id.widget_today_duty_1x1_background_imageview, "setBackgroundColor", resources.getColor(R.color.duty_color_emerald));

        SupportLanguageEnum supportLanguageEnum = SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage());
        drawDateImages(context, views, supportLanguageEnum);
        drawNameImage(context, views, widgetId);
    }
}
