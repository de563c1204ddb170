package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ScheduleFieldLocationView that inflates its layout once and assigns the child view
 * fields before afterViews() runs.
 */
public final class ScheduleFieldLocationView_
        extends ScheduleFieldLocationView
        implements HasViews, OnViewChangedListener {

    /**
     * Stays true after the first inflate, so a second onFinishInflate call never adds the children
     * twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ScheduleFieldLocationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    /**
     * Direct construction path; without the manual onFinishInflate call the layout would never be
     * inflated and every field would stay null.
     */
    public static ScheduleFieldLocationView build(Context context, AttributeSet attrs) {
        ScheduleFieldLocationView_ view = new ScheduleFieldLocationView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_schedule_field_location, this);	// 레이아웃을 inflate함
            }
            viewChangedNotifier.notifyViewChanged(this); // notify를 보내서 onViewChanged 가 핸들링하도록 한다.
        }
        super.onFinishInflate();
    }

    /**
     * 이 뷰를 자체 notifier 의 OnViewChangedListener 로 등록한다.
     */
    private void registerViewChangedListener() {
        // Swap, register, restore: the shared static notifier must be the previous one again
        // afterwards, or other views would register on this view's notifier.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);	// 기존 notifier 를 보관하고 이 뷰의 notifier 로 교체
        OnViewChangedNotifier.registerOnViewChangedListener(this);	// 현재 notifier(viewChangedNotifier)에 이 객체를 listener 로 등록
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * contentView is cast to EditText here, so the layout element for that id must be an EditText
     * or the cast throws.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.view_schedule_field_location_icon_imageview);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.view_schedule_field_location_title_textview);
        this.contentView = (EditText) hasViews.internalFindViewById(R.id.view_schedule_field_location_content_edittext);
        this.placeMapLayout = (ViewGroup) hasViews.internalFindViewById(R.id.view_schedule_field_location_place_map_layout);
        afterViews();
    }

}
