/*
 * Shows a title next to a toggle inside a check layout, acting as one clickable settings row. Taps
 * on the toggle are forwarded to the row's own click handling. setChecked paints the check layout
 * with the rounded background of the current screen color.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.ScreenColorManager;
import kr.dralaria.myduty.models.ScreenColorModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 공통화된 커스텀 뷰 - 시작 요일 설정 필드
 *
 */
@EViewGroup(R.layout.view_setup_startday_of_week_field)
public class SetupStartDayOfWeekFieldView extends LinearLayout {
    /**
     * 레이아웃뷰 정보
     */
    @ViewById(R.id.view_setup_startday_of_week_field_textview)
    protected TextView titleView;
    @ViewById(R.id.view_setup_startday_of_week_field_check_layout)
    protected ViewGroup checkLayout;
    @ViewById(R.id.view_setup_startday_of_week_field_togglebutton)
    protected ToggleButton toggleButton;

    private Context appContext = MyDuty.getInstance().getContext();

    public SetupStartDayOfWeekFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 클릭이벤트 바인딩
     */
    @AfterViews
    protected void bindClickListeners() {
        /**
         * 토글버튼을 눌렀을 때 이 뷰의 클릭도 같이 발생하도록 한다.
         */
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to this row's performClick, so a listener set on the whole row also
                // fires when the toggle itself is tapped.
                performClick();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 어떠한 처리후 체크가 되었을 때의 체크레이아웃에 대한 처리
     */
    public void setChecked() {
        ScreenColorManager screenColorManager = ScreenColorManager.getInstance();
        // Reads the current model on each call, so the background uses the color chosen at the
        // moment setChecked runs.
        ScreenColorModel screenColorModel = screenColorManager.getCurrentScreenColorModel();

        // Only the background changes; the toggle's checked state is neither read nor changed
        // here.
        checkLayout.setBackgroundResource(screenColorModel.roundedBackgroundResourceIdForSchedule);
    }
}
