/*
 * Holds seven mutable integer values for navigation and tab bar elements, all zero by default.
 */
package app.theme.section

data class BarSection(
    var barNavigationLargeTitle: Int = 0,
    var barNavigationButtonText: Int = 0,
    var barNavigationBackground: Int = 0,
    var barTabImageOn: Int = 0,
    var barTabImageOff: Int = 0,
    var barTabBorderTop: Int = 0,
    var barTabBackground: Int = 0
)
