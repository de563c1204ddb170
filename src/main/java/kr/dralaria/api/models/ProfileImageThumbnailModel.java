/*
 * Has the same keys and field types as ProfileImageModel, here for a thumbnail; Gson leaves width
 * and height at 0 and the string fields null when the JSON omits them.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class ProfileImageThumbnailModel {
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
