/*
 * Gson model for a group invitation: the group id, invite key and link, and the registration time
 * kept as text.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class GroupInviteModel {
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("inviteKey")
    public String inviteKey;
    @SerializedName("inviteURL")
    public String inviteURL;
    @SerializedName("registTime")
    public String registTime;


}
