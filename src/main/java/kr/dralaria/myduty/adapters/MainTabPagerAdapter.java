/*
 * Feeds the main screen's five tabs to a ViewPager and to PagerSlidingTabStrip. getItem creates
 * the page fragment for a position through the activity's FragmentFactory. The icon, fill and
 * shake callbacks each look up the user's current theme on every call and derive their answers
 * from its image resources. The activity is held only weakly, and each callback fetches it again.
 */
package kr.dralaria.myduty.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentPagerAdapter;

import app.theme.image.TabImage;
import app.theme.image.ThemeImage;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;

import java.lang.ref.WeakReference;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.enums.TabbarEnum;
import kr.dralaria.myduty.fragments.CalendarFragment;
import kr.dralaria.myduty.fragments.CommunityFragment;
import kr.dralaria.myduty.fragments.GroupFragment;
import kr.dralaria.myduty.fragments.SetupFragment;
import kr.dralaria.myduty.fragments.TodayFragment;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Also acts as the tab strip's icon provider, so one object answers both page and tab-appearance
 * questions for the same five positions.
 */
public class MainTabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    /**
     * Selects between the selected and unselected variant of a tab icon.
     */
    enum TabIconState {
        ON, OFF
    }

    /**
     * The Activity.
     */
    private WeakReference<BaseActivity> activityRef;

    /**
     * Instantiates a new Main tab pager adapter.
     *
     * @param baseActivity the base activity
     */
    public MainTabPagerAdapter(BaseActivity baseActivity) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
        // Neighbouring pages stop at started.
        super(baseActivity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activityRef = new WeakReference<>(baseActivity);
    }

    @Override
    public int getCount() {
        // This count must match the positions handled in getItem and in the icon and title
        // lookups.
        return 5;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // If the activity has already been collected, null is returned and no fragment is created.
        BaseActivity baseActivity = activityRef.get();
        if(baseActivity == null) return null;

        ClassLoader classLoader = baseActivity.getClassLoader();
        FragmentFactory fragmentFactory = baseActivity.getSupportFragmentManager().getFragmentFactory();

        // Fragments are created by class name through the factory, the same path the fragment
        // manager uses to recreate them. Position 0 is Today, 1 Calendar, 2 Group, 3 Community,
        // and 4 or anything else is Setup.
        switch (position) {
            case 0:
                return fragmentFactory.instantiate(classLoader, TodayFragment.class.getName());

            case 1:
                return fragmentFactory.instantiate(classLoader, CalendarFragment.class.getName());

            case 2:
                return fragmentFactory.instantiate(classLoader, GroupFragment.class.getName());

            case 3:
                return fragmentFactory.instantiate(classLoader, CommunityFragment.class.getName());

            case 4:
            default:
                return fragmentFactory.instantiate(classLoader, SetupFragment.class.getName());
        }
    }

    /**
     * 탭바이미지 아이콘 정보
     */
    private int getTabIconResId(int position, TabIconState tabIconState) {
        // The theme is resolved on every call, so a theme change shows up the next time the strip
        // asks for icons.
        ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        ThemeModel themeModel = ThemeManager.getInstance().getTheme(activityRef.get(), themeEnum);
        ThemeImage themeImage = themeModel.getImageSection().getThemeImage();

        TabImage tabImage = themeModel.getImageSection().getTabImage();

        // A theme with an intro image, meaning a non-zero intro resource, uses its own tab-bar
        // images. It returns the same "On" image for both states, and unknown positions get 0.
        if (themeImage.getThemeIntro() != 0) {
            // 인트로 이미지가 있는 테마 처리
            switch (position) {
                case 0:
                    // 오늘 선택상태
                    return themeImage.getThemeBarTab01On();

                case 1:
                    // 달력 선택상태
                    return themeImage.getThemeBarTab02On();

                case 2:
                    // 그룹 선택상태
                    return themeImage.getThemeBarTab03On();

                case 3:
                    // 커뮤니티 선택상태
                    return themeImage.getThemeBarTab04On();

                case 4:
                    // 설정 선택상태
                    return themeImage.getThemeBarTab05On();

                default:
                    return 0;
            }

        } else {
            // 그 외 테마에 대한 처리
            switch (position) {
                // Other themes pick the on or off image by state. For example, position 2 with OFF
                // returns the plain group icon.
                case 0:
                    // 오늘
                    return tabIconState == TabIconState.ON ? tabImage.getTodayOn() : tabImage.getToday();

                case 2:
                    // 그룹
                    return tabIconState == TabIconState.ON ? tabImage.getGroupOn() : tabImage.getGroup();

                case 3:
                    // 커뮤니티
                    return tabIconState == TabIconState.ON ? tabImage.getCommunityOn() : tabImage.getCommunity();

                case 4:
                    // 설정
                    return tabIconState == TabIconState.ON ? tabImage.getSetupOn() : tabImage.getSetup();

                case 1:
                // Position 1 and any unknown position fall back to the calendar icon.
                default:
                    // 달력
                    return tabIconState == TabIconState.ON ? tabImage.getCalendarOn() : tabImage.getCalendar();
            }
        }
    }

    @Override
    public boolean fillBackgroundColor() {
        // The background is filled unless the theme supplies a tab-bar pattern image, signalled by
        // a non-zero pattern resource.
        boolean fillBackgroundColor = true;

        ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        ThemeModel themeModel = ThemeManager.getInstance().getTheme(activityRef.get(), themeEnum);
        ThemeImage themeImage = themeModel.getImageSection().getThemeImage();

        // 탭바 패턴이 있는 테마는 배경색을 채우지 않는다
        if (themeImage.getThemeBarTabPattern() != 0) {
            fillBackgroundColor = false;
        }

        return fillBackgroundColor;
    }

    @Override
    public boolean canShakeButton() {
        // Only themes with a non-zero intro image resource let the tab strip shake its buttons.
        ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        ThemeModel themeModel = ThemeManager.getInstance().getTheme(activityRef.get(), themeEnum);
        ThemeImage themeImage = themeModel.getImageSection().getThemeImage();

        // 인트로 이미지가 있는 테마면 버튼을 흔든다
        return themeImage.getThemeIntro() != 0;
    }

    @Override
    public int getPageOnIconResId(int position) {
        return getTabIconResId(position, TabIconState.ON);
    }

    @Override
    public int getPageOffIconResId(int position) {
        return getTabIconResId(position, TabIconState.OFF);
    }

    /**
     * The title and the page string come from the same enum lookup, so both always show the same
     * name.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return TabbarEnum.getNameByIndex(activityRef.get(), position);
    }

    @Override
    public String getPageString(int position) {
        return TabbarEnum.getNameByIndex(activityRef.get(), position);
    }
}
