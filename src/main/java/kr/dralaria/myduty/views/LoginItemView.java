/*
 * Shows an icon and a label for one entry, both given as resource ids through
 * setIconResourceAndText once the child views are bound.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.dralaria.myduty.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_login_item)
public class LoginItemView extends LinearLayout {

    @ViewById(R.id.view_login_item_icon_imageview) protected ImageView iconImageView;
    @ViewById(R.id.view_login_item_name_textview) protected TextView nameTextView;

    public LoginItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text argument is a string resource id, not literal text.
     */
    public void setIconResourceAndText(int iconResId, int textResId) {
        iconImageView.setImageResource(iconResId);
        nameTextView.setText(textResId);
    }
}
