package kr.dralaria.myduty.helpers

import java.util.HashMap
import kr.dralaria.myduty.enums.GetUserPreferenceScopeEnum
import kr.dralaria.myduty.managers.BririNexDataManager
import kr.dralaria.myduty.models.GetUserPreferenceScopeModel
import org.json.JSONObject

class UserPreferenceJsonHelper {
    companion object {
        /**
         * Shared across calls and cleared at the start of each get, so concurrent calls would
         * overwrite each other's results.
         */
        private val scopeCache: MutableMap<String, Any> = mutableMapOf()

        private fun putTagMap(scope: GetUserPreferenceScopeEnum) {
            BririNexDataManager.getInstance().tagMap.let {
                scopeCache[scope.id] = it
            }
        }

        private fun putPushSettings(scope: GetUserPreferenceScopeEnum){
            PushNotificationHelper.getPushJsonString().let{
                scopeCache[scope.id] = JSONObject(it)
            }
        }

        /**
         * Only the tag map and push scopes produce output; any other requested scope is dropped
         * from the result.
         */
        private fun putScope(scope: GetUserPreferenceScopeEnum) {
            when (scope) {
                GetUserPreferenceScopeEnum.CAL_BRIRINEX_TAG -> putTagMap(scope)
                GetUserPreferenceScopeEnum.PUSH -> putPushSettings(scope)
                else -> {
                }
            }
        }

        @JvmStatic
        fun get(args: String): String {
            scopeCache.clear()

            val jsonObject = JSONObject(args)
            val model: GetUserPreferenceScopeModel = GsonProvider.getInstance().fromJson(jsonObject.toString(), GetUserPreferenceScopeModel::class.java)

            // Iterates the known enum entries, so ids in the request that match no entry are
            // ignored.
            GetUserPreferenceScopeEnum.entries.forEach { sc ->
                if (model.list.contains(sc.id)) {
                    putScope(sc)
                }
            }

            // The cache is copied before serializing, so the returned JSON does not change with
            // later calls.
            val buffer: MutableMap<String, Any> = HashMap()
            buffer.putAll(scopeCache)

            return JSONObject(buffer).toString()
        }
    }
}
