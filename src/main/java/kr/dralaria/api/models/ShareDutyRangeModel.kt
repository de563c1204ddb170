/*
 * Gson-mapped range with optional "from" and "to" strings, both null by default.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class ShareDutyRangeModel(
    @SerializedName("from")
    var from: String? = null,

    @SerializedName("to")
    var to: String? = null
)
