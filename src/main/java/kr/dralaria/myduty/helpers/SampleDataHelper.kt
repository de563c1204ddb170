package kr.dralaria.myduty.helpers

import android.content.Context
import calendar.EventModelBuilder
import callbacks.ResultCallback
import kr.dralaria.api.lists.DutyUnitApi
import kr.dralaria.api.lists.GroupRequests
import kr.dralaria.api.lists.HamsterApi
import kr.dralaria.api.models.CreateGroupModel
import kr.dralaria.api.models.DutyUnitModel
import kr.dralaria.api.models.GroupModel
import kr.dralaria.api.models.MultipleDutyUnitModel
import kr.dralaria.api.models.RegisterHamsterModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.enums.DutyUnitTypeEnum
import kr.dralaria.myduty.enums.DutyBackgroundColorEnum
import kr.dralaria.myduty.enums.GroupDefaultImageEnum
import kr.dralaria.myduty.enums.HamsterDefaultImageEnum
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.models.DutyModel
import kr.dralaria.myduty.models.EventModel
import java.util.Calendar
import java.util.Random
import java.util.TimeZone

/**
 * Test helpers that create one sample duty, event, group or hamster per call and report the
 * outcome through the given ResultCallback.
 */
class SampleDataHelper {

    companion object {

        /**
         * Counts duties created during this process. Its value becomes the duty name, and
         * applyDutyPreset parses that name back to choose a preset, so the name must stay a plain
         * integer string until the preset runs.
         */
        private var dutyIdCounter = 0

        @JvmStatic
        fun duty(context: Context, listener: ResultCallback) {
            val userDataManager = UserDataManager.getInstance()

            val color = DutyBackgroundColorEnum.entries.let {
                // nextInt(size) yields an index in 0 until size, so every colour can be picked and
                // none is out of range.
                val number = Random().nextInt(it.size)
                it[number]
            }
            var dutyModel = DutyModel.build(
                context,
                (dutyIdCounter++).toString(),
                color.color,
                "0900",
                "1800",
                false,
                0
            )

            // Must run before the reminder steps below so the alarm time and remaining minutes use
            // the preset's times, not the 0900 to 1800 defaults.
            dutyModel = applyDutyPreset(dutyModel)

            val alarmTime = DutyReminderHelper.getAlarmTime(dutyModel)
            val hour = alarmTime[Calendar.HOUR_OF_DAY]
            val minute = alarmTime[Calendar.MINUTE]
            // The sample duty's reminder is stored but switched off.
            dutyModel.enable = false
            dutyModel.reminderModel.setAlarmTime(hour, minute)
            dutyModel.reminderModel.minutes = DutyTimeHelper.getRemainingMinute(dutyModel)

            val model = MultipleDutyUnitModel.build(
                dutyModel.name,
                AndroidUtils.getColorIntToHex(dutyModel.color),
                dutyModel.allDay,
                dutyModel.offDay,
                dutyModel.vacation,
                dutyModel.startTime,
                dutyModel.endTime,
                dutyModel.customTag,
                dutyModel.vacationWeight,
                AndroidUtils.getColorIntToHex(dutyModel.textColor)
            )
            DutyUnitApi.addV2(
                userDataManager.userModel.userId,
                model,
                object : ApiCallback<ArrayList<DutyUnitModel>>() {

                    override fun isMustCallbackUi(): Boolean {
                        return true
                    }

                    override fun isUseNetworkDialog(): Boolean {
                        return true
                    }

                    override fun isUseNetworkErrorDialog(): Boolean {
                        return false
                    }

                    // A null model reports false and leaves local duty data untouched.
                    override fun onDeliverResponse(model: ArrayList<DutyUnitModel>?) {
                        if (model == null) {
                            listener.onResult(false)
                            return
                        }

                        dutyModel.synced = true

                        userDataManager.userModel.setDutyUnitList(model)

                        DutyManager.getInstance().updateDutyModel(dutyModel)

                        // Server units are matched to local duties by customTag. If two units
                        // share a tag, the later one wins. Local duties with no matching tag keep
                        // their existing dutyUnitId.
                        val dutyUnitModelMap = hashMapOf<String, DutyUnitModel>()
                        for (dutyUnitModel in model) {
                            dutyUnitModelMap[dutyUnitModel.customTag] = dutyUnitModel
                        }

                        for (localDutyModel in DutyManager.getInstance().dutyModelList) {
                            val dutyUnitModel = dutyUnitModelMap[localDutyModel.customTag] ?: continue
                            localDutyModel.dutyUnitId = dutyUnitModel.dutyUnitId
                        }

                        listener.onResult(true)
                    }
                }
            )
        }

        private var eventIdCounter = 0

        @JvmStatic
        fun event(startDay: Long, listener: ResultCallback) {
            // With no previously chosen calendar, nothing is created and the callback gets false.
            val defaultCalendarName = SharedPrefs.get("PREFERENCE_PREV_CALENDAR", "")!!
            if (defaultCalendarName.isEmpty()) {
                listener.onResult(false)
                return
            }

            // This is only an existence check. The event itself is built with defaultCalendarName.
            val calendarName = UserDataManager.getInstance().myDutyModel.getCalendarModel(defaultCalendarName)
            if (calendarName == null) {
                listener.onResult(false)
                return
            }

            // id holds the value before the increment, so the first call has id 0 but
            // eventIdCounter 1.
            val id = eventIdCounter++
            var title = "소중한 우리 역사의 뜻깊은 곳으로 산책~${"%02d".format(id)}~"
            // The hour uses the incremented counter: the first call starts at 11:00, the second at
            // 12:00. From the 14th call on the hour reaches 24 or more, and a lenient Calendar
            // rolls it into the following day.
            val calendar = DateTimeUtils.getCalendar(startDay).apply {
                set(Calendar.HOUR_OF_DAY, 10 + eventIdCounter)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val dtstart = calendar.timeInMillis
            // The title ends with the start and end hours
            title += "%02d".format(calendar[Calendar.HOUR_OF_DAY])
            // End is one hour after start. For the first call the title gets "00" followed by
            // "1112".
            calendar.add(Calendar.HOUR, 1)
            val dtend = calendar.timeInMillis
            title += "%02d".format(calendar[Calendar.HOUR_OF_DAY])
            val model = EventModelBuilder(defaultCalendarName)
                .setTitle(title)
                .setDtstart(dtstart)
                .setDtend(dtend)
                .setTimezone(TimeZone.getDefault().id)
                .setAllDay(false)
                .setLocation("")
                .setDescription("")
                .createEventModel()!!

            // Gets the incremented counter, so the first event takes preset 1. Calls after the
            // fifth get no location or description.
            applyEventPreset(model, eventIdCounter)
            CalendarManager.getInstance().addEvent(model, false)

            listener.onResult(true)
        }

        @JvmStatic
        fun group(listener: ResultCallback) {
            val userDataManager = UserDataManager.getInstance()
            val groupImageEnum = GroupDefaultImageEnum.values().let {
                it[Random().nextInt(it.size)]
            }

            // The suffix is the last five digits of the current millis, zero padded; for example,
            // 1234567 gives "34567". Names can repeat across calls.
            val model = CreateGroupModel.build(
                userDataManager.userModel.userId,
                "마듀그룹${String.format("%05d", System.currentTimeMillis() % 100000)}",
                "",
                groupImageEnum.filename,
                ""
            )

            GroupRequests.requestCreate(model, object : ApiCallback<GroupModel>() {

                override fun isMustCallbackUi(): Boolean {
                    return true
                }

                override fun isUseNetworkDialog(): Boolean {
                    return true
                }

                override fun isUseNetworkErrorDialog(): Boolean {
                    return false
                }

                override fun onDeliverResponse(model: GroupModel?) {
                    if (model == null) {
                        listener.onResult(false)
                        return
                    }

                    // The new group is stored and saved locally only after the server returns a
                    // non-null model.
                    userDataManager.userModel.addGroupModel(model)
                    userDataManager.save()

                    listener.onResult(true)
                }
            })
        }

        @JvmStatic
        fun hamster(listener: ResultCallback) {
            val userDataManager = UserDataManager.getInstance()
            val hamsterImageEnum = HamsterDefaultImageEnum.values().let {
                it[Random().nextInt(it.size)]
            }

            HamsterApi.requestCreate(
                "햄토리${String.format("%05d", System.currentTimeMillis() % 100000)}", userDataManager.userModel.userId,
                hamsterImageEnum.filename, "", object : ApiCallback<RegisterHamsterModel>() {

                    override fun isMustCallbackUi(): Boolean {
                        return true
                    }

                    override fun isUseNetworkDialog(): Boolean {
                        return true
                    }

                    override fun isUseNetworkErrorDialog(): Boolean {
                        return false
                    }

                    override fun onDeliverResponse(model: RegisterHamsterModel?) {
                        if (model == null) {
                            listener.onResult(false)
                            return
                        }

                        userDataManager.userModel.addHamster(model.hamster)
                        userDataManager.save()

                        listener.onResult(true)
                    }
                }
            )
        }

        /**
         * Throws NumberFormatException if the name is not an integer. Ids 0 to 6 map to fixed
         * presets; higher ids fall through to a numbered OFF type, for example 7 gives "마듀근무07".
         */
        private fun applyDutyPreset(model: DutyModel) = when (model.name.toInt()) {
            0 -> {
                model.apply {
                    name = "데이0918"
                    startTime = "0900"
                    endTime = "1800"
                }
            }
            1 -> {
                model.apply {
                    name = "이브닝1523"
                    startTime = "1500"
                    endTime = "2300"
                }
            }
            // The end time 0700 is earlier than the start time 2300.
            2 -> {
                model.apply {
                    name = "나이트2307"
                    startTime = "2300"
                    endTime = "0700"
                }
            }
            3 -> {
                val dutyUnitType = DutyUnitTypeEnum.HALF
                model.apply {
                    name = "반차0912"
                    startTime = "0900"
                    endTime = "1200"
                    allDay = dutyUnitType.isWholeDay
                    offDay = dutyUnitType.isOffDay
                    vacation = dutyUnitType.isVacation
                    vacationWeight = dutyUnitType.vacationWeight
                }
            }
            // From here on the preset keeps the 0900 and 1800 times passed to DutyModel.build and
            // changes only the type flags.
            4 -> {
                val dutyUnitType = DutyUnitTypeEnum.OFF
                model.apply {
                    name = "오프"
                    allDay = dutyUnitType.isWholeDay
                    offDay = dutyUnitType.isOffDay
                    vacation = dutyUnitType.isVacation
                    vacationWeight = dutyUnitType.vacationWeight
                }
            }
            5 -> {
                val dutyUnitType = DutyUnitTypeEnum.VACATION
                model.apply {
                    name = "휴가"
                    allDay = dutyUnitType.isWholeDay
                    offDay = dutyUnitType.isOffDay
                    vacation = dutyUnitType.isVacation
                    vacationWeight = dutyUnitType.vacationWeight
                }
            }
            // This preset uses the OFF type flags, the same as preset 4.
            6 -> {
                val dutyUnitType = DutyUnitTypeEnum.OFF
                model.apply {
                    name = "교육"
                    allDay = dutyUnitType.isWholeDay
                    offDay = dutyUnitType.isOffDay
                    vacation = dutyUnitType.isVacation
                    vacationWeight = dutyUnitType.vacationWeight
                }
            }
            else -> {
                val dutyUnitType = DutyUnitTypeEnum.OFF
                model.apply {
                    name = "%s%02d".format("마듀근무", model.name.toInt())
                    allDay = dutyUnitType.isWholeDay
                    offDay = dutyUnitType.isOffDay
                    vacation = dutyUnitType.isVacation
                    vacationWeight = dutyUnitType.vacationWeight
                }
            }
        }

        private fun applyEventPreset(model: EventModel, id: Int) = when (id) {
            1 -> {
                model.apply {
                    location = "경복궁 근정전"
                    description = "경복궁의 정전으로, 국가적인 대례를 거행하던 장소이다. 다포식 건축으로는 현존하는 것 중 국내 최대 규모이며, 2단의 석축기단 위에 정면 5칸, 측면 5칸의 2층 전각으로 구성되어 있는데, 천장에 있는 금박 입힌 2마리의 목조 용 조각의 발톱이 7개인 것이 특징이다."
                }
            }
            // All-day preset: the timezone becomes UTC and the end is pushed 86,400,000 ms (one
            // day) past the timed end set earlier.
            2 -> {
                model.apply {
                    location = "경복궁 광화문"
                    description = "1395년(태조 4년) 9월에 경복궁을 건설할 때 처음 지었다. 원래는 그냥 정문(正門) 혹은 오문(午門)이라고 했다가 1425년(세종 7년)에 광화문으로 이름을 고쳤다."
                    allDay = true
                    timezone = TimeZone.getTimeZone("UTC").id
                    dtend += (24 * 60 * 60 * 1000)
                }
            }
            3 -> {
                model.apply {
                    location = "숭례문"
                    description = "600년 동안 한양을 둘러싸고 있었던 조선 한양도성의 남쪽에 위치한 문. 현재도 서울의 중심에 위치하고 있으며, 서울의 상징이나 다름 없는 건축물이다."
                }
            }
            // Same all-day adjustment as preset 2.
            4 -> {
                model.apply {
                    location = "종묘"
                    description = "조선시대 역대 왕과 왕비 및 추존된 왕과 왕비의 신주(神主)를 모신 조선 왕실, 대한제국 황실의 유교 사당."
                    allDay = true
                    timezone = TimeZone.getTimeZone("UTC").id
                    dtend += (24 * 60 * 60 * 1000)
                }
            }
            5 -> {
                model.apply {
                    location = "남한산성"
                    description = "경기도 광주시 남한산성면(옛 중부면) 산성리에 있는 남한산의 산성이다. 광주시에 거의 전부가 있지만, 성남시와 하남시에도 영역을 뻗으므로 3개 지자체에 걸친 성곽이다."
                }
            }
            else -> model.apply {
            }
        }
    }

}
