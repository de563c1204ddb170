/*
 * Has the same keys and field types as ProfileImageModel, so the same JSON shape maps into either
 * class. Absent keys leave the strings null.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class ProfileImageThumbnailModel {
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("contentType")
    public String contentType;
    @SerializedName("fileType")
    public String fileType;
    /**
     * A missing key leaves width and height at 0, the int default.
     */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("contentSize")
    public String contentSize;
    @SerializedName("registTimeOfKorea")
    public String registTimeOfKorea;
    @SerializedName("registTime")
    public String registTime;
    @SerializedName("url")
    public String url;
}
