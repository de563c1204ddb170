/*
 * Pairs a screenId string with one banner's image URL and link.
 */
package kr.dralaria.api.models

data class MyDutyBannerModel(
    var screenId: String,
    var ad: MyDutyBannerDetailModel
)
