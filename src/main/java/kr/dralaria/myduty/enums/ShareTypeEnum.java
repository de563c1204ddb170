/*
 * Maps each share target to the Android package name for that app; URL maps to the package prefix
 * this code lives under.
 */
package kr.dralaria.myduty.enums;

public enum ShareTypeEnum {
    INSTAGRAM("com.instagram.android")
    , KAKAOTALK("com.kakao.talk")
    , KAKAOSTORY("com.kakao.story")
    , FACEBOOK("com.facebook.katana")
    , WHATSAPP("com.whatsapp")
    , LINE("jp.naver.line.android")
    , URL("kr.dralaria.myduty");


    private String packageName;

    private ShareTypeEnum(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
