/*
 * Shows a dialog listing the user's groups as toggle rows and lets the user pick one as the
 * selected group. onCreate sets up the binding. init then reads the intent extras, caches the ad
 * views, builds one row per group through loadGroups and createGroupField, and applies theme
 * colours. Tapping a row clicks its toggle, and the toggle's change handler stores the chosen id
 * (when changing is allowed), reloads that group's schedule for the current month on a background
 * thread, posts an EventBus event carrying the id and closes. Ads are inflated and resumed in
 * onResume and paused in onPause.
 */
package kr.dralaria.myduty.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.DataBindingUtil;

import bolts.Task;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.theme.section.AlertSection;
import app.theme.section.ImageSection;
import app.theme.section.ViewSection;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityChangeGroupBinding;
import kr.dralaria.myduty.databinding.ViewAdSquareBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.GroupDefaultImageEnum;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GroupScheduleHelper;
import kr.dralaria.myduty.helpers.GroupSorter;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 그룹 변경 Activity
 */
public class ChangeGroupDialogActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    //DataBinding
    private ActivityChangeGroupBinding binding;

    /** 광고 Layout */
    protected ViewGroup adRootLayout;
    /**
     * Inner ad container and image view, assigned in init together with adRootLayout from the ad
     * square binding and handed to AdManager.inflate on every resume.
     */
    protected ViewGroup adViewLayout;
    protected ImageView adImageView;

    /** 그룹 변경 가능 여부 */
    private boolean enableChangeGroup = true;

    /**
     * Boolean extra that defaults to true when absent. When false, rows hide their check area, and
     * a tap still posts the event and closes but leaves the stored selection untouched.
     */
    public static final String INTENT_EXTRA_ENABLE_CHANGE_GROUP = "INTENT_EXTRA_ENABLE_CHANGE_GROUP";
    /**
     * Optional string extra; a non-null, non-empty value replaces the default title set in init.
     */
    public static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        // Transparent window background, so only the dialog layout itself is drawn over whatever
        // lies behind this activity.
        this.getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_group);
        binding.setActivity(this);

        // Runs after the binding exists, because every step in init reads views from it.
        init();

    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity's own pause handling runs.
        AdManager.getInstance().pauseAd();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ad is inflated again each time the screen returns; the ad
        // views it uses were cached by init during onCreate, which always precedes onResume.
        loadAd();
        AdManager.getInstance().resumeAd();
    }

    /** Layout 초기화 */
    private void init() {

        //ETC
        binding.activityChangeGroupCharacterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);

        //Title bar
        binding.activityChangeGroupTitlebarLayout.setCloseOnClickListener(this::onCloseClicked);
        // Default title, overwritten just below when INTENT_EXTRA_TITLE carries text.
        binding.activityChangeGroupTitlebarLayout.setTitle(resources.getString(R.string.change_group_title));

        //Title bar -  change
        final String title = getIntent().getStringExtra(INTENT_EXTRA_TITLE);
        if(title != null && !title.isEmpty()) {
            binding.activityChangeGroupTitlebarLayout.setTitle(title);
        }

        //그룹 변경 가능 여부
        enableChangeGroup = getIntent().getBooleanExtra(INTENT_EXTRA_ENABLE_CHANGE_GROUP, true);

        //AD 설정
        ViewAdSquareBinding adLayout = binding.adLayout;
        // Cached before applyTheme runs, because applyTheme passes adRootLayout to
        // refreshAdLayout.
        adRootLayout = adLayout.viewAdRootLayout;
        adViewLayout = adLayout.viewAdViewLayout;
        adImageView = adLayout.viewAdImageview;

        //그룹 리스트 호출
        loadGroups();

        // Still runs when loadGroups has called finish for an empty list, since finish does not
        // stop the rest of init.
        applyTheme();

    }

    /** 테마 적용하는 Method */
    private void applyTheme() {

        ThemeModel themeModel = getThemeModel();
        ImageSection imageSection = themeModel.getImageSection();

        /******************************************************************/
        /*                      TitleBarLayout                            */
        /******************************************************************/
        //TitleBar Image
        binding.activityChangeGroupTitlebarLayout.setCloseImage(imageSection.getNavigationImage().getClose());

        AlertSection alertSection = themeModel.getAlertSection();

        int alertNavigationBackground = alertSection.getAlertNavigationBackground(); // 제목 영역 배경 색
        int alertNavigationTitle = alertSection.getAlertNavigationTitle(); // 제목 텍스트 색
        int alertViewBackground = alertSection.getAlertViewBackground(); // 화면 배경 색

        binding.rootLayout.setBackgroundColor(alertViewBackground);
        binding.activityChangeGroupTitlebarLayout.setColor(alertNavigationBackground);    // 제목 영역 배경 색
        binding.activityChangeGroupTitlebarLayout.setTitleColor(alertNavigationTitle);     // 제목 텍스트 색

        // The ad area is coloured with the calendar section's add-duty background, not with the
        // alert colours used for the rest of the dialog.
        int color = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        AdManager.getInstance().refreshAdLayout(adRootLayout, color);

        /****
         * 테마 캐릭터 적용
         */
        final int themeAlertNavigation = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();
        // Zero means the theme has no character image; the layout stays hidden as init left it.
        if(themeAlertNavigation != 0) {
            binding.activityChangeGroupCharacterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
            binding.activityChangeGroupCharacterLayout.viewDialogCharacterImageview.setImageResource(themeAlertNavigation);
        }

    }

    /** 그룹 항목 생성 */
    @SuppressLint("InflateParams")
    private View createGroupField(final GroupModel groupModel, final String selectedGroupId) {

        // selectedGroupId must be non-null because equals is called on it; loadGroups supplies
        // either the stored id or the first sorted group's id.
        final boolean isSelectedGroup = selectedGroupId.equals(groupModel.groupId);

        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the row has no layout params until the next line sets full
        // width and the field height (the dimension truncated to whole pixels).
        final LinearLayout groupLayout = (LinearLayout) inflater.inflate(R.layout.view_change_group_field, null, false);
        final int heightSize = (int) resources.getDimension(R.dimen.change_group_size_field);
        groupLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightSize));

        // 초기화
        final ImageView backgroundImageView = (ImageView) groupLayout.findViewById(R.id.view_change_group_field_imageview);
        final TextView nameTextView = (TextView) groupLayout.findViewById(R.id.view_change_group_field_name_textview);
        final ViewGroup checkLayout = (ViewGroup) groupLayout.findViewById(R.id.view_change_group_field_check_layout);
        final ToggleButton checkToggleButton = (ToggleButton) groupLayout.findViewById(R.id.view_change_group_field_check_togglebutton);

        // The group id is kept on the toggle so onCheckedChanged can tell which row fired.
        checkToggleButton.setTag(groupModel.groupId);

        // 이미지 설정
        switch (groupModel.backgroundType) {
            // Only these three background types are handled; any other value leaves the image view
            // as the layout inflated it.
            case "USER_IMAGE":
                ImageLoader.loadImage(this, backgroundImageView, groupModel.backgroundImageURL, groupModel.registTime);
                break;
            case "DEFAULT_COLOR":
                // Color.parseColor throws IllegalArgumentException when the stored colour string
                // is not in a format it accepts, such as "#RRGGBB".
                final int groupBackgroundColor = Color.parseColor(groupModel.backgroundColor);
                final Drawable colorDrawable = DrawableHelper.getColorDrawable(groupBackgroundColor);
                backgroundImageView.setImageDrawable(colorDrawable);
                break;
            case "DEFAULT_IMAGE": {
                // 파일명에 맞는 기본 이미지가 없으면 기본 아바타를 사용함
                final GroupDefaultImageEnum groupDefaultImageEnum = GroupDefaultImageEnum.getGroupDefaultImageEnum(groupModel.backgroundImageFileName);
                if (groupDefaultImageEnum == null) {
                    backgroundImageView.setImageResource(R.drawable.default_avatar);
                } else {
                    backgroundImageView.setImageResource(groupDefaultImageEnum.getImageResourceId());
                }
                break;
            }
        }

        // 이름 설정
        nameTextView.setText(groupModel.name);

        //선택된 그룹 이미지 출력 여부
        if (isSelectedGroup) {
            // Marks the currently selected group; every other row hides this marker.
            final View defaultImageViewWrapperView = groupLayout.findViewById(R.id.view_change_group_field_default_imageview);
            defaultImageViewWrapperView.setVisibility(View.VISIBLE);
        } else {
            final View defaultImageViewWrapperView = groupLayout.findViewById(R.id.view_change_group_field_default_imageview);
            defaultImageViewWrapperView.setVisibility(View.GONE);
        }

        //체크박스 동작 설정
        checkToggleButton.setChecked(isSelectedGroup);
        // Attached after setChecked, so setting the initial state does not fire onCheckedChanged,
        // which would post the event and close the dialog at once.
        checkToggleButton.setOnCheckedChangeListener(this);
        // A tap anywhere on the row flips the toggle, and either direction fires onCheckedChanged;
        // tapping the already selected row therefore unchecks it yet still reports that same group
        // and closes.
        groupLayout.setOnClickListener(view -> checkToggleButton.performClick());

        //그룹 선택 불가능 한 설정
        if (!enableChangeGroup) {
            // Only the check area is hidden; the row stays clickable and still reports the tapped
            // group.
            checkLayout.setVisibility(View.GONE);
        }

        // 테마 적용
        ThemeModel themeModel = getThemeModel();
        ViewSection viewSection = themeModel.getViewSection();

        int ViewListFont = viewSection.getViewListTitle();        //그룹 항목 텍스트 색
        int ViewListBackgroundColor = viewSection.getViewListBorderBottom(); //그룹 항목 하단 경계선 색상
        int ViewFontCheckboxColor = viewSection.getViewFontCheckbox();    //체크박스 안함 색
        int ViewFontCheckboxOnColor = viewSection.getViewFontCheckboxOn();  //체크박스 함 색

        // 그룹명 텍스트 색 설정
        nameTextView.setTextColor(ViewListFont);

        // 그룹 항목 하단 경계선 색 설정
        View bottomLineView = groupLayout.findViewById(R.id.view_change_group_field_buttom_line);
        bottomLineView.setBackgroundColor(ViewListBackgroundColor);

        // 그룹항목 상태 색 설정
        checkLayout.setBackgroundColor(isSelectedGroup ? ViewFontCheckboxOnColor : ViewFontCheckboxColor);

        return groupLayout;
    }

    /** 닫기 버튼 클릭 */
    private void onCloseClicked(View view) {
        // Closes without posting any event or changing the selection.
        finish();
    }

    /** 그룹 리스트 호출 */
    private void loadGroups() {

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        List<GroupModel> originGroupList = UserDataManager.getInstance().getUserModel().getGroupList();
        // A copy, so the sort below does not reorder the list held by the user model.
        ArrayList<GroupModel> groupList = new ArrayList<>();
        groupList.addAll(originGroupList);

        // With no groups there is nothing to choose, so the dialog closes; init still goes on to
        // applyTheme.
        if (groupList.isEmpty()) {
            finish();
            return;
        }

        // 그룹 정렬
        GroupSorter.sort(groupList);

        // 선택된 그룹이 없다면 첫 번째 그룹을 선택된 그룹으로 저장함
        String selectedGroupId = myDutyModel.getSelectedGroupId();
        // An empty stored id means no group was chosen yet, so the first group after sorting
        // becomes the default. The local selectedGroupId is updated too, so that row is marked
        // selected during this pass.
        if (selectedGroupId.isEmpty()) {
            selectedGroupId = groupList.get(0).groupId;
            myDutyModel.setSelectedGroupId(selectedGroupId);
        }

        // Cleared first so that calling this again does not duplicate rows.
        binding.activityChangeGroupListLayout.removeAllViews();

        // 그룹 항목을 출력
        for (GroupModel groupModel : groupList) {
            binding.activityChangeGroupListLayout.addView(createGroupField(groupModel, selectedGroupId));
        }

        // 폰트 적용
        FontManager.getInstance().changeTypeface(binding.activityChangeGroupListLayout);

    }

    /** 광고 호출 */
    private void loadAd() {
        // Both outcomes are only logged; a failed ad does not affect the group list.
        AdManager.InflateCallback inflateCallback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("ChangeGroupDialogActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View adView, AdTypeEnum adTypeEnum) {
                DebugLog.log("ChangeGroupDialogActivity | setAd | FAIL");
            }
        };
        // Fills the cached ad views using the change-group bottom square placement.
        AdManager.getInstance().inflate(this, AdScreenEnum.CHANGE_GROUP_BOTTOM_SQ, adRootLayout, adViewLayout, adImageView, inflateCallback);
    }

    // ToggleButton 리스너 //

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, boolean isChecked) {

        // The group id stored on the toggle in createGroupField.
        final String selectedGroupId = (String) compoundButton.getTag();

        List<GroupModel> groupList = UserDataManager.getInstance().getUserModel().getGroupList();
        // Falls back to the first group in the model's stored, unsorted order when no id matches;
        // get(0) throws if the list is empty.
        GroupModel selectedGroupModel = groupList.get(0);

        for (GroupModel groupModel : groupList) {
            if (groupModel.groupId.equals(selectedGroupId)) {
                selectedGroupModel = groupModel;
                break;
            }
        }

        // MyModel에서 선택된 그룹을 변경함
        if (enableChangeGroup) {
            // The new id is stored synchronously, before the background task is queued.
            getMyDutyModel().setSelectedGroupId(selectedGroupModel.groupId);
            // Bolts runs the callable on a background executor; the returned Task is not kept and
            // the callable's null result is unused.
            Task.callInBackground(() -> {

                // Today's year and month pick which month of the newly selected group's schedule
                // is loaded.
                final YyyyMMddModel yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel();
                GroupScheduleHelper.loadSelectedGroup(yyyyMMddModel.year, yyyyMMddModel.month);
                return null;
            });
        }

        // 이벤트를 발생
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_CHANGE_GROUP, selectedGroupId));

        //Activity 종료
        finish();

    }
}
