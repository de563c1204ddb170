/*
 * Holds one Int per setup image slot, each defaulting to 0.
 */
package app.theme.image

/**
 * Every property is a val, so changing a slot needs copy with named arguments.
 */
data class SetupImage (
    val theme: Int = 0,
    val duty: Int = 0,

    val hamster: Int = 0,
    val happyday: Int = 0,
    val calendar: Int = 0,
    val screen: Int = 0,
    val cs: Int = 0,
    val alarm: Int = 0,

    val lock: Int = 0,
    val unlock: Int = 0,

    val store: Int = 0
)
