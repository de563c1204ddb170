package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.fragments.SetupFragment;

/**
 * N1/N2: the developer menu and the design screens open only in debug builds; in this release build the settings
 * tab keeps their entries hidden and a tap on them opens nothing.
 */
public class DebugMenuTest extends WidgetTestCase {
    @Test
    public void releaseBuildKeepsTheDebugEntriesClosed() {
        logInWithDuties();
        TabbarActivity tabbar = launch(TabbarActivity.class).get();
        idleFor(300);
        View setup = null;
        for (androidx.fragment.app.Fragment fragment : tabbar.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetupFragment) {
                setup = fragment.getView();
            }
        }
        shadowOf(tabbar).clearNextStartedActivities();
        for (int id : new int[]{R.id.debug_option_secret, R.id.debug_option_change_theme, R.id.debug_option_change_language}) {
            View entry = setup.findViewById(id);
            assertEquals(View.GONE, entry.getVisibility());
            entry.performClick();
        }
        idleFor(100);
        assertNull(shadowOf(tabbar).getNextStartedActivity());
    }
}
