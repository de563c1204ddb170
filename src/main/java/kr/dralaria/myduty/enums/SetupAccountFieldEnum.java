package kr.dralaria.myduty.enums;

/**
 * Row kinds in the account settings list.
 */
public enum SetupAccountFieldEnum {
    HEADER, // 섹션헤더
    SECTION_LOGINED, // 로그인된 아이템이 표시될 섹션
    SECTION_LINKED_SERVICE // 링크된 아이템이 표시될 섹션
}
