/*
 * Logs menu entries from the three search menu enums, either a random pick or the results of
 * SearchMenuHelper.getMenus for four fixed terms. Both paths end in showResults, which renders
 * each item through MenuInstanceHelper as title, optional description and location.
 */
package kr.dralaria.myduty.tests

import android.app.Activity
import android.content.Context
import menu.CalendarMenuItem
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.enums.SearchCalendarMenuEnum
import kr.dralaria.myduty.enums.SearchGroupMenuEnum
import kr.dralaria.myduty.enums.SearchSettingMenuEnum
import kr.dralaria.myduty.helpers.MenuInstanceHelper
import kr.dralaria.myduty.helpers.SearchMenuHelper

class SearchMenuTest {
    companion object {
        /**
         * Draws random indices into one combined list until count distinct items are collected;
         * the LinkedHashSet drops repeats and keeps draw order, so count must not exceed the
         * combined number of entries or the loop never ends.
         */
        private fun getRandomMenu(count: Int): List<CalendarMenuItem> {
            val results = LinkedHashSet<CalendarMenuItem>()
            val menuList = arrayListOf<CalendarMenuItem>()
            menuList.addAll(SearchCalendarMenuEnum.values())
            menuList.addAll(SearchGroupMenuEnum.values())
            menuList.addAll(SearchSettingMenuEnum.values())

            while (results.size < count) {
                val randomIndex = menuList.indices.random()
                results.add(menuList[randomIndex])
            }

            return results.toList()
        }

        private fun showResults(activity: Context, results: List<CalendarMenuItem>) {
            for (result in results) {
                var desc = MenuInstanceHelper.getDescription(activity, result)
                // The line break goes only before a non-empty description, so items without one
                // log no blank line.
                desc = if (desc.isNotEmpty()) "\n$desc" else desc
                DebugLog.log("SearchMenuTest | showResult | \n${MenuInstanceHelper.getTitle(activity, result)}${desc}\n${MenuInstanceHelper.getLocation(activity, result)}")
            }
        }

        @JvmStatic
        fun testRandomMenu(activity: Activity) {
            showResults(activity, getRandomMenu(6))
            DebugLog.log("SearchMenuTest | showResult | -----------------------------")
        }

        @JvmStatic
        fun testSearch(activity: Activity) {
            var results = SearchMenuHelper.getMenus(activity, "일정")
            showResults(activity, results)
            results = SearchMenuHelper.getMenus(activity, "링크")
            showResults(activity, results)
            results = SearchMenuHelper.getMenus(activity, "표시")
            showResults(activity, results)
            results = SearchMenuHelper.getMenus(activity, "그룹")
            showResults(activity, results)
        }
    }
}
