/*
 * Shows a transparent dialog-style activity that lists calendars the user can pick for an entry.
 * The current calendar id and an only-local flag come from the intent; a missing, empty or unknown
 * id closes the activity at once. Each row is tagged with its calendar id; tapping it posts
 * EVENT_AFTER_CHANGE_CALENDAR with that id and finishes. onCreate binds the layout before init(),
 * which builds the rows and then applies the theme. Rows pick up alert-section colors themselves,
 * and applyTheme colors the title bar and background.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import app.theme.section.AlertSection;
import app.theme.section.ImageSection;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityChangeCalendarBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.ImageLoader;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Calendar를 변경하는 팝업 클래스
 * Intent
 *  INTENT_EXTRA_CURRENT_CALENDAR_ID : 현재 선택된 CalendarId
 *  INTENT_EXTRA_ONLY_LOCAL_CALENDAR: 로컬캘린더만 가져오기 여부값
 */
public class ChangeCalendarDialogActivity extends BaseActivity {
    /**
     * Set in onCreate before init(); every view access in this class goes through it.
     */
    private ActivityChangeCalendarBinding binding;
    /**
     * Required: a null or empty value makes loadCalendarList2 finish the activity.
     */
    public static final String INTENT_EXTRA_CURRENT_CALENDAR_ID = "INTENT_EXTRA_CURRENT_CALENDAR_ID";
    /**
     * Defaults to false when absent, so the myduty account's calendars stay listed while the
     * network is up.
     */
    public static final String INTENT_EXTRA_ONLY_LOCAL_CALENDAR = "INTENT_EXTRA_ONLY_LOCAL_CALENDAR";

    // region 화면 생성 처리

    private void init() {
        // 설명용 캐릭터 영역을 숨김
        binding.activityChangeCalendarCharacter.viewDialogCharacterLayout.setVisibility(View.GONE);

        binding.activityChangeCalendarTitlebarLayout.setTitle(this.resources.getString(R.string.calendar));

        // The list is built before applyTheme; each row already reads alert colors through
        // getThemeModel().
        loadCalendarList2(getIntent().getStringExtra(INTENT_EXTRA_CURRENT_CALENDAR_ID), getIntent().getBooleanExtra(INTENT_EXTRA_ONLY_LOCAL_CALENDAR, false));

        // 이벤트 콜백 연결
        binding.activityChangeCalendarTitlebarLayout.setCloseOnClickListener(this::onCloseClick);

        // applyTheme can show the character area hidden above again, when the theme supplies an
        // alert navigation image.
        applyTheme();
    }

    // endregion

    // region 화면 동작 처리

    private void applyTheme() {
        ThemeModel themeModel = getThemeModel();
        ImageSection imageSection = themeModel.getImageSection();
        binding.activityChangeCalendarTitlebarLayout.setCloseImage(imageSection.getNavigationImage().getClose());

        AlertSection alertSection = themeModel.getAlertSection();
        int navigationBackgroundColor = alertSection.getAlertNavigationBackground();
        int navigationTitleColor = alertSection.getAlertNavigationTitle();
        int viewBackgroundColor = alertSection.getAlertViewBackground();

        binding.activityChangeCalendarLayout.setBackgroundColor(viewBackgroundColor);
        binding.activityChangeCalendarTitlebarLayout.setColor(navigationBackgroundColor);
        binding.activityChangeCalendarTitlebarLayout.setTitleColor(navigationTitleColor);

        int themeAlertNavigation = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();
        // Zero means the theme has no such image, so the character area stays hidden.
        if (themeAlertNavigation != 0) {
            binding.activityChangeCalendarCharacter.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
            binding.activityChangeCalendarCharacter.viewDialogCharacterImageview.setImageResource(themeAlertNavigation);
        }
    }

    /**
     * Builds one fixed-height row for calendarModel; the caller adds it to the list layout.
     */
    private View createCalendarItemView(final String currentSelectedCalendarId, final CalendarModel calendarModel) {
        // calendar를 목록으로 구분할 아이템 뷰를 생성한다.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_schedule_field_calendar_detail_item, null, false);

        int viewHeight = (int) this.resources.getDimension(R.dimen.show_partners_height_field);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
        layout.setLayoutParams(param);
        layout.setLayoutParams(param);

        View calendarItemLayout = layout.findViewById(R.id.view_schedule_field_calendar_detail_item_layout);
        // The tag holds the calendar id as a String; onCalendarItemClick casts it back and posts
        // it.
        calendarItemLayout.setTag(calendarModel.getId());
        calendarItemLayout.setOnClickListener(this::onCalendarItemClick);

        TextView colorView = (TextView) layout.findViewById(R.id.view_schedule_field_calendar_detail_item_color_textview);
        TextView nameView = (TextView) layout.findViewById(R.id.view_schedule_field_calendar_detail_item_name_textview);
        ImageView syncImageView = (ImageView) layout.findViewById(R.id.view_schedule_field_calendar_detail_item_sync_imageview);
        ImageView checkedImageView = (ImageView) layout.findViewById(R.id.view_schedule_field_calendar_detail_item_check_imageview);

        colorView.setBackgroundColor(calendarModel.getColor());
        nameView.setText(calendarModel.getDisplayName());
        checkedImageView.setBackgroundColor(resources.getColor(R.color.common_color_white));

        if (calendarModel.getDisplayName().contains("gmail.com") || calendarModel.getDisplayName().contains("myduty")) {
            ImageLoader.load(this, syncImageView, R.raw.list_sync, R.drawable.logo);
        } else {
            ImageLoader.load(this, syncImageView, R.raw.list_sync_no, R.drawable.logo);
        }

        View syncLayout = layout.findViewById(R.id.view_schedule_field_calendar_detail_item_sync_layout);
        // Tapping the sync area opens an info dialog instead of choosing the calendar.
        syncLayout.setOnClickListener(this::onSyncInfoClick);

        AlertSection alertSection = getThemeModel().getAlertSection();
        int tickColor = alertSection.getAlertViewBorder();
        int titleColor = alertSection.getAlertViewTitle();
        int backgroundColor = alertSection.getAlertViewBackground();

        // Only the row whose id equals the current id gets the alert background on its check
        // image; the other rows keep white.
        if (currentSelectedCalendarId != null && currentSelectedCalendarId.equals(calendarModel.getId())) {
            checkedImageView.setBackgroundColor(backgroundColor);
        }

        nameView.setTextColor(titleColor);

        View lineView = layout.findViewById(R.id.view_schedule_field_calendar_detail_item_line);
        lineView.setBackgroundColor(tickColor);

        return layout;
    }

    // endregion

    // region 이벤트 처리

    private void onCalendarItemClick(View view) {
        // The cast relies on createCalendarItemView tagging the row with the String id.
        final String calendarId = (String) view.getTag();
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_CHANGE_CALENDAR, calendarId));
        finish();
    }

    private void onSyncInfoClick(View view) {
        DialogBuilder.showDialog(ChangeCalendarDialogActivity.this, R.string.calendar_event_sync_info, false);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void loadCalendarList2(String currentSelectedCalendarId, boolean onlyLoadLocalCalendar) {
        // A null or empty id leaves nothing to mark as selected, so no list is built.
        if (currentSelectedCalendarId == null || currentSelectedCalendarId.isEmpty()) {
            // 해당 캘린더 ID가 없으면 즉시 종료한다.
            finish();
            return;
        }

        MyDutyModel myDutyModel = getMyDutyModel();
        // An id missing from the model also closes the dialog before any row is created.
        CalendarModel currentSelectedCalendarModel = myDutyModel.getCalendarModel(currentSelectedCalendarId);

        if (currentSelectedCalendarModel == null) {
            // 현재 선택된 캘린더 아이디 정보가 유효하지 않다.
            finish();
            return;
        }

        // 캘린더 모델 리스트를 가져온다.
        ArrayList<CalendarModel> allCalendarModelList = myDutyModel.getCalendarModelList();

        // Clears old rows so repeated loads do not stack duplicates.
        binding.activityChangeCalendarListLayout.removeAllViews();
        // For example, a visible, writable calendar of a google account is always listed, while a
        // myduty account calendar is listed only when the network is available and the only-local
        // flag is false; other account types are skipped.
        for (CalendarModel calendarModel : allCalendarModelList) {
            // 1. 읽기 전용 일정은 제외한다.
            // 2. 표시가 안되는 것은 제외한다.
            // 3. 마이듀티나 구글 계정이 아닌 캘린더는 제외한다.
            // 4. 네트워크를 쓸 수 없거나 로컬 캘린더만 가져올 때는 마이듀티 계정을 제외한다.
            if (calendarModel.getAccessLevel() == CalendarContract.Calendars.CAL_ACCESS_READ
                    || !CalendarManager.getInstance().getCalendarVisibleState(calendarModel.getId())
                    || ( !(calendarModel.getAccountType().equals("myduty")) && !(calendarModel.getAccountType().contains("google")) )
                    || (calendarModel.getAccountType().equals("myduty")) && (!AndroidUtils.isNetworkAvailable(this) || onlyLoadLocalCalendar)
                    ) {
                continue;
            }

            // 일정 정보를 등록한다.
            binding.activityChangeCalendarListLayout.addView(createCalendarItemView(currentSelectedCalendarId, calendarModel));
        }

        // Runs after all rows are added, so the typeface reaches every row's text.
        FontManager.getInstance().changeTypeface(binding.activityChangeCalendarListLayout);
    }

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);

        super.onCreate(savedInstanceState);

        // 배경 투명 처리
        getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);

        // Must run before init(), which reads every view through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_calendar);
        binding.setActivity(this);

        init();
    }
}
