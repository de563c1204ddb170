/*
 * Builds a JSON string that describes the current user from UserDataManager's user model, for a
 * request given as a JSON string. Each call empties a shared cache map and always adds the base
 * user fields. When the request has a non-null scope, the request is parsed with Gson into
 * GetUserInfoScopeModel, and one group of fields is added for each scope id it lists. Each add
 * method writes its keys into the cache, either by converting model lists through Gson and the
 * type tokens or by building JSONObjects by hand. At the end the cache is copied into a
 * JSONObject, and because every call shares the one cache, each result relies on no other call
 * running at the same time.
 */
package kr.dralaria.myduty.helpers

import com.google.gson.reflect.TypeToken
import kr.dralaria.api.models.CalendarAccountModel
import kr.dralaria.api.models.HappyDayModel
import kr.dralaria.api.models.SubscriptionModel
import kr.dralaria.api.models.UserLimitModel
import kr.dralaria.myduty.enums.GetUserInfoScopeEnum
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.GetUserInfoScopeModel
import kr.dralaria.myduty.models.HamsterModel
import kr.dralaria.myduty.models.SimpleGroupModel
import org.json.JSONArray
import org.json.JSONObject

class UserInfoBuilder {

    companion object {

        /**
         * Holds the key/value pairs for a single get call and is cleared at the start of each
         * call.
         */
        private val cache = mutableMapOf<String, Any?>()

        /**
         * Subclassing TypeToken captures the full generic list type, so Gson serializes each
         * element as its model class.
         */
        private class CalendarAccountListToken : TypeToken<List<CalendarAccountModel>>()
        private class SimpleGroupListToken : TypeToken<List<SimpleGroupModel>>()
        private class HamsterListToken : TypeToken<List<HamsterModel>>()
        private class HappyDayListToken : TypeToken<List<HappyDayModel>>()

        @JvmStatic
        fun get(data: String): String {
            // Clearing must come first, or fields from an earlier call with a wider scope would
            // appear in this result.
            cache.clear()
            addUserFields()

            val document = JSONObject(data)
            // isNull is true when scope is absent and also when it is JSON null. In that case only
            // the four base fields are returned: userId, isReceivePush, registTime and
            // lastLoginTime.
            if (document.isNull("scope")) {
                return JSONObject(HashMap(cache)).toString()
            }

            // 스코프가 있으면 이쪽으로 옴
            val getUserInfoScopeModel = GsonProvider.getInstance().fromJson(document.toString(), GetUserInfoScopeModel::class.java)
            // The loop walks the enum values rather than the request list, so unknown ids are
            // ignored and a repeated id adds its group only once.
            for (getUserInfoScopeEnum in GetUserInfoScopeEnum.values()) {
                val scopeData = getUserInfoScopeModel.list
                if (scopeData.contains(getUserInfoScopeEnum.id)) {
                    addScope(getUserInfoScopeEnum)
                }
            }

            return JSONObject(HashMap(cache)).toString()
        }

        private fun addHamsters() {
            val userModel = UserDataManager.getInstance().userModel
            // Only the user id, name and image URLs are copied into new HamsterModels, so other
            // hamster fields stay out of the output.
            val hamsterList = ArrayList<HamsterModel>()
            for (hamsterModel in userModel.hamsters) {
                val simpleHamster = HamsterModel(
                    hamsterModel.userId,
                    hamsterModel.name,
                    hamsterModel.profileImage.url,
                    hamsterModel.profileImageThumbnail.url)
                hamsterList.add(simpleHamster)
            }

            // Gson's output is parsed back into a JSONArray so that, when the cache becomes a
            // JSONObject, it nests as a JSON array and not as a quoted string.
            cache["hamsters"] = JSONArray(GsonProvider.getInstance().toJson(hamsterList, HamsterListToken().type))
        }

        private fun addCalendarAccounts() {
            val userModel = UserDataManager.getInstance().userModel

            cache["calendarAccounts"] = JSONArray(
                GsonProvider.getInstance().toJson(
                    userModel.calendarAccountList,
                    CalendarAccountListToken().type
                )
            )
        }

        private fun addDevices() {
            val userModel = UserDataManager.getInstance().userModel

            // Devices are built field by field, with both timestamps formatted by
            // getUtcFormat3339.
            val deviceList = JSONArray()
            for (device in userModel.deviceList) {
                val deviceJson = JSONObject()

                deviceJson.put("deviceUniqueId", device.deviceUniqueId)
                deviceJson.put("deviceOSName", device.deviceOSName)
                deviceJson.put("deviceOSVersion", device.deviceOSVersion)
                deviceJson.put("devicePushToken", device.devicePushToken)
                deviceJson.put("deviceName", device.deviceName)
                deviceJson.put("versionName", device.versionName)
                deviceJson.put("versionCode", device.versionCode)
                deviceJson.put("lastLoginTime", DateTimeUtils.getUtcFormat3339(device.lastLoginTime))
                deviceJson.put("fcmId", device.fcmId)
                deviceJson.put("fcmTopics", device.fcmTopics)
                deviceJson.put("registTime", DateTimeUtils.getUtcFormat3339(device.registTime))

                deviceList.put(deviceJson)
            }

            cache["devices"] = deviceList
        }

        private fun addDutyUnits() {
            val userModel = UserDataManager.getInstance().userModel

            // Built by hand like devices; the output key visible is read from isVisible.
            val dutyUnitList = JSONArray()
            for (dutyUnit in userModel.dutyUnitList) {
                val dutyUnitJson = JSONObject()

                dutyUnitJson.put("dutyUnitId", dutyUnit.dutyUnitId)
                dutyUnitJson.put("title", dutyUnit.title)
                dutyUnitJson.put("color", dutyUnit.color)
                dutyUnitJson.put("isWholeDay", dutyUnit.isWholeDay)
                dutyUnitJson.put("isOffDay", dutyUnit.isOffDay)
                dutyUnitJson.put("isVacation", dutyUnit.isVacation)
                dutyUnitJson.put("startTime", dutyUnit.startTime)
                dutyUnitJson.put("endTime", dutyUnit.endTime)
                dutyUnitJson.put("customTag", dutyUnit.customTag)
                dutyUnitJson.put("visible", dutyUnit.isVisible)
                dutyUnitJson.put("workingTime", dutyUnit.workingTime)
                dutyUnitJson.put("registTime", DateTimeUtils.getUtcFormat3339(dutyUnit.registTime))
                dutyUnitJson.put("lastLoginTime", DateTimeUtils.getUtcFormat3339(dutyUnit.lastLoginTime))

                dutyUnitList.put(dutyUnitJson)
            }

            cache["dutyUnits"] = dutyUnitList
        }

        private fun addGroups() {
            val userModel = UserDataManager.getInstance().userModel
            val simpleGroupList = ArrayList<SimpleGroupModel>()
            for (group in userModel.groupList) {
                // registTime is converted to Long before formatting, and the group carries the
                // formatted string.
                val groupModel = SimpleGroupModel(
                    group.groupId,
                    group.name,
                    group.hostUserId,
                    group.backgroundImageFileName,
                    group.backgroundImageURL,
                    group.backgroundColor,
                    group.backgroundType,
                    DateTimeUtils.getUtcFormat3339(group.registTime.toLong()),
                    group.preference
                )
                simpleGroupList.add(groupModel)
            }

            cache["groups"] = JSONArray(GsonProvider.getInstance().toJson(simpleGroupList, SimpleGroupListToken().type))
        }

        private fun addHappyDays() {
            val userModel = UserDataManager.getInstance().userModel

            // The start and end months sit beside the list as separate top-level keys.
            cache["happyDaysStartMonth"] = userModel.getHappyDaysStartMonth()
            cache["happyDaysEndMonth"] = userModel.getHappyDaysEndMonth()
            cache["happyDays"] = JSONArray(GsonProvider.getInstance().toJson(userModel.getHappyDayList(), HappyDayListToken().type))
        }

        private fun addLimit() {
            val userModel = UserDataManager.getInstance().userModel
            // limit is serialized as one object, then parsed into a JSONObject so that it nests as
            // an object.
            cache["limit"] = JSONObject(GsonProvider.getInstance().toJson(userModel.limit, UserLimitModel::class.java))
        }

        private fun addProfile() {
            val userModel = UserDataManager.getInstance().userModel

            val email = userModel.email
            // A null email leaves the key out entirely, while birthday and sex fall back to empty
            // strings, so a missing value takes a different shape depending on the field.
            if (email != null) {
                cache["email"] = email
            }

            cache["name"] = userModel.name
            cache["from"] = userModel.from
            cache["profileImage"] = userModel.profileImage.url
            cache["profileImageThumbnail"] = userModel.profileImageThumbnail.url
            cache["birthday"] = userModel.birthday ?: ""
            cache["birthdayInLunarCalendar"] = userModel.isBirthdayInLunarCalendar
            cache["sex"] = userModel.sex ?: ""
        }

        private fun addSubscription() {
            val userModel = UserDataManager.getInstance().userModel

            // With no subscription the key still appears, but its value is an empty string instead
            // of an object.
            if (userModel.subscription == null) {
                cache["subscription"] = ""
                return
            }

            cache["subscription"] = JSONObject(GsonProvider.getInstance().toJson(userModel.subscription, SubscriptionModel::class.java))
        }

        private fun addUserFields() {
            val userModel = UserDataManager.getInstance().userModel

            // These four fields are added on every request, whether or not it has a scope.
            cache["userId"] = userModel.userId
            cache["isReceivePush"] = userModel.isReceivePush
            cache["registTime"] = DateTimeUtils.getUtcFormat3339(userModel.getRegistTime().toLong())
            cache["lastLoginTime"] = DateTimeUtils.getUtcFormat3339(userModel.getLastLoginTime().toLong())
        }

        private fun addScope(getUserInfoScopeEnum: GetUserInfoScopeEnum) {
            // Each scope value selects exactly one add method, and each method only writes its own
            // keys into the cache.
            when (getUserInfoScopeEnum) {
                GetUserInfoScopeEnum.PROFILE -> addProfile()
                GetUserInfoScopeEnum.SUBSCRIPTION -> addSubscription()
                GetUserInfoScopeEnum.HAPPYDAY -> addHappyDays()
                GetUserInfoScopeEnum.DEVICE -> addDevices()
                GetUserInfoScopeEnum.DUTY_UNIT -> addDutyUnits()
                GetUserInfoScopeEnum.CALENDAR_ACCOUNT -> addCalendarAccounts()
                GetUserInfoScopeEnum.GROUP -> addGroups()
                GetUserInfoScopeEnum.LIMIT -> addLimit()
                GetUserInfoScopeEnum.HAMSTER -> addHamsters()
            }
        }
    }
}
