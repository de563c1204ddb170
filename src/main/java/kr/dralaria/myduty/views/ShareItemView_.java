/*
 * Wraps ShareItemView so that its layout is inflated once, its icon, name and shadow views are
 * found by id, and the screen-color background is applied. The constructor registers the view on a
 * private notifier. onFinishInflate inflates the layout and fires the notifier, and onViewChanged
 * binds the fields before applyScreenColor runs.
 */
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

public final class ShareItemView_
        extends ShareItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ShareItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Comes after super(), since viewChangedNotifier is initialized only once the base
        // constructor has returned.
        registerViewChangedListener();  // OnViewChangedNotifier 에 리스너 등록
    }

    public static ShareItemView build(Context context, AttributeSet attrs) {
        ShareItemView_ view = new ShareItemView_(context, attrs);
        // Views created in code never receive onFinishInflate from the framework, so build calls
        // it to inflate and bind.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // A repeated call skips inflating and binding, so the child views are not added a second
        // time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_share_item, this);	// 레이아웃을 inflate함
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
        // Restoring lets an enclosing component keep registering listeners on its own notifier.
        OnViewChangedNotifier.replaceNotifier(oldNotifier);		// 보관해 두었던 oldNotifier 를 다시 설정
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.view_share_item_icon_imageview);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.view_share_item_name_textview);
        // No cast is needed because the shadow field is declared as a plain View.
        this.shadowView = hasViews.internalFindViewById(R.id.view_share_item_shadow_view);
        applyScreenColor();
    }

}
