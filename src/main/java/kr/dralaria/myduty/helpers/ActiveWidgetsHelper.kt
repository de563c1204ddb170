/*
 * Keeps a record of which widget types have been active, stored under one shared-preferences key
 * as a JSON array of strings. update reads the stored set, adds the enum's string form and writes
 * the set back, and getActiveWidgets reads the same value as a list. clear resets the value to an
 * empty string, which both readers treat as no widgets.
 */
package kr.dralaria.myduty.helpers

import com.google.gson.reflect.TypeToken
import kr.dralaria.myduty.enums.WidgetTypeEnum

class ActiveWidgetsHelper {
    companion object {
        private val ACTIVE_WIDGETS_KEY = "ActiveWidgets"

        private class ActiveWidgetsSetToken : TypeToken<Set<String>>()
        private class ActiveWidgetsUpdateToken : TypeToken<Set<String>>()

        @JvmStatic
        fun clear() {
            SharedPrefs.put(ACTIVE_WIDGETS_KEY, "")
        }

        @JvmStatic
        fun getActiveWidgets(): List<String> {
            val type = ActiveWidgetsSetToken().type
            val activeWidgetJson = SharedPrefs.get(ACTIVE_WIDGETS_KEY, "")

            val activeWidgetSet: Set<String> = if (activeWidgetJson!!.isEmpty()) {
                HashSet()
            } else {
                GsonProvider.getInstance().fromJson(activeWidgetJson, type)!!
            }

            return ArrayList(activeWidgetSet)
        }

        @JvmStatic
        fun update(widgetTypeEnum: WidgetTypeEnum) {
            val type = ActiveWidgetsUpdateToken().type
            val strObj = SharedPrefs.get(ACTIVE_WIDGETS_KEY, "")
            val activeWidgets: MutableSet<String> =
                if (strObj!!.isEmpty()) {
                    HashSet()
                } else {
                    GsonProvider.getInstance().fromJson(strObj, type)!!
                }

            // This is a set insert, so calling update twice for the same widget type still leaves
            // a single entry.
            activeWidgets.add(widgetTypeEnum.toString())
            val newStrObj = GsonProvider.getInstance().toJson(activeWidgets, type)
            SharedPrefs.put(ACTIVE_WIDGETS_KEY, newStrObj)
        }
    }
}
