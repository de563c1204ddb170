package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** A15 from the Settings tab: the profile row, with the member's name on it, opens his profile when tapped. */
public class SettingsProfileRowTest extends SettingsTestCase {

    @Test
    public void aTapOnTheMembersNameOpensHisProfile() {
        TabbarActivity tabbar = logInToTabbar();
        showSettingsTab(tabbar);
        TextView name = tabbar.findViewById(R.id.fragment_setup_name_textview);
        assertEquals(tabbar.getUserModel().getName(), name.getText().toString());
        name.requestRectangleOnScreen(new Rect(0, 0, name.getWidth(), name.getHeight()), true);
        shadowOf(tabbar).clearNextStartedActivities();

        tap(name);
        advance(300);
        assertTrue("no profile screen after a tap on the member's name", started(tabbar, SetupProfileActivity.class));
    }

    /** Taps the Settings tab in the tab bar and lets the pager scroll to it, as the screen's drawing does. */
    private static void showSettingsTab(TabbarActivity tabbar) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabbar.findViewById(R.id.activity_tabbar_tabs)).getChildAt(0);
        tap(tabs.getChildAt(4));
        View window = tabbar.getWindow().getDecorView();
        for (int frame = 0; frame < 20; frame++) {
            advance(50);
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }
}
