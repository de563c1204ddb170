package kr.dralaria.api.models

/**
 * Pairs a screenId with the button ad shown for it.
 */
data class AdButtonModel(
    var screenId: String,
    var ad: AdButtonDetailModel
)
