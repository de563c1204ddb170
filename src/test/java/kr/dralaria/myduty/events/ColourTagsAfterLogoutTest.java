package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.lists.UserPreferenceApi;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.models.UserConfigModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BririNexDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.BririNexModel;
import kr.dralaria.myduty.models.EventBusModel;

/** C4 after A20: colour names and recent colours are the member's own; once he logs out, the next member on the
 * phone sees the garden colours under his own names, none of the last member's. */
@Config(qualifiers = "w360dp-h800dp")   // a phone's height: the colour list has room for its rows
public class ColourTagsAfterLogoutTest extends EventsTestCase {

    @Test
    public void theNextMemberSeesHisOwnColourNames() {
        member("kim@example.com", "{\"CP_GARDEN_01\":\"Kim ward\"}");
        tabbar = launch(logIn("kim@example.com", "pass1234"), TabbarActivity.class);
        // the names come from the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(BririNexDataManager.Companion::getLoadedTagFromServer);
        assertEquals("Kim ward", colourNames().get(0));
        // a colour Kim picks (as a premium member's pick posts it) is among his recent colours
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHOOSE_EVENT_COLOR, new BririNexModel("CP_FALL_02", 0, "")));

        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        click(profile, R.id.activity_setup_profile_logout_layout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> !UserDataManager.getInstance().isLogin());
        tabbar.pause().stop().destroy();

        member("lee@example.com", "{\"CP_GARDEN_02\":\"Lee ward\"}");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens Kim's session opened
        }
        tabbar = launch(logIn("lee@example.com", "pass1234"), TabbarActivity.class);
        idleUntil(BririNexDataManager.Companion::getLoadedTagFromServer);
        List<String> names = colourNames();
        assertTrue("the garden colours under Lee's names, none of Kim's: " + names,
                names.size() > 1 && names.get(1).equals("Lee ward") && !names.contains("Kim ward"));

        // Lee clears his only name on his other phone; this phone starts anew (the names are read once a process)
        ColourTagsAfterLogoutTest.<UserConfigModel>call(cb -> UserPreferenceApi.update(
                UserDataManager.getInstance().getUserModel().getUserId(), "CAL_BRIRINEX_TAG", "{}", cb));
        BririNexDataManager.Companion.setLoadedTagFromServer(false);
        tabbar.pause().resume();
        idleUntil(BririNexDataManager.Companion::getLoadedTagFromServer);
        List<String> after = colourNames();
        assertTrue("the name cleared on the other phone: " + after, !after.isEmpty() && !after.contains("Lee ward"));
    }

    /** Signs a member up who named colours on another phone. */
    private static void member(String email, String colourNames) {
        RegisterUserModel member = signUp("Member", email, "pass1234");
        ColourTagsAfterLogoutTest.<UserConfigModel>call(cb -> UserPreferenceApi.update(member.user.getUserId(), "CAL_BRIRINEX_TAG", colourNames, cb));
    }

    /** The names the rows of the event editor's colour dialog show, in the pack it opens on. */
    private static List<String> colourNames() {
        ScheduleActivity editor = ScheduleScreen.openNew();
        click(editor, R.id.activity_schedule_color_view);
        BririNexDialogActivity dialog = launch(shadowOf(editor).getNextStartedActivity(), BririNexDialogActivity.class).get();
        idleFor(100);
        RecyclerView rows = dialog.findViewById(R.id.activity_color_pack_recyclerview);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.tag_name_textview)).getText().toString());
        }
        return names;
    }
}
