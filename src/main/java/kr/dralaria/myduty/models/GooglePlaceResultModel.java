/*
 * Receives a Gson-deserialized place search response whose "places" array becomes a list of
 * GooglePlaceModel, exposed through a getter and dumped by toString.
 */
package kr.dralaria.myduty.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google Places 장소 검색 결과 모델
 */

public class GooglePlaceResultModel {

    /**
     * Gson fills this from the JSON key "places" and leaves it null when that key is absent.
     */
    @SerializedName("places")
    private List<GooglePlaceModel> googlePlaceModelList;

    public List<GooglePlaceModel> getGooglePlaceModelList() { return googlePlaceModelList; }

    @Override
    public String toString() {
        StringBuilder strPlaceModelList = new StringBuilder();
        // A null list prints an empty section instead of throwing, and each element is followed by
        // a blank line.
        if (this.googlePlaceModelList != null) {
            for (GooglePlaceModel googlePlaceModel : this.googlePlaceModelList) {
                strPlaceModelList.append(googlePlaceModel.toString()).append("\n\n");
            }
        }

        return "GooglePlaceResultModel{" +
                "placeModelList=" + strPlaceModelList.toString() +
                '}';
    }
}
