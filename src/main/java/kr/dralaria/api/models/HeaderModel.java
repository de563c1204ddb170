/*
 * Gson model for a response header: status and message text, a numeric timestamp and the client
 * time zone.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class HeaderModel {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("clientTimezone")
    public String clientTimezone;
}
