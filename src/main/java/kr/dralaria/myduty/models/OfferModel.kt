/*
 * Immutable offer record whose three fields map to same-named JSON keys through Gson.
 */
package kr.dralaria.myduty.models

import com.google.gson.annotations.SerializedName

data class OfferModel (
    @SerializedName("offerId")
    val offerId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String)
