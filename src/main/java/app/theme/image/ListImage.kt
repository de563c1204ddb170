/*
 * Groups one Int per list image, including alarm off/on states; each is 0 unless passed to the
 * constructor.
 */
package app.theme.image

data class ListImage(
    val check: Int = 0,
    val alarmOff: Int = 0,
    val alarmOn: Int = 0,
    val alarm: Int = 0,
    val next : Int = 0,
    val pencil: Int = 0,
    val place: Int = 0,
    val time: Int = 0,
    val type: Int = 0,
    val bigArrow: Int = 0,
    val sort : Int = 0,
    val delete : Int = 0,
    val groupOut : Int = 0,
)
