package kr.dralaria.core.misc;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

/**
 *
 * 원하는 폰트를 MetricAffectingSpan 으로 텍스트에 적용
 *
 */
public class CustomFontSpan extends MetricAffectingSpan {
    // 폰트
    private Typeface typeface;

    // 캐시
    private static LruCache<String, Typeface> typefaceCache = new LruCache<>(12);

    /**
     *
     * 생성자
     *
     * @param context       문맥
     * @param typefaceName  타입페이스 이름
     */
    public CustomFontSpan(Context context, String typefaceName) {
        // Typefaces are shared across spans by name, so each asset is loaded at most once while it
        // stays in the 12-entry cache.
        typeface = typefaceCache.get(typefaceName);

        if (typeface == null) {
            // The name is resolved under the assets "fonts/" folder. A missing file throws from
            // createFromAsset.
            typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", typefaceName));
            typefaceCache.put(typefaceName, typeface);
        }
    }

    /**
     * 폰트 변경
     *
     * @param paint     텍스트 페인트
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
        // Subpixel text is added to the existing flags, not set in their place, so other paint
        // flags survive.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    /**
     * 측정 시 폰트 변경
     *
     * @param paint     텍스트 페인트
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
