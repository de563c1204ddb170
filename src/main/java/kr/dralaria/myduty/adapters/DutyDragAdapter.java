/*
 * Shows duty entries in a reorderable list and builds the floating view that follows the finger
 * during a drag. The outer adapter inflates one row per duty. Each row shows the duty name as a
 * coloured, sized badge, a time range or an all-day label, and a vacation marker. The inner holder
 * themes its row once, when it is created, so the theme must already be set by then. DutyDragItem
 * rebuilds only the name badge on the drag view, from the text in the pressed row, and blanks the
 * other fields.
 */
package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.Calendar;

import app.theme.section.ViewSection;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DutyTextSizeHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.theme.models.ThemeModel;

public class DutyDragAdapter extends DragItemAdapter<DutyModel, DutyDragAdapter.DutyViewHolder> {

    private final Context context;
    private final int layoutResId;
    private final int dragHandleId;
    /**
     * The four name-badge font sizes are read once from resources, in pixels, and each bind hands
     * them to DutyTextSizeHelper to pick one for the name.
     */
    private final float textSizeExtraExtraSmall;
    private final float textSizeExtraSmall;
    private final float textSizeSmall;
    private final float textSizeMedium;
    private final Resources resources;
    /**
     * This calendar is shared by every bind. Each bind overwrites only its hour and minute before
     * formatting, so the date part plays no role in the text shown.
     */
    private final Calendar calendar;

    /**
     * This is read in the DutyViewHolder constructor, so it has to be set before the list creates
     * its first row.
     */
    private ThemeModel themeModel;

    /**
     * The layout and drag-handle ids come from the caller. The layout must contain the name, time,
     * vacation, drag-layout and bottom-line views that the holder looks up.
     */
    public DutyDragAdapter(Context context, int layoutResId, int dragHandleId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.dragHandleId = dragHandleId;
        this.resources = context.getResources();
        this.calendar = DateTimeUtils.getCalendar();

        this.textSizeExtraExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small);
        this.textSizeExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small);
        this.textSizeSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small);
        this.textSizeMedium = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium);

        // Stable ids let the list follow rows by id while items move. getUniqueItemId supplies
        // those ids.
        setHasStableIds(true);
    }

    /**
     * The id is the duty's custom tag parsed as a decimal long. Every item's tag must therefore be
     * numeric, or Long.parseLong throws NumberFormatException.
     */
    @Override
    public long getUniqueItemId(int position) {
        return Long.parseLong(mItemList.get(position).getCustomTag());
    }

    public void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
    }

    @NonNull
    @Override
    public DutyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached to the parent here. RecyclerView attaches it itself, but the
        // parent still supplies layout params for inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new DutyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DutyViewHolder holder, int position) {
        // The base DragItemAdapter binding runs first, so its per-row setup is in place before
        // this method fills in the fields.
        super.onBindViewHolder(holder, position);

        DutyModel dutyModel = mItemList.get(position);

        // 이름
        TextView nameTextView = holder.nameTextView;
        nameTextView.setText(dutyModel.name);

        // The text is read back from the view, so the width and size below are computed from
        // exactly what the badge displays.
        String text = nameTextView.getText().toString();
        nameTextView.setWidth(AndroidUtils.getCalculatedWidth(context, text, R.dimen.setting_duty_minimum_width_badge, 12));
        nameTextView.setBackgroundColor(dutyModel.getColor());
        nameTextView.setTextColor(dutyModel.getTextColor());
        // The size is given in raw pixels because getDimension already returned pixel values.
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DutyTextSizeHelper.getDutyTextSize(text, this.textSizeExtraExtraSmall, this.textSizeExtraSmall, this.textSizeSmall, this.textSizeMedium));

        // 시간 텍스트
        TextView timeTextView = holder.timeTextView;
        // All-day duties skip time parsing entirely, so their start and end strings are never
        // read.
        if (dutyModel.allDay) {
            timeTextView.setText(resources.getString(R.string.allday));
        } else {
            // Times are stored as four digits, hour then minute. For example, "0930" gives hour 9
            // and minute 30, and "2200" gives hour 22 and minute 0.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dutyModel.startTime.substring(0, 2)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(dutyModel.startTime.substring(2, 4)));
            long startDate = calendar.getTimeInMillis();
            // FORMAT_NO_NOON and FORMAT_NO_MIDNIGHT keep 12:00 and 00:00 as clock times instead of
            // words. Otherwise the format follows the device's 12- or 24-hour setting.
            String startTime = DateUtils.formatDateTime(context, startDate, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dutyModel.endTime.substring(0, 2)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(dutyModel.endTime.substring(2, 4)));
            long endDate = calendar.getTimeInMillis();
            String endTime = DateUtils.formatDateTime(context, endDate, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);

            timeTextView.setText(startTime + " - " + endTime);
        }

        // 휴무
        TextView vacationTextView = holder.vacationTextView;
        // GONE rather than INVISIBLE, so rows without vacation take no space for the label.
        vacationTextView.setVisibility(dutyModel.vacation ? View.VISIBLE : View.GONE);

        // 드래그
        View dragLayout = holder.dragLayout;
        // The drag-layout area is hidden on every bound row, whatever the duty's data.
        dragLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up the row's views and applies fonts and theme colours once per holder. Per-duty
     * values are set later, in onBindViewHolder.
     */
    public class DutyViewHolder extends DragItemAdapter.ViewHolder {
        TextView nameTextView;
        TextView timeTextView;
        TextView vacationTextView;
        View dragLayout;

        public DutyViewHolder(final View itemView) {
            // The drag handle is the view with the adapter's dragHandleId. The false flag tells
            // the library not to start a drag from a long press on the row.
            super(itemView, dragHandleId, false);

            nameTextView = itemView.findViewById(R.id.view_manage_duty_name_textview);
            timeTextView = itemView.findViewById(R.id.view_manage_duty_time_textview);
            vacationTextView = itemView.findViewById(R.id.view_manage_duty_vacation_textview);
            dragLayout = itemView.findViewById(R.id.view_manage_duty_field_drag_layout);

            FontManager.getInstance().changeTypeface(nameTextView);
            FontManager.getInstance().changeTypeface(timeTextView);
            FontManager.getInstance().changeTypeface(vacationTextView);

            // The theme is taken from the outer adapter at creation time. Holders that already
            // exist keep their old colours after a later setThemeModel call.
            itemView.setBackgroundColor(themeModel.getBackground());

            ViewSection viewSection = themeModel.getViewSection();
            int textColor = viewSection.getViewListTitle();
            int textColorDetail = viewSection.getViewListDetail();
            int borderColor = viewSection.getViewListBorderBottom();

            // Only the time and vacation texts take theme colours here. The name colours come from
            // each duty in onBindViewHolder.
            timeTextView.setTextColor(textColor);
            vacationTextView.setTextColor(textColorDetail);

            View bottomLine = itemView.findViewById(R.id.view_manage_duty_bottom_line);
            bottomLine.setBackgroundColor(borderColor);
        }

        /**
         * Returning true consumes every long press on a row, so no other long-click handling runs.
         */
        @Override
        public boolean onItemLongClicked(View view) {
            return true;
        }
    }

    /**
     * 드래그 뷰 구성
     */
    public static class DutyDragItem extends DragItem {
        private final Context context;
        private final float textSizeExtraExtraSmall;
        private final float textSizeExtraSmall;
        private final float textSizeSmall;
        private final float textSizeMedium;

        /**
         * Reads the same four badge sizes as the adapter, so the drag badge is sized by the same
         * rule as the row it came from.
         */
        public DutyDragItem(Context context, int layoutId) {
            super(context, layoutId);
            this.context = context;

            Resources resources = context.getResources();
            this.textSizeExtraExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small);
            this.textSizeExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small);
            this.textSizeSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small);
            this.textSizeMedium = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium);
        }

        /**
         * Builds the floating view from the pressed row. Only the name text is copied, and it is
         * always drawn white on light gray instead of the duty's own colours.
         */
        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // 이름
            String text = ((TextView) clickedView.findViewById(R.id.view_manage_duty_name_textview)).getText().toString();
            TextView nameTextView = dragView.findViewById(R.id.view_manage_duty_name_textview);
            nameTextView.setText(text);
            nameTextView.setTextColor(AndroidUtils.getColor(context, R.color.common_color_white));

            FontManager.getInstance().changeTypeface(nameTextView);

            String nameText = nameTextView.getText().toString();
            nameTextView.setWidth(AndroidUtils.getCalculatedWidth(context, nameText, R.dimen.setting_duty_minimum_width_badge, 12));
            nameTextView.setBackgroundColor(AndroidUtils.getColor(context, R.color.duty_color_light_gray));
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DutyTextSizeHelper.getDutyTextSize(nameText, this.textSizeExtraExtraSmall, this.textSizeExtraSmall, this.textSizeSmall, this.textSizeMedium));

            // 시간 텍스트
            ((TextView) dragView.findViewById(R.id.view_manage_duty_time_textview)).setText("");

            // 휴무
            ((TextView) dragView.findViewById(R.id.view_manage_duty_vacation_textview)).setText("");

            View bottomLine = dragView.findViewById(R.id.view_manage_duty_bottom_line);
            // The divider is made transparent, so no line is drawn under the dragged badge.
            bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_transparent));
        }
    }
}
