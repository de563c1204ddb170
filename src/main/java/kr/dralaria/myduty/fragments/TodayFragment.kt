/*
 * Builds the "today" tab as a list of cards: a main duty card at the top, one card for each of
 * today's calendar events whose status is not 2, and a trailing dummy card. onCreateView sets up
 * the list and must run first, because it assigns the lateinit fields. onAppear then registers for
 * EventBus, sets year/month/day to now and calls loadTodayCards, which builds the event cards.
 * loadTodayCards calls refreshMainCard, which inserts the main card and starts the group member
 * schedule request. MemberScheduleCallback then fills the duty partners into the main card, and
 * EventBus messages rebuild the whole list.
 */
package kr.dralaria.myduty.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.core.content.ContextCompat
import de.greenrobot.event.EventBus
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.api.lists.GroupRequests
import kr.dralaria.api.models.DutyPartnerModel
import kr.dralaria.api.models.GroupModel
import kr.dralaria.api.models.UserModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.R
import kr.dralaria.myduty.activities.LandscapeCalendarActivity
import kr.dralaria.myduty.activities.PortraitCalendarActivity
import kr.dralaria.myduty.activities.ScheduleActivity
import kr.dralaria.myduty.activities.TabbarActivity
import kr.dralaria.myduty.adapters.TodayAdapter
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.TabbarEnum
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.GroupScheduleHelper
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.MyDutyScheduleHelper
import kr.dralaria.myduty.helpers.WebActionHelper
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.managers.CommonManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ErrorReporter
import kr.dralaria.myduty.misc.ToastUtils
import kr.dralaria.myduty.misc.WebViewLauncher
import kr.dralaria.myduty.models.DoubleSideFromToModel
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.EventModel
import kr.dralaria.myduty.models.MyDutyModel
import kr.dralaria.myduty.models.SetupMembersDutyModel
import kr.dralaria.myduty.models.TodayAdCardModel
import kr.dralaria.myduty.models.TodayDummyCardModel
import kr.dralaria.myduty.models.TodayMainCardModel
import kr.dralaria.myduty.models.TodayModel
import kr.dralaria.myduty.models.TodayScheduleCardModel
import kr.dralaria.myduty.models.YyyyMMddModel
import java.util.ArrayList
import java.util.Calendar

/**
 * Hosts the today list and handles its item clicks itself; it also supplies the toolbar menu for
 * the member duty calendar and for adding events.
 */
class TodayFragment : BaseFragment(), AdapterView.OnItemClickListener {

    private lateinit var tabbarActivity: TabbarActivity
    private lateinit var todayAdapter: TodayAdapter
    /**
     * Card order after a full load is: main card at index 0, then event cards, then the dummy card
     * last; onItemClick and applyDutyPartners both rely on this order.
     */
    private lateinit var todayCardList: MutableList<TodayModel>
    private lateinit var mainCardModel: TodayMainCardModel
    private lateinit var dummyCardModel: TodayDummyCardModel
    /**
     * year, month and day are set to the current date in onAppear, but requestMemberSchedule can
     * overwrite year and month.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0
    /**
     * Holds today's events as last loaded, including skipped ones, so onItemClick can map a
     * clicked card back to its EventModel by id.
     */
    private lateinit var todayEventModelList: List<EventModel>
    /**
     * Stays empty when no user model exists.
     */
    private var userId: String = ""

    private fun initListView(fragmentView: View) {
        todayAdapter = TodayAdapter(tabbarActivity)
        val listView = fragmentView.findViewById<ListView>(R.id.fragment_today_listview)

        listView.adapter = todayAdapter
        listView.onItemClickListener = this

        // The list and dummy card are created once per view, so every reload reuses the same dummy
        // instance.
        todayCardList = ArrayList()
        dummyCardModel = TodayDummyCardModel()
    }

    /**
     * Rebuilds the event cards from scratch on each call; the clear on the next line keeps
     * repeated EventBus reloads from duplicating cards.
     */
    private fun loadTodayCards() {
        val calendar = DateTimeUtils.getCalendar()
        todayCardList.clear()

        todayEventModelList = CalendarManager.getInstance().getEventModelList(year, month, day)
        val currentTime = calendar.timeInMillis
        var borderEventId: String = ""
        // The border event is the first event in list order that is not status 2 and has not
        // started yet. For example, with events at 9:00, 13:00 and 18:00 and the time now 12:00,
        // only the 13:00 card is flagged.
        val eventModel = todayEventModelList.firstOrNull { it.status != 2 && it.start >= currentTime }
        if (eventModel != null) {
            borderEventId = eventModel.id!!
        }
        for (model in todayEventModelList) {
            if (model.status == 2) {
                continue
            }
            val eventReminderModelList = CalendarManager.getInstance().getEventReminderModeList(model)
            // The alarm icon depends only on the first reminder, and only when its minutes are not
            // negative.
            val isAlarm = eventReminderModelList.isNotEmpty() && eventReminderModelList[0].minutes >= 0
            // Falls back to black when the event's calendar is not found in myDutyModel.
            var color = ContextCompat.getColor(tabbarActivity, R.color.common_color_black)
            val calendarModel = UserDataManager.getInstance().myDutyModel.getCalendarModel(model.calendarId)
            if (calendarModel != null) {
                color = calendarModel.color
            }

            var startTimeString = ""
            var endTimeString = ""
            var isAllDay = model.allDay
            val continuousDaysModel = model.continuousDaysModel
            // For multi-day events, the first day shows only a start time and the last day only an
            // end time. With dayCount 3, day 1 gets a start, day 3 gets an end and day 2 gets
            // neither.
            if (continuousDaysModel != null) {
                isAllDay = continuousDaysModel.isAllDay
                if (continuousDaysModel.dayOfDays == 1) {
                    startTimeString = continuousDaysModel.hHmm
                } else if (continuousDaysModel.dayOfDays == continuousDaysModel.dayCount) {
                    endTimeString = continuousDaysModel.hHmm
                }
            } else {
                // Reuses the single calendar instance, overwriting its time first with the start
                // and then with the end.
                calendar.timeInMillis = model.start
                startTimeString = DateTimeUtils.getHHmmPlain(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                calendar.timeInMillis = model.end
                endTimeString = DateTimeUtils.getHHmmPlain(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
            }

            val scheduleCardModel = TodayScheduleCardModel.build(model.id,
                    model.title, startTimeString, endTimeString, isAllDay, isAlarm, color,
                    model.id.equals(borderEventId)
            )
            // The place is looked up by model.eventId, not model.id; without a match, the event's
            // own location text is used as the place name.
            val placeModel = UserDataManager.getInstance().myDutyModel.getPlaceModel(model.eventId)
            if (placeModel != null) {
                scheduleCardModel.placeName = placeModel.placeName
                scheduleCardModel.position = placeModel.position
            } else {
                scheduleCardModel.placeName = model.location
            }

            todayCardList.add(scheduleCardModel)
        }
        // The dummy card is always appended last, even when there are no events.
        todayCardList.add(dummyCardModel)

        todayAdapter.setItems(todayCardList)

        // The main card is inserted afterward, so setItems runs once here and again inside
        // refreshMainCard.
        refreshMainCard()
    }

    private fun refreshMainCard() {
        val myDutyModel = UserDataManager.getInstance().myDutyModel
        // Looks up today's duty in the monthly schedule for the fragment's year, month and day.
        val dutyModel = myDutyModel.getDutyModelByMonthlySchedule(year, month, day)

        if (dutyModel != null) {
            // The alarm icon is shown only for a timed, enabled duty whose reminder minutes are
            // not negative.
            val showAlarmIcon = !dutyModel.allDay && dutyModel.enable && dutyModel.reminderModel.minutes >= 0
            mainCardModel = TodayMainCardModel.build(
                    dutyModel.customTag, dutyModel.name, dutyModel.startTime, dutyModel.endTime,
                    dutyModel.color, dutyModel.textColor, dutyModel.allDay, showAlarmIcon)
        } else {
            // An empty main card is used when no duty is scheduled for today.
            mainCardModel = TodayMainCardModel.build()
        }
        // Inserting at index 0 shifts every event card down by one.
        todayCardList.add(0, mainCardModel)
        todayAdapter.setItems(todayCardList)

        loadGroupSchedule()
    }

    /**
     * Does nothing when there is no duty model or no selected group, so the main card then never
     * gets duty partners.
     */
    private fun loadGroupSchedule() {
        val myDutyModel = UserDataManager.getInstance().myDutyModel ?: return

        val selectedGroupId = myDutyModel.selectedGroupId
        if (selectedGroupId.isNullOrEmpty()) {
            return
        }

        requestMemberSchedule(selectedGroupId)
    }

    private fun requestMemberSchedule(groupId: String) {
        val user = UserDataManager.getInstance().userModel ?: return

        val myDutyModel = UserDataManager.getInstance().myDutyModel
        // Builds a from/to month range from year, month and 3; the request and the update record
        // both use this range.
        var doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(year, month, 3)
        // A year below 1000, such as a year still at 0, resets year and month to today and
        // rebuilds the range. The reset changes the fields that later calls read.
        if (doubleSideFromToModel.fromYear < 1000 || doubleSideFromToModel.toYear < 1000) {
            val yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel()
            year = yyyyMMddModel.year
            month = yyyyMMddModel.month
            doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(year, month, 3)
        }
        // Stops without a request when ErrorReporter reports a problem with this range and group.
        if (ErrorReporter.containGetGroupScheduleDateError(this.activity, "Today", doubleSideFromToModel, groupId)) {
            return
        }

        val callback = MemberScheduleCallback(user, groupId, doubleSideFromToModel, myDutyModel)
        GroupRequests.requestMemberSchedule(groupId, doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth, doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth, callback)
    }

    /**
     * Does nothing before the view exists. Otherwise it applies the theme background to the root
     * layout and passes the theme to the adapter.
     */
    fun drawThemeColor() {
        if (view == null) {
            return
        }
        val themeModel = themeModel
        val rootLayout = requireView().findViewById<ViewGroup>(R.id.root_layout)
        rootLayout.setBackgroundColor(themeModel.themeBackground)
        todayAdapter.setThemeModel(themeModel)
    }

    override fun onAppear() {
        super.onAppear()
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.TODAY)

        // Registered before the loads below, so any message posted from here on reaches
        // onEventMainThread; onDisappear undoes this.
        EventBus.getDefault().register(this)
        tabbarActivity.setToolbarTitle(TabbarEnum.TODAY)

        CalendarManager.getInstance().loadEvent()
        drawThemeColor()

        // The date fields must be set before loadTodayCards, which reads them.
        val now = DateTimeUtils.getNowWithYyyyMMddModel()
        year = now.year
        month = now.month
        day = now.day
        val userModel = UserDataManager.getInstance().userModel
        if (userModel != null) {
            userId = userModel.userId ?: ""
        }
        loadTodayCards()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the host activity is not a TabbarActivity.
        tabbarActivity = activity as TabbarActivity

        val fragmentView = inflater.inflate(R.layout.fragment_today, container, false)
        setContentView(fragmentView)

        // 옵션 매뉴를 만들도록 요청한다. ( = onCreateOptionsMenu(Menu menu) 호출해 줌. )
        setHasOptionsMenu(true)

        initListView(fragmentView)

        return fragmentView
    }

    /**
     * Unregisters before the base class handles the disappearance, pairing with the register call
     * in onAppear.
     */
    override fun onDisappear() {
        EventBus.getDefault().unregister(this)

        super.onDisappear()
    }

    /**
     * EventBus calls this by its method name on the main thread. Every handled message ends up
     * rebuilding the cards, directly or through MyDutyScheduleHelper.
     */
    fun onEventMainThread(eventBusModel: EventBusModel) {
        val context = context
        when (eventBusModel.name) {
            EventBusMessageEnum.EVENT_AFTER_FIRST_SYNC_CALENDAR_ACCOUNT_LIST -> {
                MyDutyScheduleHelper.load(context, year, month, true)
            }
            EventBusMessageEnum.EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT -> {
                loadTodayCards()
            }
            EventBusMessageEnum.EVENT_AFTER_READ_MONTHLY_SCHEDULE -> {
                GroupScheduleHelper.loadSelectedGroup(year, month)
                loadTodayCards()
            }
            EventBusMessageEnum.EVENT_ALREADY_REQUESTED_READ_MONTHLY_SCHEDULE -> {
                loadTodayCards()
            }
            else -> {}
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The last position is the dummy card, so clicks on it are ignored.
        if (position == todayAdapter.count - 1) {
            return
        }
        val item = todayAdapter.getItem(position)
        if (item is TodayAdCardModel) {
            val ad = item.ad
            if (ad != null) {
                // An ad card acts only when its type maps to MYDUTY and it has a non-empty click
                // action.
                if (AdTypeEnum.getAdType(ad.type) == AdTypeEnum.MYDUTY) {
                    val click = ad.click
                    if (!click.isNullOrEmpty()) {
                        WebActionHelper.action(tabbarActivity, click)
                    }
                }
            }
        } else if (item is TodayScheduleCardModel) {
            // The clicked card is matched back to its event by id, and the event is passed to
            // ScheduleActivity as Gson JSON.
            val findModel = todayEventModelList.firstOrNull { it.id.equals(item.id) }
            if (findModel != null) {
                val gson = CommonManager.getInstance().gson
                val serializedEventModel = gson.toJson(findModel, EventModel::class.java)

                // start next activity
                val intent = Intent(tabbarActivity, ScheduleActivity::class.java)
                intent.putExtra("serializedEventModel", serializedEventModel)
                startActivity(intent)
            }
        }
    }

    /**
     * @param item The menu item that was selected.
     *
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_member_duty) {
            val myDutyModel = UserDataManager.getInstance().myDutyModel
            val selectedGroupId = myDutyModel.selectedGroupId
            // Without a selected group, the user gets a toast and a guide page, the help view is
            // logged, and the menu event is not consumed.
            if (selectedGroupId!!.isEmpty()) {
                ToastUtils.showToast(this.activity, getString(R.string.change_group_error_empty), 2000)
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.GROUP_HELP)
                WebViewLauncher.newPage(this.activity, getString(R.string.what_is_group), "https://util.example/link/guide/whatIsGroup")
                return false
            }
            // Today's date is passed as JSON; the saved view type picks the landscape or the
            // portrait calendar activity.
            val serializedYyyyMMddModel = GsonProvider.getInstance().toJson(DateTimeUtils.getNowWithYyyyMMddModel(), YyyyMMddModel::class.java)
            if (myDutyModel.setupMembersDutyModel.viewType === SetupMembersDutyModel.ViewType.LANDSCAPE) {
                val landscapeCalendarIntent = Intent(this.activity, LandscapeCalendarActivity::class.java)
                landscapeCalendarIntent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", serializedYyyyMMddModel)
                startActivity(landscapeCalendarIntent)
            } else {
                val portraitCalendarIntent = Intent(this.activity, PortraitCalendarActivity::class.java)
                portraitCalendarIntent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", serializedYyyyMMddModel)
                startActivity(portraitCalendarIntent)
            }
        } else if (item.itemId == R.id.menu_add_event) {
            // Opens ScheduleActivity with no extras, unlike the event card click.
            startActivity(Intent(this.activity, ScheduleActivity::class.java))
        }

        // The base class result is returned even when an item was handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * @param menu Menu to inflate into. The items and submenus will be
     * added to this Menu. Don't create a menu!
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_today, menu)

        // Sets custom icons by position, which assumes the menu resource lists the member duty
        // item first and the event item second.
        val navigationImage = themeModel.imageSection.navigationImage
        if (navigationImage != null) {
            menu.getItem(0).setIcon(navigationImage.memberDuty)
            menu.getItem(1).setIcon(navigationImage.event)
        }
    }

    override fun toString(): String {
        return "TodayFragment"
    }

    /**
     * Keeps the user, group, range and duty model from the moment of the request, but reads the
     * fragment's current date fields when the response arrives.
     */
    private inner class MemberScheduleCallback(
            private val user: UserModel,
            private val groupId: String,
            private val range: DoubleSideFromToModel,
            private val myDutyModel: MyDutyModel
    ) : ApiCallback<GroupModel>() {

        override fun isMustCallbackUi(): Boolean = true

        override fun onDeliverResponse(groupModel: GroupModel?) {
            // A null response is ignored.
            groupModel ?: return

            val now = DateTimeUtils.getNowByYyyyMMdd()

            val user = this.user
            val existUserGroupModel = user.getGroupModel(groupId)
            // The response is applied only when the user already holds this group; otherwise it is
            // discarded. In that case the sort index is kept from the held group.
            if (null != existUserGroupModel) {
                // 그룹 sortIndex 반영
                groupModel.restoreSortIndex(existUserGroupModel)

                // 그룹 멤버 담당이 로드된 시간을 기록함
                val yearMonthSet = DateTimeUtils.getYearMonthSet(range.fromYear, range.fromMonth, range.toYear, range.toMonth)
                // Records which months and which date the member duties were loaded for, using the
                // range that was actually requested.
                myDutyModel.addUpdatedMemberDutySchedule(groupId, yearMonthSet)
                myDutyModel.setMemberDutyScheduleUpdateDate(groupId, now)

                // 사용자 모델에 반영.
                user.addGroupModel(groupModel)
                // Persists the user data after the group is replaced.
                UserDataManager.getInstance().save()

                // 메인 카드에 듀티 파트너 반영.
                val memberModelList = myDutyModel.getDutyPartnerModelList(userId, groupModel, year, month, day)
                applyDutyPartners(memberModelList)
            }
        }
    }

    /**
     * Replaces index 0, which assumes refreshMainCard has already put the main card there; then it
     * redraws the list.
     */
    internal fun applyDutyPartners(dutyPartnerModelList: List<DutyPartnerModel>) {
        mainCardModel.dutyPartnerModelList = dutyPartnerModelList
        todayCardList[0] = mainCardModel
        todayAdapter.setItems(todayCardList)
    }
}
