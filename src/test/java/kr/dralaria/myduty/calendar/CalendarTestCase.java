package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import hirondelle.date4j.DateTime;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.lists.StickerCalendar;
import kr.dralaria.api.lists.UserFetcher;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UpdatedStickerModel;
import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.adapters.DutyCalendarAdapter;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * The calendar jobs' common steps: a member with duty types (and duties) on the local server, logged in
 * through the login screen, with the tab bar open on the calendar.
 */
public abstract class CalendarTestCase extends AppTestCase {

    protected static final String EMAIL = "nurse@example.com";
    protected static final String PASSWORD = "secret";

    /** The app keeps the API address of the last start answer (an earlier test's server): this test's server gives its own. */
    @Before
    public void useThisServer() {
        String api = server.getBaseUrl() + "v1/";
        SharedPrefs.put("latestURI", api);
        ApiConfig.setRedirectUri(api);
    }

    /** The device is online (Robolectric's active network has no capabilities until a test gives it some). */
    @Before
    public void goOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Signs up through the app's request and returns the new member's id. */
    protected static String signUpMember() {
        return signUp("테스터", EMAIL, PASSWORD).user.getUserId();
    }

    /** Adds duty types on the server as the duty screen does, one per name; returns the server's list. */
    protected static List<DutyUnitModel> addDutyUnits(String userId, String... names) {
        List<DutyUnitModel> units = new ArrayList<>();
        for (String name : names) {
            units = CalendarTestCase.<ArrayList<DutyUnitModel>>call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build(name, "#4fc3f7", false, "Off".equals(name), false,
                    "0900", "1800", String.valueOf(name.hashCode() & 0x7fffffff), 0, "#ffffff"), cb));
        }
        return units;
    }

    protected static DutyUnitModel unit(List<DutyUnitModel> units, String title) {
        for (DutyUnitModel unit : units) {
            if (unit.getTitle().equals(title)) {
                return unit;
            }
        }
        throw new AssertionError("no duty " + title);
    }

    /** Stores a month of duties on the server: days[i] gets unitIds[i]. */
    protected static void putDuties(String userId, int year, int month, List<String> days, List<String> unitIds) {
        CalendarTestCase.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(userId,
                MultipleDutyScheduleModel.build(year, month, new ArrayList<>(days), new ArrayList<>(unitIds)), cb));
    }

    /** Logs in through the login screen and opens the tab bar it leads to. */
    protected static TabbarActivity openTabbar() {
        return launchTabbar(logIn(EMAIL, PASSWORD));
    }

    protected static TabbarActivity launchTabbar(Intent next) {
        TabbarActivity tabbar = launch(next, TabbarActivity.class).get();
        idleFor(1500);
        return tabbar;
    }

    /** The next screen of this kind that the activity started (other screens started meanwhile are passed over). */
    protected static Intent nextStarted(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether the activity started a screen of this kind (the queue of started screens is used up). */
    protected static boolean started(Activity activity, Class<? extends Activity> screen) {
        Intent intent;
        boolean seen = false;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            seen |= intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
        }
        return seen;
    }

    /** The day's cell of the month shown in the calendar tab. */
    protected static View dayCell(TabbarActivity tabbar, int year, int month, int day) {
        return dayCell(tabbar, year, month, year, month, day);
    }

    /** The cell of year-month-day in the shown month's grid (a neighbour month's day among its edge cells). */
    protected static View dayCell(TabbarActivity tabbar, int shownYear, int shownMonth, int year, int month, int day) {
        View root = calendarFragment(tabbar).getView();
        List<GridView> grids = new ArrayList<>();
        collectGrids(root, grids);
        for (GridView grid : grids) {
            if (!(grid.getAdapter() instanceof DutyCalendarAdapter)) {
                continue;
            }
            DutyCalendarAdapter adapter = (DutyCalendarAdapter) grid.getAdapter();
            List<DateTime> dates = adapter.getDatetimeList();
            if (dates.get(20).getMonth() != shownMonth || dates.get(20).getYear() != shownYear) {
                continue;
            }
            for (int i = 0; i < dates.size(); i++) {
                DateTime date = dates.get(i);
                if (date.getYear() == year && date.getMonth() == month && date.getDay() == day) {
                    View cell = grid.getChildAt(i - grid.getFirstVisiblePosition());
                    if (cell != null) {
                        return cell;
                    }
                }
            }
        }
        throw new AssertionError("no cell for " + year + "-" + month + "-" + day);
    }

    /** Taps a day of the month shown in the calendar tab. */
    protected static void tapDay(TabbarActivity tabbar, int year, int month, int day) {
        View cell = dayCell(tabbar, year, month, day);
        GridView grid = (GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectGrids(View view, List<GridView> out) {
        if (view instanceof GridView) {
            out.add((GridView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectGrids(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of a view in the day's cell. */
    protected static String cellText(TabbarActivity tabbar, int day, int id) {
        Calendar now = Calendar.getInstance();
        TextView text = dayCell(tabbar, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day).findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString().trim() : "";
    }

    protected static int thisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    protected static int thisMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    protected static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    protected static String pad(int number) {
        return String.format("%02d", number);
    }

    /** Lets time pass on the main looper's clock (delayed posts run). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Presses a button of the dialog shown last. */
    protected static void pressDialog(DialogAction action) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second member on the server, with duty types; returns the member's id. */
    protected static String signUpOther(String name, String email) {
        return signUp(name, email, PASSWORD).user.getUserId();
    }

    /** A group the host creates and the members join through its invitation; returns the group id. */
    protected static String makeGroup(String name, String hostId, String... memberIds) {
        GroupModel group = call(cb -> GroupRequests.requestCreate(CreateGroupModel.build(hostId, name, null, null, "#ff8800"), cb));
        GroupInviteModel invite = call(cb -> GroupRequests.requestInvite(group.groupId, cb));
        for (String memberId : memberIds) {
            CalendarTestCase.<GroupModel>call(cb -> GroupRequests.requestAcceptInviteByKey(memberId, invite.inviteKey, cb));
        }
        return group.groupId;
    }

    /** The member as the server now knows it. */
    protected static UserModel serverUser(String userId) {
        return call(cb -> UserFetcher.request(userId, cb));
    }

    /** A member's duty types as the server now knows them. */
    protected static List<DutyUnitModel> serverUnits(String userId) {
        return CalendarTestCase.<ArrayList<DutyUnitModel>>call(cb -> DutyUnitApi.load(userId, cb));
    }

    /** Stores a sticker on a day on the server, as another device of the member would. */
    protected static void putSticker(String userId, String yyyyMMdd, String stickerId) {
        CalendarTestCase.<UpdatedStickerModel>call(cb -> StickerCalendar.update(userId, yyyyMMdd, stickerId, cb));
    }

    /** The view of a toolbar item of the calendar tab (0 ad button, 1 and 2 the chosen shortcuts, 3 the hamburger). */
    protected static View toolbarItem(TabbarActivity tabbar, int index) {
        Toolbar toolbar = tabbar.findViewById(R.id.toolbar);
        View view = toolbar.getMenu().getItem(index).getActionView();
        assertNotNull("no action view " + index, view);
        return view;
    }

    /** Reads a member's duties of one month back from the server: day to duty unit id. */
    protected static Map<String, String> serverDuties(String userId, int year, int month) {
        List<MonthlyDutyScheduleModel> answer = call(cb -> DutyScheduleApi.requestRead(userId, year, month, year, month, cb));
        Map<String, String> days = new TreeMap<>();
        for (MonthlyDutyScheduleModel monthly : answer) {
            for (DutyScheduleModel day : monthly.getDutyScheduleList()) {
                days.put(day.getDay(), day.getDutyUnitId());
            }
        }
        return days;
    }

    /** Every shown text under the view, in layout order. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first shown view under root that is a TextView with this text. */
    protected static TextView findText(View root, String text) {
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The day card the daily screen shows (the one snapped to the middle). */
    protected static View currentCard(DailyActivity daily) {
        ViewGroup scroll = daily.findViewById(R.id.activity_daily_scrollview);
        View best = null;
        float middle = scroll.getWidth() / 2f;
        for (int i = 0; i < scroll.getChildCount(); i++) {
            View child = scroll.getChildAt(i);
            if (best == null || Math.abs(child.getX() + child.getWidth() / 2f - middle) < Math.abs(best.getX() + best.getWidth() / 2f - middle)) {
                best = child;
            }
        }
        assertNotNull("no day card", best);
        return best;
    }

    protected static List<String> list(String... items) {
        return Arrays.asList(items);
    }
}
