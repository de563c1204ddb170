/*
 * Lists the duty background colors as opaque ARGB values, each paired with a text color, a name
 * string and a position index. The index runs from 0 to 25 in declaration order, so it equals
 * ordinal() for every constant.
 */
package kr.dralaria.myduty.enums;

/**
 * Duty Background Color Enum.
 */
public enum DutyBackgroundColorEnum {

    // Position 0.
    PeachOrange(0xFFFFB266, 0xFF604D3F, "PeachOrange", 0),

    // Position 1.
    VividOrange(0xFFFF8A1F, 0xFFAC5656, "VividOrange", 1),

    // Position 2.
    BrownSienna(0xFF8D4B16, 0xFFB5A799, "BrownSienna", 2),

    // Position 3.
    MintGreen(0xFF7ED68A, 0xFF39783F, "MintGreen", 3),

    // Position 4.
    MediumGreen(0xFF2DBE60, 0xFF394C78, "MediumGreen", 4),

    // Position 5.
    ForestGreen(0xFF1E7F45, 0xFFF5F5F5, "ForestGreen", 5),

    // Position 6.
    PaleYellow(0xFFFFE28A, 0xFFAC5656, "PaleYellow", 6),

    // Position 7.
    Amber(0xFFFFC300, 0xFF151515, "Amber", 7),

    // Position 8.
    DarkGold(0xFF9E7C00, 0xFFE9C7C7, "DarkGold", 8),

    // Position 9.
    Flamingo(0xFFFF9AAE, 0xFFAC5656, "Flamingo", 9),

    // Position 10.
    CoralRed(0xFFF25C6E, 0xFF8A0000, "CoralRed", 10),

    // Position 11.
    Crimson(0xFFD64545, 0xFFDED3C9, "Crimson", 11),

    // Position 12.
    Salmon(0xFFFF7A7A, 0xFF115D37, "Salmon", 12),

    // Position 13.
    DarkRed(0xFF8B0000, 0xFFE9C7C7, "DarkRed", 13),

    // Position 14.
    SkyBlue(0xFF9ED3E6, 0xFF394C78, "SkyBlue", 14),

    // Position 15.
    CornflowerBlue(0xFF2D8CDB, 0xFF121E3A, "CornflowerBlue", 15),

    // Position 16.
    NavyBlue(0xFF0B4F9C, 0xFFC9CEDE, "NavyBlue", 16),

    // Position 17.
    Lavender(0xFFC6A5E5, 0xFF151515, "Lavender", 17),

    // Position 18.
    Amethyst(0xFFB06FD3, 0xFFE9C7C7, "Amethyst", 18),

    // Position 19.
    DarkPurple(0xFF7B2CBF, 0xFFC9CEDE, "DarkPurple", 19),

    // Position 20.
    Ivory(0xFFF4F1E6, 0xFF9DC8A1, "Ivory", 20),

    // Position 21.
    Beige(0xFFE6DFC6, 0xFFB5A799, "Beige", 21),

    // Position 22.
    WarmGray(0xFFC3BDA6, 0xFF2D2016, "WarmGray", 22),

    // Position 23.
    LightGray(0xFFCFCFCF, 0xFF555555, "LightGray", 23),

    // Position 24.
    Gray(0xFF8E8E8E, 0xFFF5F5F5, "Gray", 24),

    // Position 25.
    Charcoal(0xFF4A4A4A, 0xFF9DC8A1, "Charcoal", 25),
    ;

    private int color;
    /**
     * The text color meant to be drawn over this background; it is set per constant, not derived
     * from the background value.
     */
    private int matchingTextColor;
    /**
     * Each name string is identical to its constant identifier, so getName returns the same text
     * as name() for every current constant; renaming a constant does not change this string.
     */
    private String name;
    /**
     * Kept in step with declaration order by hand; inserting a constant mid-list means renumbering
     * every later index.
     */
    private int index;

    DutyBackgroundColorEnum(int color, int matchingTextColor, String name, int index) {
        this.color = color;
        this.matchingTextColor = matchingTextColor;
        this.name = name;
        this.index = index;
    }

    public int getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }

    public int getMatchingTextColor() {
        return matchingTextColor;
    }

    public String getName() {
        return name;
    }
}
