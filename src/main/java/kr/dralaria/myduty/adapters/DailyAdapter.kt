/*
 * Renders a horizontal list of day cards, one per DailyModel. Each card shows the date (plus an
 * optional lunar date), the duty, a sticker, event rows, group chips and the duties of group
 * members. onBindViewHolder first reloads the theme into shared fields (themeModel,
 * prevCalendarColor), which every bind and create helper then reads. Clicks are not handled here:
 * each one posts an EventBusModel message to the default EventBus for a subscriber elsewhere.
 * setData and setCurrentGroupId only swap state and call no notify method, so rows change only
 * when the RecyclerView rebinds them.
 */
package kr.dralaria.myduty.adapters

import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.greenrobot.event.EventBus
import kr.dralaria.api.models.GroupModel
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.helpers.DailyHelper
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.DutyTextSizeHelper
import kr.dralaria.myduty.managers.BririNexDataManager
import kr.dralaria.myduty.managers.CommonManager
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ImageLoader
import kr.dralaria.myduty.models.DailyModel
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.EventModel
import kr.dralaria.myduty.models.TodayMemberDutyModel
import kr.dralaria.theme.managers.ThemeManager
import kr.dralaria.theme.models.ThemeModel

@Suppress("SameParameterValue", "DEPRECATION")
class DailyAdapter(
    private var context: Context,
    data: List<DailyModel>
) : RecyclerView.Adapter<DailyAdapter.DailyViewHolder>() {

    /**
     * Assigned in applyTheme at the start of every bind; any bind or create helper run before the
     * first applyTheme throws UninitializedPropertyAccessException.
     */
    private lateinit var themeModel: ThemeModel
    /**
     * Stripe color for the placeholder "empty schedule" row, refreshed from DailyHelper on each
     * bind.
     */
    private var prevCalendarColor: Int = 0
    /**
     * Backing list; every bind helper indexes it with the adapter position, so it must hold at
     * least getItemCount() items while a bind runs.
     */
    private var dailyList: List<DailyModel> = data
    /**
     * Key used by bindMemberDuty to pick a member-duty list from DailyModel.memberDuty; set only
     * through setCurrentGroupId.
     */
    private var currentGroupId: String = ""
    /**
     * Four duty-name text sizes in pixels (getDimension returns px), read once and handed to
     * DutyTextSizeHelper in bindDuty.
     */
    private val textSizeExtraExtraSmall: Float
    private val textSizeExtraSmall: Float
    private val textSizeSmall: Float
    private val textSizeMedium: Float

    init {
        val resources = context.resources
        textSizeExtraExtraSmall = resources.getDimension(R.dimen.daily_duty_textsize_duty_name_extra_extra_small)
        textSizeExtraSmall = resources.getDimension(R.dimen.daily_duty_textsize_duty_name_extra_small)
        textSizeSmall = resources.getDimension(R.dimen.daily_duty_textsize_duty_name_small)
        textSizeMedium = resources.getDimension(R.dimen.daily_duty_textsize_duty_name_medium)
    }

    /**
     * Inflates without attaching to the parent; applyItemWidth then replaces the layout params to
     * size the card for the screen width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_daily, parent, false)
        applyItemWidth(view)

        return DailyViewHolder(view)
    }

    /**
     * applyTheme must run first because the later helpers read themeModel and prevCalendarColor,
     * which it sets.
     */
    override fun onBindViewHolder(holder: DailyViewHolder, position: Int) {
        applyTheme(holder)

        // 날짜 출력
        bindDate(holder, position)

        // 근무 출력
        bindDuty(holder, position)

        // 스티커 출력
        bindSticker(holder, position)

        // 이벤트 출력
        bindEvents(holder, position)

        // 그룹 출력
        bindGroups(holder, position)

        // 그룹 멤버 근무 출력
        bindMemberDuty(holder, position)
    }

    override fun getItemCount(): Int {
        return dailyList.size
    }

    /**
     * Takes effect at the next bind; no refresh is triggered here.
     */
    fun setCurrentGroupId(groupId: String) {
        currentGroupId = groupId
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the change to show.
     */
    fun setData(data: List<DailyModel>) {
        dailyList = data
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so color and
     * textColor must be valid color strings such as "#RRGGBB".
     */
    private fun bindDutyUnit(textView: TextView, todayMemberDutyModel: TodayMemberDutyModel) {
        val dutyUnitModel = todayMemberDutyModel.dutyUnit
        textView.text = dutyUnitModel.title
        textView.setBackgroundColor(Color.parseColor(dutyUnitModel.color))
        textView.setTextColor(Color.parseColor(dutyUnitModel.textColor))
    }

    // 이벤트 뷰 생성
    private fun createEventView(eventIndex: Int, eventModel: EventModel?): View {
        // Builds one event row. A null eventModel gives the "empty schedule" placeholder with the
        // add button shown; otherwise the row gets the event's color, title, time and place.
        // eventIndex decides whether the add button appears on a real event.
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null root, so layout params are set explicitly right after.
        val view = layoutInflater.inflate(R.layout.view_today_event, null, false) as LinearLayout
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // The row itself is passed so postCalendarEventClick can read its tag, which holds the
        // event id or an empty string for the placeholder.
        view.setOnClickListener { postCalendarEventClick(view, it) }

        // 일정의 색상뷰
        val calendarColorView =
            view.findViewById<View>(R.id.view_today_event_calendar_color_view)

        // 제목
        val titleTextView = view.findViewById<TextView>(R.id.view_today_event_title_textview)

        // 시간 장소
        val detailTextView = view.findViewById<TextView>(R.id.view_today_event_detail_textview)

        val addImageView = view.findViewById<ImageView>(R.id.view_today_event_add_imageview)
        // Posts the same calendar-event message as a row click, with an empty payload.
        addImageView.setOnClickListener { postAddEventClick(it) }

        // Nullable because the place model may be absent or carry a null name.
        var placeName: String? = ""
        var time: String

        if (eventModel == null) {
            // 일정이 없음
            view.tag = ""
            // Uses the color that applyTheme loaded for this bind.
            calendarColorView.setBackgroundColor(prevCalendarColor)
            titleTextView.text = titleTextView.context.getString(R.string.calendar_message_empty_schedule)
            titleTextView.setTextColor(
                ContextCompat.getColor(
                    titleTextView.context,
                    R.color.change_duty_hint_text_color
                )
            )
            detailTextView.visibility = View.GONE
            addImageView.visibility = View.VISIBLE
        } else {
            // 일정이 있음
            view.tag = eventModel.id

            // 일정의 달력 색상
            val calendarModel = UserDataManager.getInstance().myDutyModel.getCalendarModel(eventModel.calendarId)
            // If no calendar matches calendarId, the stripe keeps the color set by the layout.
            calendarModel?.let {
                calendarColorView.setBackgroundColor(it.color)
            }

            // 일정의 색상
            if (!eventModel.colorId.isNullOrEmpty() && eventModel.colorId.isNotEmpty()) {
                // Runs after the calendar color, so an event-specific colorId overrides it.
                val bririNexDataManager = BririNexDataManager.getInstance()
                calendarColorView.setBackgroundColor(bririNexDataManager.getColor(context, eventModel.colorId))
            }

            // 일정 제목
            if (eventModel.title.isNullOrEmpty() || eventModel.title.isEmpty()) {
                // A null or empty title falls back to the "no title" string.
                titleTextView.text = context.getString(R.string.no_title)
            } else {
                titleTextView.text = eventModel.title
            }

            // 일정 시간
            val continuousDaysModel = eventModel.continuousDaysModel

            // When a continuousDaysModel is present, its all-day flag and hHmm text take
            // precedence over the event's own allDay, start and end.
            if (continuousDaysModel != null) {
                //연속된 일정의 일자/시간
                time = when {
                    continuousDaysModel.isAllDay -> context.getString(R.string.allday)

                    else -> continuousDaysModel.hHmm
                }
            } else {
                //일반 일정의 일자/시간
                time = when {
                    eventModel.allDay -> context.getString(R.string.allday)

                    else -> {
                        // start and end are passed to DateUtils.formatDateTime as epoch
                        // milliseconds; FORMAT_NO_NOON and FORMAT_NO_MIDNIGHT show clock times
                        // instead of the words noon or midnight, giving for example "9:00 AM -
                        // 10:30 AM" depending on locale.
                        val startTime = DateUtils.formatDateTime(
                            context, eventModel.start,
                            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT
                        )

                        val endTime = DateUtils.formatDateTime(
                            context, eventModel.end,
                            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT
                        )

                        "$startTime - $endTime"
                    }
                }
            }

            eventModel.placeModel?.let {
                placeName = it.placeName
            }

            // Shows the time alone first; the next block adds the place only when it has a name.
            detailTextView.text = time

            if (placeName != null && !placeName!!.isNullOrEmpty() && placeName!!.isNotEmpty()) {
                // For example, "All day" and a place named "Office" become "All day, Office".
                time = String.format("%s, %s", time, placeName)
                detailTextView.text = time
            }

            detailTextView.visibility = View.VISIBLE

            // 첫번째 일정에만 오른쪽에 추가 버튼 표시
            val visibility = if (eventIndex == 0) View.VISIBLE else View.GONE
            // bindEvents numbers events from 0, so only the first real event shows the add button.
            addImageView.visibility = visibility
        }

        // Theme colors are applied after both branches, so they override the colors set above;
        // only the icon tint and the text colors come from the theme.
        val themeViewSectionModel = themeModel.viewSection
        val titleTextColor = themeViewSectionModel.viewListTitle
        val detailTextColor = themeViewSectionModel.viewListDetail
        DrawableHelper.changeColor(
            context,
            addImageView,
            R.drawable.list_bt_event,
            themeViewSectionModel.viewListIcon
        )

        // The placeholder title uses the dimmer detail color, and a real title uses the title
        // color.
        val textColor = if (eventModel == null) detailTextColor else titleTextColor
        titleTextView.setTextColor(textColor)

        detailTextView.setTextColor(detailTextColor)

        return view
    }

    // 그룹 뷰 생성
    private fun createGroupView(groupModel: GroupModel, selectedGroupId: String): View {
        // Builds one group chip. The emphasize icon shows only when the group id equals the
        // selected id ignoring case, so "Abc" and "abc" match.
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.view_daily_group_item, null, false) as LinearLayout
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val defaultImageView = view.findViewById<ImageView>(R.id.view_daily_group_item_default_imageview)

        if (groupModel.groupId.equals(selectedGroupId, ignoreCase = true)) {
            defaultImageView.setImageResource(R.drawable.group_type_emphasize)
            defaultImageView.visibility = View.VISIBLE
        } else {
            defaultImageView.visibility = View.GONE
        }

        val nameTextView = view.findViewById<TextView>(R.id.view_daily_group_item_name_textview)
        nameTextView.text = groupModel.name
        nameTextView.setTextColor(themeModel.viewSection.viewFont)

        return view
    }

    // 근무 멤버 뷰 생성
    private fun createMemberDutyView(todayMemberDutyModel: TodayMemberDutyModel?): View {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.view_daily_member_duty_item, null, false) as LinearLayout
        // The dimension in pixels is truncated to an int and used as a fixed row height.
        val todayHeightMember = context.resources.getDimension(R.dimen.today_height_member).toInt()
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            todayHeightMember
        )

        val profileImageView = view.findViewById<ImageView>(R.id.view_daily_member_duty_item_profile_imageview)
        val nameTextView = view.findViewById<TextView>(R.id.view_daily_member_duty_item_name_textview)
        val dutyLayout = view.findViewById<View>(R.id.view_daily_member_duty_item_duty_layout)
        val dutyTextView = view.findViewById<TextView>(R.id.view_daily_member_duty_item_duty_textview)
        val profileUrl: String?

        if (todayMemberDutyModel == null) {
            // 근무 멤버 없음
            profileImageView.visibility = View.GONE
            nameTextView.visibility = View.VISIBLE
            dutyLayout.visibility = View.GONE
            nameTextView.text = context.getString(R.string.calendar_message_empty_partner)
        } else {
            // 근무 멤버 있음
            profileImageView.visibility = View.VISIBLE
            nameTextView.visibility = View.VISIBLE
            dutyLayout.visibility = View.VISIBLE
            profileUrl = todayMemberDutyModel.profileImageUrl
            // The register time is passed along with the URL; how the two are used is up to
            // ImageLoader.
            ImageLoader.loadImage(context,
                profileImageView, profileUrl, todayMemberDutyModel.profileImageRegisterTime
            )
            nameTextView.text = todayMemberDutyModel.userName
            bindDutyUnit(dutyTextView!!, todayMemberDutyModel)
        }

        val themeViewSectionModel = themeModel.viewSection
        val titleTextColor = themeViewSectionModel.viewListTitle
        val detailTextColor = themeViewSectionModel.viewListDetail

        // As in the event rows, the placeholder name uses the detail color.
        val textColor = if (todayMemberDutyModel == null) detailTextColor else titleTextColor
        nameTextView.setTextColor(textColor)

        return view
    }

    /**
     * Looks the theme up again on every bind, so a theme change shows when rows rebind. It stores
     * themeModel and prevCalendarColor for the helpers, then colors the card background and both
     * divider lines.
     */
    private fun applyTheme(holder: DailyViewHolder) {
        val userDataManager = UserDataManager.getInstance()
        val themeEnum = userDataManager.themeEnum
        val themeManager = ThemeManager.getInstance()
        themeModel = themeManager.getTheme(context, themeEnum)

        prevCalendarColor = DailyHelper.getPrevCalendarColor(context)

        holder.cardView.setCardBackgroundColor(themeModel.themeBackground)

        val themeViewSectionModel = themeModel.viewSection
        val listBorderBottomColor = themeViewSectionModel.viewListBorderBottom

        holder.dutyBottomLine.setBackgroundColor(listBorderBottomColor)
        holder.eventBottomLine.setBackgroundColor(listBorderBottomColor)
    }

    private fun bindDate(holder: DailyViewHolder, position: Int) {
        // 날짜 - 양력
        val dailyModel = dailyList[position]
        holder.date.text = dailyModel.date

        // 날짜 - 음력
        holder.lunar.visibility = View.GONE
        val isVisibleLunar = UserDataManager.getInstance().myDutyModel.setupScreenModel.isVisibleLunar

        if (isVisibleLunar) {
            val displayLanguage = CommonManager.getInstance().currentDisplayLanguage

            // Lunar text appears only when the setup screen enables it and the current display
            // language name contains this literal.
            if (displayLanguage.contains("한국")) {
                val lunarTextView = holder.lunar
                lunarTextView.text = dailyModel.lunar
                lunarTextView.visibility = View.VISIBLE
            }
        }

        // 색 변경
        val whiteColor = themeModel.viewSection.viewFont
        holder.date.setTextColor(whiteColor)
        holder.lunar.setTextColor(themeModel.viewSection.viewFontSub)
    }

    /**
     * A present duty shows its own name and colors. A null duty shows a transparent "add duty"
     * prompt in the hint color, which is still clickable.
     */
    private fun bindDuty(holder: DailyViewHolder, position: Int) {
        val dailyModel = dailyList[position]
        val dutyModel = dailyModel.duty

        val dutyNameTextView = holder.dutyName

        dutyModel?.let {
            dutyNameTextView.setBackgroundColor(it.color)
            dutyNameTextView.setTextColor(it.textColor)
            dutyNameTextView.text = it.name
        } ?: run {
            // An ARGB value of 0 is fully transparent.
            dutyNameTextView.setBackgroundColor(0) // transparent
            dutyNameTextView.setTextColor(
                ContextCompat.getColor(
                    dutyNameTextView.context,
                    R.color.change_duty_hint_text_color
                )
            )
            dutyNameTextView.text = dutyNameTextView.context.getString(R.string.today_add_duty)
        }

        // 근무 텍스트 크기 변경
        dutyNameTextView.run {
            // The size is chosen from the text actually set, including the prompt, so this must
            // run after the text is assigned.
            val textSize = DutyTextSizeHelper.getDutyTextSize(
                text.toString(), textSizeExtraExtraSmall, textSizeExtraSmall, textSizeSmall, textSizeMedium
            )

            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // 근무 클릭
        dutyNameTextView.setOnClickListener {
            // Posts EVENT_DAILY_DUTY with no payload; the receiver has to know which day is meant.
            postDutyClick(it)
        }
    }

    /**
     * Clears old rows because holders are recycled, then adds one row per event in list order. A
     * null or empty list gives a single placeholder row.
     */
    private fun bindEvents(holder: DailyViewHolder, position: Int) {
        val dailyModel = dailyList[position]
        val eventList = dailyModel.events
        val eventLayout = holder.eventLayout
        eventLayout.removeAllViews()

        // 이벤트 통과하여 뷰 생성
        if (eventList != null && eventList.isNotEmpty()) {
            var eventIndex = 0

            for (eventModel in eventList) {

                val eventView = createEventView(eventIndex, eventModel)
                eventIndex++
                eventLayout.addView(eventView)
            }
        } else {
            // 일정이 없을 경우 데이터 없음 뷰 생성
            val eventView = createEventView(0, null)
            eventLayout.addView(eventView)
        }

        // Applied after the rows are added so the new rows get the font too.
        FontManager.getInstance().changeTypeface(eventLayout)
    }

    /**
     * Rebuilds the group chips and shows the group info area only when at least one chip was
     * added. The selected id comes from myDutyModel, not from currentGroupId.
     */
    private fun bindGroups(holder: DailyViewHolder, position: Int) {
        val myDutyModel = UserDataManager.getInstance().myDutyModel
        val selectedGroupId = myDutyModel.selectedGroupId

        // 그룹
        val groupLayout = holder.groupLayout
        groupLayout.removeAllViews()

        val dailyModel = dailyList[position]
        val vkGroupModelList = dailyModel.groups

        if (vkGroupModelList != null && vkGroupModelList.isNotEmpty()) {
            // 그룹 리스트를 통과하여 뷰 생성
            var groupIndex = 0

            for (groupModel in vkGroupModelList) {
                // 그룹별 뷰 생성
                val groupItemView = createGroupView(groupModel, selectedGroupId!!)
                groupLayout.addView(groupItemView)
                groupIndex++
            }

            // groupIndex counts the chips added in the loop above.
            val visibility = if (groupIndex != 0) View.VISIBLE else View.GONE
            holder.groupInfoLayout.visibility = visibility
        } else {
            holder.groupInfoLayout.visibility = View.GONE
        }

        // Runs on every bind, including when the group area is hidden.
        FontManager.getInstance().changeTypeface(holder.groupLayout)

        val viewSectionModelColor = themeModel.viewSection
        // The detail icon is recolored on every bind, including when the group area is hidden.
        DrawableHelper.changeColor(
            context,
            holder.detailImageView,
            R.drawable.list_bt_dailygroup,
            viewSectionModelColor.viewListIcon
        )
    }

    //그룹내 멤버 근무
    private fun bindMemberDuty(holder: DailyViewHolder, position: Int) {
        // The layout is cleared before the early returns, so a day without groups or member data
        // shows no stale members from a recycled holder.
        val memberDutyLayout = holder.memberDutyLayout
        memberDutyLayout.removeAllViews()

        val dailyModel = dailyList[position]
        val vkGroupModelList = dailyModel.groups

        if (vkGroupModelList == null || vkGroupModelList.isEmpty()) {
            // 현재 그룹이 없으면 더 이상 진행하지 않는다
            return
        }

        // A null map also ends the bind, and no "no partner" row is added.
        val memberDuties = dailyModel.memberDuty ?: return

        // A missing key or an empty list produces one "no partner" row. For example, with
        // currentGroupId "g1" and a map holding only "g2", the placeholder is shown.
        val memberDutyList = memberDuties[currentGroupId]
        if (memberDutyList != null && memberDutyList.isNotEmpty()) {
            // 그룹의 멤버를 통과하여 뷰 생성
            for (todayMemberDutyModel in memberDutyList) {
                // 그룹 멤버 뷰 생성
                val memberDutyView = createMemberDutyView(todayMemberDutyModel)
                memberDutyLayout.addView(memberDutyView)
            }
        } else {
            // 그룹의 멤버가 없음
            val memberDutyView = createMemberDutyView(null)
            memberDutyLayout.addView(memberDutyView)
        }

        FontManager.getInstance().changeTypeface(memberDutyLayout)
    }

    /**
     * A day without a sticker shows the theme's default sticker button image. The !! throws if the
     * theme's buttonImage is null.
     */
    private fun bindSticker(holder: DailyViewHolder, position: Int) {
        // 스티커
        val dailyModel = dailyList[position]
        val sticker = dailyModel.sticker

        val stickerId: Int = if (sticker != null) {
            sticker.imageResource
        } else {
            themeModel.imageSection.buttonImage!!.sticker
        }

        val stickerImageView = holder.sticker
        stickerImageView.setImageResource(stickerId)
        stickerImageView.setOnClickListener {
            // 스티커 클릭
            postStickerClick(it)
        }
    }

    /**
     * Converts the screen width to dp and picks one of five card widths. For example, 1080 px at
     * density 2.625 gives 411 dp, which falls in the 400 to 439 band, so today_width_medium is
     * used.
     */
    private fun applyItemWidth(view: View) {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val dpWidth = (metrics.widthPixels / metrics.density).toInt()

        val width: Float

        if (dpWidth >= 600) {
            width = resources.getDimension(R.dimen.today_width_extra_large)
        } else if (dpWidth >= 440) {
            width = resources.getDimension(R.dimen.today_width_large)
        } else if (dpWidth >= 400) {
            width = resources.getDimension(R.dimen.today_width_medium)
        } else if (dpWidth >= 350) {
            width = resources.getDimension(R.dimen.today_width_small)
        } else {
            width = resources.getDimension(R.dimen.today_width_extra_small)
        }

        // Wrap-content height by default; the next check switches to match-parent height.
        view.layoutParams = LinearLayout.LayoutParams(width.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)

        // Subscribed users get cards that fill the height of the list.
        if (true == UserDataManager.getInstance().isActiveSubscription) {
            view.layoutParams = LinearLayout.LayoutParams(width.toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Looks up the card's child views once per holder. Group click listeners are set here because
     * they post fixed messages that do not depend on the bound position.
     */
    class DailyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val cardView: CardView = itemView.findViewById(R.id.view_daily_cardview)
        internal val date: TextView = itemView.findViewById(R.id.view_daily_date_textview)
        internal val lunar: TextView = itemView.findViewById(R.id.view_daily_lunar_textview)

        internal val sticker: ImageView = itemView.findViewById(R.id.view_daily_sticker_imageview)

        internal val dutyName: TextView = itemView.findViewById(R.id.view_daily_duty_textview)
        internal val dutyBottomLine: View = itemView.findViewById<View>(R.id.view_daily_duty_bottom_line)

        internal val eventLayout: ViewGroup = itemView.findViewById(R.id.view_daily_event_layout)
        internal val eventBottomLine: View = itemView.findViewById<View>(R.id.view_daily_event_bottom_line)

        internal val groupInfoLayout: ViewGroup = itemView.findViewById(R.id.view_daily_group_info_layout)
        internal val groupLayout: ViewGroup = itemView.findViewById(R.id.view_daily_group_layout)
        internal val groupArrowImageView: ImageView = itemView.findViewById(R.id.view_daily_group_arrow_imageview)
        internal val detailImageView: ImageView = itemView.findViewById(R.id.view_daily_group_detail_imageview)

        internal val memberDutyLayout: ViewGroup = itemView.findViewById(R.id.view_daily_member_duty_layout)

        init {
            // Sets the font on the whole card once; rows added later are handled by the bind
            // helpers' own changeTypeface calls.
            FontManager.getInstance().changeTypeface(cardView)

            // The group strip and the arrow post the same EVENT_DAILY_GROUP message; the detail
            // icon posts EVENT_DAILY_GROUP_DETAIL.
            groupLayout.setOnClickListener { postGroupClick(it) }
            groupArrowImageView.setOnClickListener { postGroupArrowClick(it) }
            detailImageView.setOnClickListener { postGroupDetailClick(it) }
        }

        companion object {
            /**
             * Each handler posts a message with a null payload; the receiving subscriber decides
             * what to do.
             */
            private fun postGroupClick(view: View) {
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DAILY_GROUP, null))
            }

            private fun postGroupArrowClick(view: View) {
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DAILY_GROUP, null))
            }

            private fun postGroupDetailClick(view: View) {
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DAILY_GROUP_DETAIL, null))
            }
        }
    }

    companion object {
        /**
         * The tag is read when the click happens, so it reflects the last bind of that row: an
         * event id, or an empty string for the placeholder.
         */
        private fun postCalendarEventClick(eventLayout: LinearLayout, view: View) {
            val tag = eventLayout.tag
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DAILY_CALENDAR_EVENT, tag))
        }

        private fun postAddEventClick(view: View) {
            // The empty payload matches the placeholder row's tag, so "add" and a click on the
            // empty row reach subscribers as the same message.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DAILY_CALENDAR_EVENT, ""))
        }

        /**
         * Duty and sticker clicks carry no payload; their message type alone identifies the
         * action.
         */
        private fun postDutyClick(view: View) {
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DAILY_DUTY, null))
        }

        private fun postStickerClick(view: View) {
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DAILY_STICKER, null))
        }
    }
}
