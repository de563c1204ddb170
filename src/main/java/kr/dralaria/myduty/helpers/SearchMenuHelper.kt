/*
 * Collects searchable menu items from the calendar, group and settings menu enums, in that order.
 * On debug builds the keyword "#ALL" returns every item unfiltered. Any other keyword keeps only
 * the items whose localised title, localised description or tags contain it, ignoring case.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import menu.CalendarMenuItem
import kr.dralaria.myduty.enums.SearchCalendarMenuEnum
import kr.dralaria.myduty.enums.SearchGroupMenuEnum
import kr.dralaria.myduty.enums.SearchSettingMenuEnum

class SearchMenuHelper {
    companion object {
        @JvmStatic
        fun getMenus(context: Context, keyword: String): List<CalendarMenuItem> {
            if(DebugMenu.isDebugVersion && keyword == "#ALL") {
                val items: MutableList<CalendarMenuItem> = mutableListOf()

                items.addAll(SearchCalendarMenuEnum.values())
                items.addAll(SearchGroupMenuEnum.values())
                items.addAll(SearchSettingMenuEnum.values())

                return items
            } else {
                // The keyword is lowercased once here and each field is lowercased in filterMenus,
                // so matching ignores case. An empty keyword matches every item, because
                // contains("") is always true.
                val filtered = keyword.lowercase()
                val allItems: MutableList<CalendarMenuItem> = mutableListOf()

                allItems.addAll(filterMenus(context, filtered, SearchCalendarMenuEnum.values()))
                allItems.addAll(filterMenus(context, filtered, SearchGroupMenuEnum.values()))
                allItems.addAll(filterMenus(context, filtered, SearchSettingMenuEnum.values()))

                return allItems
            }
        }

        /**
         * Keeps matches in the array's order, which for values() is declaration order.
         */
        private fun <T : CalendarMenuItem> filterMenus(context: Context, keyword: String, menus: Array<T>): List<T> {
            val filtered: MutableList<T> = mutableListOf()

            for (menu in menus) {
                // A value of -1 marks a missing string resource. It becomes "" instead of being
                // passed to getString, so that field matches only an empty keyword.
                val name = if (menu.title == -1) "" else context.getString(menu.title).lowercase()
                val description = if (menu.description == -1) "" else context.getString(menu.description).lowercase()
                val tags = menu.tags.lowercase()

                if (name.contains(keyword) || description.contains(keyword) || tags.contains(keyword)) {
                    filtered.add(menu)
                }
            }

            return filtered
        }
    }
}
