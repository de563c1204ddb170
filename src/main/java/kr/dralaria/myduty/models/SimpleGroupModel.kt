/*
 * Holds a group's identity, host, background settings and preferences; the image file name, image
 * URL and color default to null when omitted.
 */
package kr.dralaria.myduty.models

import kr.dralaria.api.models.GroupPreferenceModel

data class SimpleGroupModel(

    val groupId: String,

    val name: String,

    val hostUserId: String,

    val backgroundImageFileName: String? = null,

    val backgroundImageURL: String? = null,

    val backgroundColor: String? = null,

    val backgroundType: String,

    val registTime: String,

    val preference: GroupPreferenceModel

)
