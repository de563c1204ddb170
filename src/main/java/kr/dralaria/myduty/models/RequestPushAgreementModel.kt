/*
 * Gson-mapped body carrying a single nullable id under the JSON key id.
 */
package kr.dralaria.myduty.models

import com.google.gson.annotations.SerializedName

data class RequestPushAgreementModel (
    @SerializedName("id")
    val id: String?
)
