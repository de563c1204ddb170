/*
 * Wraps SetupStartDayOfWeekFieldView so that, whether built from XML or via build, its layout is
 * inflated once. It then finds the title, check layout and toggle by id and attaches the toggle
 * forwarding. The constructor registers this view on its private notifier; onFinishInflate fires
 * it, and onViewChanged binds the fields before calling bindClickListeners.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupStartDayOfWeekFieldView_
        extends SetupStartDayOfWeekFieldView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SetupStartDayOfWeekFieldView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Placed after super() because viewChangedNotifier is initialized only once the base
        // constructor returns.
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    public static SetupStartDayOfWeekFieldView build(Context context, AttributeSet attrs) {
        SetupStartDayOfWeekFieldView_ view = new SetupStartDayOfWeekFieldView_(context, attrs);
        // A view created in code gets no onFinishInflate call from the framework, so build runs
        // inflation and binding directly.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice, for example when build has already run it and the
        // framework calls it again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_setup_startday_of_week_field, this);// 레이아웃을 inflate함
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
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.view_setup_startday_of_week_field_textview);
        this.checkLayout = (ViewGroup) hasViews.internalFindViewById(R.id.view_setup_startday_of_week_field_check_layout);
        this.toggleButton = (ToggleButton) hasViews.internalFindViewById(R.id.view_setup_startday_of_week_field_togglebutton);
        // Must come after the toggle field is assigned; otherwise setOnClickListener is called on
        // a null toggleButton.
        bindClickListeners();
    }

}
