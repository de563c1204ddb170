package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ScheduleFieldView that inflates its layout and fills iconView, titleView and
 * contentView before afterViews().
 */
public final class ScheduleFieldView_
        extends ScheduleFieldView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ScheduleFieldView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    public static ScheduleFieldView build(Context context, AttributeSet attrs) {
        ScheduleFieldView_ view = new ScheduleFieldView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // One-time inflate; later calls only pass through to super.onFinishInflate.
        if (!inflated) {
            inflated = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_schedule_field, this);	// 레이아웃을 inflate함
            }
            viewChangedNotifier.notifyViewChanged(this); // notify를 보내서 onViewChanged 가 핸들링하도록 한다.
        }
        super.onFinishInflate();
    }

    /**
     * 이 뷰를 자체 notifier 의 OnViewChangedListener 로 등록한다.
     */
    private void registerViewChangedListener() {
        // The static notifier is replaced only for the register call and restored afterwards, so
        // the registration stays local to this view.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);	// 기존 notifier 를 보관하고 이 뷰의 notifier 로 교체
        OnViewChangedNotifier.registerOnViewChangedListener(this);	// 현재 notifier(viewChangedNotifier)에 이 객체를 listener 로 등록
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * afterViews() must come last, because it may use the three fields assigned just above.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.view_schedule_field_icon_imageview);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.view_schedule_field_title_textview);
        this.contentView = (TextView) hasViews.internalFindViewById(R.id.view_schedule_field_content_textview);
        afterViews();
    }

}
