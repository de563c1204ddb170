/*
 * Backs the settings list where the user chooses which calendars are shown. The list holds two
 * kinds of rows: account headers and per-calendar sections. getView dispatches on each model's
 * type, and inflateRowView reuses a recycled view only when it came from the same layout. Each
 * section row's check area carries its list position as a tag, so a single shared click listener
 * can toggle the right model. It then saves the new state through CalendarManager and redraws the
 * list. A theme must be set before the first row is drawn, because header and section building
 * read it.
 */
package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.section.ControlSection;
import app.theme.section.ViewSection;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ItemListAdapter;
import kr.dralaria.myduty.misc.ViewHolderUtils;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;
import kr.dralaria.theme.models.ThemeModel;

public class SetupVisibleCalendarAdapter extends ItemListAdapter<SetupVisibleCalendarModel> {

    /**
     * The resources are kept for row-height dimensions.
     */
    private Resources resources;
    /**
     * Both row builders read this without a null check, so setThemeModel has to be called before
     * the list first draws.
     */
    private ThemeModel themeModel;

    /**
     * A single listener is shared by all section check areas. The clicked row is recovered from
     * the view's tag.
     */
    private final View.OnClickListener clickListener;

    public SetupVisibleCalendarAdapter(Context context) {
        super(context);
        this.clickListener = view -> onSectionCheckClicked(view);
        resources = context.getResources();
    }

    /**
     * Returns a view for the given layout with a fixed row height. The view's id is set to the
     * layout resource id, which is how a recycled view's origin is recognized later.
     */
    private View inflateRowView(int viewResourceId, View convertView, SetupVisibleCalendarModel model) {

        // No view to recycle, so a fresh row is inflated and registered with setConvertView.
        if (convertView == null) {
            convertView = this.inflater.inflate(viewResourceId, null);
            convertView.setId(viewResourceId);
            this.setConvertView(convertView);
            int height;

            if (viewResourceId == R.layout.view_setup_visible_calendar_header) {
                // Header height depends on whether the account is syncable. A header reused from
                // the pool gets its height set again for the account it now shows.
                height = (int) (model.isSyncableAccount() ? this.resources.getDimension(R.dimen.setup_visible_calendar_height_header_syncable) : this.resources.getDimension(R.dimen.setup_visible_calendar_height_header));
            } else {
                // Section rows have a single fixed height.
                height = (int) this.resources.getDimension(R.dimen.setup_visible_calendar_height_section);
            }

            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

            return convertView;
        } else {

            int currentViewResourceId = convertView.getId();
            Object tag = convertView.getTag();

            // A view is reused only if it came from the same layout and still has its tag.
            // Otherwise a header view could be handed to a section row, or the other way round.
            if (currentViewResourceId == viewResourceId && tag != null) {
                // A reused section keeps its height. A reused header has its height set again,
                // because the account it now shows may differ in syncability.
                if (viewResourceId == R.layout.view_setup_visible_calendar_header) {
                    int height = (int) (model.isSyncableAccount() ? this.resources.getDimension(R.dimen.setup_visible_calendar_height_header_syncable) : this.resources.getDimension(R.dimen.setup_visible_calendar_height_header));
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
                }
                return convertView;
            } else {
                // Mismatched recycled views are thrown away and a new one of the right layout is
                // inflated.
                convertView = this.inflater.inflate(viewResourceId, null);
                convertView.setId(viewResourceId);
                this.setConvertView(convertView);

                int height;

                if (viewResourceId == R.layout.view_setup_visible_calendar_header) {
                    height = (int) (model.isSyncableAccount() ? this.resources.getDimension(R.dimen.setup_visible_calendar_height_header_syncable) : this.resources.getDimension(R.dimen.setup_visible_calendar_height_header));
                } else {
                    height = (int) this.resources.getDimension(R.dimen.setup_visible_calendar_height_section);
                }

                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

                return convertView;
            }
        }
    }

    private View createHeaderView(View convertView, SetupVisibleCalendarModel setupVisibleCalendarModel) {

        // 헤더 레이아웃 인플레이션
        convertView = this.inflateRowView(R.layout.view_setup_visible_calendar_header, convertView, setupVisibleCalendarModel);

        // 데이터
        TextView titleTextView = (TextView) ViewHolderUtils.get(convertView, R.id.view_setup_visible_calendar_header_account_name_textview);
        titleTextView.setText(setupVisibleCalendarModel.getTitle());

        // 배경및 색상 처리
        ViewSection viewSection = this.themeModel.getViewSection();
        int backgroundColor = viewSection.getViewGroupHeaderBackground();
        int textColor = viewSection.getViewGroupHeader();

        convertView.setBackgroundColor(backgroundColor);
        titleTextView.setTextColor(textColor);

        return convertView;
    }

    private View createSectionView(int position, View convertView, SetupVisibleCalendarModel setupVisibleCalendarModel) {

        // 섹션 레이아웃 인플레이션
        convertView = this.inflateRowView(R.layout.view_setup_visible_calendar_section, convertView, setupVisibleCalendarModel);

        View colorTextView = ViewHolderUtils.get(convertView, R.id.view_setup_visible_calendar_section_color_textview);
        TextView titleTextView = (TextView) ViewHolderUtils.get(convertView, R.id.view_setup_visible_calendar_section_title_textview);
        ViewGroup checkLayout = (ViewGroup) ViewHolderUtils.get(convertView, R.id.view_setup_visible_calendar_section_check_layout);
        ImageView checkImageView = (ImageView) ViewHolderUtils.get(convertView, R.id.view_setup_visible_calendar_section_check_imageview);
        View bottomLine = ViewHolderUtils.get(convertView, R.id.view_setup_visible_calendar_section_bottom_line);

        // Tagging with the position lets onSectionCheckClicked find the model. The tag is
        // refreshed on each bind because recycled rows move between positions.
        checkLayout.setTag(position);
        checkLayout.setOnClickListener(this.clickListener);

        // The calendar is looked up in the user's data by id. If it is not found, the row is
        // returned with only its tag and listener updated, and the rest still shows whatever it
        // held before.
        CalendarModel calendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(setupVisibleCalendarModel.getCalendarId());
        if (calendarModel == null) {
            return convertView;
        }

        // myduty 기본달력인 경우 체크 뷰를 감춘다.
        if (calendarModel.getCustomTag().equalsIgnoreCase("myduty-default")) {
            // INVISIBLE rather than GONE keeps the check area's space, so the default calendar's
            // row stays aligned with the others while it cannot be toggled.
            checkLayout.setVisibility(View.INVISIBLE);
        } else {
            checkLayout.setVisibility(View.VISIBLE);
        }

        // 데이터
        titleTextView.setText(setupVisibleCalendarModel.getTitle());
        bottomLine.setVisibility(setupVisibleCalendarModel.isVisibleUnderline() ? View.VISIBLE : View.GONE);
        // The check image comes from the theme, and the button colour behind it shows the state.
        checkImageView.setImageResource(themeModel.getImageSection().getListImage().getCheck());

        // 배경 및 색상처리
        ViewSection viewSection = this.themeModel.getViewSection();
        int textColor = viewSection.getViewListTitle();
        int disabledColor = viewSection.getViewListTextDisable();
        int underlineColor = viewSection.getViewListBorderBottom();

        ControlSection controlSection = this.themeModel.getControlSection();
        int disabledBackgroundColor = controlSection.getControlButtonImageOff();
        int enabledBackgroundColor = controlSection.getControlButtonImageOn();

        // A shown calendar uses its own colour, the normal title colour and the theme's "on"
        // button colour. A hidden one greys the swatch and title with the disabled colour and uses
        // the "off" button colour.
        if (setupVisibleCalendarModel.isVisibleCalendar()) {
            checkImageView.setBackgroundColor(enabledBackgroundColor);
            colorTextView.setBackgroundColor(setupVisibleCalendarModel.getColor());
            titleTextView.setTextColor(textColor);
        } else {
            checkImageView.setBackgroundColor(disabledBackgroundColor);
            colorTextView.setBackgroundColor(disabledColor);
            titleTextView.setTextColor(disabledColor);
        }

        // Debug builds expose the state in the content description, for example "Work CHECKED".
        if (DebugMenu.isDebugVersion()) {
            checkLayout.setContentDescription(
                    setupVisibleCalendarModel.getTitle() +
                            (setupVisibleCalendarModel.isVisibleCalendar() ? " CHECKED" : " UNCHECKED")
            );
        }

        bottomLine.setBackgroundColor(underlineColor);

        return convertView;
    }

    private void onSectionCheckClicked(final View clickedView) {
        // The tag holds the position set in createSectionView.
        int position = (int) clickedView.getTag();
        SetupVisibleCalendarModel setupVisibleCalendarModel = this.items.get(position);

        // The model is flipped before saving, so the stored value is the new state.
        setupVisibleCalendarModel.setVisibleCalendar(!setupVisibleCalendarModel.isVisibleCalendar());

        // The new visibility is saved for every toggle. updateCalendar is called only when a
        // calendar is turned on.
        CalendarManager.getInstance().putCalendarVisibleState(setupVisibleCalendarModel.getCalendarId(), setupVisibleCalendarModel.isVisibleCalendar());

        if (setupVisibleCalendarModel.isVisibleCalendar()) {
            CalendarManager.getInstance().updateCalendar(setupVisibleCalendarModel.getCalendarId(), setupVisibleCalendarModel.isVisibleCalendar());
        }

        // A full redraw re-runs createSectionView, which repaints the row in its new colours.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SetupVisibleCalendarModel setupVisibleCalendarModel = this.items.get(position);

        View createView = null;
        // Header and section rows each get their own builder. Any other type returns the recycled
        // view unchanged.
        switch (setupVisibleCalendarModel.getType()) {
            case HEADER:
                createView = createHeaderView(convertView, setupVisibleCalendarModel);
                break;

            case SECTION:
                createView = createSectionView(position, convertView, setupVisibleCalendarModel);
                break;

            default:
                createView = convertView;
                break;
        }

        return createView;
    }

    public void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
    }
}
