/*
 * Pairs success and failure states with the lowercase tag strings returned by getTag.
 */
package kr.dralaria.api.enums;

public enum HeaderStatusEnum {

    SUCCESS("success"),
    FAIL("fail");

    HeaderStatusEnum(String tag) {
        this.tag = tag;
    }

    private String tag;

    public String getTag() {
        return tag;
    }
}
