/*
 * Builds a SetupSingleChoiceFieldView from XML or through build, inflating its layout once,
 * finding each child view by id and then attaching the option click listeners. The constructor
 * registers the view on its own notifier. onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged to fill the fields before bindClickListeners runs.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupSingleChoiceFieldView_
        extends SetupSingleChoiceFieldView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SetupSingleChoiceFieldView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must follow super(), because the viewChangedNotifier field is initialized only after the
        // base constructor returns.
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    public static SetupSingleChoiceFieldView build(Context context, AttributeSet attrs) {
        SetupSingleChoiceFieldView_ view = new SetupSingleChoiceFieldView_(context, attrs);
        // A view created in code gets no onFinishInflate call from the framework, so build
        // triggers inflation and binding itself.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes a second call, such as the framework's call after build, skip inflating
        // and binding again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_setup_single_choice_field, this);	// 레이아웃을 inflate함
            viewChangedNotifier.notifyViewChanged(this); // notify를 보내서 onViewChanged 가 핸들링하도록 한다.
        }
        super.onFinishInflate();
    }

    /**
     * 이 뷰를 자체 notifier 의 OnViewChangedListener 로 등록한다.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);	// 기존 notifier 를 보관하고 이 뷰의 notifier 로 교체
        OnViewChangedNotifier.registerOnViewChangedListener(this);	// 현재 notifier(viewChangedNotifier)에 이 객체를 listener 로 등록
        // Restoring keeps whatever notifier an enclosing component had set active for that
        // component's own registrations.
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong target type shows up as ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.layoutView = (ViewGroup) hasViews.internalFindViewById(R.id.view_setup_single_choice_field_layout);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.view_setup_single_choice_field_title_textview);
        this.descriptionView = (TextView) hasViews.internalFindViewById(R.id.view_setup_single_choice_field_description_textview);
        this.leftChoiceView = (TextView) hasViews.internalFindViewById(R.id.view_setup_single_choice_field_choice_left_textview);
        this.rightChoiceView = (TextView) hasViews.internalFindViewById(R.id.view_setup_single_choice_field_choice_right_textview);
        this.lineView = hasViews.internalFindViewById(R.id.view_setup_single_choice_field_line_view);
        // Called only after every field is assigned, since it dereferences both option views.
        bindClickListeners();
    }

}
