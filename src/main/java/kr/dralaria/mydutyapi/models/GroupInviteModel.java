/*
 * Gson-mapped group invitation holding the group id, invite key, registration time and invite URL
 * as plain strings.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class GroupInviteModel {

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("inviteKey")
    public String inviteKey;

    @SerializedName("registTime")
    public String registTime;

    @SerializedName("inviteURL")
    public String inviteURL;
}
