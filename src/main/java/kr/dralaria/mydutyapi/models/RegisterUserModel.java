/*
 * The JSON key isNewMemeber, spelled that way, fills isNewMember. Absent keys keep false and an
 * empty UserModel.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

/**
 * 유저 등록 성공 시 데이터
 */
public class RegisterUserModel {
    @SerializedName("isNewMemeber") public boolean isNewMember = false;
    @SerializedName("user")         public UserModel user = new UserModel();
}
