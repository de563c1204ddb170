/*
 * Holds four mutable label Int values, each defaulting to zero.
 */
package app.theme.section

data class LabelSection(
    var labelLabel: Int = 0,
    var labelLabelText: Int = 0,
    var labelGray: Int = 0,
    var labelText: Int = 0
)
