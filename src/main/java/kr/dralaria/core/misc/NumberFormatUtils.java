package kr.dralaria.core.misc;

import java.text.NumberFormat;
import java.util.Locale;

/**
 *
 * NumberFormat 관련 도우미
 *
 */
public class NumberFormatUtils {
    /**
     *
     * 실수를 영어 Locale 로 변환
     *
     * @param value     숫자
     * @return          영어 숫자 문자열
     */
    public static String toAsciiString(float value) {
        // Locale.US keeps the decimal separator a '.', whatever the device locale.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        // At most two decimals with no grouping. For example, 1234.567f formats as "1234.57".
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(value);
    }

    /**
     *
     * 실수를 현재 Locale 로 변환
     *
     * @param value     숫자
     * @return          숫자 문자열
     */
    public static String toLocaleString(float value) {
        // The default locale may use ',' as the decimal separator, so don't parse this result as
        // ASCII.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(value);
    }
}
