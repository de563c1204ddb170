/*
 * Opens in-app help pages through WebViewLauncher, with one entry point per help topic. Four of
 * the five topics pick one of two fixed URLs by checking whether CommonManager's current display
 * language name contains 한국, and use the second URL for every other language. helpGroup instead
 * uses a single URL and a localized page title. Every method casts the context to Activity, so
 * callers must pass an Activity or the cast throws.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Context
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.CommonManager
import kr.dralaria.myduty.misc.WebViewLauncher

class HelpPageHelper {
    companion object {
        @JvmStatic
        fun helpDutyShare(context: Context) {
            // The language is read on every call, so a change of display language applies to the
            // next help request without any caching here.
            val currentDisplayLanguage = CommonManager.getInstance().currentDisplayLanguage
            // This is a substring match, so any display-language name that contains 한국 selects the
            // first URL and everything else selects the second.
            val url = if (currentDisplayLanguage.contains("한국")) {
                "https://help-ko.example/fb2e1997-8b91-46a1-b756-dc03ce76af6c"
            } else {
                "https://help-en.example/661b7729-dc15-478f-92d2-08325ebe7d4d"
            }
            // Unlike helpGroup, the page title is a fixed literal rather than a string resource,
            // so it is the same in every language.
            WebViewLauncher.newPage(context as Activity, "           ", url)
        }

        @JvmStatic
        fun helpDutyTag(context: Context) {
            val currentDisplayLanguage = CommonManager.getInstance().currentDisplayLanguage
            val url = if (currentDisplayLanguage.contains("한국")) {
                "https://help-ko.example/b1dcc6a1-17a5-4c78-9455-cca6296718d4"
            } else {
                "https://help-en.example/47d3d6f6-5c4b-4861-a8b0-e627f62bf248"
            }
            WebViewLauncher.newPage(context as Activity, "           ", url)
        }

        @JvmStatic
        fun helpGroup(context: Context) {
            // This is the only topic with a localized title and one URL for all languages, so it
            // needs no language lookup.
            WebViewLauncher.newPage(context as Activity, context.getString(R.string.what_is_group), "https://util.example/link/guide/whatIsGroup")
        }

        @JvmStatic
        fun helpGroupManagement(context: Context) {
            val currentDisplayLanguage = CommonManager.getInstance().currentDisplayLanguage
            val url = if (currentDisplayLanguage.contains("한국")) {
                "https://help-ko.example/f1eb6e67-edc0-44db-b141-9208b26b60d3"
            } else {
                "https://help-en.example/d942826d-0cc4-4119-96a9-791d76d8b056"
            }
            WebViewLauncher.newPage(context as Activity, "           ", url)
        }

        @JvmStatic
        fun helpGroupMemberManagement(context: Context) {
            val currentDisplayLanguage = CommonManager.getInstance().currentDisplayLanguage
            val url = if (currentDisplayLanguage.contains("한국")) {
                "https://help-ko.example/3e04c583-7c96-4d5b-9339-5401f7904adf"
            } else {
                "https://help-en.example/6d23a87a-7221-4fed-a1f2-02e0ce337b79"
            }
            WebViewLauncher.newPage(context as Activity, "           ", url)
        }

        @JvmStatic
        fun helpLeaveGroup(context: Context) {
            val currentDisplayLanguage = CommonManager.getInstance().currentDisplayLanguage
            val url = if (currentDisplayLanguage.contains("한국")) {
                "https://help-ko.example/89c3113d-3dc0-43a8-9060-e4b181eddbc7"
            } else {
                "https://help-en.example/0e8f1d2e-fbdc-4167-a9f2-ae6a9878f108"
            }
            WebViewLauncher.newPage(context as Activity, "           ", url)
        }
    }
}
