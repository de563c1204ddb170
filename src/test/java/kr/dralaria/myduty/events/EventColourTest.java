package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BririNexDialogActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.models.BririNexModel;
import kr.dralaria.myduty.models.EventBusModel;

/** C4: the editor's colour row opens the colour packs; picking a colour or editing tags shows the paywall;
 * a picked colour is offered among the recent ones. */
@Config(qualifiers = "w360dp-h800dp")   // a phone's height: the pack buttons stand above the colour list
public class EventColourTest extends EventsTestCase {

    @Test
    public void choosingAColourOrEditingTagsNeedsPremium() {
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        click(screen, R.id.activity_schedule_color_view);
        Intent colours = shadowOf(screen).getNextStartedActivity();
        assertEquals(BririNexDialogActivity.class.getName(), colours.getComponent().getClassName());

        BririNexDialogActivity dialog = launch(colours, BririNexDialogActivity.class).get();
        RecyclerView packs = dialog.findViewById(R.id.activity_color_pack_recyclerview);
        idleFor(100);
        assertTrue(packs.getChildCount() > 0);
        // each row shows its colour beside its name, within the screen
        View swatch = packs.getChildAt(0).findViewById(R.id.color);
        View name = packs.getChildAt(0).findViewById(R.id.tag_name_textview);
        int[] swatchAt = new int[2];
        int[] nameAt = new int[2];
        swatch.getLocationInWindow(swatchAt);
        name.getLocationInWindow(nameAt);
        String where = "the colour at " + swatchAt[0] + "," + swatchAt[1] + " " + swatch.getWidth() + "x" + swatch.getHeight()
                + ", the name at " + nameAt[0] + "," + nameAt[1] + " " + name.getWidth() + "x" + name.getHeight();
        assertTrue(where, swatch.getWidth() > 0 && swatch.getHeight() > 0);
        assertTrue(where + ": the colour is not beside the name", swatchAt[0] + swatch.getWidth() <= nameAt[0]
                && swatchAt[1] < nameAt[1] + name.getHeight() && nameAt[1] < swatchAt[1] + swatch.getHeight());
        assertTrue(where + ": not within the screen", swatchAt[0] >= 0 && nameAt[0] + name.getWidth() <= dialog.getWindow().getDecorView().getWidth());
        while (shadowOf(dialog).getNextStartedActivity() != null) {
            // the screens opened so far (the calendar's first-start help)
        }
        packs.getChildAt(0).findViewById(R.id.tag_name_textview).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the dialog stays for another choice", !dialog.isFinishing());

        dialog.findViewById(R.id.view_dialog_titlebar_right_imageview).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());

        // a colour picked (as a premium member's pick posts it) is offered next time among the recent colours
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHOOSE_EVENT_COLOR, new BririNexModel("CP_FALL_02", 0, "")));
        click(screen, R.id.activity_schedule_color_view);
        BririNexDialogActivity again = launch(shadowOf(screen).getNextStartedActivity(), BririNexDialogActivity.class).get();
        idleFor(100);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.activity_color_pack_recyclerview)).getAdapter().getItemCount());
    }
}
