package kr.dralaria.myduty.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.EventBusModel;

/**
 * Form field for a place: the text is the place name, with an optional address and coordinates
 * that stay valid only while the text still equals placeName.
 */
public class ScheduleFieldLocationView extends LinearLayout implements OnMapReadyCallback {
    // Context
    private Context context = null;

    // UI Components
    private ImageView icon = null;
    private TextView title = null;
    private EditText content = null;
    private ViewGroup placeMapLayout = null;

    private SupportMapFragment mapFragment = null;
    private GoogleMap googleMap = null;

    /** Place **/
    private LatLng position = null;
    private String placeName = "";
    private String placeAddress = "";

    public ScheduleFieldLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        View rootView = inflater.inflate(R.layout.view_schedule_field_location, this);
        initViews(rootView);
    }

    /*****************************************************
     *
     * UI Initialization
     *
     *****************************************************/
    private void initViews(View rootView) {
        icon = (ImageView) rootView.findViewById(R.id.view_schedule_field_location_icon_imageview);
        title = (TextView) rootView.findViewById(R.id.view_schedule_field_location_title_textview);
        content = (EditText) rootView.findViewById(R.id.view_schedule_field_location_content_edittext);
        placeMapLayout = (ViewGroup) rootView.findViewById(R.id.view_schedule_field_location_place_map_layout);

        content.setHint(R.string.schedule_field_location_hint);
        content.setHintTextColor(context.getResources().getColor(R.color.schedule_field_content_hint_color));

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Returning early when the text equals placeName keeps setContent's own setText
                // from clearing the address and position it has just set.
                if (text.equals(placeName)) {
                    return;
                }

                // Any edit away from the place name drops the map, the address and the
                // coordinates, so a stale pin is never kept for a new name.
                placeMapLayout.setVisibility(GONE);
                placeAddress = "";
                position = null;
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_SCHEDULE_ACTIVITY_AFTER_TEXT_CHANGED, null));
            }
        });
    }

    /**
     * 지도를 로딩한다.
     */
    private void loadMap() {
        mapFragment.getMapAsync(this);
    }

    /**
     * 마커를 표시한다.
     */
    private void showPlaceMarker() {
        // A null position means no place is picked or it was cleared by an edit, so no camera move
        // or marker is drawn.
        if (position == null) {
            return;
        }

        // Zoom 15 frames a street-level view around the single marker.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 15);
        googleMap.animateCamera(cameraUpdate);

        // The map is cleared before the marker is added, so repeated setPosition calls on a
        // ready map keep a single marker.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions()
                .position(position)
                .title("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place)));
    }

    /**
     * 아이콘을 깜빡인다.
     */
    public void blinkIcon() {
        int[] colors = {
                context.getResources().getColor(R.color.schedule_icon_unset_color),
                UserDataManager.getInstance().getMyDutyModel().getScreenColorEnum().getColor()
        };

        // Animates the icon background between the unset colour and the user's screen colour, 500
        // ms per leg; repeat count 5 gives six legs in reverse mode, so it ends on the screen
        // colour.
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(this.icon, "backgroundColor", colors);
        colorAnimation.setDuration(500);
        // ArgbEvaluator is needed because colours are packed ints; plain int interpolation would
        // mix the channels.
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(5);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();
    }

    /*****************************************************
     *
     * Getter / Setter
     *
     *****************************************************/
    /**
     * 텍스트 내용을 반환합니다.
     *
     * @return 텍스트 내용
     */
    public String getContent() {
        return content.getText().toString();
    }

    /**
     * EditText 개체를 반환합니다.
     *
     * @return EditText 개체
     */
    public EditText getContentEditText() {
        return content;
    }

    /**
     * Location을 반환합니다.
     *
     * @return Location
     */
    public String getLocation() {
        // 현재 에디트 텍스트의 장소이름
        String editText = content.getText().toString();

        // 변경됐다면 장소 이름과 주소가 다르므로 주소 초기화
        if (!editText.equals(placeName)) {
            placeAddress = "";
        }

        // 반환할 Location
        String location = editText;

        // 주소가 있다면 결합한다.
        if (placeAddress.length() > 0) {
            // Joined as "name,address", the same form setContent splits on the comma, e.g.
            // "Office,Main St 1".
            location = String.format("%s,%s", editText, placeAddress);
        }

        return location;
    }

    /**
     * 장소 주소를 반환합니다.
     *
     * @return 장소 주소
     */
    public String getPlaceAddress() {
        return placeAddress;
    }

    /**
     * 장소 이름을 반환합니다.
     *
     * @return 장소 이름
     */
    public String getPlaceName() {
        return placeName;
    }

    /**
     * 장소 좌표를 반환합니다.<br>
     * 단, 입력값이 장소이름과 같을때만 반환합니다.<br>
     *
     * @return 장소 좌표
     */
    public LatLng getPosition() {
        // 현재 텍스트 내용
        String text = content.getText().toString();

        // 변경됐다면 장소 이름과 다르므로 좌표를 반환하지 않는다.
        if (!text.equals(placeName)) {
            return null;
        }

        return position;
    }

    /**
     * 텍스트 내용을 설정합니다.<br>
     * 이때, 장소 이름과 장소 주소를 재설정합니다.<br>
     *
     * @param content 텍스트 내용
     */
    public void setContent(String content) {
        // 콤마를 기반으로 장소이름, 장소주소 설정
        if (content.contains(",")) {
            // Split at the first comma: "A,B" gives name A and address B, "A,B,C" name A and
            // address "B,C" (an address may hold commas); "A," gives an empty address.
            String[] datas = content.split(",", 2);

            if (datas.length == 2) {
                placeName = datas[0];
                placeAddress = datas[1].trim();
            } else if (datas.length == 1) {
                placeName = datas[0];
                placeAddress = "";
            } else {
                placeName = "";
                placeAddress = "";
            }
        } else {
            placeName = content;
            placeAddress = "";
        }
        // The field shows only the name; the address stays hidden until getLocation joins it back.
        this.content.setText(placeName);
    }

    /**
     * 텍스트 색상을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setContentColor(int resId) {
        content.setTextColor(resId);
    }

    /**
     * 텍스트 Hint 색상을 설정합니다.<br>
     *
     * @param resId HintColor
     */
    public void setContentHintColor(int resId) {
        content.setHintTextColor(resId);
    }

    /**
     * 이미지를 설정합니다.
     *
     * @param resId resourceId
     */
    public void setImage(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * Position Data 를 이용해 맵 움짤을 보여준다.
     */
    public void setPosition(BaseActivity activity, LatLng position) {
        // Stores the position before the map exists so showPlaceMarker can use it once onMapReady
        // fires.
        placeMapLayout.setVisibility(View.VISIBLE);
        this.position = position;

        if (mapFragment == null) {
            mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.view_schedule_field_location_place_map_fragment);
        }

        if (googleMap != null) {
            showPlaceMarker();
        } else {
            // Delay the map to be loading
            activity.getHandler().postDelayed(this::loadMap, 1500);
        }
    }

    /**
     * 타이틀 텍스트를 설정합니다.<br>
     *
     * @param resId        문자열 ResourceId
     */
    public void setTitle(@StringRes int resId) {
        title.setText(resId);
    }

    /**
     * 타이틀 텍스트 색상을 설정합니다.<br>
     *
     * @param resId 색상
     */
    public void setTitleColor(int resId) {
        title.setTextColor(resId);
    }

    /**
     * 지도가 준비됐을때 호출되는 콜백
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The googleMap field is set before this null check, so a null map leaves it null and
        // later setPosition calls schedule another load.
        if (googleMap == null) {
            return;
        }

        // 지도 초기화 후 재성성한다.
        googleMap.clear();

        // 줌 컨트롤 숨김
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        // 지도 클릭시 리스너 설정
        googleMap.setOnMapClickListener(latLng -> EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_SCHEDULE_ACTIVITY_TOUCH_GOOGLE_MAP, null)));

        showPlaceMarker();
    }
}
