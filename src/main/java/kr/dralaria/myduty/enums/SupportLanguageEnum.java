/*
 * Lists the selectable app languages, each pairing a locale code with its name written in that
 * language, and turns codes or names back into constants. Codes start empty in the constructors
 * and are filled in by the static block. Both lookups fall back to ENGLISH. Looking up an
 * Indonesian code rewrites INDONESIAN's code, so getCode on that constant returns whichever of
 * "id" or "in" was looked up last, for every caller in the process.
 */
package kr.dralaria.myduty.enums;

import java.util.Arrays;

public enum SupportLanguageEnum {
    JAPANESE("", "日本語"),
    TRADITIONAL_CHINESE("", "中文 (繁體)"),
    SIMPLIFIED_CHINESE("", "中文 (简体)"),
    KOREAN("", "한국어"),
    DEUTSCH("", "Deutsch"),
    ENGLISH("", "English"),
    SPANISH("", "Español"),
    ITALIAN("", "Italiano"),
    PORTUGUESE("", "Português"),
    FRENCH("", "Français"),
    INDONESIAN("", "Indonesia"),
    VIETNAMESE("", "Tiếng Việt"),
    RUSSIAN("", "Русский");

    public static final String CODE_JAPANESE = "ja";
    /**
     * The Chinese codes carry an "r" region part, so "zh" or "zh-TW" passed to
     * getLanguageEnumByCode match nothing and give ENGLISH.
     */
    public static final String CODE_TRADITIONAL_CHINESE = "zh-rTW";
    public static final String CODE_SIMPLIFIED_CHINESE = "zh-rCN";
    public static final String CODE_KOREAN = "ko";

    public static final String CODE_DEUTSCH = "de";
    public static final String CODE_ENGLISH = "en";
    public static final String CODE_SPANISH = "es";

    public static final String CODE_ITALIAN = "it";
    public static final String CODE_PORTUGUESE = "pt";
    public static final String CODE_FRENCH = "fr";
    public static final String CODE_INDONESIAN = "id";
    public static final String CODE_INDONESIAN_LEGACY = "in";
    public static final String CODE_VIETNAMESE = "vi";
    public static final String CODE_RUSSIAN = "ru";

    static {
        // Runs after all constants are built and replaces their empty codes. INDONESIAN starts as
        // "id" until a lookup changes it.
        KOREAN.code = CODE_KOREAN;
        ENGLISH.code = CODE_ENGLISH;
        JAPANESE.code = CODE_JAPANESE;

        DEUTSCH.code = CODE_DEUTSCH;

        SIMPLIFIED_CHINESE.code = CODE_SIMPLIFIED_CHINESE;
        SPANISH.code = CODE_SPANISH;
        TRADITIONAL_CHINESE.code = CODE_TRADITIONAL_CHINESE;
        ITALIAN.code = CODE_ITALIAN;
        PORTUGUESE.code = CODE_PORTUGUESE;

        FRENCH.code = CODE_FRENCH;

        INDONESIAN.code = CODE_INDONESIAN;

        VIETNAMESE.code = CODE_VIETNAMESE;
        RUSSIAN.code = CODE_RUSSIAN;
    }

    private String code;
    private String name;

    SupportLanguageEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static SupportLanguageEnum getLanguageEnumByCode(String code) {
        // Checked first because a switch on a null String throws NullPointerException. Empty input
        // also maps to ENGLISH.
        if (code == null || code.isEmpty()) {
            return ENGLISH;
        }

        switch (code) {
            case CODE_JAPANESE:
                return JAPANESE;
            case CODE_KOREAN:
                return KOREAN;
            case CODE_SIMPLIFIED_CHINESE:
                return SIMPLIFIED_CHINESE;
            case CODE_TRADITIONAL_CHINESE:
                return TRADITIONAL_CHINESE;
            case CODE_DEUTSCH:
                return DEUTSCH;
            case CODE_ENGLISH:
                return ENGLISH;
            case CODE_SPANISH:
                return SPANISH;
            case CODE_ITALIAN:
                return ITALIAN;
            case CODE_PORTUGUESE:
                return PORTUGUESE;
            case CODE_FRENCH:
                return FRENCH;
            case CODE_VIETNAMESE:
                return VIETNAMESE;
            // 인도네시아어는 새 코드와 기존 코드를 모두 받고, 받은 코드를 그대로 기억한다
            case CODE_INDONESIAN:
                INDONESIAN.code = CODE_INDONESIAN;
                return INDONESIAN;
            case CODE_INDONESIAN_LEGACY:
                INDONESIAN.code = CODE_INDONESIAN_LEGACY;
                return INDONESIAN;
            case CODE_RUSSIAN:
                return RUSSIAN;
            default:
                return ENGLISH;
        }
    }

    /**
     * Matches the native-script name exactly, so "日本語" gives JAPANESE, while "english" or any
     * unlisted name gives ENGLISH. The null check keeps name.equals inside the filter from
     * throwing.
     */
    public static SupportLanguageEnum getLanguageEnumByName(String name) {
        if(name == null) {
            return ENGLISH;
        }

        return Arrays.stream(SupportLanguageEnum.values())
            .filter(lang -> name.equals(lang.getName())).findFirst().orElse(ENGLISH);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
