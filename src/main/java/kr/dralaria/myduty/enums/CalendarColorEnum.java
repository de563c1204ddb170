/*
 * Maps each calendar color choice to an index, an opaque ARGB color and a drawable resource, and
 * resolves any of the three back to a constant. Every lookup falls back to Emerald when nothing
 * matches, so none of them returns null.
 */
package kr.dralaria.myduty.enums;

import android.graphics.Color;

import kr.dralaria.myduty.R;

public enum CalendarColorEnum {

    Emerald(0, 0xFF02E67D, R.drawable.drawable_calendar_emerald),
    Lehua(1, 0xFFF33F83, R.drawable.drawable_calendar_lehua),

    Lavender(2, 0xFF746AD8, R.drawable.drawable_calendar_lavender),
    LightPink(3, 0xFFAB61CA, R.drawable.drawable_calendar_light_pink),
    BrilliantOrangeYellow(4, 0xFFFFC71B, R.drawable.drawable_calendar_brilliant_orange_yellow),
    BrilliantBlue(5, 0xFF02A8E6, R.drawable.drawable_calendar_brilliant_blue),

    PastelMoccasin(6, 0xFFC5AC8C, R.drawable.drawable_calendar_pastel_moccasin),
    PastelHoneyDew(7, 0xFFB2C77E, R.drawable.drawable_calendar_pastel_honey_dew),
    PastelGray(8, 0xFF9D94A1, R.drawable.drawable_calendar_pastel_gray),
    PastelAliceBlue(9, 0xFF93C1BE, R.drawable.drawable_calendar_pastel_alice_blue),
    PastelMistyRose(10, 0xFFEBACB3, R.drawable.drawable_calendar_pastel_misty_rose),
    PastelBalloonFlower(11, 0xFFB0AFD4, R.drawable.drawable_calendar_pastel_balloon_flower),
    ;

    /**
     * Equals the number of constants; each INDEX_ value repeats one constant's index and must be
     * kept in step with the declarations by hand.
     */
    public static final int INDEX_MAX = 12;

    public static final int INDEX_EMERALD = 0;
    public static final int INDEX_LEHUA = 1;

    public static final int INDEX_LAVENDER = 2;
    public static final int INDEX_LIGHT_PINK = 3;
    public static final int INDEX_BRILLIANT_ORANGE_YELLOW = 4;
    public static final int INDEX_BRILLIANT_BLUE = 5;

    public static final int INDEX_PASTEL_MOCCASIN = 6;
    public static final int INDEX_PASTEL_HONEY_DEW = 7;
    public static final int INDEX_PASTEL_GRAY = 8;
    public static final int INDEX_PASTEL_ALICE_BLUE = 9;
    public static final int INDEX_PASTEL_MISTY_ROSE = 10;
    public static final int INDEX_PASTEL_BALLOON_FLOWER = 11;

    private int index;
    private int color;
    private int drawableId;

    CalendarColorEnum(int index, int color, int drawableId) {
        this.index = index;
        this.color = color;
        this.drawableId = drawableId;
    }

    @Override
    public String toString() {
        // Every constant prints this same text, so logs and string concatenation do not show which
        // color it is; name() still gives the identifier.
        return "CalendarColorEnum";
    }

    public static CalendarColorEnum getCalendarColorEnumByColorString(String colorString) {
        // A '#' anywhere in the string, not only at the start, skips the prefix; null input throws
        // NullPointerException here, and text Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (!colorString.contains("#")) {
            colorString = "#" + colorString;
        }
        // Six hex digits parse with full alpha, so "02E67D" becomes 0xFF02E67D and matches
        // Emerald; a value with any other alpha matches nothing and falls back to Emerald.
        int color = Color.parseColor(colorString);
        for (CalendarColorEnum e : CalendarColorEnum.values()) {
            if (e.color == color) return e;
        }
        return Emerald;
    }

    public static CalendarColorEnum getCalendarColorEnumByDrawableId(int drawableId) {
        for (CalendarColorEnum e : CalendarColorEnum.values()) {
            if (e.drawableId == drawableId) return e;
        }
        return Emerald;
    }

    public static CalendarColorEnum getCalendarColorEnumByIndex(int index) {
        // 13 % 12 wraps to 1 and returns Lehua, but -1 % 12 stays -1 in Java, matches no index and
        // yields Emerald.
        index = index % values().length;
        for (CalendarColorEnum e : CalendarColorEnum.values()) {
            if (e.index == index) return e;
        }
        return Emerald;
    }

    public int getColor() {
        return color;
    }

    public String getColorString() {
        // Alpha is 0xFF for every color, so the hex text is always eight digits and dropping two
        // leaves RRGGBB: 0xFF02E67D gives "#02e67d", which getCalendarColorEnumByColorString
        // parses back to Emerald.
        return "#" + Integer.toHexString(color).substring(2);
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getIndex() {
        return index;
    }
}
