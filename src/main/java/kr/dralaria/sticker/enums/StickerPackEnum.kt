/*
 * Lists the sticker pack kinds, each with an index and a premium flag, and finds a sticker's pack
 * from its identifier. Only RECENT and UNKNOWN are not premium; UNKNOWN, at index -1, is the
 * fallback for any identifier that matches no pack.
 */
package kr.dralaria.sticker.enums

import annotations.Exported

//스티커 팩 타입
enum class StickerPackEnum(
    val index : Int,
    val premium : Boolean
) {
    RECENT(0, false),
    PUPPY(1, true),
    ONEDAY(2, true),
    HOSPITAL(3, true),
    CAMPING(4, true),
    MEOW(5, true),
    SPECIAL(6, true),
    DIARY(7, true),
    FOOD(8, true),
    FACE(9, true),
    HOLIDAY(10, true),
    SPORTS(11, true),
    NURSKINY(12, true),
    MARY(13, true),
    DOORI(14, true),
    AUTUMN(15, true),
    THEDUCK(16, true),
    ALICE(17, true),
    KIMKKIFACE(18, true),
    KIMKKINURSE(19, true),
    KIMKKIPOSE(20, true),
    KIMKKIREST(21, true),
    XMAS(22, true),
    SCHOOL(23, true),
    CUTE(24, true),
    WINTER(25 , true),
    CELEBRATELIFE(26, true),
    INTERNATIONALDAY(27, true),
    MEDICALHEALTH(28, true),
    METIME(29, true),
    SCHOOLSTUDY(30, true),
    UNKNOWN(-1, false)
    ;

    //스티커식별자를 통해서 스티커 팩을 찾는다
    companion object {
        @Exported
        @JvmStatic
        fun getPackEnum(stickerId : String) : StickerPackEnum {
            // The pack name is the second underscore-separated field: "x_puppy_3" gives "puppy",
            // which matches PUPPY ignoring case; "puppy" alone has one token and returns UNKNOWN.
            val tokens = stickerId.split("_")
            if(tokens.size < 2) {
                return StickerPackEnum.UNKNOWN
            }

            val packName = tokens[1]

            return entries.find { packName.equals(it.name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
