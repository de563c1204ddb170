/*
 * Holds eleven mutable integer values for alert navigation, view and button elements, each
 * defaulting to zero so an instance can be built empty.
 */
package app.theme.section

data class AlertSection(
    var alertNavigationTitle: Int = 0,
    var alertNavigationBackground: Int = 0,
    var alertViewContents: Int = 0,
    var alertViewTitle: Int = 0,
    var alertViewDetail: Int = 0,
    var alertViewDisable: Int = 0,
    var alertViewBorder: Int = 0,
    var alertViewBackground: Int = 0,
    var alertButtonActionText: Int = 0,
    var alertButtonActionTextEmphasis: Int = 0,
    var alertButtonActionBackground: Int = 0
)
