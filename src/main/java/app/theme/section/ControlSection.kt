package app.theme.section

// <editor-fold desc="Control Theme Section">
data class ControlSection(
    val controlButtonBackground: Int = 0,
    val controlButtonText: Int = 0,
    val controlButtonBackgroundOn: Int = 0,
    val controlButtonTextOn: Int = 0,
    val controlButtonTextDisable: Int = 0,
    val controlButtonActionText: Int = 0,
    val controlButtonActionTextEmphasis: Int = 0,
    val controlButtonActionBackground: Int = 0,
    val controlButtonImageOn: Int = 0,
    val controlButtonImageOff: Int = 0,
    val controlButton02Background: Int = 0,
    val controlButton02Text: Int = 0,
    val controlButton03Background: Int = 0,
    val controlButton03Text: Int = 0,
    val controlBasicButtonActionText: Int = 0,
    val controlBasicButtonActionTextEmphasis: Int = 0,
    val controlSwitchBoxOn: Int = 0, // switch button
    val controlSwitchBoxOff: Int = 0,
    val controlSwitchIconOn: Int = 0,
    val controlSwitchIconOff: Int = 0,
    val controlOptionButtonBgOff: Int = 0
)
