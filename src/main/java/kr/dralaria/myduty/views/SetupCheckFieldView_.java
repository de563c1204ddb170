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

/**
 * Subclass of SetupCheckFieldView that inflates its layout once and binds six child views before
 * afterViews().
 */
public final class SetupCheckFieldView_
        extends SetupCheckFieldView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SetupCheckFieldView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();   // OnViewChangedNotifier 에 리스너 등록
    }

    public static SetupCheckFieldView build(Context context, AttributeSet attrs) {
        SetupCheckFieldView_ view = new SetupCheckFieldView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Guards against adding the layout twice when both build() and the framework call
        // onFinishInflate.
        if (!inflated) {
            inflated = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_setup_check_field, this);	// 레이아웃을 inflate함
            }
            viewChangedNotifier.notifyViewChanged(this); // notify를 보내서 onViewChanged 가 핸들링하도록 한다.
        }
        super.onFinishInflate();
    }

    /**
     * 이 뷰를 자체 notifier 의 OnViewChangedListener 로 등록한다.
     */
    private void registerViewChangedListener() {
        // Registers this view on its own notifier while the shared static notifier is temporarily
        // swapped out, then put back.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);	// 기존 notifier 를 보관하고 이 뷰의 notifier 로 교체
        OnViewChangedNotifier.registerOnViewChangedListener(this);	// 현재 notifier(viewChangedNotifier)에 이 객체를 listener 로 등록
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * lineView is left as a plain View, so any element type works there; the other ids must match
     * their cast types.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.layoutView = (ViewGroup) hasViews.internalFindViewById(R.id.view_setup_check_field_layout);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.view_setup_check_field_title_textview);
        this.descriptionView = (TextView) hasViews.internalFindViewById(R.id.view_setup_check_field_description_textview);
        this.checkLayout = (ViewGroup) hasViews.internalFindViewById(R.id.view_setup_check_field_check_layout);
        this.toggleButton = (ToggleButton) hasViews.internalFindViewById(R.id.view_setup_check_field_check_togglebutton);
        this.lineView = hasViews.internalFindViewById(R.id.view_setup_check_field_line_view);
        afterViews();
    }

}
