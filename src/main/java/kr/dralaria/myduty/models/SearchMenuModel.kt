/*
 * Mutable search entry linking a calendar menu item to its display text.
 */
package kr.dralaria.myduty.models

import menu.CalendarMenuItem

data class SearchMenuModel(
    var menuEnum: CalendarMenuItem,
    var title: String,
    var description: String,
    var location: String
)
