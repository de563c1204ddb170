/*
 * Lists every theme the app can select, each with a premium flag read through getPremiumTheme.
 * getEntries hands out a Kotlin EnumEntries list, built once from values() in declaration order.
 */
package kr.dralaria.theme.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ThemeEnum {
    /**
     * The seven constants WHITE through BROWN, plus NONE, are the only non-premium ones; every
     * constant from PUPPY through KOREA is premium.
     */
    WHITE(false),
    BLACK(false),
    PINK(false),
    SKY(false),
    GREEN(false),
    NAVY(false),
    BROWN(false),
    PUPPY(true),
    MEOW(true),
    ONEDAY(true),
    HOSPITAL(true),
    CAMPING(true),
    GARDEN(true),
    SPACE(true),
    ANIMALS(true),
    LIFE(true),
    ELEPHANT(true),
    SUMMER(true),
    RUSSIA(true),
    AUTUMN(true),
    THEDUCK(true),
    HALLOWEEN(true),
    ALICE(true),
    FROG(true),
    JORENG(true),
    MONGLE(true),
    PASTEL(true),
    XMAS(true),
    KIMKKI(true),
    SF(true),
    HK(true),
    GB(true),
    SCHOOL(true),
    WINTER(true),
    STRAWBERRYCAKE(true),
    GERMANY(true),
    REST(true),
    HOMEHOBBY(true),
    KOREA(true),
    NONE(false);




    public final boolean getPremiumTheme() {
        return this.premiumTheme;
    }

    ThemeEnum(boolean premiumTheme) {
        this.premiumTheme = premiumTheme;
    }

    public static @NotNull EnumEntries<ThemeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Static fields of an enum initialise after its constants, so values() is complete here and
     * this list is built only once.
     */
    private static final EnumEntries<ThemeEnum> $ENTRIES = EnumEntriesKt.enumEntries(ThemeEnum.values());


    private final boolean premiumTheme;
}
