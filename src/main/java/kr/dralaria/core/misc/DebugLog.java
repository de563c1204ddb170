package kr.dralaria.core.misc;

/**
 *
 * Log 확인용
 *
 */
public class DebugLog {
    /**
     * This flag is never read. The log methods below always print nothing.
     */
    private final static boolean enabled = true;

    /**
     * This tag can be replaced through setTag but is never read by the shown methods.
     */
    private static String tag = "MYDUTY";

    /**
     *
     * DebugLog 사용 불가능하게 생성자 삭제
     *
     */
    private DebugLog() {}

    /**
     *
     * 로그 태그 변경
     *
     * @param tag   로그 태그
     */
    public static void setTag(String tag) {
        DebugLog.tag = tag;
    }

    /**
     *
     * @param obj           함수를 호출한 클래스의 인스턴스 객체
     * @param function      함수
     */
    public static void log(Object obj, String function) {
        // 로그 출력 안 함
    }

    /**
     * @param obj           함수를 호출한 클래스의 인스턴스 객체
     */
    public static void log(Object obj) {
        // 로그 출력 안 함
    }

    /**
     * @param string        출력 메세지
     */
    public static void log(String string) {
        // 로그 출력 안 함
    }
}
