/*
 * Shows a settings row with a title, an optional description and two tappable text options, with
 * one highlighted at a time. After the child views are bound, bindClickListeners gives both
 * options one shared listener. A tap maps the tapped view to LEFT or RIGHT and passes it to
 * setChoice, which stores the choice and recolors both texts. The highlight color is read from the
 * user's screen color on every setChoice call, so showing a later color change needs another
 * setChoice call.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.UserDataManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 공통화된 커스텀 뷰 - 왼쪽/오른쪽 선택 항목이 놓인 형태
 *
 */
@EViewGroup(R.layout.view_setup_single_choice_field)
public class SetupSingleChoiceFieldView extends LinearLayout {
    /**
     * 레이아웃뷰 정보
     */
    @ViewById(R.id.view_setup_single_choice_field_layout)
    protected ViewGroup layoutView;
    @ViewById(R.id.view_setup_single_choice_field_title_textview)
    protected TextView titleView;
    @ViewById(R.id.view_setup_single_choice_field_description_textview)
    protected TextView descriptionView;
    @ViewById(R.id.view_setup_single_choice_field_choice_left_textview)
    protected TextView leftChoiceView;
    @ViewById(R.id.view_setup_single_choice_field_choice_right_textview)
    protected TextView rightChoiceView;
    @ViewById(R.id.view_setup_single_choice_field_line_view)
    protected View lineView;

    /**
     * Shared by both options; it only decides which side was tapped and leaves all state and color
     * changes to setChoice.
     */
    private View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Choice choice;
            // Only the left option's id maps to LEFT; any other view, including the right option,
            // falls through to RIGHT.
            switch (v.getId()) {
                case R.id.view_setup_single_choice_field_choice_left_textview:
                    choice = Choice.LEFT;
                    break;
                default:
                    choice = Choice.RIGHT;
                    break;
            }
            setChoice(choice);
        }
    };

    public enum Choice {
        LEFT,
        RIGHT,
    }


    private Context appContext= MyDuty.getInstance().getContext();
    private Resources resources;
    private Choice choice;

    public SetupSingleChoiceFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resources = context.getResources();
        // The choice starts as LEFT, but no text is recolored here because the child views are not
        // bound yet, so the highlight first appears when a caller invokes setChoice.
        this.choice = Choice.LEFT;
    }

    /**
     * 클릭이벤트 바인딩
     */
    @AfterViews
    protected void bindClickListeners() {
        // Runs only after the option fields are bound; calling it earlier would throw
        // NullPointerException on the null fields.
        leftChoiceView.setOnClickListener(choiceClickListener);
        rightChoiceView.setOnClickListener(choiceClickListener);
    }

    /**
     * 타이틀 설정
     *
     * @param title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 설명 설정
     *
     * @param description
     */
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /**
     * 타이틀과 설명 설정
     *
     * @param title
     * @param description
     */
    public void setTitleAndDescription(String title, String description) {
        titleView.setText(title);
        descriptionView.setText(description);
    }

    /**
     * 설명 visible 설정
     *
     * @param visible
     */
    public void setVisibleDescription(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden description also gives up its space in the
        // layout.
        descriptionView.setVisibility(visible == true ? VISIBLE : GONE);
    }

    /**
     * 하단 라인뷰 visible 설정
     *
     * @param visible
     */
    public void setVisibleLine(boolean visible) {
        lineView.setVisibility(visible == true ? VISIBLE : GONE);
    }

    /**
     * 왼쪽, 오른쪽 버튼 텍스트 설정
     *
     * @param leftText
     * @param rightText
     */
    public void setChoiceText(String leftText, String rightText) {
        leftChoiceView.setText(leftText);
        rightChoiceView.setText(rightText);
    }

    /**
     * 현재 선택을 설정.
     *
     * @param choice
     */
    public void setChoice(Choice choice) {
        // The field is assigned before the switch, so a null choice is stored and then the switch
        // throws NullPointerException.
        this.choice = choice;
        // Read on every call: if the screen color setting changes between two taps, the second tap
        // highlights with the new color.
        int checkedTextColor = UserDataManager.getInstance().getMyDutyModel().getScreenColorEnum().getColor();

        // 선택에 따른 처리
        switch (choice) {
            // One side gets the highlight color and the other gets the shared unchecked color
            // resource, so the two texts always show opposite states.
            case LEFT:
                leftChoiceView.setTextColor(checkedTextColor);
                rightChoiceView.setTextColor(resources.getColor(R.color.alarm_check_unchecked_color));
                break;
            case RIGHT:
                leftChoiceView.setTextColor(resources.getColor(R.color.alarm_check_unchecked_color));
                rightChoiceView.setTextColor(checkedTextColor);
                break;
        }
    }

    /**
     * 현재 선택을 반환.
     *
     * @return Choice
     */
    public Choice getChoice() {
        return choice;
    }
}
