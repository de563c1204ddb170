/*
 * Pairs a search keyword and its category with a result count.
 */
package kr.dralaria.myduty.models

import kr.dralaria.api.enums.SearchKeywordCategoryEnum

data class SearchKeywordModel(

    val category: SearchKeywordCategoryEnum,

    val keyword: String,

    val resultCount: Int

)
