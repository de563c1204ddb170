/*
 * Gson model for the available group backgrounds: a list of solid colors plus two image lists,
 * patterns and images, which share one shape of file name, URL and pixel size.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class GroupBackgroundTemplateModel {

    public static class DefaultGroupColor{
        @SerializedName("color")
        public String color;
    }

    /**
     * Width and height are ints and read as 0 when the JSON leaves them out.
     */
    public static class DefaultGroupImage{
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("url")
        public String url;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
    }

    /**
     * Each collection stays null when its JSON key is absent, since nothing here creates an empty
     * one.
     */
    @SerializedName("solidColors")
    public Collection<DefaultGroupColor> solidColors;

    @SerializedName("patterns")
    public Collection<DefaultGroupImage> patterns;

    @SerializedName("images")
    public Collection<DefaultGroupImage> images;

}
