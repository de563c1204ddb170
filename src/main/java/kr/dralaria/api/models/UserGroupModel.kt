/*
 * Gson-mapped group record whose properties all have defaults, giving the class a no-argument
 * constructor; keys missing from the payload keep those defaults.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

class UserGroupModel {
    @SerializedName("groupId")
    var groupId: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("hostUserId")
    var hostUserId: String = ""
    @SerializedName("backgroundType")
    var backgroundType: String = ""
    /**
     * Of the four background fields, only backgroundType is non-null; color, image file name and
     * URL start as null.
     */
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
    @SerializedName("backgroundImageFileName")
    var backgroundImageFileName: String? = null
    @SerializedName("backgroundImageURL")
    var backgroundImageURL: String? = null
    @SerializedName("registTime")
    var registTime: String = ""
    @SerializedName("registTimeOfKorea")
    var registTimeOfKorea: String = "" //대한민국 기준
    /**
     * Each group object starts with its own new GroupPreferenceModel instance.
     */
    @SerializedName("preference")
    var preference: GroupPreferenceModel = GroupPreferenceModel()
}
