/*
 * Holds profile image metadata that Gson maps from keys matching each field name; width and height
 * are ints that stay 0 when absent, while contentSize and the times are kept as strings.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

// width, height 포함
public class ProfileImageModel {
    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("contentSize")
    public String contentSize;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("fileType")
    public String fileType;

    @SerializedName("contentType")
    public String contentType;

    @SerializedName("registTime")
    public String registTime;

    @SerializedName("registTimeOfKorea")
    public String registTimeOfKorea;

    @SerializedName("url")
    public String url;
}
