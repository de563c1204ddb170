/*
 * Turns string resource ids stored on a CalendarMenuItem into display text.
 * ResourceConstants.EMPTY_RESOURCE becomes an empty string instead of a lookup.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import androidx.annotation.StringRes
import menu.CalendarMenuItem

class MenuInstanceHelper {
    companion object {
        private fun resolveString(context: Context, @StringRes stringResource: Int): String {
            if (stringResource == ResourceConstants.EMPTY_RESOURCE) {
                return ""
            } else {
                return context.getString(stringResource)
            }
        }

        @JvmStatic
        fun getDescription(context: Context, menuInstance: CalendarMenuItem): String {
            return resolveString(context, menuInstance.description)
        }

        @JvmStatic
        fun getLocation(context: Context, menuInstance: CalendarMenuItem): String {
            val main = getMainLocation(context, menuInstance)
            val sub = getSubLocation(context, menuInstance)

            // For example, main "Home" and sub "Settings" give "[Home > Settings]", an empty sub
            // gives "[Home]", and both empty give "[]".
            return "[" + main + (if (sub.length > 0) (" > " + sub) else sub) + "]"
        }

        @JvmStatic
        fun getMainLocation(context: Context, menuInstance: CalendarMenuItem): String {
            return resolveString(context, menuInstance.mainLocation)
        }

        @JvmStatic
        fun getSubLocation(context: Context, menuInstance: CalendarMenuItem): String {
            return resolveString(context, menuInstance.subLocation)
        }

        @JvmStatic
        fun getTitle(context: Context, menuInstance: CalendarMenuItem): String {
            return resolveString(context, menuInstance.title)
        }

        @JvmStatic
        fun show(context: Context, menuInstance: CalendarMenuItem) {
            menuInstance.show(context)
        }
    }
}
