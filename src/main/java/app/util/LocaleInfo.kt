/*
 * Reads the first entry of the system locale list. systemLanguage joins its language and country
 * with a hyphen, and country returns the country alone.
 */
package app.util

import android.content.res.Resources

class LocaleInfo {
    companion object {
        @get:JvmStatic
        val systemLanguage: String
            get() {
                val locale = Resources.getSystem().configuration.locales[0]
                var language = locale.language
                val country = locale.country

                // "en" with "US" becomes "en-US". An empty country leaves just "en".
                if (country.isNotEmpty()) {
                    language = String.format("%s-%s", language, country)
                }

                return language
            }

        @get:JvmStatic
        val country: String
            get() {
                return Resources.getSystem().configuration.locales[0].country
            }
    }
}
