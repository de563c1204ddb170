package kr.dralaria.myduty.enums;

/**
 * Outcome of an ad load; the existing per-constant comments give each case's meaning.
 */
public enum AdLoadResultEnum {
    SUCCESS      // 광고 로드 성공: 광고를 사용할 수 있습니다.
    , ERROR_PRELOAD  // 프리로드 실패: 잠시후 다시 시도 부탁드립니다.
    , ERROR_DATA     // 네이버 내부 데이터 오류: 이 광고는 광고할 수 없습니다(광고 식별자 변경 필요).
    , ERROR_LIMITED  // 사용자 지정 또는 프리로드 셋 오류: ex) preloadCount > maxPreloadCount 등의 설정 값 오류입니다.
}
