/*
 * Shows toasts with a custom layout, text size and app font near the top of the screen. Each
 * overload fills in a default and passes on to the four-argument version, which inflates
 * view_toast and applies the text, size and typeface. It then maps the requested millisecond
 * duration onto the platform's two lengths.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.FontManager;

public class ToastUtils {
    ///////////////////////////////////////////////////////////////////////////
    // 커스텀 토스트
    ///////////////////////////////////////////////////////////////////////////

    public static Toast showToast(Context context, String content) {
        // A duration of 0 is not above ToastDuration.SHORT, so it gives Toast.LENGTH_SHORT.
        return showToast(context, content, 0);
    }

    public static Toast showToast(Context context, String content, int duration) {
        return showToast(context, content, context.getResources().getDimension(R.dimen.toast_textsize_medium), duration);
    }

    public static Toast showToast(Context context, String content, float size, int duration) {
        // 커스텀 뷰를 초기화 한다.
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.view_toast, null);

        // 토스트를 화면 위에 보여준다.
        TextView textView = (TextView) layout.findViewById(R.id.view_toast_text);
        // Toast 객체를 생성 시 길이가 2가지이므로, Short, Long이 sort, medium, large까지 인식하도록 한다.
        int toastDuration = Toast.LENGTH_SHORT;
        // Only durations above 2000 ms give LENGTH_LONG. For example, SHORT (2000) stays short,
        // while MEDIUM (2500) and longer become long.
        if (duration > ToastDuration.SHORT) {
            toastDuration = Toast.LENGTH_LONG;
        }

        textView.setText(content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        FontManager.getInstance().changeTypeface(textView);
        Toast toast = Toast.makeText(context, content, toastDuration);
        // Places the toast 100 pixels below the top edge, centered horizontally.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.setView(layout);
        toast.show();

        return toast;
    }

    ///////////////////////////////////////////////////////////////////////////
    //Class
    ///////////////////////////////////////////////////////////////////////////
    public static class ToastDuration {
        public static final int VERY_SHORT = 1500;
        public static final int SHORT = 2000;
        public static final int MEDIUM = 2500;
        public static final int LONG = 3500;
        public static final int EXTRA_LONG = 4500;
    }
}
