/*
 * Holds the profile fields parsed from a Graph API /me response, with permissions as formatted
 * text.
 */
package kr.dralaria.myduty.misc

import android.net.Uri

data class FacebookUser(
        val picture: Uri,
        val name: String,
        val id: String,
        val email: String,
        val permissions: String
)
