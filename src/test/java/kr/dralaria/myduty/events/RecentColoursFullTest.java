/*
 * Fills the recent colours with twenty distinct picks posted on the EventBus, then repeats one of
 * them. It then opens the colour chooser from a new event editor and counts the items in its list.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BririNexDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.models.BririNexModel;
import kr.dralaria.myduty.models.EventBusModel;

/** C4: the recent colours keep the last twenty picked; picking one of them again keeps all twenty. */
public class RecentColoursFullTest extends EventsTestCase {

    /**
     * The pick is posted straight on the default bus, so no colour-pack screen has to be opened;
     * the 0 and "" fill the model's other arguments.
     */
    private static void pick(String colorId) {
        // as a premium member's pick in the colour packs posts it
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHOOSE_EVENT_COLOR, new BririNexModel(colorId, 0, "")));
    }

    @Test
    public void pickingARecentColourAgainKeepsTheOthers() {
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        // Two picks per turn over ten turns give twenty distinct ids; %02d pads, so turn 5 gives
        // CP_GARDEN_05 and CP_PASTEL_05.
        for (int i = 1; i <= 10; i++) {
            pick(String.format("CP_GARDEN_%02d", i));
            pick(String.format("CP_PASTEL_%02d", i));
        }
        // CP_GARDEN_05 is already among the twenty, so a list that lost an entry on a repeat would
        // count 19.
        pick("CP_GARDEN_05");

        click(screen, R.id.activity_schedule_color_view);
        // The click only records the chooser's intent; it is taken from the shadow and launched by
        // hand.
        BririNexDialogActivity colours = launch(shadowOf(screen).getNextStartedActivity(), BririNexDialogActivity.class).get();
        // Gives the chooser's list time to fill before its adapter is counted.
        idleFor(100);
        assertEquals(20, ((RecyclerView) colours.findViewById(R.id.activity_color_pack_recyclerview)).getAdapter().getItemCount());
    }
}
