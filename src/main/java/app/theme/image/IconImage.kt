/*
 * Holds one icon image Int, memberCount, which defaults to 0 when omitted.
 */
package app.theme.image

data class IconImage(
    val memberCount: Int = 0
)
