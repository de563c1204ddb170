package kr.dralaria.myduty.helpers;

/**
 * 유틸리티 클래스
 */
public final class Utils {
}
