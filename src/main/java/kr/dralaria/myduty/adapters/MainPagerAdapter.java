/*
 * Supplies five fragment pages and their tab icons and titles to a ViewPager with a
 * PagerSlidingTabStrip. Each icon or flag query resolves the current theme afresh from
 * UserDataManager's theme enum through ThemeManager, using an activity held only weakly. When the
 * theme has an intro image, the tabs use theme-specific images and the strip may shake its button;
 * otherwise each tab gets separate selected and unselected drawables from the tab image section.
 * Pages are created through the activity's FragmentFactory.
 */
package kr.dralaria.myduty.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentPagerAdapter;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;

import app.theme.image.TabImage;
import app.theme.image.ThemeImage;

import java.lang.ref.WeakReference;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.SeoulTabbarEnum;
import kr.dralaria.myduty.fragments.CalendarFragment;
import kr.dralaria.myduty.fragments.CommunityFragment;
import kr.dralaria.myduty.fragments.GroupFragment;
import kr.dralaria.myduty.fragments.MyCareerFragment;
import kr.dralaria.myduty.fragments.SetupFragment;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Pager Adapter
 */
public class MainPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    public MainPagerAdapter(final BaseActivity activity) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; off-screen
        // pages are held at STARTED.
        super(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // The weak reference means get() may return null once the activity is collected; getItem
        // checks for this, while the other methods pass the result on unchecked.
        this.activityRef = new WeakReference<>(activity);
    }



    enum IconState {
        ON, OFF;                                       // on/off
    }


    /* Instance variance */
    private WeakReference<BaseActivity> activityRef;    // 부모 activity


    /**
     * pager sliding tabstrip의 페이지 별 png icon 가져오기
     *
     * @param index     페이지 index - 마이커리어 0, 달력 1, 그룹 2, 커뮤니티 3, 설정 4
     * @param state     이미지 상태
     * @return 해당 index의 아이콘 리소스 id
     */
    private int getTabIconResId(final int index, final IconState state) {
        // activity may be null here and is passed to getTheme without a check.
        final BaseActivity activity = this.activityRef.get();
        final ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        final ThemeModel theme = ThemeManager.getInstance().getTheme(activity, themeEnum);

        // 테마 이미지
        final ThemeImage themeImage = theme.getImageSection().getThemeImage();

        // 탭 이미지
        final TabImage tabImage = theme.getImageSection().getTabImage();

        // 테마 전용 탭 이미지가 있는 경우
        if (themeImage.getThemeIntro() != 0) {
            // In this branch state is ignored, so the selected and unselected icons are the same
            // resource.
            switch (index) {
                case 0:
                    return themeImage.getThemeBarTab01On();

                case 1:
                    return themeImage.getThemeBarTab02On();

                case 2:
                    return themeImage.getThemeBarTab03On();

                case 3:
                    return themeImage.getThemeBarTab04On();

                case 4:
                    return themeImage.getThemeBarTab05On();

            }

            // Any index outside 0–4 yields 0, meaning no resource.
            return 0;
        }

        switch (index) {
            // 마이커리어
            case 0:
                // Dark-style themes get a white unselected icon; the selected icon is the same
                // drawable for every style.
                final int normalIconResId = theme.isDarkStyle() ? R.drawable.tab_mycareer_w : R.drawable.tab_mycareer;
                return state == IconState.ON ? R.drawable.tab_mycareer_on : normalIconResId;

            // 달력
            case 1:
            // default shares the calendar case, so any unexpected index shows the calendar icons.
            default:
                return state == IconState.ON ? tabImage.getCalendarOn() : tabImage.getCalendar();

            // 그룹
            case 2:
                return state == IconState.ON ? tabImage.getGroupOn() : tabImage.getGroup();

            // 커뮤니티
            case 3:
                return state == IconState.ON ? tabImage.getCommunityOn() : tabImage.getCommunity();

            // 설정
            case 4:
                return state == IconState.ON ? tabImage.getSetupOn() : tabImage.getSetup();
        }
    }

    @Override
    public boolean canShakeButton() {
        // 테마 인트로 이미지가 있는 테마인 경우에만 허용
        final ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        final ThemeModel theme = ThemeManager.getInstance().getTheme(this.activityRef.get(), themeEnum);
        final ThemeImage themeImage = theme.getImageSection().getThemeImage();

        // This is the same intro-image test that switches getTabIconResId to theme-specific tab
        // images.
        return themeImage.getThemeIntro() != 0;
    }

    @Override
    public boolean fillBackgroundColor() {
        // 탭 패턴 이미지가 없는 경우 배경색을 채운다
        final ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        final ThemeModel theme = ThemeManager.getInstance().getTheme(this.activityRef.get(), themeEnum);
        final ThemeImage themeImage = theme.getImageSection().getThemeImage();

        // A pattern id of 0 means the theme has no tab pattern, so the strip fills a plain
        // background color instead.
        return themeImage.getThemeBarTabPattern() == 0;
    }

    @Override
    public int getCount() {
        // Must match the five cases in getItem and in the icon switches (indices 0–4).
        return 5;
    }

    @NonNull
    @Override
    public Fragment getItem(final int index) {
        final BaseActivity baseActivity = this.activityRef.get();

        if (baseActivity == null) {
            // Returns null despite @NonNull when the activity has been collected.
            return null;
        }

        // class이름에 해당하는 fragment를 다루기 위해 사용하는 클래스 로더객체를 가져옴
        final ClassLoader classLoader = baseActivity.getClassLoader();
        // FragmentPagerAdapter calls getItem only when no fragment for that page exists yet;
        // instantiating by class name through the FragmentFactory lets a custom factory supply the
        // instance.
        final FragmentFactory fragmentFactory = baseActivity.getSupportFragmentManager().getFragmentFactory();

        switch (index) {
            case 0:
                return fragmentFactory.instantiate(classLoader, MyCareerFragment.class.getName());          // MyCareer fragment

            case 1:
                return fragmentFactory.instantiate(classLoader, CalendarFragment.class.getName());          // Calendar fragment

            case 2:
                return fragmentFactory.instantiate(classLoader, GroupFragment.class.getName());             // Group fragment

            case 3:
                return fragmentFactory.instantiate(classLoader, CommunityFragment.class.getName());             // Community fragment

            case 4:
                return fragmentFactory.instantiate(classLoader, SetupFragment.class.getName());             // Setup fragment

            // An out-of-range index falls back to the setup page.
            default:
                return fragmentFactory.instantiate(classLoader, SetupFragment.class.getName());             // Setup fragment
        }
    }

    @Override
    public int getPageOffIconResId(int index) {
        // Unselected tab icon for the strip.
        return getTabIconResId(index, IconState.OFF);
    }

    @Override
    public int getPageOnIconResId(int index) {
        // Selected tab icon for the strip.
        return getTabIconResId(index, IconState.ON);
    }

    @Override
    public String getPageString(int index) {
        final BaseActivity activity = this.activityRef.get();

        // Same label as getPageTitle; both come from SeoulTabbarEnum by index.
        return SeoulTabbarEnum.getNameByIndex(activity, index);
    }

    @Override
    public CharSequence getPageTitle(int index) {
        final BaseActivity activity = this.activityRef.get();

        return SeoulTabbarEnum.getNameByIndex(activity, index);
    }
}
