/*
 * Checks on a 360x640dp screen that the colour pack dialog, opened from a new event editor's
 * colour row, lays out at least one colour and that tapping the first one reaches the paywall. The
 * editor's click is read back as a started intent, which is then launched by hand as the dialog.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BririNexDialogActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/** C4 on a small phone: the colour packs' colours can be tapped (a free member's tap opens the paywall). */
@Config(qualifiers = "w360dp-h640dp")
public class EventColourReachTest extends EventsTestCase {

    @Test
    public void aColourCanBeTappedOnASmallPhone() {
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        click(screen, R.id.activity_schedule_color_view);
        Intent colours = shadowOf(screen).getNextStartedActivity();
        assertEquals(BririNexDialogActivity.class.getName(), colours.getComponent().getClassName());

        BririNexDialogActivity dialog = launch(colours, BririNexDialogActivity.class).get();
        idleFor(100);
        // Emptying the queue of started screens means the next read after the tap returns only
        // what the tap started, not an earlier screen.
        while (shadowOf(dialog).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        RecyclerView list = dialog.findViewById(R.id.activity_color_pack_recyclerview);
        int windowHeight = dialog.getWindow().getDecorView().getHeight();
        // A child count above zero means at least one row was laid out; the message gives both
        // heights so a failure shows whether the list was squeezed out.
        assertTrue("the colour list is " + list.getHeight() + " high in a window " + windowHeight + " high, showing "
                + list.getChildCount() + " colours", list.getChildCount() > 0);
        View colour = list.getChildAt(0).findViewById(R.id.tag_name_textview);
        // The tap goes on the name of the first laid-out row.
        tap(colour);
        Intent next = shadowOf(dialog).getNextStartedActivity();
        // Null means the tap started nothing; for a free member it is expected to start
        // PremiumActivity.
        assertNotNull("a tap on the first colour did nothing", next);
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
    }
}
