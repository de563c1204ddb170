package menu

import android.content.Context

/**
 * A searchable menu entry: string resource ids for its title, description and location (-1 for
 * none), search tags, and how to open it.
 */
interface CalendarMenuItem {
    val title: Int
    val description: Int
    val mainLocation: Int
    val subLocation: Int
    val tags: String

    fun show(context: Context)
}
