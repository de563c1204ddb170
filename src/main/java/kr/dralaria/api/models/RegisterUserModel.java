/*
 * Registration result with a new-member flag, false by default, and a UserModel under user.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class RegisterUserModel {
    @SerializedName("isNewMemeber")
    public boolean isNewMember = false;

    @SerializedName("user")
    public UserModel user = new UserModel();
}
