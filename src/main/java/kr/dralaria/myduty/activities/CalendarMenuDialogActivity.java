/*
 * Opens from show with the shown date serialized as JSON in the intent, and falls back to today
 * when the extra is missing. onCreate themes the screen, fills the six menu rows through
 * setupField, marks the shortcuts and loads the square ad. A star tap calls chooseFavorite, which
 * writes CalendarMenuStore and redraws the marks through showFavorites. Each public show method
 * takes a View for the bound layout, opens its target for the stored date where one is needed, and
 * then closes this screen.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.theme.image.NavigationImage;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityCalendarMenuBinding;
import kr.dralaria.myduty.databinding.ViewAdSquareBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.CalendarMenuEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.CalendarMenuStore;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.NavigationHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.views.CalendarMenuFieldView;
import kr.dralaria.theme.models.ThemeModel;

/**
 * The calendar's "more" menu for the month shown: add duties, add an event, members' duties,
 * statistics, share and search. The star of an entry puts it in the calendar toolbar (the two
 * shortcuts of CalendarMenuStore).
 */
public class CalendarMenuDialogActivity extends BaseActivity {

    /**
     * The date travels as Gson JSON text rather than as a Serializable or Parcelable extra.
     */
    private static final String INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL = "INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL";

    private ActivityCalendarMenuBinding binding;
    private YyyyMMddModel yyyyMMddModel;

    public static void show(Activity activity, YyyyMMddModel yyyyMMddModel) {
        Intent intent = new Intent(activity, CalendarMenuDialogActivity.class);
        // Written with YyyyMMddModel.class, so onCreate must read it back with the same type.
        intent.putExtra(INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL, GsonProvider.getInstance().toJson(yyyyMMddModel, YyyyMMddModel.class));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar_menu);
        // The layout reaches the public show methods through this activity variable.
        binding.setActivity(this);

        final String serialized = getIntent().getStringExtra(INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL);
        // A missing extra, as when the activity is started without show, means today's date.
        yyyyMMddModel = serialized != null
                ? GsonProvider.getInstance().fromJson(serialized, YyyyMMddModel.class)
                : DateTimeUtils.getNowWithYyyyMMddModel();

        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBackground());
        binding.titlebarLayout.setColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.titlebarLayout.setCloseOnClickListener(view -> finish());

        NavigationImage navigationImage = themeModel.getImageSection().getNavigationImage();
        setupField(binding.activityCalendarMenuDutyScheduleView, CalendarMenuEnum.DUTY_SCHEDULE, R.string.calendar_add_duty, navigationImage.getAdd());
        setupField(binding.activityCalendarMenuCalendarEventView, CalendarMenuEnum.CALENDAR_EVENT, R.string.calendar_add_event, navigationImage.getEvent());
        setupField(binding.activityCalendarMenuMemberDutyView, CalendarMenuEnum.MEMBER_DUTY, R.string.members_duty, navigationImage.getMemberDuty());
        setupField(binding.activityCalendarMenuStatsView, CalendarMenuEnum.STATS, R.string.stats, navigationImage.getStats());
        setupField(binding.activityCalendarMenuShareDutyView, CalendarMenuEnum.SHARE, R.string.share_title, navigationImage.getShare());
        setupField(binding.activityCalendarMenuSearchView, CalendarMenuEnum.SEARCH, R.string.search, navigationImage.getSearch());
        showFavorites();

        loadAd();
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CALENDAR_MENU);
    }

    /**
     * Each row gets the theme's list title colour and a star listener bound to its own menu entry.
     */
    private void setupField(CalendarMenuFieldView fieldView, CalendarMenuEnum menuEnum, int titleResId, int imageResId) {
        fieldView.setTitle(getString(titleResId));
        fieldView.setTitleColor(getThemeModel().getViewSection().getViewListTitle());
        fieldView.setImage(imageResId);
        fieldView.setFavoriteListener(view -> chooseFavorite(menuEnum));
    }

    /**
     * Marks the two toolbar shortcuts with their place.
     */
    private void showFavorites() {
        final CalendarMenuEnum first = CalendarMenuStore.getFirstMenu();
        final CalendarMenuEnum second = CalendarMenuStore.getSecondMenu();
        // fields and menus must stay in the same order, because index i of one belongs to index i
        // of the other.
        CalendarMenuFieldView[] fields = {binding.activityCalendarMenuDutyScheduleView, binding.activityCalendarMenuCalendarEventView,
                binding.activityCalendarMenuMemberDutyView, binding.activityCalendarMenuStatsView,
                binding.activityCalendarMenuShareDutyView, binding.activityCalendarMenuSearchView};
        CalendarMenuEnum[] menus = {CalendarMenuEnum.DUTY_SCHEDULE, CalendarMenuEnum.CALENDAR_EVENT, CalendarMenuEnum.MEMBER_DUTY,
                CalendarMenuEnum.STATS, CalendarMenuEnum.SHARE, CalendarMenuEnum.SEARCH};
        for (int i = 0; i < fields.length; i++) {
            // Example: with first SEARCH and second STATS, SEARCH shows "1", STATS shows "2", and
            // the other four are unstarred with an empty number.
            final boolean favorite = menus[i] == first || menus[i] == second;
            fields[i].setFavorite(favorite);
            fields[i].setFavoriteNumber(menus[i] == first ? "1" : menus[i] == second ? "2" : "");
        }
    }

    /**
     * The entry becomes the first shortcut; the former first one moves to second place.
     */
    private void chooseFavorite(CalendarMenuEnum menuEnum) {
        final CalendarMenuEnum first = CalendarMenuStore.getFirstMenu();
        // Starring the current first shortcut changes nothing. Starring the second swaps them:
        // with first SHARE and second STATS, starring STATS stores STATS first and SHARE second.
        if (menuEnum == first) {
            return;
        }
        // The old second shortcut is dropped. With first SHARE and second STATS, starring SEARCH
        // leaves SEARCH first and SHARE second, and STATS is no longer a shortcut.
        CalendarMenuStore.setSecondMenu(first);
        CalendarMenuStore.setFirstMenu(menuEnum);
        showFavorites();
    }

    public void showDutySchedule(View view) {
        // The calendar starts adding duties from the first day of the month shown.
        long millis = DateTimeUtils.getMillis(yyyyMMddModel.year, yyyyMMddModel.month, 1);
        // Posted on the default EventBus instead of starting an activity; any subscriber to
        // EVENT_MOVE_TO_EDIT_DUTY receives these millis.
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_MOVE_TO_EDIT_DUTY, millis));
        finish();
    }

    public void showCalendarEvent(View view) {
        Intent intent = new Intent(this, ScheduleActivity.class);
        // Unlike the duty row, this uses the stored day, not the first of the month. The extra key
        // must match what ScheduleActivity reads.
        intent.putExtra("selectedDateMillis", DateTimeUtils.getMillis(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day));
        startActivity(intent);
        finish();
    }

    public void showMemberDuty(View view) {
        NavigationHelper.showMemberDuty(this, yyyyMMddModel);
        finish();
    }

    public void showStats(View view) {
        // Statistics cover the whole month, so only year and month are passed.
        WebViewLauncher.stats(this, yyyyMMddModel.year, yyyyMMddModel.month);
        finish();
    }

    public void showShare(View view) {
        // Share and search do not use the stored date.
        startActivity(new Intent(this, ShareDialogActivity.class));
        finish();
    }

    public void showSearch(View view) {
        startActivity(new Intent(this, SearchActivity.class));
        finish();
    }

    private void loadAd() {
        ViewAdSquareBinding ad = binding.activityCalendarMenuAd;
        AdManager.getInstance().refreshAdLayout(ad.viewAdRootLayout, getThemeModel().getBackground());
        // The square ad binding supplies the root, view and image slots that AdManager fills, and
        // each load gets a new callback.
        AdManager.getInstance().inflate(this, AdScreenEnum.CALENDAR_DETAIL_SETTING, ad.viewAdRootLayout, ad.viewAdViewLayout, ad.viewAdImageview, new CalendarMenuAdCallback());
    }
}
