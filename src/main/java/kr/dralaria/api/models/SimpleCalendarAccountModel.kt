/*
 * Plain value holder with no Gson annotations; every field defaults to an empty string.
 */
package kr.dralaria.api.models

data class SimpleCalendarAccountModel(
    val title: String = "",
    val color: String = "",
    val customTag: String = ""
)
