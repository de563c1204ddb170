/*
 * Keeps a process-wide in-memory list of search keywords and sends single keywords to
 * SearchKeywordApi along with the user's country. add and clear work on the list, and send does
 * not read it.
 */
package kr.dralaria.myduty.helpers

import kr.dralaria.api.enums.SearchKeywordCategoryEnum
import kr.dralaria.api.lists.SearchKeywordApi
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.SearchKeywordModel

class SearchKeywordHelper {
    companion object {
        /**
         * Entries stay in this list for the life of the process unless clear is called.
         */
        private var keywords: MutableList<SearchKeywordModel> = ArrayList()

        @JvmStatic
        fun add(category: SearchKeywordCategoryEnum, keyword: String, searchCount: Int) {
            keywords.add(SearchKeywordModel(category, keyword, searchCount))
        }

        @JvmStatic
        fun clear() {
            keywords.clear()
        }

        @JvmStatic
        fun send(category: SearchKeywordCategoryEnum, keyword: String, searchCount: Int) {
            // The user's country must be non-null, because !! throws NullPointerException
            // otherwise.
            SearchKeywordApi.send(UserDataManager.getInstance().userModel.country!!, category, keyword, searchCount)
        }
    }
}
