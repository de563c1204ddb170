package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class ShareModel {
    /**
     * shareId - 식별키
     */
    @SerializedName("shareId")
    public String shareId;

    /**
     * userId - 사용자 식별키
     */
    @SerializedName("userId")
    public String userId;

    /**
     * groupId - 그룹 식별키
     */
    @SerializedName("groupId")
    public String groupId;

    /**
     * shareType - 공유 종류
     */
    @SerializedName("shareType")
    public String shareType;

    /**
     * shareURL - 공유 URL
     */
    @SerializedName("shareURL")
    public String shareURL;
}
