/*
 * Gives a free member ten groups and then taps the group tab's create row. The test checks that a
 * subscribe dialog appears and that no activity starts. Confirming the dialog is what starts
 * PremiumActivity.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** E1: a free member who has as many groups as the server allows is sent to premium, not to create. */
public class GroupLimitTest extends GroupTestCase {

    @Test
    public void freeMemberAtTheGroupLimitIsSentToPremiumInsteadOfCreate() {
        String me = register("Park", "park@example.com");
        for (int i = 0; i < 10; i++) {
            createGroup(me, "Group " + i);
        }
        TabbarActivity tabbar = enterApp("park@example.com");
        showTab(tabbar, 2);

        View add = createGroupRow(tabbar);
        String create = rowName(add);
        // The label's suffix shows the count against the limit: ten groups out of ten allowed.
        assertTrue(create, create.endsWith("( 10 / 10 )"));
        // Intents started before this point are dropped, so the null check below sees only what
        // the tap itself started.
        forgetStarted(tabbar);
        add.performClick();
        idleFor(100);

        assertEquals(tabbar.getString(R.string.you_need_subscribe_to_add_more_group), latestDialog().getContentView().getText().toString());
        assertNull(shadowOf(tabbar).getNextStartedActivity());
        // PremiumActivity is expected only after the positive button is pressed, not on the tap
        // itself.
        pressPositive();
        assertEquals(PremiumActivity.class.getName(), nextStarted(tabbar).getComponent().getClassName());
    }
}
