package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.SetupScreenActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.DutyTextColorModeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SetupMembersDutyModel;
import kr.dralaria.myduty.models.SetupScreenModel;

/**
 * Settings ▸ Screen (F1): the calendar and members-duty options are kept when the screen is left,
 * the language is picked from a list, and the stored calendar height can be reset.
 */
public class ScreenSettingsTest extends SettingsTestCase {

    private static ActivityController<SetupScreenActivity> openScreenSettings() {
        TabbarActivity tabbar = logInToTabbar();
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_screen_layout);
        return launch(nextStarted(tabbar, SetupScreenActivity.class), SetupScreenActivity.class);
    }

    /** Presses a button (1 = first) of one of the screen's radio groups. */
    private static void choose(SetupScreenActivity screen, int group, int button) {
        int[] ids = {R.id.view_full_radio_group_first, R.id.view_full_radio_group_second, R.id.view_full_radio_group_third,
                R.id.view_full_radio_group_fourth, R.id.view_full_radio_group_fifth, R.id.view_full_radio_group_sixth};
        screen.findViewById(group).findViewById(ids[button - 1]).performClick();
    }

    private static MyDutyModel stored() {
        return DatabaseManager.getInstance().readMyDutyModel(userId());
    }

    @Test
    public void choicesAreKeptWhenLeaving() {
        ActivityController<SetupScreenActivity> controller = openScreenSettings();
        SetupScreenActivity screen = controller.get();

        choose(screen, R.id.activity_setup_screen_startday_of_week_radiogroup, 3);
        choose(screen, R.id.activity_setup_screen_font_size_duty_radiogroup, 5);
        choose(screen, R.id.activity_setup_screen_duty_text_color_style_radiogroup, 2);
        screen.findViewById(R.id.activity_setup_screen_visible_lunar_layout).findViewById(R.id.view_setup_check_field_layout).performClick();
        choose(screen, R.id.activity_setup_members_duty_viewtype_radiogroup, 2);
        click(screen, R.id.activity_setup_members_duty_visible_goodday_layout);
        // the portrait view type shows its day-count option
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_setup_members_duty_portrait_day_type_layout).getVisibility());

        controller.pause().stop().destroy();
        advance(1000);

        SetupScreenModel screenModel = stored().getSetupScreenModel();
        assertEquals(CaldroidFragment.MONDAY, screenModel.getStartDayOfWeek());
        assertEquals(Integer.parseInt(screen.getString(R.string.screen_fontsize_step_5)), screenModel.getFontSizeDuty());
        assertEquals(DutyTextColorModeEnum.TEXT_COLOR, screenModel.getDutyTextColorMode());
        assertTrue(screenModel.isVisibleLunar());
        SetupMembersDutyModel membersModel = stored().getSetupMembersDutyModel();
        assertEquals(SetupMembersDutyModel.ViewType.PORTRAIT, membersModel.getViewType());
        assertTrue(membersModel.isVisibleGoodDay());
    }

    @Test
    public void leavingWithoutChangesKeepsTheStoredSizes() {
        ActivityController<SetupScreenActivity> controller = openScreenSettings();
        SetupScreenModel model = UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel();
        int dutyFont = model.getFontSizeDuty();
        int scheduleFont = model.getFontSizeSchedule();
        int startDay = model.getStartDayOfWeek();
        boolean lunar = model.isVisibleLunar();

        controller.pause().stop().destroy();
        advance(1000);

        SetupScreenModel after = stored().getSetupScreenModel();
        assertEquals(dutyFont, after.getFontSizeDuty());
        assertEquals(scheduleFont, after.getFontSizeSchedule());
        assertEquals(startDay, after.getStartDayOfWeek());
        assertEquals(lunar, after.isVisibleLunar());
    }

    @Test
    public void languageIsPickedFromTheList() {
        SetupScreenActivity screen = openScreenSettings().get();

        click(screen, R.id.activity_setup_screen_language_layout);
        ChangeMemberDialogActivity list = launch(nextStarted(screen, ChangeMemberDialogActivity.class), ChangeMemberDialogActivity.class).get();
        View row = findRow(list.getWindow().getDecorView(), "|Deutsch");
        row.performClick();

        assertTrue(list.isFinishing());
        assertEquals("Deutsch", ((TextView) screen.findViewById(R.id.activity_setup_screen_language_textview)).getText().toString());
        assertEquals("de", UserDataManager.getInstance().getMyDutyModel().getLanguage());
    }

    @Test
    public void calendarHeightIsReset() {
        SetupScreenActivity screen = openScreenSettings().get();
        SharedPrefs.put("PREFERENCE_CALENDAR_HEIGHT_20250815", 1234);

        click(screen, R.id.activity_setup_screen_reset_calendar_height_layout);

        assertEquals(-1, SharedPrefs.get("PREFERENCE_CALENDAR_HEIGHT_20250815", 0));
        assertEquals(screen.getString(R.string.restart_app), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    private static View findRow(View view, String tagEnd) {
        if (view.getTag() instanceof String && ((String) view.getTag()).endsWith(tagEnd)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i), tagEnd);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
