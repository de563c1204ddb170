/*
 * Shows an image and a title, both set together through setImageResourceAndTitle; the child views
 * are bound after construction, so the setter is for use once binding is done.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_group_invitation_field)
public class GroupInvitationFieldView extends LinearLayout {
    /**
     * Taken from the MyDuty application singleton rather than from the constructor's context.
     */
    private Context appContext;

    @ViewById(R.id.view_group_invitation_field_imageview) protected ImageView imageView;
    @ViewById(R.id.view_group_invitation_field_textview) protected TextView titleTextView;

    public GroupInvitationFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appContext = MyDuty.getInstance().getContext();
    }

    /**
     * Hook run after the child views are bound; its body is empty.
     */
    @AfterViews
    protected void setupViews() {
    }

    public void setImageResourceAndTitle(int imageResourceId, String title) {
        imageView.setImageResource(imageResourceId);
        titleTextView.setText(title);
    }
}
