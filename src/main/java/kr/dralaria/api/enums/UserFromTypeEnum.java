/*
 * Lists account source types with uppercase keys from getKey, which differ from the mixed-case
 * constant names: Kakao has the key "KAKAO".
 */
package kr.dralaria.api.enums;

public enum UserFromTypeEnum {
    Kakao("KAKAO"),
    Facebook("FACEBOOK"),
    Email("EMAIL"),
    Noname("NONAME"),
    HAMSTER("HAMSTER");

    UserFromTypeEnum(String key) {
        this.key = key;
    }

    private String key;

    public String getKey() {
        return key;
    }
}
