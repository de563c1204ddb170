package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ScheduleFieldNoteView that inflates its layout once and binds the fields before
 * afterViews().
 */
public final class ScheduleFieldNoteView_
        extends ScheduleFieldNoteView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ScheduleFieldNoteView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    public static ScheduleFieldNoteView build(Context context, AttributeSet attrs) {
        ScheduleFieldNoteView_ view = new ScheduleFieldNoteView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Inflating only on the first call keeps build() plus a later framework call from
        // duplicating children.
        if (!inflated) {
            inflated = true;
            // The base class's constructor inflates this layout itself; it is inflated here only when it did not.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.view_schedule_field_note, this);	// 레이아웃을 inflate함
            }
            viewChangedNotifier.notifyViewChanged(this); // notify를 보내서 onViewChanged 가 핸들링하도록 한다.
        }
        super.onFinishInflate();
    }

    /**
     * 이 뷰를 자체 notifier 의 OnViewChangedListener 로 등록한다.
     */
    private void registerViewChangedListener() {
        // Registration is done on this view's own notifier, and the shared static one is put back
        // as it was.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);	// 기존 notifier 를 보관하고 이 뷰의 notifier 로 교체
        OnViewChangedNotifier.registerOnViewChangedListener(this);	// 현재 notifier(viewChangedNotifier)에 이 객체를 listener 로 등록
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * iconView is cast to ImageView from an id ending in textview, so the layout element for that
     * id must still be an ImageView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconView = (ImageView) hasViews
                .internalFindViewById(R.id.view_schedule_field_note_icon_textview);
        this.titleView = (TextView) hasViews
                .internalFindViewById(R.id.view_schedule_field_note_title_textview);
        this.contentView = (EditText) hasViews
                .internalFindViewById(R.id.view_schedule_field_note_content_edittext);
        afterViews();
    }

}
