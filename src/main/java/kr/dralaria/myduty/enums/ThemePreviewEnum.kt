/*
 * Maps each preview theme to the ThemeEnum constant it stands for and to the Android resource IDs
 * needed to show it: one color, one app icon drawable and six screenshot drawables. In every
 * entry, theme is the ThemeEnum constant with the same name. Every resource follows one lowercase
 * naming pattern built from that name. Callers that hold only a name string resolve it through
 * getThemePreview, which matches the exact entry name and returns PUPPY when nothing matches, so a
 * lookup never fails. The enum holds no mutable state, and all its values are fixed at compile
 * time.
 */
package kr.dralaria.myduty.enums

import kr.dralaria.myduty.R
import kr.dralaria.theme.enums.ThemeEnum

/**
 * Every property except theme holds an R resource ID rather than a resolved value: color names a
 * color resource, and icon and image01 through image06 name drawables. Each must be resolved
 * through Android resources before it is drawn; using color directly as an ARGB int would show an
 * unrelated color. image01 to image06 correspond in order to the screenshot01 to screenshot06
 * drawables.
 */
enum class ThemePreviewEnum(
    val theme: ThemeEnum,
    val color: Int,
    val icon: Int,
    val image01: Int,
    val image02: Int,
    val image03: Int,
    val image04: Int,
    val image05: Int,
    val image06: Int,
) {
    /**
     * PUPPY is the fallback that getThemePreview returns, so renaming or removing it breaks the
     * companion lookup at compile time. Any name that matches no entry is shown with PUPPY's
     * color, icon and screenshots.
     */
    PUPPY(
        theme = ThemeEnum.PUPPY,
        color = R.color.screen_color_puppy,
        icon = R.drawable.puppy_app_icon,
        image01 = R.drawable.puppy_screenshot01,
        image02 = R.drawable.puppy_screenshot02,
        image03 = R.drawable.puppy_screenshot03,
        image04 = R.drawable.puppy_screenshot04,
        image05 = R.drawable.puppy_screenshot05,
        image06 = R.drawable.puppy_screenshot06,
    ),
    /**
     * Adding an entry needs all eight resources to exist under the same pattern:
     * screen_color_<name>, <name>_app_icon, and <name>_screenshot01 to 06, in lowercase. A missing
     * one is a compile error, because R references are checked at build time and there is no
     * runtime fallback.
     */
    MEOW(
        theme = ThemeEnum.MEOW,
        color = R.color.screen_color_meow,
        icon = R.drawable.meow_app_icon,
        image01 = R.drawable.meow_screenshot01,
        image02 = R.drawable.meow_screenshot02,
        image03 = R.drawable.meow_screenshot03,
        image04 = R.drawable.meow_screenshot04,
        image05 = R.drawable.meow_screenshot05,
        image06 = R.drawable.meow_screenshot06,
    ),
    /**
     * getThemePreview compares the entry name, not the ThemeEnum value. Renaming an entry here
     * therefore makes a passed name like "ONEDAY" stop matching and fall back to PUPPY, even
     * though ThemeEnum.ONEDAY still exists.
     */
    ONEDAY(
        theme = ThemeEnum.ONEDAY,
        color = R.color.screen_color_oneday,
        icon = R.drawable.oneday_app_icon,
        image01 = R.drawable.oneday_screenshot01,
        image02 = R.drawable.oneday_screenshot02,
        image03 = R.drawable.oneday_screenshot03,
        image04 = R.drawable.oneday_screenshot04,
        image05 = R.drawable.oneday_screenshot05,
        image06 = R.drawable.oneday_screenshot06,
    ),
    HOSPITAL(
        theme = ThemeEnum.HOSPITAL,
        color = R.color.screen_color_hospital,
        icon = R.drawable.hospital_app_icon,
        image01 = R.drawable.hospital_screenshot01,
        image02 = R.drawable.hospital_screenshot02,
        image03 = R.drawable.hospital_screenshot03,
        image04 = R.drawable.hospital_screenshot04,
        image05 = R.drawable.hospital_screenshot05,
        image06 = R.drawable.hospital_screenshot06,
    ),
    CAMPING(
        theme = ThemeEnum.CAMPING,
        color = R.color.screen_color_camping,
        icon = R.drawable.camping_app_icon,
        image01 = R.drawable.camping_screenshot01,
        image02 = R.drawable.camping_screenshot02,
        image03 = R.drawable.camping_screenshot03,
        image04 = R.drawable.camping_screenshot04,
        image05 = R.drawable.camping_screenshot05,
        image06 = R.drawable.camping_screenshot06,
    ),
    GARDEN(
        theme = ThemeEnum.GARDEN,
        color = R.color.screen_color_garden,
        icon = R.drawable.garden_app_icon,
        image01 = R.drawable.garden_screenshot01,
        image02 = R.drawable.garden_screenshot02,
        image03 = R.drawable.garden_screenshot03,
        image04 = R.drawable.garden_screenshot04,
        image05 = R.drawable.garden_screenshot05,
        image06 = R.drawable.garden_screenshot06,
    ),
    SPACE(
        theme = ThemeEnum.SPACE,
        color = R.color.screen_color_space,
        icon = R.drawable.space_app_icon,
        image01 = R.drawable.space_screenshot01,
        image02 = R.drawable.space_screenshot02,
        image03 = R.drawable.space_screenshot03,
        image04 = R.drawable.space_screenshot04,
        image05 = R.drawable.space_screenshot05,
        image06 = R.drawable.space_screenshot06,
    ),
    /**
     * Declaration order sets each ordinal and the order of entries, which getThemePreview walks
     * from the top. Inserting an entry in the middle shifts the ordinal of every entry after it,
     * which matters to any code that stores or indexes by ordinal rather than by name.
     */
    ANIMALS(
        theme = ThemeEnum.ANIMALS,
        color = R.color.screen_color_animals,
        icon = R.drawable.animals_app_icon,
        image01 = R.drawable.animals_screenshot01,
        image02 = R.drawable.animals_screenshot02,
        image03 = R.drawable.animals_screenshot03,
        image04 = R.drawable.animals_screenshot04,
        image05 = R.drawable.animals_screenshot05,
        image06 = R.drawable.animals_screenshot06,
    ),
    LIFE(
        theme = ThemeEnum.LIFE,
        color = R.color.screen_color_life,
        icon = R.drawable.life_app_icon,
        image01 = R.drawable.life_screenshot01,
        image02 = R.drawable.life_screenshot02,
        image03 = R.drawable.life_screenshot03,
        image04 = R.drawable.life_screenshot04,
        image05 = R.drawable.life_screenshot05,
        image06 = R.drawable.life_screenshot06,
    ),
    ELEPHANT(
        theme = ThemeEnum.ELEPHANT,
        color = R.color.screen_color_elephant,
        icon = R.drawable.elephant_app_icon,
        image01 = R.drawable.elephant_screenshot01,
        image02 = R.drawable.elephant_screenshot02,
        image03 = R.drawable.elephant_screenshot03,
        image04 = R.drawable.elephant_screenshot04,
        image05 = R.drawable.elephant_screenshot05,
        image06 = R.drawable.elephant_screenshot06,
    ),
    SUMMER(
        theme = ThemeEnum.SUMMER,
        color = R.color.screen_color_summer,
        icon = R.drawable.summer_app_icon,
        image01 = R.drawable.summer_screenshot01,
        image02 = R.drawable.summer_screenshot02,
        image03 = R.drawable.summer_screenshot03,
        image04 = R.drawable.summer_screenshot04,
        image05 = R.drawable.summer_screenshot05,
        image06 = R.drawable.summer_screenshot06,
    ),
    RUSSIA(
        theme = ThemeEnum.RUSSIA,
        color = R.color.screen_color_russia,
        icon = R.drawable.russia_app_icon,
        image01 = R.drawable.russia_screenshot01,
        image02 = R.drawable.russia_screenshot02,
        image03 = R.drawable.russia_screenshot03,
        image04 = R.drawable.russia_screenshot04,
        image05 = R.drawable.russia_screenshot05,
        image06 = R.drawable.russia_screenshot06,
    ),
    AUTUMN(
        theme = ThemeEnum.AUTUMN,
        color = R.color.screen_color_autumn,
        icon = R.drawable.autumn_app_icon,
        image01 = R.drawable.autumn_screenshot01,
        image02 = R.drawable.autumn_screenshot02,
        image03 = R.drawable.autumn_screenshot03,
        image04 = R.drawable.autumn_screenshot04,
        image05 = R.drawable.autumn_screenshot05,
        image06 = R.drawable.autumn_screenshot06,
    ),
    THEDUCK(
        theme = ThemeEnum.THEDUCK,
        color = R.color.screen_color_theduck,
        icon = R.drawable.theduck_app_icon,
        image01 = R.drawable.theduck_screenshot01,
        image02 = R.drawable.theduck_screenshot02,
        image03 = R.drawable.theduck_screenshot03,
        image04 = R.drawable.theduck_screenshot04,
        image05 = R.drawable.theduck_screenshot05,
        image06 = R.drawable.theduck_screenshot06,
    ),
    HALLOWEEN(
        theme = ThemeEnum.HALLOWEEN,
        color = R.color.screen_color_halloween,
        icon = R.drawable.halloween_app_icon,
        image01 = R.drawable.halloween_screenshot01,
        image02 = R.drawable.halloween_screenshot02,
        image03 = R.drawable.halloween_screenshot03,
        image04 = R.drawable.halloween_screenshot04,
        image05 = R.drawable.halloween_screenshot05,
        image06 = R.drawable.halloween_screenshot06,
    ),
    ALICE(
        theme = ThemeEnum.ALICE,
        color = R.color.screen_color_alice,
        icon = R.drawable.alice_app_icon,
        image01 = R.drawable.alice_screenshot01,
        image02 = R.drawable.alice_screenshot02,
        image03 = R.drawable.alice_screenshot03,
        image04 = R.drawable.alice_screenshot04,
        image05 = R.drawable.alice_screenshot05,
        image06 = R.drawable.alice_screenshot06,
    ),
    FROG(
        theme = ThemeEnum.FROG,
        color = R.color.screen_color_frog,
        icon = R.drawable.frog_app_icon,
        image01 = R.drawable.frog_screenshot01,
        image02 = R.drawable.frog_screenshot02,
        image03 = R.drawable.frog_screenshot03,
        image04 = R.drawable.frog_screenshot04,
        image05 = R.drawable.frog_screenshot05,
        image06 = R.drawable.frog_screenshot06,
    ),
    JORENG(
        theme = ThemeEnum.JORENG,
        color = R.color.screen_color_joreng,
        icon = R.drawable.joreng_app_icon,
        image01 = R.drawable.joreng_screenshot01,
        image02 = R.drawable.joreng_screenshot02,
        image03 = R.drawable.joreng_screenshot03,
        image04 = R.drawable.joreng_screenshot04,
        image05 = R.drawable.joreng_screenshot05,
        image06 = R.drawable.joreng_screenshot06,
    ),
    MONGLE(
        theme = ThemeEnum.MONGLE,
        color = R.color.screen_color_mongle,
        icon = R.drawable.mongle_app_icon,
        image01 = R.drawable.mongle_screenshot01,
        image02 = R.drawable.mongle_screenshot02,
        image03 = R.drawable.mongle_screenshot03,
        image04 = R.drawable.mongle_screenshot04,
        image05 = R.drawable.mongle_screenshot05,
        image06 = R.drawable.mongle_screenshot06,
    ),
    PASTEL(
        theme = ThemeEnum.PASTEL,
        color = R.color.screen_color_pastel,
        icon = R.drawable.pastel_app_icon,
        image01 = R.drawable.pastel_screenshot01,
        image02 = R.drawable.pastel_screenshot02,
        image03 = R.drawable.pastel_screenshot03,
        image04 = R.drawable.pastel_screenshot04,
        image05 = R.drawable.pastel_screenshot05,
        image06 = R.drawable.pastel_screenshot06,
    ),
    XMAS(
        theme = ThemeEnum.XMAS,
        color = R.color.screen_color_xmas,
        icon = R.drawable.xmas_app_icon,
        image01 = R.drawable.xmas_screenshot01,
        image02 = R.drawable.xmas_screenshot02,
        image03 = R.drawable.xmas_screenshot03,
        image04 = R.drawable.xmas_screenshot04,
        image05 = R.drawable.xmas_screenshot05,
        image06 = R.drawable.xmas_screenshot06,
    ),
    KIMKKI(
        theme = ThemeEnum.KIMKKI,
        color = R.color.screen_color_kimkki,
        icon = R.drawable.kimkki_app_icon,
        image01 = R.drawable.kimkki_screenshot01,
        image02 = R.drawable.kimkki_screenshot02,
        image03 = R.drawable.kimkki_screenshot03,
        image04 = R.drawable.kimkki_screenshot04,
        image05 = R.drawable.kimkki_screenshot05,
        image06 = R.drawable.kimkki_screenshot06,
    ),
    /**
     * Short entry names such as SF, HK and GB are matched exactly as written, so
     * getThemePreview("SF") returns this entry while "sf" returns PUPPY.
     */
    SF(
        theme = ThemeEnum.SF,
        color = R.color.screen_color_sf,
        icon = R.drawable.sf_app_icon,
        image01 = R.drawable.sf_screenshot01,
        image02 = R.drawable.sf_screenshot02,
        image03 = R.drawable.sf_screenshot03,
        image04 = R.drawable.sf_screenshot04,
        image05 = R.drawable.sf_screenshot05,
        image06 = R.drawable.sf_screenshot06,
    ),
    HK(
        theme = ThemeEnum.HK,
        color = R.color.screen_color_hk,
        icon = R.drawable.hk_app_icon,
        image01 = R.drawable.hk_screenshot01,
        image02 = R.drawable.hk_screenshot02,
        image03 = R.drawable.hk_screenshot03,
        image04 = R.drawable.hk_screenshot04,
        image05 = R.drawable.hk_screenshot05,
        image06 = R.drawable.hk_screenshot06,
    ),
    GB(
        theme = ThemeEnum.GB,
        color = R.color.screen_color_gb,
        icon = R.drawable.gb_app_icon,
        image01 = R.drawable.gb_screenshot01,
        image02 = R.drawable.gb_screenshot02,
        image03 = R.drawable.gb_screenshot03,
        image04 = R.drawable.gb_screenshot04,
        image05 = R.drawable.gb_screenshot05,
        image06 = R.drawable.gb_screenshot06,
    ),
    SCHOOL(
        theme = ThemeEnum.SCHOOL,
        color = R.color.screen_color_school,
        icon = R.drawable.school_app_icon,
        image01 = R.drawable.school_screenshot01,
        image02 = R.drawable.school_screenshot02,
        image03 = R.drawable.school_screenshot03,
        image04 = R.drawable.school_screenshot04,
        image05 = R.drawable.school_screenshot05,
        image06 = R.drawable.school_screenshot06,
    ),
    WINTER(
        theme = ThemeEnum.WINTER,
        color = R.color.screen_color_winter,
        icon = R.drawable.winter_app_icon,
        image01 = R.drawable.winter_screenshot01,
        image02 = R.drawable.winter_screenshot02,
        image03 = R.drawable.winter_screenshot03,
        image04 = R.drawable.winter_screenshot04,
        image05 = R.drawable.winter_screenshot05,
        image06 = R.drawable.winter_screenshot06,
    ),
    STRAWBERRYCAKE(
        theme = ThemeEnum.STRAWBERRYCAKE,
        color = R.color.screen_color_strawberrycake,
        icon = R.drawable.strawberrycake_app_icon,
        image01 = R.drawable.strawberrycake_screenshot01,
        image02 = R.drawable.strawberrycake_screenshot02,
        image03 = R.drawable.strawberrycake_screenshot03,
        image04 = R.drawable.strawberrycake_screenshot04,
        image05 = R.drawable.strawberrycake_screenshot05,
        image06 = R.drawable.strawberrycake_screenshot06,
    ),
    GERMANY(
        theme = ThemeEnum.GERMANY,
        color = R.color.screen_color_germany,
        icon = R.drawable.germany_app_icon,
        image01 = R.drawable.germany_screenshot01,
        image02 = R.drawable.germany_screenshot02,
        image03 = R.drawable.germany_screenshot03,
        image04 = R.drawable.germany_screenshot04,
        image05 = R.drawable.germany_screenshot05,
        image06 = R.drawable.germany_screenshot06,
    ),
    /**
     * Nothing here checks that entries point at distinct resources. A copied block that keeps
     * another entry's prefix would still compile and show that other theme's color and images.
     */
    REST(
        theme = ThemeEnum.REST,
        color = R.color.screen_color_rest,
        icon = R.drawable.rest_app_icon,
        image01 = R.drawable.rest_screenshot01,
        image02 = R.drawable.rest_screenshot02,
        image03 = R.drawable.rest_screenshot03,
        image04 = R.drawable.rest_screenshot04,
        image05 = R.drawable.rest_screenshot05,
        image06 = R.drawable.rest_screenshot06,
    ),
    HOMEHOBBY(
        theme = ThemeEnum.HOMEHOBBY,
        color = R.color.screen_color_homehobby,
        icon = R.drawable.homehobby_app_icon,
        image01 = R.drawable.homehobby_screenshot01,
        image02 = R.drawable.homehobby_screenshot02,
        image03 = R.drawable.homehobby_screenshot03,
        image04 = R.drawable.homehobby_screenshot04,
        image05 = R.drawable.homehobby_screenshot05,
        image06 = R.drawable.homehobby_screenshot06,
    ),
    KOREA(
        theme = ThemeEnum.KOREA,
        color = R.color.screen_color_korea,
        icon = R.drawable.korea_app_icon,
        image01 = R.drawable.korea_screenshot01,
        image02 = R.drawable.korea_screenshot02,
        image03 = R.drawable.korea_screenshot03,
        image04 = R.drawable.korea_screenshot04,
        image05 = R.drawable.korea_screenshot05,
        image06 = R.drawable.korea_screenshot06,
    )
    /**
     * The semicolon ends the constant list, which Kotlin requires before the enum body can declare
     * the companion object.
     */
    ;

    companion object {
        // Falls back to PUPPY when no entry has the given name
        @JvmStatic
        fun getThemePreview(name: String): ThemePreviewEnum {
            // firstOrNull scans entries in declaration order with an exact, case-sensitive
            // comparison. Since enum names are unique, at most one entry can match. For example,
            // "SPACE" gives SPACE, while "space", " SPACE" or "" give PUPPY. Unlike valueOf, an
            // unknown name never throws IllegalArgumentException.
            return entries.firstOrNull { it.name == name } ?: PUPPY
        }
    }
}
