package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ScheduleFieldCalendarView that inflates its layout and binds its child views, so the
 * base class fields are null until onViewChanged has run.
 */
public final class ScheduleFieldCalendarView_
        extends ScheduleFieldCalendarView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is added only once, even when build() calls it and the
     * framework calls it again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ScheduleFieldCalendarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering in the constructor puts this view on its own notifier before onFinishInflate
        // fires notifyViewChanged.
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    /**
     * For code that builds the view directly; calling onFinishInflate by hand is what inflates the
     * layout and fills the fields.
     */
    public static ScheduleFieldCalendarView build(Context context, AttributeSet attrs) {
        ScheduleFieldCalendarView_ view = new ScheduleFieldCalendarView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_schedule_field_calendar, this);	// 레이아웃을 inflate함
            }
            viewChangedNotifier.notifyViewChanged(this); // notify를 보내서 onViewChanged 가 핸들링하도록 한다.
        }
        super.onFinishInflate();
    }

    /**
     * 이 뷰를 자체 notifier 의 OnViewChangedListener 로 등록한다.
     */
    private void registerViewChangedListener() {
        // The notifier is static and shared, so it is swapped in only around the register call and
        // restored right after, leaving other views' registration untouched.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);	// 기존 notifier 를 보관하고 이 뷰의 notifier 로 교체
        OnViewChangedNotifier.registerOnViewChangedListener(this);	// 현재 notifier(viewChangedNotifier)에 이 객체를 listener 로 등록
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Fields are assigned before afterViews() so that afterViews sees them filled; any id missing
     * from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconImage = (ImageView) hasViews
                .internalFindViewById(R.id.view_schedule_field_calendar_icon_imageview);
        this.titleView = (TextView) hasViews
                .internalFindViewById(R.id.view_schedule_field_calendar_title_textview);
        this.rightLayout = (ViewGroup) hasViews
                .internalFindViewById(R.id.view_schedule_field_calendar_right_layout);
        this.colorView = (TextView) hasViews
                .internalFindViewById(R.id.view_schedule_field_calendar_color_textview);
        this.contentView = (TextView) hasViews
                .internalFindViewById(R.id.view_schedule_field_calendar_content_textview);
        afterViews();
    }

}
