/*
 * Renders each duty as a list row with a colored name badge, a start–end time or all-day label,
 * and a vacation marker shown only for vacation duties. setThemeModel caches the background, title
 * and detail colors through applyTheme, and getView reads only those cached fields, so the theme
 * must be set before rows are drawn or the colors stay 0. A single Calendar is reused for every
 * row; getView overwrites only its hour and minute before formatting.
 */
package kr.dralaria.myduty.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import app.theme.section.ViewSection;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DutyTextSizeHelper;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ItemListAdapter;
import kr.dralaria.myduty.misc.ViewHolderUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 일정 목록 adapter
 */
public class DutyListAdapter extends ItemListAdapter<DutyModel> {

    /* instance variance - shared object */
    private final Resources resources;                  // resource object
    /**
     * Shared by all rows; only HOUR_OF_DAY and MINUTE are changed in getView, so the date part
     * stays whatever DateTimeUtils.getCalendar() returned.
     */
    private final Calendar calendar;                    // 날짜 포맷팅 도우미


    /* instance variance - default value */
    private final float extraExtraSmallTextSize;        // 일정 글자 크기 extra extra small
    private final float extraSmallTextSize;             // 일정 글자 크기 extra small
    private final float smallTextSize;                  // 일정 글자 크기 small
    private final float mediumTextSize;                 // 일정 글자 크기 medium


    /* instance variance */
    private ThemeModel themeModel;                      // 테마 모델
    /**
     * These stay 0 (fully transparent) until setThemeModel is called.
     */
    private int backgroundColor;                        // 테마 백그라운드 색상
    private int titleColor;                             // 테마 일정 제목 색상
    private int detailColor;                            // 테마 일정 상세 색상


    /**
     * 생성자
     *
     * @param context context
     */
    public DutyListAdapter(final Context context) {
        super(context);

        // shared object
        this.resources = context.getResources();
        this.calendar = DateTimeUtils.getCalendar();

        // default value
        this.extraExtraSmallTextSize = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small);
        // getDimension returns pixel values already scaled for the screen density, which is why
        // getView applies them with COMPLEX_UNIT_PX.
        this.extraSmallTextSize = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small);
        this.smallTextSize = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small);
        this.mediumTextSize = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium);
    }

    /**
     * 테마 적용
     */
    private void applyTheme() {
        // base
        this.backgroundColor = this.themeModel.getBackground();

        // view section
        final ViewSection viewSection = this.themeModel.getViewSection();

        // The title color is applied to the time text and the detail color to the vacation label
        // in getView.
        this.titleColor = viewSection.getViewListTitle();
        this.detailColor = viewSection.getViewListDetail();
    }


    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, final View view, final ViewGroup container) {
        // item
        final DutyModel dutyModel = this.items.get(position);

        // 리스트 아이템 뷰 초기화
        View viewLayout = view;

        // A row is inflated only when no recycled view is passed in; with a null parent the root's
        // layout params are not resolved against any container.
        if (viewLayout == null) {
            viewLayout = this.inflater.inflate(R.layout.view_setting_duty_item, null);
            setConvertView(viewLayout);
        }

        // 테마
        viewLayout.setBackgroundColor(this.backgroundColor);

        // items
        final TextView nameTextView = ViewHolderUtils.get(viewLayout, R.id.view_setting_duty_name_textview);
        final TextView timeTextView = ViewHolderUtils.get(viewLayout, R.id.view_setting_duty_time_textview);
        final TextView vacationTextView = ViewHolderUtils.get(viewLayout, R.id.view_setting_duty_vacation_textview);

        // 일정 이름
        nameTextView.setText(dutyModel.name);

        // The width is computed from the text read back from the TextView together with the badge
        // minimum-width dimension resource, and setWidth applies the result in pixels.
        final String dutyName = nameTextView.getText().toString();
        final int itemWidth = AndroidUtils.getCalculatedWidth(this.context, dutyName, R.dimen.setting_duty_minimum_width_badge, 12);

        nameTextView.setWidth(itemWidth);
        nameTextView.setBackgroundColor(dutyModel.getColor());
        nameTextView.setTextColor(dutyModel.getTextColor());

        final float textSize = DutyTextSizeHelper.getDutyTextSize(dutyName, this.extraExtraSmallTextSize, this.extraSmallTextSize, this.smallTextSize, this.mediumTextSize);

        // COMPLEX_UNIT_PX is used because the candidate sizes are already pixels; a scaled unit
        // would apply the density twice.
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        String timeString;

        // startTime and endTime are read as four-digit HHmm strings, e.g. "0830" gives hour 8,
        // minute 30; a shorter string throws StringIndexOutOfBoundsException and non-digits throw
        // NumberFormatException.
        if (dutyModel.allDay) {
            timeString = this.resources.getString(R.string.allday);
        } else {
            // 일정 시작 시간
            this.calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dutyModel.startTime.substring(0, 2)));
            this.calendar.set(Calendar.MINUTE, Integer.parseInt(dutyModel.startTime.substring(2, 4)));

            final long startMillisecondsSince1970 = this.calendar.getTimeInMillis();

            // Only the time is shown, and FORMAT_NO_NOON / FORMAT_NO_MIDNIGHT keep 12:00 and 0:00
            // as numbers rather than words; "0830" and "1730" become a range like "8:30 AM - 5:30
            // PM" in a 12-hour locale.
            timeString = DateUtils.formatDateTime(this.context, startMillisecondsSince1970,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);

            // 일정 종료 시간
            this.calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dutyModel.endTime.substring(0, 2)));
            this.calendar.set(Calendar.MINUTE, Integer.parseInt(dutyModel.endTime.substring(2, 4)));

            final long endMillisecondsSince1970 = this.calendar.getTimeInMillis();

            timeString += " - " + DateUtils.formatDateTime(this.context, endMillisecondsSince1970,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
        }

        timeTextView.setText(timeString);
        timeTextView.setTextColor(this.titleColor);
        // GONE also removes the label's space from the layout.
        vacationTextView.setVisibility(dutyModel.vacation ? View.VISIBLE : View.GONE);
        vacationTextView.setTextColor(this.detailColor);
        return viewLayout;
    }

    /**
     * 테마 모델 설정
     *
     * @param themeModel 테마 모델
     */
    public void setThemeModel(final ThemeModel themeModel) {
        this.themeModel = themeModel;

        // apply
        applyTheme();
    }
}
