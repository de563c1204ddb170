/*
 * The JSON key isNewMemeber, spelled that way, fills isNewMember. Absent keys keep false and an
 * empty UserModel.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class RegisterHamsterModel {
    @SerializedName("isNewMemeber")
    public boolean isNewMember = false;

    @SerializedName("hamster")
    public UserModel hamster = new UserModel();
}
