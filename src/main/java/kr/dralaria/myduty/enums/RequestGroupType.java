package kr.dralaria.myduty.enums;

/**
 * Whose data a request covers: the current user only, or the whole group.
 */
public enum RequestGroupType {
    ONE, // 나 혼자
    ALL // 전체 그룹
}
