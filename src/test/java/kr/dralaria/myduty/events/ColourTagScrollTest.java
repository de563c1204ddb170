package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BririNexDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** C4 on a small phone: a premium member names two colours far apart in a pack; both names are kept. */
@Config(qualifiers = "w320dp-h480dp")   // a small phone: the colour list, its rows being edited, does not show a whole pack
public class ColourTagScrollTest extends EventsTestCase {

    @Test
    public void aNameTypedBeforeScrollingIsKept() {
        enterApp("kim@example.com");
        UserDataManager.getInstance().setActiveSubscription(true);   // as the start answer says for a premium member
        ScheduleActivity screen = ScheduleScreen.openNew();
        click(screen, R.id.activity_schedule_color_view);
        BririNexDialogActivity dialog = launch(shadowOf(screen).getNextStartedActivity(), BririNexDialogActivity.class).get();
        idleFor(100);
        RecyclerView packs = dialog.findViewById(R.id.activity_color_pack_recyclerview);
        dialog.findViewById(R.id.view_dialog_titlebar_right_imageview).performClick();
        idleFor(100);

        EditText first = packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_name_edittext);
        assertEquals("the colours' names are being edited", View.VISIBLE, first.getVisibility());
        first.setText("Day off");
        packs.scrollToPosition(9);
        idleFor(100);
        assertEquals("the first colour's row is scrolled off", null, packs.findViewHolderForAdapterPosition(0));
        ((EditText) packs.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tag_name_edittext)).setText("Night");
        dialog.findViewById(R.id.view_dialog_titlebar_right_imageview).performClick();
        packs.scrollToPosition(0);
        idleFor(100);

        assertEquals("Day off", ((TextView) packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_name_textview)).getText().toString());
    }
}
