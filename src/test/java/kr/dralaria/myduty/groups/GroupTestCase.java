package kr.dralaria.myduty.groups;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.lists.UserFetcher;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.FilteredMemberDutyUnitModel;

/**
 * Helpers for the group jobs: members are signed up and groups made or joined through the app's own
 * requests, and what the server then holds is read back the same way.
 */
public abstract class GroupTestCase extends AppTestCase {

    /**
     * The API base the start call hands out is kept in a static, and each test has a server of its
     * own: the start call is made again so the next test's requests reach its server.
     */
    @Before
    public void askTheNewServerForTheApiBase() {
        call(StartApi::request);
    }

    /** Signs a member up as the register screen does; returns the member's user id. */
    protected static String register(String name, String email) {
        return signUp(name, email, "secret").user.getUserId();
    }

    /**
     * Logs the member in through the login screen and opens the tab bar it leads to. (Only one test
     * of a class may open the tab bar: a second one in the same JVM does not finish its layout.)
     */
    protected static TabbarActivity enterApp(String email) {
        Intent next = logIn(email, "secret");
        TabbarActivity tabbar = launch(next, TabbarActivity.class).get();
        settle();
        return tabbar;
    }

    protected static String myUserId() {
        return UserDataManager.getInstance().getUserModel().getUserId();
    }

    protected static GroupModel createGroup(String userId, String name) {
        return call(cb -> GroupRequests.requestCreate(CreateGroupModel.build(userId, name, "", "", ""), cb));
    }

    protected static GroupModel join(String userId, String groupId) {
        return call(cb -> GroupRequests.requestAcceptInvite(userId, groupId, cb));
    }

    /** The member as the server now holds it. */
    protected static UserModel fetchUser(String userId) {
        return call(cb -> UserFetcher.request(userId, cb));
    }

    protected static GroupModel readGroup(String groupId) {
        return call(cb -> GroupRequests.requestRead(groupId, cb));
    }

    /** The group tab's "create group" row. */
    protected static View createGroupRow(TabbarActivity tabbar) {
        return tabbar.findViewById(R.id.fragment_group_list_layout).findViewById(7000);
    }

    protected static String rowName(View row) {
        return ((TextView) row.findViewById(R.id.view_group_field_name_textview)).getText().toString();
    }

    protected static void showTab(TabbarActivity tabbar, int index) {
        ((ViewPager) tabbar.findViewById(R.id.activity_tabbar_viewpager)).setCurrentItem(index);
        settle();
    }

    /**
     * Lets answers arrive and runs what the app posted with a delay: the main looper's clock does
     * not move by itself, so it is moved on by a second between waits.
     */
    protected static void settle() {
        idleFor(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleFor(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleFor(300);
    }

    /** Forgets the screens the activity started so far. */
    protected static void forgetStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }

    protected static MaterialDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog ? (MaterialDialog) dialog : null;
    }

    protected static void pressPositive() {
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    protected static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.view_toast_text)).getText().toString();
    }

    protected static void clickMenu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
    }

    /** Adds a duty type on the server as the duty screen does; returns its id. */
    protected static String addDutyUnit(String userId, String title, String start, String end) {
        ArrayList<DutyUnitModel> units = call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build(title, "#3366FF", false, false, false,
                start, end, title, 0, "#FFFFFF"), cb));
        return units.get(0).getDutyUnitId();
    }

    /** Ticks the partners' duty of that name in the members' duty list. */
    protected static void tickDuty(ListView list, String dutyName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (dutyName.equals(((FilteredMemberDutyUnitModel) list.getAdapter().getItem(i)).getDutyName())) {
                list.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Opens the portrait members' duty calendar on a day ({"year":..,"month":..,"day":..}) and lets the
     * half second pass after which it asks for the month's duties.
     */
    protected static PortraitCalendarActivity openPortraitCalendar(String yyyyMMdd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitCalendarActivity.class)
                .putExtra(PortraitCalendarActivity.INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL, yyyyMMdd);
        PortraitCalendarActivity calendar = launch(intent, PortraitCalendarActivity.class).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return calendar;
    }

    /** Counts the duties of that name the portrait members' duty calendar shows. */
    protected static int portraitDutiesShown(PortraitCalendarActivity calendar, String duty) {
        ListView list = calendar.findViewById(R.id.activity_portrait_calendar_listview);
        ArrayList<View> duties = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.getAdapter().getView(i, null, list).findViewsWithText(duties, duty, View.FIND_VIEWS_WITH_TEXT);
        }
        return duties.size();
    }
}
