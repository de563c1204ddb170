/*
 * Holds one share record read from JSON, with every field a string bound to the key of the same
 * name. Any key missing from the JSON leaves its field null.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class ShareModel {
    @SerializedName("shareId")      public String shareId;
    @SerializedName("userId")       public String userId;
    @SerializedName("groupId")      public String groupId;
    @SerializedName("shareType")    public String shareType;
    @SerializedName("shareURL")     public String shareURL;
}
