/*
 * Provides the onboarding pager with one fragment per OnboardingEnum entry, in the entries' order,
 * and a title string for each page. The activity is held weakly and supplies the context for both
 * fragments and titles. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
 */
package kr.dralaria.myduty.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.enums.OnboardingEnum;
import kr.dralaria.myduty.fragments.CalendarOnboardingFragment;
import kr.dralaria.myduty.fragments.GroupOnboardingFragment;
import kr.dralaria.myduty.fragments.MembersDutyOnboardingFragment;
import kr.dralaria.myduty.fragments.SetupOnboardingFragment;
import kr.dralaria.myduty.fragments.WidgetOnboardingFragment;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {
    /**
     * Weak, so the adapter does not keep a finished activity alive.
     */
    private final WeakReference<BaseActivity> activityRef;

    public OnboardingPagerAdapter(BaseActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        activityRef = new WeakReference<BaseActivity>(activity);
    }

    // PagerAdapter Interface

    @Override
    public int getCount() {
        // The page count equals the number of enum entries, and each position indexes the same
        // list.
        return OnboardingEnum.getEntries().size();
    }

    /**
     * 페이지별 Fragment를 갖고 온다.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        final BaseActivity activity = activityRef.get();
        if (activity == null) {
            // Returns null when the activity has already been collected.
            return null;
        }

        final OnboardingEnum contentsEnum = OnboardingEnum.getEntries().get(position);
        // GROUP, MEMBERS_DUTY, SETUP and WIDGET each map to their own fragment. Every other entry
        // falls through to the calendar fragment, and each fragment is created with null
        // arguments.
        switch (contentsEnum) {
            case GROUP:
                return Fragment.instantiate(activity, GroupOnboardingFragment.class.getName(), null);
            case MEMBERS_DUTY:
                return Fragment.instantiate(activity, MembersDutyOnboardingFragment.class.getName(), null);
            case SETUP:
                return Fragment.instantiate(activity, SetupOnboardingFragment.class.getName(), null);
            case WIDGET:
                return Fragment.instantiate(activity, WidgetOnboardingFragment.class.getName(), null);
            default:
                return Fragment.instantiate(activity, CalendarOnboardingFragment.class.getName(), null);
        }
    }

    /**
     * 페이지별 Title을 갖고 온다.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        final int titleResId = OnboardingEnum.getEntries().get(position).getTitle();
        // The title is a string resource named by the entry and resolved through the activity.
        return activityRef.get().getString(titleResId);
    }
}
