/*
 * Bundles an event id with a place name, address and map LatLng position in public fields. build
 * copies the four values without checks, so position may be null.
 */
package kr.dralaria.myduty.models;

import com.google.android.gms.maps.model.LatLng;

/**
 * 이벤트의 장소정보 Model
 */
public class PlaceModel {
    public String eventId;  // 이벤트 ID
    public String placeName; // 장소명
    public String placeAddress; // 장소주소
    public LatLng position; // LatLng

    public static PlaceModel build(String eventId, String placeName, String placeAddress, LatLng position) {
        PlaceModel model = new PlaceModel();
        model.eventId = eventId;
        model.placeName = placeName;
        model.placeAddress = placeAddress;
        model.position = position;

        return model;
    }
}
