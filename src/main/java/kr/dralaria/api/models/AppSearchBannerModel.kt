package kr.dralaria.api.models

/**
 * Pairs a screenId with the search banner shown for it.
 */
data class AppSearchBannerModel(
    var screenId: String,
    var ad: AppSearchBannerDetailModel
)
