package kr.dralaria.myduty.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.TimeUtil;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.SlideToUnlock;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventContinuousDaysModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.PlaceModel;
import kr.dralaria.api.models.DutyPartnerModel;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.GroupModel;

public class LockScreenActivity extends FragmentActivity implements View.OnClickListener, SlideToUnlock.UnlockListener {

    private static int initialMarker = -1;

    private ImageView backgroundImageView;
    private TextView timeTextView, dateTextView;
    private ViewGroup dutyLayout, scheduleLayout;
    private View dutyBottomView;
    private TextView dutyNameTextView, dutyTimeTextView, dutyGroupNameTextView, dutyPartnerNamesTextView;

    /**
     * Gates the clock loop: true between onResume and onPause.
     */
    private boolean visible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.log(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.activity_lock_screen, null);
        // Fonts are applied to the inflated tree before it is attached; schedule rows added later
        // get fonts in refreshScheduleList.
        FontManager.getInstance().changeTypeface((ViewGroup) layout);
        super.setContentView(layout);

        final ActionBar actionBar = getActionBar();
        assert actionBar != null;
        actionBar.hide();

        // Lets this window appear over the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        backgroundImageView = (ImageView) findViewById(R.id.activity_lock_screen_bg_imageview);

        timeTextView = (TextView) findViewById(R.id.activity_lock_screen_time_textview);
        dateTextView = (TextView) findViewById(R.id.activity_lock_screen_date_textview);

        dutyLayout = (ViewGroup) findViewById(R.id.activity_lock_screen_duty_layout);
        dutyLayout.setOnClickListener(this);

        dutyNameTextView = (TextView) findViewById(R.id.activity_lock_screen_duty_name_textview);
        dutyTimeTextView = (TextView) findViewById(R.id.activity_lock_screen_duty_time_textview);
        dutyGroupNameTextView = (TextView) findViewById(R.id.activity_lock_screen_duty_group_name_textview);
        dutyPartnerNamesTextView = (TextView) findViewById(R.id.activity_lock_screen_duty_partner_names_textview);
        dutyBottomView = findViewById(R.id.activity_lock_screen_duty_bottom_view);

        scheduleLayout = (ViewGroup) findViewById(R.id.activity_lock_screen_schedule_layout);
        scheduleLayout.setOnClickListener(this);

        ((SlideToUnlock) findViewById(R.id.activity_lock_screen_slide_to_unlock)).setOnUnlockListener(this);

        AnalyticsManager.getInstance().sendScreen(this, "LockScreenActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    protected void onDestroy() {
        DebugLog.log(this);
        super.onDestroy();
    }

    /**
     * Empty on purpose: the back key is swallowed, so the screen closes only through the slider or
     * a tap.
     */
    @Override
    public void onBackPressed() {}

    public void refresh() {
        // Opens user data before the duty and schedule reads below use it.
        MyDuty.openUserDataManager();

        startClock();
        refreshDutyCard();
        refreshScheduleList();
    }

    private void startClock() {
        final Handler handler = CommonManager.getInstance().getHandler();
        // Posting right away shows the time at once; the runnable then reschedules itself.
        handler.post(clockUpdater);
    }

    // Updates the clock every second while the screen is visible
    private Runnable clockUpdater = new Runnable() {
        @Override
        public void run() {
            // When visible is false the runnable does not repost, so the loop stops after onPause
            // and the next onResume starts a new one.
            if (visible == true) {
                final Time currentTime = TimeUtil.getTime();
                // 12-hour display: hour 15 becomes 3, and 12 stays 12; 15:07 shows as "3:07".
                int hour = currentTime.hour > 12 ? currentTime.hour - 12 : currentTime.hour;
                timeTextView.setText(String.format("%d:%02d", hour, currentTime.minute));
                // Time.month counts from 0, hence the +1: month index 2 is shown as 3.
                dateTextView.setText(String.format("%d%s %d%s\n%s",
                        currentTime.month + 1, getString(R.string.month),
                        currentTime.monthDay, getString(R.string.day),
                        TimeUtil.getWeekdayName(currentTime.weekDay)));

                final Handler handler = CommonManager.getInstance().getHandler();
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void refreshDutyCard() {
        final Time currentTime = TimeUtil.getTime();
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        // The map for this year and month is keyed by date strings; null means no schedule for the
        // month.
        final Map<String, DutyScheduleModel> resultMap = myDutyModel.getDutyScheduleModelMap(currentTime.year, currentTime.month + 1);

        if (resultMap == null) {
            dutyLayout.setVisibility(View.GONE);
            dutyBottomView.setVisibility(View.GONE);
        } else {
            // Locale.US keeps the digits ASCII; month 3 and day 5 become "03" and "05", matching
            // the map keys.
            String key = String.format(Locale.US, "%d-%02d-%02d", currentTime.year, currentTime.month + 1, currentTime.monthDay);
            DutyScheduleModel dutyScheduleModel = resultMap.get(key);
            // Each failure (no entry, no duty unit, unknown duty) hides both the card and its
            // bottom view.
            if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
                dutyLayout.setVisibility(View.GONE);
                dutyBottomView.setVisibility(View.GONE);
            } else {
                final DutyModel dutyModel = DutyManager.getInstance().getDutyModel(dutyScheduleModel.getDutyUnitId());
                if (dutyModel == null) {
                    dutyLayout.setVisibility(View.GONE);
                    dutyBottomView.setVisibility(View.GONE);
                } else {
                    dutyLayout.setVisibility(View.VISIBLE);
                    dutyBottomView.setVisibility(View.VISIBLE);
                    // Only the first character of the duty name is shown.
                    dutyNameTextView.setText(dutyModel.name.substring(0, 1));
                    dutyTimeTextView.setText(dutyModel.allDay ? getString(R.string.allday) : DateTimeUtils.getHHmm(dutyModel.startTime) + " - " + DateTimeUtils.getHHmm(dutyModel.endTime));

                    final String selectedGroupId = myDutyModel.getSelectedGroupId();
                    // An empty selected group id means no group; the group and partner lines are
                    // hidden.
                    if (!selectedGroupId.isEmpty()) {
                        final GroupModel groupModel = UserDataManager.getInstance().getUserModel().getGroupModel(selectedGroupId);
                        if (groupModel == null) {
                            dutyGroupNameTextView.setVisibility(View.GONE);
                            dutyPartnerNamesTextView.setVisibility(View.GONE);
                        } else {
                            dutyGroupNameTextView.setVisibility(View.VISIBLE);
                            dutyGroupNameTextView.setText(groupModel.name);

                            // Builds "with A, B, " and trims the final ", ". If only partner A is
                            // working, the text is "with A, ", which becomes "with A".
                            String dutyPartners = "with ";
                            List<DutyPartnerModel> dutyPartnerModels = myDutyModel.getDutyPartnerModelList(UserDataManager.getInstance().getUserModel().getUserId(), groupModel,
                                    currentTime.year, currentTime.month + 1, currentTime.monthDay);
                            for (DutyPartnerModel partnerModel : dutyPartnerModels) {
                                // Partners who are off or on vacation are left out.
                                if (!partnerModel.dutyUnitModel.isOffDay() && !partnerModel.dutyUnitModel.isVacation()) {
                                    dutyPartners += partnerModel.name + ", ";
                                }
                            }

                            // Length 5 is exactly "with ", meaning no working partner was added.
                            if (dutyPartners.length() == 5) {
                                dutyPartnerNamesTextView.setVisibility(View.GONE);
                            } else {
                                dutyPartnerNamesTextView.setVisibility(View.VISIBLE);
                                dutyPartnerNamesTextView.setText(dutyPartners.substring(0, dutyPartners.length() - 2));
                            }
                        }
                    } else {
                        dutyGroupNameTextView.setVisibility(View.GONE);
                        dutyPartnerNamesTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void refreshScheduleList() {
        final Time currentTime = TimeUtil.getTime();
        // Today's events, used both to pick the next event and to build the rows.
        ArrayList<EventModel> models = CalendarManager.getInstance().getEventModelList(
                currentTime.year, currentTime.month + 1, currentTime.monthDay);

        // Rows from the previous refresh are cleared first, also when today has no events.
        scheduleLayout.removeAllViews();
        if (!models.isEmpty()) {
            // Now, in milliseconds, taken before currentTime is overwritten in the loop below.
            long millis = currentTime.toMillis(false);

            // The next event is the first one in list order that is not status 2 and starts now or
            // later. If there is none, the id stays empty and no row is marked.
            String nextEventId = "";
            for (EventModel model : models) {
                if (model.status != 2 && model.start >= millis) {
                    nextEventId = model.id;
                    break;
                }
            }

            for (EventModel model : models) {
                // Status-2 events are skipped here just as when choosing the next event.
                if (model.status == 2) {
                    continue;
                }

                String title = model.title.isEmpty() ? getString(R.string.today_schedulecard_notitle) : model.title;

                String content = "";
                boolean isAllDay = model.allDay;
                EventContinuousDaysModel continuousDaysModel = model.continuousDaysModel;
                if (continuousDaysModel != null) {
                    isAllDay = continuousDaysModel.isAllDay();

                    // For a multi-day event, the first day shows getHHmm() without its last two
                    // characters and the last day shows AM 00:00. Middle days show no time; an
                    // all-day flag replaces the time in every case.
                    if (continuousDaysModel.getDayOfDays() == 1) {
                        String HHmm = continuousDaysModel.getHHmm();
                        content = HHmm.substring(0, HHmm.length() - 2);
                    } else if (continuousDaysModel.getDayOfDays() == continuousDaysModel.getDayCount()) {
                        content = getString(R.string.meridiem_am) + " 00:00";
                    } else {
                        content = "";
                    }
                } else {
                    // Reuses the shared Time for this event's start. This is safe because millis
                    // was already computed and currentTime is not read again.
                    currentTime.set(model.start);
                    content = DateTimeUtils.getHHmmWithMeridiem(currentTime.hour, currentTime.minute);
                }

                String location;
                // A place stored for the event takes precedence over the event's own location
                // text.
                final PlaceModel placeModel = UserDataManager.getInstance().getMyDutyModel().getPlaceModel(model.eventId);
                if (placeModel != null) {
                    location = placeModel.placeName;
                } else {
                    location = model.location;
                }

                // All-day text replaces the time, but the location is still appended, giving
                // something like "<all day>, place".
                if (isAllDay) {
                    content = getString(R.string.allday);
                }

                if (location != null && !location.isEmpty()) {
                    content += ", " + location;
                }

                addScheduleItem(model, nextEventId, title, content);
            }
            // New rows are inflated after onCreate's font pass, so fonts are applied to them here.
            FontManager.getInstance().changeTypeface(scheduleLayout);
        }
    }

    private void addScheduleItem(EventModel model, String nextEventId, String title, String content) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_lock_screen_schedule_item, null, false);
        layout.setTag(model.id);
        layout.setOnClickListener(this);

        ((ViewGroup) layout.findViewById(R.id.view_lock_screen_schedule_item_next_layout))
                .setVisibility(!model.id.equals(nextEventId) ? View.GONE : View.VISIBLE);
        ((TextView) layout.findViewById(R.id.view_lock_screen_schedule_item_title_textview))
                .setText(title);
        ((TextView) layout.findViewById(R.id.view_lock_screen_schedule_item_content_textview))
                .setText(content);

        scheduleLayout.addView(layout);
    }

    @Override
    public void onClick(View view) {
        // Every registered click (duty card, schedule area, any row) leads to the same URI.
        final Intent intent = new Intent(this, UrlSchemeActivity.class);
        intent.setData(Uri.parse("myduty://lockscreen"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing removes the lock screen once the app is opened.
        finish();
    }

    @Override
    public void onUnlock() {
        // Unlocking only closes this screen; nothing else is started.
        finish();
    }

}
