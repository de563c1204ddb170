package app.theme.section

/**
 * Colours of list views, group headers and footers, text fields and fonts, in the order the themes
 * pass them. Every value defaults to 0.
 */
data class ViewSection(
    val viewListBackground: Int = 0,
    val viewListBorderBottom: Int = 0,
    val viewListTitle: Int = 0,
    val viewListSubtitle: Int = 0,
    val viewListDetail: Int = 0,
    val viewListIcon: Int = 0,

    val viewGroupHeader: Int = 0,
    val viewGroupHeaderBackground: Int = 0,
    val viewGroupFooter: Int = 0,

    val viewListTextField: Int = 0,
    val viewListTextPlaceholder: Int = 0,
    val viewListTextDisable: Int = 0,

    val viewFont: Int = 0,
    val viewFontSub: Int = 0,
    val viewFontGuide: Int = 0,
    val viewFontDisable: Int = 0,
    val viewFontCheckbox: Int = 0,
    val viewFontCheckboxOn: Int = 0,
    val viewFontEmphasis: Int = 0,
    val viewFontTheme: Int = 0
)
