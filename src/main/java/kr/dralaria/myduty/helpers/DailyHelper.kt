/*
 * Builds a DailyModel for one calendar day and picks a default calendar color, reading shared
 * state from the UserDataManager, CalendarManager, DutyManager and StickerDataManager singletons.
 * getDailyModel always fills the date text, lunar text, sticker and duty. Only when withEvents is
 * set does it add copied event and group lists and the group members' schedules, optionally
 * narrowed to one group. getPrevCalendarColor tries the calendar id saved in SharedPrefs first. If
 * that fails, it takes the first visible writable non-"myduty" calendar, then, when online, the
 * first writable "myduty" calendar. If none is found, it returns a fixed resource color.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import kr.dralaria.api.models.GroupModel
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.managers.StickerDataManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.LunarDates
import kr.dralaria.myduty.models.CalendarModel
import kr.dralaria.myduty.models.DailyModel
import kr.dralaria.myduty.models.EventModel

class DailyHelper {
    companion object {
        // DailyModel 채우기, withEvents = true면 이벤트, 그룹 정보, 그룹 스케쥴 정보 추가, latestGroupId가 지정되면 해당 그룹만 필터링
        @JvmStatic
        fun getDailyModel(context: Context, calendar: Calendar, withEvents: Boolean, latestGroupId: String): DailyModel {

            val dailyModel = DailyModel()

            // 날짜 모델 세팅
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so one is added before the month is passed to
            // getYyyyMMdd and getDutyScheduleModelMap (March gives 2 + 1 = 3).
            val month = calendar.get(Calendar.MONTH) + 1
            val date = calendar.get(Calendar.DAY_OF_MONTH)

            dailyModel.millis = calendar.timeInMillis
            dailyModel.date = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH)
            dailyModel.lunar = LunarDates.getLunaString(context, calendar.time.time, true)

            // 스티커 로딩
            val yyyyMMdd = DateTimeUtils.getYyyyMMdd(year, month, date, "")
            // The !! throws if getYyyyMMdd returns null, so a failed date format stops the whole
            // model from being built.
            dailyModel.sticker = StickerDataManager.getInstance().getDailyStickerModel(yyyyMMdd!!)

            // dutyUnitMap
            val dutyUnitMap = UserDataManager.getInstance().getMyDutyModel().getDutyScheduleModelMap(year, month)
            // The sticker lookup uses the key built with an empty separator, while the duty map is
            // looked up with the "-" separated form; swapping them would miss entries.
            val yyyyMMddWithBullet = DateTimeUtils.getYyyyMMdd(year, month, date, "-")
            // 일정 로딩
            dailyModel.duty = null
            dutyUnitMap?.let {
                val dutyScheduleModel = dutyUnitMap.get(yyyyMMddWithBullet)
                dutyScheduleModel?.let {
                    dailyModel.duty = DutyManager.getInstance().getDutyModel(dutyScheduleModel.dutyUnitId)
                }
            }

            if (withEvents) {
                // 이벤트 로딩
                val eventModelList = CalendarManager.getInstance().getEventModelList(year, month, date)
                // Serializing to JSON and parsing back gives dailyModel new EventModel objects, so
                // edits to dailyModel.events do not reach the list returned by CalendarManager.
                val eventModelListJson = GsonProvider.getInstance().toJson(eventModelList, object : TypeToken<List<EventModel>>() {}.type)
                dailyModel.events = GsonProvider.getInstance().fromJson(eventModelListJson, object : TypeToken<List<EventModel>>() {}.type)

                // 내 그룹 정보
                val groupList = UserDataManager.getInstance().getUserModel().groupList.toMutableList()
                val groupListJson = GsonProvider.getInstance().toJson(groupList, object : TypeToken<List<GroupModel>>() {}.type)
                dailyModel.groups = GsonProvider.getInstance().fromJson(groupListJson, object : TypeToken<List<GroupModel>>() {}.type)
                // Sorting happens before filtering, so the filtered list keeps the sorted order.
                GroupSorter.sort(dailyModel.groups)

                // 그룹 필터링
                if (latestGroupId.isNotEmpty()) {
                    // An id that matches no group leaves an empty list, not null.
                    dailyModel.groups = dailyModel.groups?.filter { latestGroupId == it.groupId }
                }
                // Member schedules are loaded for all groups, even when the group list above was
                // narrowed to one.
                dailyModel.memberDuty = GroupScheduleHelper2.getAllGroupSchedule(year, month, date)
            }

            return dailyModel
        }

        @JvmStatic
        fun getPrevCalendarColor(context: Context): Int {
            // 기본 색상
            var calendarColor = ContextCompat.getColor(context, R.color.calendar_color_brilliant_orange_yellow)
            val networkAvailable = AndroidUtils.isNetworkAvailable(context)

            val calendarModelList = UserDataManager.getInstance().getMyDutyModel().calendarModelList
            val prevCalendarId = SharedPrefs.get("PREFERENCE_PREV_CALENDAR", "")
            var calendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(prevCalendarId)
            val calendarModelIsVisible = CalendarManager.getInstance().getCalendarVisibleState(prevCalendarId)

            // A saved calendar that is currently hidden is dropped, so the fallback search below
            // runs.
            if (!calendarModelIsVisible) {
                calendarModel = null
            }

            //- 이전에 사용한 일정이 없거나, 이전 선택된 일정이 보이지 않는 경우...
            if (calendarModel == null || !calendarModelIsVisible || (calendarModel.accountType == "myduty" && !networkAvailable)) {
                for (tmpCalendarModel in calendarModelList) {
                    if (tmpCalendarModel.accessLevel == 200) {
                        continue
                    }
                    val tmpCalendarId = tmpCalendarModel.id
                    if (CalendarManager.getInstance().getCalendarVisibleState(tmpCalendarId)) {
                        if (tmpCalendarModel.accountType != "myduty") {
                            calendarModel = tmpCalendarModel
                            break
                        }
                    }
                }
            }
            //- 네트워크 환경이면, 마이듀티 계정의 캘린더를 선택한다.
            if (calendarModel == null && networkAvailable) {
                val myDutyCalendarModelList = mutableListOf<CalendarModel>()
                for (tmpCalendarModel in calendarModelList) {
                    if (tmpCalendarModel.accessLevel == 200) {
                        continue
                    }
                    if (tmpCalendarModel.accountType.equals("myduty")) {
                        myDutyCalendarModelList.add(tmpCalendarModel)
                    }
                }
                if (myDutyCalendarModelList.isNotEmpty()) {
                    calendarModel = myDutyCalendarModelList[0]
                }
            }

            // 이전에 사용한 캘린더 색 찾기
            val prevHasColor = calendarModel != null
            // If no calendar was found, the orange-yellow resource color from the start is
            // returned.
            if (prevHasColor) {
                calendarModel?.let {
                    calendarColor = calendarModel.color
                }
            }

            return calendarColor
        }
    }
}
