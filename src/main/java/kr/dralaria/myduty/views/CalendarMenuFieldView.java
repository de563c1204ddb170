package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.dralaria.myduty.R;

/**
 * 캘린더 메뉴 뷰.
 */
public class CalendarMenuFieldView extends LinearLayout {
    /**
     * All child views are filled in by bindViews. If the inflater is missing they stay null, and
     * every setter below would then throw.
     */
    private ViewGroup iconLayout;
    private ImageView iconImage;
    private TextView titleText;
    private ViewGroup favoriteLayout;
    private ImageView favoriteImage;
    private TextView favoriteNumberText;

    /**
     * 생성자.
     *
     * @param context Context
     * @param attrs   Attributes
     */
    public CalendarMenuFieldView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater the layout is never added, and the view is left empty.
        if (layoutInflater == null) {
            return;
        }

        // Inflates straight into this LinearLayout, so the layout's root joins this view's
        // children.
        final View root = layoutInflater.inflate(R.layout.view_calendar_menu_field, this);
        bindViews(root);
    }

    /**
     * View 바인딩.
     *
     * @param view 최상위 View.
     */
    private void bindViews(final View view) {
        iconLayout = (ViewGroup) view.findViewById(R.id.view_calendar_menu_field_icon_layout);
        iconImage = (ImageView) view.findViewById(R.id.view_calendar_menu_field_icon_imageview);
        titleText = (TextView) view.findViewById(R.id.view_calendar_menu_field_title_textview);
        favoriteLayout = (ViewGroup) view.findViewById(R.id.view_calendar_menu_field_favorite_layout);
        favoriteImage = (ImageView) view.findViewById(R.id.view_calendar_menu_field_favorite_imageview);
        favoriteNumberText = (TextView) view.findViewById(R.id.view_calendar_menu_field_favorite_number_textview);
    }

    /**
     * 이미지 색상 필터.
     *
     * @param color 색상 코드.
     */
    public void setColorFilter(final int color) {
        iconImage.setColorFilter(color);
    }

    /**
     * 즐겨찾기 설정.
     *
     * @param isFavorite 즐겨찾기 여부.
     */
    public void setFavorite(final boolean isFavorite) {
        // 즐겨찾기 이미지.
        favoriteImage.setTag(isFavorite);
        favoriteImage.setImageResource(isFavorite ? R.drawable.group_type_emphasize : R.drawable.group_type_emphasize_off);

        // 즐겨찾기 숫자.
        favoriteNumberText.setVisibility(isFavorite ? VISIBLE : INVISIBLE);
    }

    /**
     * 즐겨찾기 클릭 리스너 설정.
     *
     * @param listener Listener.
     */
    public void setFavoriteListener(OnClickListener listener) {
        favoriteLayout.setOnClickListener(listener);
    }

    /**
     * 즐겨찾기 번호 설정.
     *
     * @param favoriteNumber 즐겨찾기 번호.
     */
    public void setFavoriteNumber(final String favoriteNumber) {
        favoriteNumberText.setText(favoriteNumber);
    }

    /**
     * 즐겨찾기 번호 색상 설정.
     *
     * @param color 색상 코드.
     */
    public void setFavoriteNumberColor(final int color) {
        favoriteNumberText.setTextColor(color);
    }

    /**
     * 이미지 설정.
     *
     * @param imageRes 이미지 Res ID.
     */
    public void setImage(final int imageRes) {
        iconImage.setImageResource(imageRes);
        // The tag keeps the resource id because an ImageView cannot report which resource it is
        // showing.
        iconImage.setTag(imageRes);
    }

    /**
     * 이미지 배경색 설정.
     *
     * @param color 배경색 코드.
     */
    public void setImageBackgroundColor(final int color) {
        iconImage.setBackgroundColor(color);
    }

    /**
     * 이미지 설정 및 클릭 리스너 설정.
     *
     * @param imageRes 이미지 Res ID.
     * @param listener Listener.
     */
    public void setImageResourceAndClickListener(final int imageRes, final OnClickListener listener) {
        iconImage.setImageResource(imageRes);
        // Sets the listener on the icon image alone, not on the whole row.
        iconImage.setOnClickListener(listener);
        iconImage.setTag(imageRes);
    }

    /**
     * 메뉴 이름 설정.
     *
     * @param title 메뉴 이름
     */
    public void setTitle(final String title) {
        titleText.setText(title);
    }

    /**
     * 메뉴 이름 색상 설정.
     *
     * @param color 메뉴 이름 색상 코드.
     */
    public void setTitleColor(final int color) {
        titleText.setTextColor(color);
    }

    /**
     * 즐겨찾기 그룹 표시 여부.
     *
     * @param visibility 표시 여부.
     */
    public void setVisibleFavorite(final boolean visibility) {
        if (visibility) {
            favoriteLayout.setVisibility(VISIBLE);
        } else {
            // GONE removes the favorite group from layout entirely, unlike the number above, which
            // is only hidden.
            favoriteLayout.setVisibility(GONE);
        }
    }

    /**
     * 아이콘 그룹 표시 여부.
     *
     * @param visibility 표시 여부.
     */
    public void setVisibleIcon(final boolean visibility) {
        if (visibility) {
            iconLayout.setVisibility(VISIBLE);
        } else {
            iconLayout.setVisibility(GONE);
        }
    }

}
