/*
 * Shows the user's groups as a vertical list of rows built by hand inside groupListLayout. A
 * "create group" row always follows the group rows, and a premium row follows it for
 * non-subscribers. When there are no valid groups, a single help row takes the place of the group
 * rows. onCreateView binds the views and caches the activity and resources. onAppear reads the
 * group limit, then loadGroupList draws from the locally stored groups and requestGroupList merges
 * the server's groups into that store, redrawing 700 ms after the response. The selected group id
 * is kept in the shared MyDutyModel, onClick tells rows apart by fixed view ids, and theme colors
 * from getThemeModel are applied to each row as it is built.
 */
package kr.dralaria.myduty.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.theme.image.NavigationImage;
import app.theme.image.ThemeImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.enums.MyDutyBannerEnum;
import kr.dralaria.api.lists.UserFetcher;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MyDutyBannerDetailModel;
import kr.dralaria.api.models.UserLimitModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CreateGroupActivity;
import kr.dralaria.myduty.activities.GroupDetailActivity;
import kr.dralaria.myduty.activities.GroupManageActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.BaseFragment;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.GroupDefaultImageEnum;
import kr.dralaria.myduty.enums.TabbarEnum;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.GroupScheduleHelper;
import kr.dralaria.myduty.helpers.GroupSorter;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.BannerManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 하나의 그룹뷰만 선택할 수 있다. (spinner, button)
 */
public class GroupFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Fixed ids are given to inflated rows so that onClick can tell the row kinds apart with
     * getId(). Every group row gets the same GROUP_ITEM_VIEW_ID, so the actual group id travels in
     * the row's tag instead.
     */
    private static final int ADD_GROUP_VIEW_ID = 7000;
    private static final int GROUP_ITEM_VIEW_ID = 7001;
    private static final int HELP_VIEW_ID = 7002;
    private static final int PREMIUM_VIEW_ID = 7003;

    /**
     * Taken from the user's limit model in onAppear. It is the denominator of the create row's
     * counter and the cap that onClick checks. Until onAppear sets it, the value stays 0, and the
     * label reads " ( 0 / 0 )".
     */
    private int maxGroupCount = 0;
    /**
     * Set by showGroups, and to 0 by showGuideGroup; onClick compares it with maxGroupCount to
     * decide whether a non-subscriber may add a group.
     */
    private int groupCount;

    /**
     * Set in initActivityAndResources during onCreateView. It serves as the context for inflating
     * rows, reading strings and starting activities.
     */
    private TabbarActivity tabbarActivity;
    private Resources resources;
    private ImageView themeImageView;

    /**
     * These three ad views are handed to AdManager.inflate in loadAd. adRootLayout is also
     * recolored in drawThemeColor.
     */
    private ViewGroup adRootLayout;
    private ViewGroup adViewLayout;
    private ImageView adImageView;
    private ViewGroup bannerLayout;
    private View rootLayout;
    private ViewGroup groupListLayout;
    private ImageView bannerImageView;

    /**
     * Looks up the GROUP_TOP banner and hides the banner area when there is none or its image URL
     * is empty. Otherwise it wires the click to open the banner link and loads the image fitted to
     * the center.
     */
    private void loadBanner() {
        final MyDutyBannerDetailModel banner = BannerManager.getInstance().getBanner(tabbarActivity, MyDutyBannerEnum.GROUP_TOP);
        // The null test comes first, so getImageUrl is only called on a banner that exists.
        if (banner == null || banner.getImageUrl().isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            // The listener captures this banner instance, so a later loadBanner call replaces both
            // the image and the link target.
            bannerImageView.setOnClickListener(view -> onBannerClick(banner, view));
            ImageLoader.loadImage(tabbarActivity, bannerImageView, banner.getImageUrl(), ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * 그룹 도움말 뷰 (3번 탭 비회원은 무조건 이 화면으로 보여준다!)
     */
    private void showGuideGroup() {
        // Returns early when the views are not bound yet; groupListLayout is only assigned by
        // bindViews in onCreateView.
        if (groupListLayout == null) {
            return;
        }

        // Builds a placeholder group whose groupId is empty. addGroupView treats an empty id as
        // the help row: it gives the row HELP_VIEW_ID, hides the selection controls and the member
        // count, and the GUIDE_GROUP type picks the help image.
        GroupModel newGroupModel = new GroupModel();
        {
            newGroupModel.groupId = "";
            newGroupModel.hostUserId = "";
            newGroupModel.backgroundType = "GUIDE_GROUP";
            newGroupModel.name = tabbarActivity.getString(R.string.what_is_group);
        }

        // The list is cleared first because loadGroupList calls this on every redraw, and rows
        // would otherwise pile up.
        groupListLayout.removeAllViews();

        int index = -1;
        addGroupView(index, newGroupModel);
        // The help row is not a real group, so the create row shows "( 0 / max )". onClick then
        // lets a non-subscriber add a group as long as maxGroupCount is above zero.
        groupCount = 0;
        addCreateGroupView(groupCount);

        // The premium row is added only for non-subscribers and always sits after the create row.
        if (!UserDataManager.getInstance().isActiveSubscription()) {
            addPremiumGuideView();
        }

        // Fonts are applied once, after all rows exist, so the change reaches the children of
        // every row added above.
        FontManager.getInstance().changeTypeface(groupListLayout);
    }

    /**
     * 유저 그룹 리스트 보여줌.
     *
     * @param groupList
     */
    private void showGroups(final ArrayList<GroupModel> groupList) {
        // Same guard as showGuideGroup: nothing is drawn before bindViews has run.
        if (groupListLayout == null) {
            return;
        }

        groupListLayout.removeAllViews();

        // Rows keep the order of the list they are given. loadGroupList has already sorted that
        // list and removed entries with null ids.
        for (int index = 0; index < groupList.size(); index++) {
            addGroupView(index, groupList.get(index));
        }

        // Counts only the rows shown. For example, 3 groups with a limit of 3 gives "( 3 / 3 )",
        // and onClick then shows the subscription dialog instead of opening the create screen.
        groupCount = groupList.size();

        addCreateGroupView(groupCount);

        if (!UserDataManager.getInstance().isActiveSubscription()) {
            addPremiumGuideView();
        }

        FontManager.getInstance().changeTypeface(groupListLayout);
    }

    /**
     * 테마 설정 (app theme / group theme)
     */
    private void drawThemeColor() {
        // Repaints the parts of the screen that are not rebuilt with the rows: the page
        // background, the banner and ad strip, and the optional theme background image.
        final ThemeModel themeModel = getThemeModel();

        { // override 된 background 색상.
            rootLayout.setBackgroundColor(themeModel.getThemeBackground());
        }

        { // 팬 광고 색상영역.
            // The banner area and the ad layout share the calendar section's add-duty background
            // color, so both strips match.
            int addDutyColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();

            // banner.
            bannerLayout.setBackgroundColor(addDutyColor);

            // ad.
            AdManager.getInstance().refreshAdLayout(adRootLayout, addDutyColor);
        }

        { // 배경 이미지 설정.
            ThemeImage themeImage = themeModel.getImageSection().getThemeImage();
            int resourceId = themeImage.getThemeBackgroundImage();
            // A resource id of 0 means the theme has no background image. In that case the view
            // stays GONE, as onAppear left it, and only the background color shows.
            if (resourceId != 0) {
                themeImageView.setVisibility(View.VISIBLE);
                themeImageView.setImageResource(resourceId);
            }
        }
    }

    /**
     * 그룹 아이템 추가.
     *
     * @param index
     * @param group
     */
    @SuppressLint("DefaultLocale")
    private void addGroupView(final int index, final GroupModel group) {
        /**
         * 1. 노란색 기본 그룹으로 선택하기 / default hightlight
         */
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        // Read once, when the row is built. The selection click handler compares against this
        // snapshot, not against whatever the model holds at tap time.
        final String firstSelectedGroupId = myDutyModel.getSelectedGroupId();

        // The row is inflated with no parent, so its layout params are set by hand, using a fixed
        // height from the dimension resource.
        final LinearLayout fieldView = (LinearLayout) LayoutInflater.from(tabbarActivity).inflate(R.layout.view_group_field, null, false);
        final int fieldHeight = (int) resources.getDimension(R.dimen.change_group_size_field);
        fieldView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldHeight));
        fieldView.setOnClickListener(this);
        // The tag carries the group id that onClick sends to the detail screen.
        fieldView.setTag(group.groupId);

        // An empty id marks the help row. Its selection controls are set INVISIBLE, which keeps
        // their space, whereas the create row removes them with GONE.
        if (group.groupId.isEmpty()) {
            fieldView.setId(HELP_VIEW_ID);
            fieldView.findViewById(R.id.view_group_field_default_group_layout).setVisibility(View.INVISIBLE);
            fieldView.findViewById(R.id.view_group_field_default_group_imageview).setVisibility(View.INVISIBLE);
        } else {
            fieldView.setId(GROUP_ITEM_VIEW_ID);
        }

        /**
         * 2. 그룹 배경 설정 (image , color or default)
         */
        final ImageView backgroundImageView = fieldView.findViewById(R.id.view_group_field_imageview);
        String backgroundType = group.backgroundType;
        // Chooses the background by type. A type not listed here, or a DEFAULT_IMAGE file name
        // with no matching enum, leaves the layout's own image in place.
        switch (backgroundType) {
            case "USER_IMAGE":
                // A user image is loaded by URL, with the group's registTime passed along to the
                // loader.
                ImageLoader.loadImage(this, backgroundImageView, group.backgroundImageURL, group.registTime);
                break;
            case "DEFAULT_IMAGE":
                // Maps the stored file name to a bundled image; it returns null when no entry
                // matches.
                GroupDefaultImageEnum groupDefaultImageEnum = GroupDefaultImageEnum.getGroupDefaultImageEnum(group.backgroundImageFileName);
                if (groupDefaultImageEnum != null) {
                    backgroundImageView.setImageResource(groupDefaultImageEnum.getImageResourceId());
                }
                break;
            case "DEFAULT_COLOR":
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                backgroundImageView.setImageDrawable(DrawableHelper.getColorDrawable(Color.parseColor(group.backgroundColor)));
                break;
            case "GUIDE_GROUP":
                backgroundImageView.setImageResource(R.drawable.list_help);
                break;
        }

        /**
         * 3. 그룹명 설정.
         */
        final TextView groupNameTextView = fieldView.findViewById(R.id.view_group_field_name_textview);
        groupNameTextView.setText(group.name);

        /**
         * 4. 멤버수 설정
         */
        final TextView groupMemberCountTextView = fieldView.findViewById(R.id.view_group_field_member_count_textview);
        // The help row has no members, so its whole detail area is removed.
        if (group.groupId.isEmpty()) {
            fieldView.findViewById(R.id.view_group_field_detail_layout).setVisibility(View.GONE);
        } else {
            List<?> members = group.members;
            String memberCnt;
            // When the member list is missing, the count shows "?". Otherwise it shows the size,
            // so 4 members display as "4".
            if (members != null) {
                int memberSize = members.size();
                // Formatted with the default locale, which is what the DefaultLocale lint
                // suppression on this method covers.
                memberCnt = String.format("%d", memberSize);
            } else {
                memberCnt = "?";
            }
            groupMemberCountTextView.setText(memberCnt);
        }

        /**
         * 5. 그룹 호스트 권한 여부
         */
        UserModel userModel = UserDataManager.getInstance().getUserModel();
        // The user id falls back to "" when there is no user model or no id, so the equals call
        // below never runs on null.
        String userId;
        if (userModel != null) {
            userId = userModel.getUserId();
        } else {
            userId = "";
        }

        if (userId == null) {
            userId = "";
        }

        View adminImageView = fieldView.findViewById(R.id.view_group_field_member_type_imageview);
        adminImageView.setVisibility(View.INVISIBLE);
        // The host badge starts INVISIBLE and is shown only when the current user's id equals the
        // group's hostUserId.
        if (userId.equals(group.hostUserId)) {
            adminImageView.setVisibility(View.VISIBLE);
        }

        /**
         * 7. 그룹 선택 spinner 뷰
         */
        final View defaultGroupLayout = fieldView.findViewById(R.id.view_group_field_default_group_layout);
        final ImageView defaultGroupImageView = fieldView.findViewById(R.id.view_group_field_default_group_imageview);

        // The selection area has its own listener. A tap there runs selectGroup, while a tap
        // elsewhere on the row reaches the row's listener and opens the group detail.
        defaultGroupLayout.setOnClickListener(view -> selectGroup(group, firstSelectedGroupId, myDutyModel, view));

        // 그룹 select 렌더링
        defaultGroupImageView.setImageResource(group.groupId.equalsIgnoreCase(firstSelectedGroupId) ? R.drawable.group_type_emphasize : R.drawable.group_type_emphasize_off);

        /**
         * 8. 테마 색상 적용
         */
        final ThemeModel themeModel = getThemeModel();

        int listTitleColor = themeModel.getViewSection().getViewListTitle();
        int listDetailColor = themeModel.getViewSection().getViewListDetail();
        int listBorderColor = themeModel.getViewSection().getViewListBorderBottom();

        groupNameTextView.setTextColor(listTitleColor);
        groupMemberCountTextView.setTextColor(listDetailColor);
        fieldView.findViewById(R.id.view_group_field_bottom_line).setBackgroundColor(listBorderColor);

        groupListLayout.addView(fieldView);
    }

    /**
     * Does nothing when the tapped group is already the snapshot's selection. Otherwise it stores
     * the new id and rebuilds the rows from local data, with no server request. Because the stored
     * id is no longer empty, the schedule load inside loadGroupList is not triggered from here.
     */
    private void selectGroup(GroupModel group, String firstSelectedGroupId, MyDutyModel myDutyModel, View v) {
        // 선택하려는 그룹이 선택되었던 그룹과 동일하다면 무시한다. (reload 안한다)
        if (group.groupId.equalsIgnoreCase(firstSelectedGroupId)) {
            return;
        }

        myDutyModel.setSelectedGroupId(group.groupId);
        loadGroupList(false);
    }

    /**
     * 그룹 추가 버튼 뷰
     */
    private void addCreateGroupView(final int currentGroupCount) {
        // Skips when the fragment is not attached to an activity, since this row reads strings and
        // dimensions from the activity and its resources.
        if (isAdded() == false) {
            return;
        }

        final LinearLayout fieldView = (LinearLayout) LayoutInflater.from(tabbarActivity).inflate(R.layout.view_group_field, null, false);
        final int fieldHeight = (int) resources.getDimension(R.dimen.change_group_size_field);
        fieldView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldHeight));
        fieldView.setOnClickListener(this);
        fieldView.setId(ADD_GROUP_VIEW_ID);

        /**
         * 배경이미지 설정.
         */
        final ImageView imageView = fieldView.findViewById(R.id.view_group_field_imageview);
        // This default image is overridden further down when the theme supplies its own group
        // image.
        imageView.setImageResource(R.drawable.def_group_basic01);

        /**
         * 그룹명 설정.
         */
        final TextView groupNameTextView = fieldView.findViewById(R.id.view_group_field_name_textview);
        // Shows the usage against the cap: 2 groups with a limit of 5 give " ( 2 / 5 )".
        // Subscribers see the plain label with no counter.
        final String currentGroupCountString = String.format(" ( %d / %d )", currentGroupCount, maxGroupCount);

        final String appendText = UserDataManager.getInstance().isActiveSubscription() ? "" : currentGroupCountString;
        groupNameTextView.setText(String.format("%s%s", tabbarActivity.getString(R.string.group_create_group), appendText));

        // The description line starts hidden in the layout and is made visible only for
        // non-subscribers.
        if (!UserDataManager.getInstance().isActiveSubscription()) {
            final TextView groupDescriptionTextView = fieldView.findViewById(R.id.view_group_field_description_textview);
            groupDescriptionTextView.setVisibility(View.VISIBLE);
        }

        /**
         * 그룹 선택 spinner 안보이게.
         */
        fieldView.findViewById(R.id.view_group_field_detail_layout).setVisibility(View.GONE);
        fieldView.findViewById(R.id.view_group_field_default_group_layout).setVisibility(View.GONE);
        fieldView.findViewById(R.id.view_group_field_default_group_imageview).setVisibility(View.GONE);

        /**
         * 테마 색상 적용
         */
        final ThemeModel themeModel = getThemeModel();

        final ThemeImage themeImage = themeModel.getImageSection().getThemeImage();
        // A resource id of 0 means the theme has no image of its own, so the default set above
        // stays.
        int resourceId = themeImage.getThemeGroupBasic01();
        if (resourceId != 0) {
            imageView.setImageResource(resourceId);
        }

        // 테마 적용.
        int listTitleColor = themeModel.getViewSection().getViewListTitle();
        int listBorderColor = themeModel.getViewSection().getViewListBorderBottom();

        groupNameTextView.setTextColor(listTitleColor);
        fieldView.findViewById(R.id.view_group_field_bottom_line).setBackgroundColor(listBorderColor);

        groupListLayout.addView(fieldView);
    }

    /**
     * 프리미엄 안내 뷰
     */
    private void addPremiumGuideView() {
        // The premium row is inflated from its own layout. Its label text comes from that layout;
        // only the color is set here.
        final LinearLayout fieldView = (LinearLayout) LayoutInflater.from(tabbarActivity).inflate(R.layout.view_group_premium_guide_field, null, false);
        final int fieldHeight = (int) resources.getDimension(R.dimen.change_group_size_field);
        fieldView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fieldHeight));
        fieldView.setOnClickListener(this);
        fieldView.setId(PREMIUM_VIEW_ID);

        final ImageView imageView = fieldView.findViewById(R.id.view_group_field_imageview);
        imageView.setImageResource(R.drawable.list_premium);

        final TextView groupNameTextView = fieldView.findViewById(R.id.view_group_field_name_textview);

        /**
         * 테마 색상 적용
         */
        final ThemeModel themeModel = getThemeModel();

        final ThemeImage themeImage = themeModel.getImageSection().getThemeImage();
        // When there is no theme image, the premium icon set above stays.
        if (themeImage != null) {
            // Uses the same themed group image as the create row, which replaces the premium icon
            // whenever the theme supplies one.
            int resourceId = themeImage.getThemeGroupBasic01();
            if (resourceId != 0) {
                imageView.setImageResource(resourceId);
            }
        }

        // 테마 적용.
        int listTitleColor = themeModel.getViewSection().getViewListTitle();
        int listBorderColor = themeModel.getViewSection().getViewListBorderBottom();

        groupNameTextView.setTextColor(listTitleColor);
        fieldView.findViewById(R.id.view_group_field_bottom_line).setBackgroundColor(listBorderColor);

        groupListLayout.addView(fieldView);
    }

    /**
     * 뷰 바인딩
     *
     * @param rootView
     */
    private void bindViews(final View rootView) {
        // root layout
        rootLayout = rootView.findViewById(R.id.root_layout);

        // 그룹 리스트 레이아웃
        groupListLayout = rootView.findViewById(R.id.fragment_group_list_layout);

        // 팬 광고 뷰 영역
        bannerLayout = rootView.findViewById(R.id.fragment_group_myduty_banner_layout);
        // The banner image view that loadBanner fills and makes clickable.
        bannerImageView = rootView.findViewById(R.id.fragment_group_myduty_banner_imageview);

        // 테마 배경 이미지
        themeImageView = rootView.findViewById(R.id.fragment_group_list_theme_imageview);

        // 광고
        adRootLayout = rootView.findViewById(R.id.view_ad_root_layout);
        // The view that the ad itself is inflated into; it sits inside adRootLayout.
        adViewLayout = rootView.findViewById(R.id.view_ad_view_layout);
        // The image view passed to AdManager.inflate together with the other two ad views.
        adImageView = rootView.findViewById(R.id.view_ad_imageview);
    }

    /**
     * 프리미엄 구매 페이지로 이동
     *
     * @param dialog
     * @param which
     */
    private void openPremiumPage(MaterialDialog dialog, DialogAction which) {
        // Runs from the positive button of the subscription dialog in onClick. Its signature
        // matches the dialog's button callback.
        Intent intent = new Intent(tabbarActivity, PremiumActivity.class);
        startActivity(intent);
    }

    // --------------------------------------------------------------------------------
    // actions
    // --------------------------------------------------------------------------------

    /**
     * 테마 변경이 발생하였다.
     *
     * @param resultAutoChangeTheme
     */
    private void onThemeChanged(final boolean resultAutoChangeTheme) {
        // Theme colors are set on each row when it is built, so the rows are rebuilt after the
        // page areas are repainted.
        drawThemeColor();
        loadGroupList(false);
    }

    /**
     * 언어 변경이 발생하였다.
     *
     * @param resultAutoChangeLanguage
     */
    private void onLanguageChanged(final boolean resultAutoChangeLanguage) {
        // Rebuilding the rows picks up strings in the new language, such as the help and create
        // row labels, along with the toolbar title.
        tabbarActivity.setToolbarTitle(TabbarEnum.GROUP);
        loadGroupList(false);
    }

    /**
     * A debug result: on success the groups are redrawn and fetched again from the server; on
     * failure a toast is shown.
     */
    private void onAutoAddChanged(final boolean resultAddGroup) {
        if (resultAddGroup) {
            loadGroupList(true);
        } else {
            ToastUtils.showToast(tabbarActivity, "FAILED!");
        }
    }

    private void onBannerClick(MyDutyBannerDetailModel banner, View view) {
        // Hands the banner's link to WebActionHelper.
        WebActionHelper.action(tabbarActivity, banner.getLink());
    }

    // --------------------------------------------------------------------------------
    // data
    // --------------------------------------------------------------------------------

    /**
     * 그룹을 로딩한다.
     *
     * @param isRefreshData 데이터 갱신하기 (갱신 이후에 그룹 리스트 다시 보여줌)
     */
    private void loadGroupList(final boolean isRefreshData) {
        // Rebuilds the list in several steps: it copies and sorts the stored groups, drops invalid
        // entries, selects the first group when none is selected, draws either the groups or the
        // help row, and finally asks the server for fresh data when requested.
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        ArrayList<GroupModel> groupList = UserDataManager.getInstance().getUserModel().getGroupList();
        if (groupList == null) {
            groupList = new ArrayList<>();
        }

        // Sorting works on a copy, so the order of the stored list is left unchanged.
        ArrayList<GroupModel> sortedList = new ArrayList<>();
        sortedList.addAll(groupList);

        /**
         * 1. 그룹 정렬
         */
        GroupSorter.sort(sortedList);

        /**
         * 2. 그룹 없으면, 그룹 도움말 안내
         */
        if (sortedList.isEmpty()) {
            showGuideGroup();
        } else {
            /**
             * 3. 그룹 있으면, 그룹 보여줌.
             */
            final ArrayList<GroupModel> newGroupList = new ArrayList<>();

            /**
             * (1) 그룹 列挙
             */
            for (GroupModel newGroup : sortedList) {
                // Entries that are null, or whose groupId is null, are skipped and never become
                // rows.
                if (newGroup != null && newGroup.groupId != null) {
                    newGroupList.add(newGroup);
                }
            }

            /**
             * (2) 그룹 재렌더링 (유효한 경우)
             */
            if (!newGroupList.isEmpty()) {
                // An empty stored id means nothing is selected yet, either on first use or because
                // requestGroupList cleared a dropped group. The first group after sorting is then
                // selected, and its schedule is loaded for the current year and month.
                String selectedGroupId = myDutyModel.getSelectedGroupId();
                if (selectedGroupId.isEmpty()) {
                    myDutyModel.setSelectedGroupId(newGroupList.get(0).groupId);

                    // LOAD GROUP!
                    YyyyMMddModel now = DateTimeUtils.getNowWithYyyyMMddModel();
                    GroupScheduleHelper.loadSelectedGroup(now.year, now.month);
                }

                showGroups(newGroupList);
            } else {
                // When the list is not empty but every entry was invalid, the help row is shown.
                showGuideGroup();
            }
        }

        /**
         * 4. 갱신 (다시 로딩)
         */
        if (isRefreshData) {
            // The server request starts only after the local draw, so cached groups appear first.
            // Its callback calls loadGroupList(false), so the refresh runs once and does not loop.
            requestGroupList();
        }
    }

    // --------------------------------------------------------------------------------
    // server
    // --------------------------------------------------------------------------------

    /**
     * 서버에서 그룹 리스트를 받아 내부 데이터와 머지한다.
     */
    private void requestGroupList() {
        // Fetches the user from the server, then rebuilds the local group list from the server's
        // groups merged with the local objects.
        DebugLog.log("GF | requestGroupList");

        // 서버로부터 받은 그룹 데이터.
        final ApiCallback userApiCallback = new ApiCallback<UserModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public void onDeliverResponse(UserModel responseUserModel) {
                DebugLog.log("GF | onDeliverResponse");
                // A null response leaves the local data as it is and schedules no redraw.
                if (responseUserModel == null) {
                    return;
                }

                // 서버에서 받은 그룹리스트.
                ArrayList<GroupModel> serverGroupList = responseUserModel.getGroupList();
                if (serverGroupList == null || serverGroupList.isEmpty()) {
                    serverGroupList = new ArrayList<>();
                }

                // Groups are indexed by id. When the server sends the same id twice, the later
                // entry wins.
                HashMap<String, GroupModel> serverGroupHashMap = new HashMap<>();
                for (GroupModel serverGroup : serverGroupList) {
                    if (serverGroup != null && serverGroup.groupId != null) {
                        serverGroupHashMap.put(serverGroup.groupId, serverGroup);
                    }
                }

                // 내부, 서버 그룹 머지시작!
                HashMap<String, GroupModel> mergeMap = new HashMap<>();

                // 내부 데이터.
                ArrayList<GroupModel> localGroupList = UserDataManager.getInstance().getUserModel().getGroupList();

                { /** 서버 데이터로 업데이트 + 머지 */
                    // Each local group that the server also returned is updated in place with the
                    // server's fields and kept. Its sort index and member list are not among the
                    // copied fields. A local group the server did not return is skipped, so it is
                    // absent from the replaced list.
                    for (GroupModel localGroup : localGroupList) {
                        final GroupModel serverGroup = serverGroupHashMap.get(localGroup.groupId);
                        if (serverGroup == null) {
                            continue;
                        }

                        localGroup.name = serverGroup.name;
                        localGroup.hostUserId = serverGroup.hostUserId;
                        localGroup.backgroundImageFileName = serverGroup.backgroundImageFileName;
                        localGroup.backgroundImageURL = serverGroup.backgroundImageURL;
                        localGroup.backgroundColor = serverGroup.backgroundColor;
                        localGroup.backgroundType = serverGroup.backgroundType;
                        localGroup.registTime = serverGroup.registTime;
                        localGroup.setPreference(serverGroup.getPreference());

                        mergeMap.put(localGroup.groupId, localGroup);
                    }

                    // Groups that exist only on the server are added after the kept ones. For
                    // example, with 3 local groups of which 2 matched, the first new group gets
                    // sortIndex 3+2=5 and the next gets 6. HashMap key order is unspecified, so
                    // the order among new groups is arbitrary.
                    Set<String> keySet = serverGroupHashMap.keySet();
                    for (String key : keySet) {
                        GroupModel serverGroup = serverGroupHashMap.get(key);
                        if (mergeMap.containsKey(serverGroup.groupId)) {
                            continue;
                        }

                        // 머지맵에 없으면... 서버 데이터로 만들어준다.
                        serverGroup.setSortIndex(localGroupList.size() + mergeMap.size());
                        mergeMap.put(serverGroup.groupId, serverGroup);
                    }

                    // Values come out of the HashMap in no fixed order. loadGroupList sorts them
                    // with GroupSorter before drawing.
                    UserDataManager.getInstance().getUserModel().replaceGroupList(new ArrayList<>(mergeMap.values()));
                    // A selected group that was dropped is unselected, so loadGroupList selects another.
                    if (!mergeMap.containsKey(UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId())) {
                        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId("");
                    }
                }

                // 700ms 후 그룹 리스트 다시 그리기.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main looper, so the redraw runs on the UI thread after 700
                        // ms. The false flag keeps it from starting another request.
                        loadGroupList(false);
                    }
                }, 700);
            }
        };

        // REQUEST!
        String userId = UserDataManager.getInstance().getUserModel().getUserId();
        // The request is keyed by the current user's id.
        UserFetcher.request(userId, userApiCallback);
    }

    /**
     * 광고 로딩.
     */
    private void loadAd() {
        // 광고 로딩.
        AdManager.InflateCallback inflateCallback = new AdManager.InflateCallback() {
            @Override
            public void onInflateFailed(View rootView, AdTypeEnum adTypeEnum) {
                // Both callbacks only log. The layout is the same whether inflation succeeds or
                // fails.
                DebugLog.log("GroupFragment | setAd | FAIL");
            }

            @Override
            public void onInflated(View rootView, AdTypeEnum adTypeEnum) {
                DebugLog.log("GroupFragment | setAd | SUCC");
            }
        };

        // Fills the GROUP_BOTTOM slot using the ad views bound in bindViews.
        AdManager.getInstance().inflate(tabbarActivity, AdScreenEnum.GROUP_BOTTOM, adRootLayout, adViewLayout, adImageView, inflateCallback);
    }

    // --------------------------------------------------------------------------------
    // ui
    // --------------------------------------------------------------------------------

    /**
     * 액티비티, 리소스 초기화
     */
    private void initActivityAndResources() {
        // The cast requires the host activity to be a TabbarActivity; any other host throws
        // ClassCastException. This runs in onCreateView, before onAppear first uses the field.
        tabbarActivity = (TabbarActivity) getActivity();
        resources = getResources();
    }

    /**
     * 디버그 옵션 설정
     */
    private void setDebugOptions() {
        // getView is only available after onCreateView has returned, which holds because this is
        // called from onAppear. Each debug control routes its result to the matching handler
        // above.
        DebugMenu.setThemeView(tabbarActivity, (TextView) getView().findViewById(R.id.debug_option_change_theme), resultAutoChangeTheme -> onThemeChanged(resultAutoChangeTheme));
        DebugMenu.setLanguageView(tabbarActivity, (TextView) getView().findViewById(R.id.debug_option_change_language), resultAutoChangeLanguage -> onLanguageChanged(resultAutoChangeLanguage));
        DebugMenu.setGroupAutoAddView(tabbarActivity, (TextView) getView().findViewById(R.id.debug_option_add_auto), resultAddGroup -> onAutoAddChanged(resultAddGroup));
    }

    // --------------------------------------------------------------------------------
    // listener
    // --------------------------------------------------------------------------------

    @Override
    public void onAppear() {
        // Runs every time the tab is shown. It first checks for a guest user, then loads the
        // limit, the groups, the banner and the ad, and paints the theme last.
        super.onAppear();

        // 타이틀 바꿔주기.
        tabbarActivity.setToolbarTitle(TabbarEnum.GROUP);

        // 애널리틱스
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.GROUP_LIST);

        // 테마 배경 이미지를 숨겨둔다 (drawThemeColor 에서 다시 보여줌)
        themeImageView.setVisibility(View.GONE);

        // #GUEST ! (그룹 탭)
        final int currentTabIndex = tabbarActivity.getCurrentTabIndex();
        // A guest user on tab index 2 sees only the help row and an error dialog. The method then
        // returns early, so the limit, groups, banner, ad, debug options and theme paint are all
        // skipped, and the theme image stays hidden.
        if (currentTabIndex == 2 && UserDataManager.getInstance().getUserModel().isNoname()) {
            showGuideGroup();

            DialogBuilder.showErrorDialog(tabbarActivity, tabbarActivity.getString(R.string.group_your_noname), false);

            return;
        }

        // 그룹 개수 제한 가져오기
        UserLimitModel userLimitModel = UserDataManager.getInstance().getUserModel().getLimit();
        if (userLimitModel == null) {
            // When the user model has no limit, the value built by UserLimitModel.build() is used
            // instead.
            userLimitModel = UserLimitModel.build();
        }

        // Must be set before loadGroupList runs, because the create row's counter reads it.
        maxGroupCount = userLimitModel.getGroup();

        // 그룹 로딩.
        loadGroupList(true);

        loadBanner();
        loadAd();
        // Resumes the ad here; onDisappear pauses it, so the two calls stay paired while the tab
        // is shown and hidden.
        AdManager.getInstance().resumeAd();

        // debug
        setDebugOptions();

        // draw theme.
        drawThemeColor();
    }

    @Override
    public void onClick(final View v) {
        // Dispatches on the fixed ids that were set on each row when it was built.
        switch (v.getId()) {
            case ADD_GROUP_VIEW_ID:
                // Subscribers are never limited. A non-subscriber is stopped once groupCount
                // reaches maxGroupCount: at 3/3 a dialog that cannot be cancelled is shown, with
                // confirm leading to the premium page, while at 2/3 the create screen opens.
                if (!UserDataManager.getInstance().isActiveSubscription() && groupCount >= maxGroupCount) {
                    new DialogBuilder(tabbarActivity).cancelable(false).title(tabbarActivity.getString(R.string.notice)).content(tabbarActivity.getString(R.string.you_need_subscribe_to_add_more_group)).positiveText(R.string.confirm).onPositive((dialog, which) -> openPremiumPage(dialog, which)).show();
                    return;
                }

                // 애널리틱스 (그룹 추가 요청).
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.ADD_GROUP);

                Intent createGroupIntent = new Intent(tabbarActivity, CreateGroupActivity.class);
                startActivity(createGroupIntent);
                break;

            // 그룹 선택시 들어가기 (상세보기)
            case GROUP_ITEM_VIEW_ID:
                Intent groupDetailIntent = new Intent(tabbarActivity, GroupDetailActivity.class);
                // The tag was set to the group id in addGroupView.
                groupDetailIntent.putExtra("groupId", (String) v.getTag());
                startActivity(groupDetailIntent);
                break;

            case HELP_VIEW_ID:
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.GROUP_HELP);
                // Opens the guide page, titled with the same string as the help row.
                WebViewLauncher.newPage(tabbarActivity, tabbarActivity.getString(R.string.what_is_group), "https://util.app.example/link/guide/whatIsGroup");
                break;

            case PREMIUM_VIEW_ID:
                Intent premiumIntent = new Intent(tabbarActivity, PremiumActivity.class);
                startActivity(premiumIntent);
                break;

            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // XML 파일명을 지정하여 현재 클래스에서 사용할 뷰를 생성한다.
        View rootView = inflater.inflate(R.layout.fragment_group, container, false);
        setContentView(rootView);

        // 옵션메뉴.
        setHasOptionsMenu(true);

        // 뷰 바인딩.
        bindViews(rootView);

        // 액티비티, 리소스 초기화
        initActivityAndResources();

        // 리턴.
        return rootView;
    }

    @Override
    public void onDisappear() {
        // The ad is paused before the base class handles the disappearance, mirroring the resumeAd
        // call in onAppear.
        AdManager.getInstance().pauseAd();

        super.onDisappear();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu comes from menu_fragment_group; its first item receives the theme's settings
        // icon.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_group, menu);

        { /** theme */
            ThemeModel themeModel = getThemeModel();

            NavigationImage navigationImage = themeModel.getImageSection().getNavigationImage();

            // setting navigation icon.
            MenuItem menuItem = menu.getItem(0);
            // menu.getItem(0) takes the first inflated item, so it depends on the order of items
            // in the menu resource.
            menuItem.setIcon(navigationImage.getSetting());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The manage entry requires at least one group. With no groups it shows a toast for 2000
        // ms, opens the guide page and returns false. Otherwise it starts GroupManageActivity and
        // still returns the base class result.
        int id = item.getItemId();

        /**
         * 그룹 관리 액티비티로 이동
         */
        if (id == R.id.menu_manage_group) {
            final UserModel userModel = UserDataManager.getInstance().getUserModel();

            final ArrayList<GroupModel> groupModels = userModel.getGroupList();
            if (groupModels.isEmpty()) {
                ToastUtils.showToast(tabbarActivity, tabbarActivity.getString(R.string.change_group_error_empty), 2000);
                WebViewLauncher.newPage(tabbarActivity, tabbarActivity.getString(R.string.what_is_group), "https://util.app.example/link/guide/whatIsGroup");
                return false;
            }

            Intent groupDetailIntent = new Intent(tabbarActivity, GroupManageActivity.class);
            startActivity(groupDetailIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    // --------------------------------------------------------------------------------
    // getters
    // --------------------------------------------------------------------------------

    @Override
    public String toString() {
        // Returns a fixed name instead of the default class-name-plus-hash text.
        return "GroupFragment";
    }
}
