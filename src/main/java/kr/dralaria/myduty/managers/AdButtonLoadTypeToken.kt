package kr.dralaria.myduty.managers

import com.google.gson.reflect.TypeToken
import kr.dralaria.api.models.AdButtonDetailModel

/**
 * Ad button list loading type
 */
class AdButtonLoadTypeToken internal constructor() : TypeToken<Map<String, AdButtonDetailModel>>()
