/*
 * Registration result pairing a new-member flag, false by default, with a UserModel read from the
 * hamster key.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class RegisterHamsterModel {
    @SerializedName("isNewMemeber")
    public boolean isNewMember = false;

    @SerializedName("hamster")
    public UserModel hamster = new UserModel();
}
