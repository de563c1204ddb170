/*
 * Gson-mapped response header: a timestamp as a long, the client timezone, a status string and a
 * message.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class HeaderModel {
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("clientTimezone")
    public String clientTimezone;

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
