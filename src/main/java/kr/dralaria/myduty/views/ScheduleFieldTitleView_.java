package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ScheduleFieldTitleView. It inflates view_schedule_title rather than a
 * view_schedule_field_ layout, and binds only the icon and content fields.
 */
public final class ScheduleFieldTitleView_
        extends ScheduleFieldTitleView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ScheduleFieldTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    public static ScheduleFieldTitleView build(Context context, AttributeSet attrs) {
        ScheduleFieldTitleView_ view = new ScheduleFieldTitleView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated a second time when onFinishInflate is called more
        // than once.
        if (!inflated) {
            inflated = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_schedule_title, this);	// 레이아웃을 inflate함
            }
            viewChangedNotifier.notifyViewChanged(this); // notify를 보내서 onViewChanged 가 핸들링하도록 한다.
        }
        super.onFinishInflate();
    }

    /**
     * 이 뷰를 자체 notifier 의 OnViewChangedListener 로 등록한다.
     */
    private void registerViewChangedListener() {
        // Swaps in this view's notifier just for registration, then restores the previous static
        // one.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);	// 기존 notifier 를 보관하고 이 뷰의 notifier 로 교체
        OnViewChangedNotifier.registerOnViewChangedListener(this);	// 현재 notifier(viewChangedNotifier)에 이 객체를 listener 로 등록
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Both casts depend on the element types in the layout; afterViews() runs only after both
     * fields are set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.view_schedule_title_icon_imageview);
        this.contentView = (EditText) hasViews.internalFindViewById(R.id.view_schedule_title_content_edittext);
        afterViews();
    }

}
