/*
 * Shows duty models as draggable list rows: a colored name badge sized to its text, a start–end
 * time or an all-day label, and a vacation marker shown only for vacation duties. Theme colors are
 * applied once, when each view holder is created, so setThemeModel must be called before the list
 * creates any row. Per-duty values are set on every bind, and one shared Calendar is rewritten on
 * each bind to format the times. DutyDragItem builds the floating copy shown while a row is
 * dragged: it takes the name from the touched row, draws it in a fixed white-on-gray badge and
 * blanks the other fields.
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

public class DutyAdapter extends DragItemAdapter<DutyModel, DutyAdapter.DutyViewHolder> {
    private final Resources resources;
    private final Context context;
    /**
     * Shared by every bind. Only the hour and minute are overwritten, so the date fields keep
     * whatever DateTimeUtils.getCalendar gave; only the formatted time of day is used.
     */
    private final Calendar calendar;
    private final int layoutResId;
    private final int dragHandleId;
    /**
     * The holder constructor reads this without a null check, so it must be set before the first
     * onCreateViewHolder.
     */
    private ThemeModel themeModel;
    /**
     * Pixel sizes from getDimension. DutyTextSizeHelper picks one of the four from the duty name.
     */
    private final float textSizeExtraExtraSmall;
    private final float textSizeExtraSmall;
    private final float textSizeSmall;
    private final float textSizeMedium;

    public DutyAdapter(Context context, int layoutRedId, int dragHandleId) {
        this.context = context;
        this.layoutResId = layoutRedId;
        this.dragHandleId = dragHandleId;

        this.resources = context.getResources();
        this.calendar = DateTimeUtils.getCalendar();
        this.textSizeExtraExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small);
        this.textSizeExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small);
        this.textSizeSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small);
        this.textSizeMedium = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium);

        // Stable ids come from getUniqueItemId, so each item's custom tag must be a numeric string
        // that is unique within the list.
        setHasStableIds(true);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The custom tag is parsed as a decimal long; a tag of "42" gives id 42, and a non-numeric
        // tag throws NumberFormatException.
        return Long.parseLong(mItemList.get(position).getCustomTag());
    }

    public void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
    }

    // RecyclerView.Adapter Interface

    @NonNull
    @Override
    public DutyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(layoutResId, parent, false);
        return new DutyViewHolder(view);
    }

    // DragItemAdapter Interface

    @Override
    public void onBindViewHolder(@NonNull final DutyViewHolder holder, final int position) {
        // The drag library's own binding runs before the row content is filled in.
        super.onBindViewHolder(holder, position);

        final DutyModel model = mItemList.get(position);

        {
            holder.nameTextView.setText(model.name);
            // The text is read back from the view, so the width and size below are measured on
            // exactly what is displayed.
            final String name = holder.nameTextView.getText().toString();
            // Width comes from the name text, with the minimum badge dimension passed along with
            // it.
            holder.nameTextView.setWidth(AndroidUtils.getCalculatedWidth(context, name, R.dimen.setting_duty_minimum_width_badge, 12));
            holder.nameTextView.setBackgroundColor(model.getColor());
            holder.nameTextView.setTextColor(model.getTextColor());
            final float textSize = DutyTextSizeHelper.getDutyTextSize(name, textSizeExtraExtraSmall, textSizeExtraSmall, textSizeSmall, textSizeMedium);
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit
            // would convert the value a second time.
            holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        {
            String timeString = "";

            if (model.allDay) {
                timeString = resources.getString(R.string.allday);
            } else {
                // startTime must be at least four digits in "HHmm" form. For example, "0930" gives
                // hour 9 and minute 30, and a shorter string throws.
                final int startHour = Integer.parseInt(model.startTime.substring(0, 2));
                final int startMinute = Integer.parseInt(model.startTime.substring(2, 4));
                calendar.set(Calendar.HOUR_OF_DAY, startHour);
                calendar.set(Calendar.MINUTE, startMinute);

                // FORMAT_SHOW_TIME follows the device's 12/24-hour setting. NO_NOON and
                // NO_MIDNIGHT print 12:00 times as digits rather than as words.
                timeString = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
                timeString += " - ";

                // The start string is already built, so the same calendar can now be overwritten
                // with the end time. Reversing these steps would print the end time twice.
                final int endHour = Integer.parseInt(model.endTime.substring(0, 2));
                final int endMinute = Integer.parseInt(model.endTime.substring(2, 4));
                calendar.set(Calendar.HOUR_OF_DAY, endHour);
                calendar.set(Calendar.MINUTE, endMinute);

                timeString += DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
            }

            holder.timeTextView.setText(timeString);
        }

        {
            // GONE frees the space instead of leaving an empty gap.
            int visibility = (model.vacation ? View.VISIBLE : View.GONE);
            holder.vacationTextView.setVisibility(visibility);
        }
    }

    /**
     * Not static, because it reads the adapter's dragHandleId and themeModel.
     */
    public class DutyViewHolder extends DragItemAdapter.ViewHolder {
        TextView nameTextView;
        TextView timeTextView;
        TextView vacationTextView;

        public DutyViewHolder(final View itemView) {
            // With false, a long press does not start a drag; dragging starts from the view whose
            // id is dragHandleId.
            super(itemView, dragHandleId, false);

            this.nameTextView = (TextView) itemView.findViewById(R.id.view_manage_duty_name_textview);
            this.timeTextView = (TextView) itemView.findViewById(R.id.view_manage_duty_time_textview);
            this.vacationTextView = (TextView) itemView.findViewById(R.id.view_manage_duty_vacation_textview);

            FontManager.getInstance().changeTypeface(this.nameTextView);
            FontManager.getInstance().changeTypeface(this.timeTextView);
            FontManager.getInstance().changeTypeface(this.vacationTextView);

            // Colors are applied here only, not in onBindViewHolder, so a theme change reaches
            // only holders created after it.
            itemView.setBackgroundColor(themeModel.getBackground());

            final ViewSection viewSection = themeModel.getViewSection();
            final int viewListTitle = viewSection.getViewListTitle();
            final int viewListDetail = viewSection.getViewListDetail();
            final int viewListBorderBottom = viewSection.getViewListBorderBottom();

            timeTextView.setTextColor(viewListTitle);
            vacationTextView.setTextColor(viewListDetail);

            itemView.findViewById(R.id.view_manage_duty_bottom_line).setBackgroundColor(viewListBorderBottom);
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long click, so nothing else reacts to it.
            return true;
        }
    }

    /**
     * Builds the view that follows the finger during a drag. It keeps its own copies of the four
     * name text sizes because it is static and has no adapter to read them from.
     */
    public static class DutyDragItem extends DragItem {
        private final Context context;
        private final float textSizeExtraExtraSmall;
        private final float textSizeExtraSmall;
        private final float textSizeSmall;
        private final float textSizeMedium;

        public DutyDragItem(Context context, int layoutId) {
            super(context, layoutId);

            this.context = context;
            final Resources resources = context.getResources();
            this.textSizeExtraExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small);
            this.textSizeExtraSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small);
            this.textSizeSmall = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small);
            this.textSizeMedium = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            {
                // The name is taken from the touched row's view, because no model is passed to
                // this callback.
                final String name = ((TextView) clickedView.findViewById(R.id.view_manage_duty_name_textview)).getText().toString();
                TextView textView = ((TextView) dragView.findViewById(R.id.view_manage_duty_name_textview));
                textView.setText(name);
                // White text on a light gray badge marks the dragged copy, whatever the duty's own
                // colors are.
                textView.setTextColor(AndroidUtils.getColor(context, R.color.common_color_white));

                FontManager.getInstance().changeTypeface(textView);

                final String name2 = textView.getText().toString();
                // Same width and size steps as a bound row, so the badge keeps its dimensions
                // while dragged.
                textView.setWidth(AndroidUtils.getCalculatedWidth(context, name2, R.dimen.setting_duty_minimum_width_badge, 12));
                textView.setBackgroundColor(AndroidUtils.getColor(context, R.color.duty_color_light_gray));
                final float textSize = DutyTextSizeHelper.getDutyTextSize(name2, textSizeExtraExtraSmall, textSizeExtraSmall, textSizeSmall, textSizeMedium);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            {
                ((TextView) dragView.findViewById(R.id.view_manage_duty_time_textview)).setText("");
                ((TextView) dragView.findViewById(R.id.view_manage_duty_vacation_textview)).setText("");
                (dragView.findViewById(R.id.view_manage_duty_bottom_line)).setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_transparent));
            }
        }
    }
}
