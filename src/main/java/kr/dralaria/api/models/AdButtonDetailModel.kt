package kr.dralaria.api.models

/**
 * Carries no SerializedName, so JSON keys follow property names.
 */
data class AdButtonDetailModel(
    var imageUrl: String,
    var link: String
)
