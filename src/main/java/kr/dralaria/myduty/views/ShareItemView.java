/*
 * Shows one share target as an icon, a name and a shadow strip. Once the child views are bound,
 * the whole item's background is filled with the user's screen color. The setters change only the
 * icon resource, the name text and the shadow color.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.UserDataManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_share_item)
public class ShareItemView extends LinearLayout {
    /**
     * 레이아웃뷰 정보
     */
    @ViewById(R.id.view_share_item_icon_imageview)
    protected ImageView iconView;
    @ViewById(R.id.view_share_item_name_textview)
    protected TextView nameView;
    @ViewById(R.id.view_share_item_shadow_view)
    protected View shadowView;

    private Context appContext = MyDuty.getInstance().getContext();

    public ShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 배경색을 현재 화면 색상으로 설정
     */
    @AfterViews
    protected void applyScreenColor() {
        UserDataManager preferenceStore = UserDataManager.getInstance();
        // Read once after binding, so a later screen color change shows only after another
        // applyScreenColor call.
        int screenColor = preferenceStore.getMyDutyModel().getScreenColorEnum().getColor();

        setBackgroundColor(screenColor);
    }


    public void setImageResourceId(int resourceId) {
        iconView.setImageResource(resourceId);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setShadowColor(int color) {
        // Colors only the shadow strip and leaves the item's screen-color background unchanged.
        shadowView.setBackgroundColor(color);
    }
}
