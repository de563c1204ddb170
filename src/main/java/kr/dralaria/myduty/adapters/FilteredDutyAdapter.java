/*
 * Fills a list of filtered member duties with two kinds of row, a group header or a duty field,
 * chosen from each model's field type. Each row is built through obtainConvertView, which reuses a
 * recycled view only if it was inflated from the same layout and carries a tag; otherwise it
 * inflates a new one and gives it a fixed height for its row kind. Theme colors are read on every
 * bind, so setThemeModel must be called before the list asks for views. Field rows show the duty
 * badge and time, member names only for recommended entries, and a check-area color taken from the
 * check state.
 */
package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DutyTextSizeHelper;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.ItemListAdapter;
import kr.dralaria.myduty.misc.ViewHolderUtils;
import kr.dralaria.myduty.models.FilteredMemberDutyUnitModel;
import kr.dralaria.theme.models.ThemeModel;

public class FilteredDutyAdapter extends ItemListAdapter<FilteredMemberDutyUnitModel> {
    private final Resources resources;
    private ThemeModel themeModel;
    /**
     * Pixel sizes from which DutyTextSizeHelper picks the duty name size.
     */
    private float textSizeExtraExtraSmall;
    private float textSizeExtraSmall;
    private float textSizeSmall;
    private float textSizeMedium;

    public FilteredDutyAdapter(final Context context) {
        super(context);
        this.resources = context.getResources();
        this.textSizeExtraExtraSmall = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small);
        this.textSizeExtraSmall = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small);
        this.textSizeSmall = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small);
        this.textSizeMedium = this.resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium);
    }

    /**
     * Stores the layout id as the view's id, so that a recycled view can later be matched to the
     * layout it came from.
     */
    private View obtainConvertView(final int layoutResId, View convertView, FilteredMemberDutyUnitModel model) {

        if (convertView == null) {
            // Inflating with a null parent drops the root's XML layout params, so explicit
            // AbsListView params are set below.
            convertView = inflater.inflate(layoutResId, null);
            convertView.setId(layoutResId);
            setConvertView(convertView);

            // Header rows get the header height; every other layout gets the field height.
            final float layoutHeight = (layoutResId == R.layout.view_filtered_duty_header) ? resources.getDimension(R.dimen.setup_visible_calendar_height_header_syncable) : resources.getDimension(R.dimen.alarm_height_field);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (layoutHeight)));
            return convertView;
        }

        final int requestLayoutId = layoutResId;
        final int currentLayoutId = convertView.getId();
        final Object currentTag = convertView.getTag();
        // Reuse requires both a matching layout and a non-null tag. A header view passed in for a
        // field row fails the id check, and a fresh field view is inflated instead.
        if ((currentLayoutId == requestLayoutId) && (currentTag != null)) {
            return convertView;
        }

        convertView = inflater.inflate(layoutResId, null);
        convertView.setId(layoutResId);
        setConvertView(convertView);

        final float layoutHeight = (layoutResId == R.layout.view_filtered_duty_header) ? resources.getDimension(R.dimen.setup_visible_calendar_height_header_syncable) : resources.getDimension(R.dimen.alarm_height_field);
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (layoutHeight)));

        return convertView;
    }

    /**
     * Header rows show the field name in the theme's group-header colors.
     */
    private View buildHeaderView(View convertView, FilteredMemberDutyUnitModel model) {
        final int layoutResId = R.layout.view_filtered_duty_header;
        convertView = obtainConvertView(layoutResId, convertView, model);

        {
            final TextView headerView = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_header_textview);
            headerView.setText(model.getFieldName());

            // Read on every bind, so header rows follow the current theme even when recycled.
            final ViewSection viewSection = this.themeModel.getViewSection();
            final int viewGroupHeaderBackground = viewSection.getViewGroupHeaderBackground();
            final int viewGroupHeader = viewSection.getViewGroupHeader();
            convertView.setBackgroundColor(viewGroupHeaderBackground);
            headerView.setTextColor(viewGroupHeader);
        }

        return convertView;
    }

    private View buildFieldView(final int position, View convertView, FilteredMemberDutyUnitModel model) {
        final int layoutResId = R.layout.view_filtered_duty_field;
        convertView = obtainConvertView(layoutResId, convertView, model);

        View viewHolderLayout = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_field_layout);
        ViewGroup viewHolderCheckLayout = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_field_check_layout);
        ImageView checkImageView = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_field_check_imageview);
        TextView nameTextView = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_field_name_textview);
        TextView timeTextView = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_field_time_textview);
        TextView memberTextView = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_field_member_textview);
        View bottomeLine = ViewHolderUtils.get(convertView, R.id.view_filtered_duty_field_bottom_line);

        // 근무이름
        nameTextView.setBackgroundColor(model.getDutyColor());
        nameTextView.setTextColor(model.getDutyTextColor());
        nameTextView.setText(model.getDutyName());
        // Width is calculated from the duty name, with the minimum badge dimension passed along
        // with it.
        nameTextView.setWidth(
                AndroidUtils.getCalculatedWidth(
                        context,
                        model.getDutyName(),
                        R.dimen.setting_duty_minimum_width_badge,
                        12
                ));

        // The size is picked from the name text; it is applied in pixels because the four
        // candidates come from getDimension.
        final float textSize = DutyTextSizeHelper.getDutyTextSize(model.getDutyName(),
                textSizeExtraExtraSmall,
                textSizeExtraSmall,
                textSizeSmall,
                textSizeMedium);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // 근무시간
        timeTextView.setText(model.getTime());

        // 해당 멤버들의 이름
        memberTextView.setVisibility(View.GONE);
        // The GONE set just above resets recycled rows that showed members before, so names appear
        // only for recommended entries.
        if (model.getRecommend()) {
            memberTextView.setText(model.getMemberName());
            memberTextView.setVisibility(View.VISIBLE);
        }

        // 배경색
        viewHolderLayout.setBackgroundColor(themeModel.getBackground());

        // 체크이미지
        checkImageView.setBackgroundResource(themeModel.getImageSection().getListImage().getCheck());

        // 색상컨트롤
        final ViewSection viewSection = themeModel.getViewSection();
        final int viewListBorderBottom = viewSection.getViewListBorderBottom();
        final int viewListTitle = viewSection.getViewListTitle();
        final int viewListDetail = viewSection.getViewListDetail();

        timeTextView.setTextColor(viewListTitle);
        memberTextView.setTextColor(viewListDetail);

        // 체크박스 컨트롤
        final ControlSection controlSection = themeModel.getControlSection();
        final int controlButtonImageOff = controlSection.getControlButtonImageOff();
        final int controlButtonImageOn = controlSection.getControlButtonImageOn();

        // Only the background of the check area changes with the check state; the check image
        // itself is set the same way for every row.
        if (model.getCheck()) {
            viewHolderCheckLayout.setBackgroundColor(controlButtonImageOn);
        } else {
            viewHolderCheckLayout.setBackgroundColor(controlButtonImageOff);
        }

        // The divider color is taken from the theme's list border.
        bottomeLine.setBackgroundColor(viewListBorderBottom);

        return convertView;
    }

    // Adapter Interface

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The position indexes straight into items, and the model's field type selects the
        // builder.
        FilteredMemberDutyUnitModel model = items.get(position);

        switch (model.getFieldType()) {
            case HEADER:
                return buildHeaderView(convertView, model);
            case SECTION:
                return buildFieldView(position, convertView, model);
        }

        // Field types other than HEADER and SECTION return the convert view exactly as it was
        // passed in.
        return convertView;
    }

    /**
     * Both row builders read this without a null check.
     */
    public void setThemeModel(final ThemeModel themeModel) {
        this.themeModel = themeModel;
    }
}
