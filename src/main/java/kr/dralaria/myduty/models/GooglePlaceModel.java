/*
 * Gson fills one place from the JSON keys displayName.text, formattedAddress and
 * location.latitude/longitude, as named by the SerializedName tags. toString joins these into one
 * line.
 */
package kr.dralaria.myduty.models;

import com.google.gson.annotations.SerializedName;

/**
 * One place of a Google Places text search result.
 */
public class GooglePlaceModel {
    public static class DisplayName {
        @SerializedName("text")
        public String text;
    }

    public static class Location {
        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;
    }

    @SerializedName("displayName")
    private DisplayName displayName;

    @SerializedName("formattedAddress")
    private String formattedAddress;

    @SerializedName("location")
    private Location location;

    @Override
    public String toString() {
        // A missing displayName prints "name:null", and a missing location drops the coordinates
        // part, e.g. "name:X, address:Y" instead of "name:X, address:Y, lat:1.5, lng:2.5".
        return "name:" + (displayName == null ? null : displayName.text)
                + ", address:" + formattedAddress
                + (location == null ? "" : ", lat:" + location.latitude + ", lng:" + location.longitude);
    }
}
