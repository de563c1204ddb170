package kr.dralaria.core.misc;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

/**
 *
 * EditText 를 Byte 길이 단위로 제한
 * 한글일때도 정상동작
 *
 */
public class ByteLengthInputFilter implements InputFilter {
    // 최대 byte 수
    protected int maxBytes;

    // 문자셋
    private String charsetName;

    /**
     * 생성자
     *
     * @param maxBytes      최대 바이트 길이
     * @param charsetName   문자셋
     */
    public ByteLengthInputFilter(int maxBytes, String charsetName) {
        this.maxBytes = maxBytes;
        this.charsetName = charsetName;
    }

    /**
     *
     * 문자열의 byte 길이 반환
     *
     * @param string        문자열
     * @return              byte 길이 반환
     */
    private int byteLength(String string) {
        try {
            return string.getBytes(charsetName).length;

        } catch (UnsupportedEncodingException ex) {
            // With an unknown charset every length counts as 0, so the limit falls back to a plain
            // char count.
            return 0;
        }
    }

    /**
     *
     * 문자열에 따른 입력 가능한 Byte 길이 반환
     *
     * @param str       문자열
     * @return          입력 가능한 Byte 길이 반환
     */
    protected int remainingCapacity(String str) {
        // Only the extra bytes beyond one per char count against the limit, so the result is
        // maxBytes minus (bytes minus chars). For UTF-8 "가a", 4 bytes minus 2 chars gives maxBytes
        // - 2.
        return maxBytes - (byteLength(str) - str.length());
    }

    /**
     *
     * byte 길이 제한에 맞춰 입력 문자열을 걸러냄
     *
     * @param source    문자열
     * @param start     시작 인덱스
     * @param end       끝 인덱스
     * @param dest      문자열
     * @param dstart    기존 위치
     * @param dend      끝 인덱스
     * @return          허용할 입력 문자열 반환 (null 이면 전체 허용)
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String targetStr = new String();
        targetStr += dest.subSequence(0, dstart);
        targetStr += source.subSequence(start, end);
        targetStr += dest.subSequence(dend, dest.length());
        // Builds the text as it would be after the edit, then subtracts the untouched dest chars.
        // The result is how many source chars can still fit.
        int keep = remainingCapacity(targetStr) - (dest.length() - (dend - dstart));

        // Returning an empty string rejects the whole insertion.
        if (keep <= 0) {
            return "";

        } else if (keep >= end - start) {
            // Returning null accepts the source unchanged, as InputFilter requires.
            return null;

        } else {
            // Cuts the source to fit. This may split a surrogate pair when keep falls between its
            // two chars.
            return source.subSequence(start, start + keep);
        }
    }
}
