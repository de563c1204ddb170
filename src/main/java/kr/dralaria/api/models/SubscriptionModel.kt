/*
 * Gson-mapped subscription state with flags for active and trial, dates kept as strings, and
 * platform and product ids; every field must be passed when built in Kotlin, since none has a
 * default.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class SubscriptionModel (
    @SerializedName("subscriptionId")
    var subscriptionId: String,
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("expiresDate")
    var expiresDate: String,
    @SerializedName("resumeDate")
    var resumeDate: String,
    @SerializedName("trial")
    var trial: Boolean,
    @SerializedName("status")
    var status: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("productId")
    var productId: String,
    @SerializedName("renewProductId")
    var renewProductId: String)
