/*
 * Maps the five tab bar positions of the Seoul layout to a title string resource and an icon
 * drawable. A tab can be looked up by enum constant or by integer position. The static block fixes
 * each constant's position, and the INDEX_ constants give the same numbers as compile-time values
 * usable as switch labels. Lookup by position behaves two ways: getTabbarEnum falls back to
 * CALENDAR for an unknown position, while the icon and name lookups return 0 or an empty string.
 */
package kr.dralaria.myduty.enums;

import android.content.Context;

import java.util.EnumSet;

import kr.dralaria.myduty.R;

/**
 * Tab bar items of the Seoul layout
 */
public enum SeoulTabbarEnum {
    // Total Tabar Items
    TODAY(0, R.string.mycareer, R.drawable.tab_mycareer_w),
    CALENDAR(0, R.string.calendar, R.drawable.tab_cal_w),
    GROUP(0, R.string.group, R.drawable.tab_group_w),
    COMMUNITY(0, R.string.community, R.drawable.tab_comm_w),
    SETUP(0, R.string.settings, R.drawable.tab_setup_w);

    public static final int INDEX_TODAY = 0;
    public static final int INDEX_CALENDAR = 1;
    public static final int INDEX_GROUP = 2;
    public static final int INDEX_COMMUNITY = 3;
    public static final int INDEX_SETUP = 4;
    public static final int INDEX_COUNT = 5;

    static {
        TODAY.index = 0;
        CALENDAR.index = 1;
        GROUP.index = 2;
        COMMUNITY.index = 3;
        SETUP.index = 4;
    }

    private int index;
    private int nameResourceId;
    private int iconResourceId;

    SeoulTabbarEnum(int index, int nameResourceId, int iconResourceId) {
        this.index = index;
        this.nameResourceId = nameResourceId;
        this.iconResourceId = iconResourceId;
    }

    /**
     * Scans in declaration order and returns the first icon whose index matches. For 7 or -1
     * nothing matches and 0 comes back, which is never a valid resource id.
     */
    public static int getIconResourceIdByIndex(int index) {
        for (SeoulTabbarEnum tabarEnum : EnumSet.allOf(SeoulTabbarEnum.class)) {
            if (index == tabarEnum.getIndex()) {
                return tabarEnum.getIconResourceId();
            }
        }

        return 0;
    }

    public static String getNameByIndex(Context context, int index) {
        for (SeoulTabbarEnum tabarEnum : EnumSet.allOf(SeoulTabbarEnum.class)) {
            if (index == tabarEnum.getIndex()) {
                return tabarEnum.getName(context);
            }
        }

        return "";
    }

    /**
     * 인덱스에 해당하는 탭바 항목을 얻는다
     *
     * @param index 탭 인덱스
     * @return SeoulTabbarEnum
     */
    public static SeoulTabbarEnum getTabbarEnum(int index) {
        switch (index) {
            case INDEX_TODAY:
                return TODAY;
            case INDEX_CALENDAR:
                return CALENDAR;
            case INDEX_GROUP:
                return GROUP;
            case INDEX_COMMUNITY:
                return COMMUNITY;
            case INDEX_SETUP:
                return SETUP;
            default:
                // 알 수 없는 인덱스는 달력 탭으로 처리한다.
                return CALENDAR;
        }
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getIndex() {
        return index;
    }

    public String getName(Context context) {
        return context.getString(nameResourceId);
    }
}
