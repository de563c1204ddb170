/*
 * Describes five onboarding pages, each pairing a string resource for its title with a layout
 * resource for its content. The pages are declared from CALENDAR to WIDGET, and getEntries keeps
 * that order.
 */
package kr.dralaria.myduty.enums;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.myduty.R;

import org.jetbrains.annotations.NotNull;

public enum OnboardingEnum {

    CALENDAR(R.string.calendar, R.layout.view_onboarding_calendar),
    GROUP(R.string.group, R.layout.view_onboarding_group),
    MEMBERS_DUTY(R.string.members_duty, R.layout.view_onboarding_members_duty),
    SETUP(R.string.settings, R.layout.view_onboarding_setup),
    WIDGET(R.string.widget, R.layout.view_onboarding_widget)

    ;

    private static final EnumEntries<OnboardingEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @LayoutRes
    private final int layout;

    @StringRes
    private final int title;

    /**
     * Parameters come title first, then layout, the reverse of the field declarations. Both are
     * plain ints, so swapping them would still compile but would mix up the resource ids.
     */
    OnboardingEnum(@StringRes int title, @LayoutRes int layout) {
        this.title = title;
        this.layout = layout;
    }

    @NotNull
    public static EnumEntries<OnboardingEnum> getEntries() {
        return $ENTRIES;
    }

    @LayoutRes
    public int getLayout() {
        return layout;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

}
