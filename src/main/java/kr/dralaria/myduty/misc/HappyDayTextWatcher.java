package kr.dralaria.myduty.misc;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

import listeners.HappyDayTotalListener;
import kr.dralaria.api.enums.HappyDayYearEnum;

/**
 * 행복한 연차 적용 텍스트 감지 리스너
 */
public class HappyDayTextWatcher implements TextWatcher
{
    /**
     * Registered for one yearType and reports values under that key; editText is the field this
     * watcher reverts, so it should be the field it watches.
     */
    private final HappyDayYearEnum yearType;
    private final NumberFormat numberFormat;
    private final EditText editText;
    private final HappyDayTotalListener listener;
    private final char decimalSeparator; // 소수점 문자
    private String previousText;  // 바로 전 입력값 백업용
    private boolean updating = false; // 현재 업데이트중인지 표시용 (이거 없으면 EditText의 setText()가 무한루프를 타게 됨)


    public HappyDayTextWatcher (HappyDayYearEnum yearType, EditText editText, @NonNull HappyDayTotalListener listener)
    {
        this.yearType = yearType;
        this.editText = editText;
        this.listener = listener;

        // The default locale decides the decimal separator, so it may be ',' rather than '.'. With
        // grouping off, a grouping character stops the parse and the input is rejected.
        this.numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);

        // NumberFormat에서 Decimal로 캐스팅 시도 후 그 안에서 DecimalSeparator 획득
        this.decimalSeparator = numberFormat instanceof DecimalFormat ?
                ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator() :
                '.'; // NumberFormat.getInstance()이 DecimalFormat을 돌려주지 않는 경우는 거의 없겠지만 만일을 대비, 기본값 그대로 리턴
    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after)
    {
        if (updating) return;

        // Keeps the last accepted text for restoreText(). It is skipped while updating, so the
        // revert's own setText() cannot overwrite the backup.
        previousText = s.toString();
    }

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count)
    {
        if (updating) return;

        // Must be set before any setText() in restoreText(), which calls this watcher again. The
        // finally block clears it on every path inside the try.
        updating = true;
        String text = s.toString();

        // 아무것도 남지 않았으면 0값 출력후 종료
        if (text.isEmpty())
        {
            listener.onResultTextChanged(yearType, 0f);
            updating = false;
            return;
        }

        // 적용할 텍스트 업데이트 및 유효성 검사
        String newText = text;

        try
        {
            // 맨 앞이 소수점이면(.으로 시작하면!) 취소
            if (newText.charAt(0) == decimalSeparator)
            {
                restoreText();
                return;
            }

            // 소수점 이하가 2자리가 넘어가면 취소
            int decimalSeparatorPosition = newText.indexOf(decimalSeparator);
            // Counts the characters after the separator, e.g. "1.234": 5 - 1 - 1 = 3 > 2, so it is
            // rejected.
            if (decimalSeparatorPosition != -1 && newText.length() - decimalSeparatorPosition - 1 > 2)
            {
                restoreText();
                return;
            }

            // 숫자 이외 입력 시도면 취소
            ParsePosition parsePosition = new ParsePosition(0);
            Number parseResult = numberFormat.parse(newText, parsePosition);
            // parse() stops at the first character it cannot use, e.g. "12a" gives 12 at index 2.
            // Requiring the index to reach the end rejects such trailing input.
            if (parseResult == null || parsePosition.getIndex() != newText.length())
            {
                restoreText();
                return;
            }

            // 값이 음수이거나 999보다 크면 취소
            if (parseResult.floatValue() < 0f || parseResult.floatValue() > 999f)
            {
                restoreText();
                return;
            }

            listener.onResultTextChanged(yearType, parseResult.floatValue());
        }
        finally
        {
            updating = false;
        }
    }

    @Override
    public void afterTextChanged (Editable s)
    {

    }

    /**
     * Puts back the text from before the rejected edit and moves the cursor to the end.
     */
    private void restoreText ()
    {
        editText.setText(previousText);
        editText.setSelection(previousText.length()); // 커서 맨 뒤로
    }
}
