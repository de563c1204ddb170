/*
 * Checks the group tab for a member with no groups. It must hold exactly three rows, told apart by
 * the view ids set on them, and each row's click must start its own screen. The manage-group menu
 * item, with nothing to manage, shows a toast and starts the web view.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CreateGroupActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;

/** E1: a member without groups sees the group guide, the create row and the premium row, and has nothing to manage. */
public class GroupTabGuideTest extends GroupTestCase {

    @Test
    public void memberWithoutGroupsSeesGuideCreateAndPremiumRows() {
        register("Kim", "kim@example.com");
        TabbarActivity tabbar = enterApp("kim@example.com");
        // Index 2 of the tab bar's pager is the group tab.
        showTab(tabbar, 2);

        ViewGroup rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        assertEquals(3, rows.getChildCount());
        assertEquals(7002, rows.getChildAt(0).getId());
        assertEquals(7000, rows.getChildAt(1).getId());
        String create = rowName(rows.getChildAt(1));
        // The create row's name ends with the member's group count over ten, here "( 0 / 10 )".
        assertTrue(create, create.endsWith("( 0 / 10 )"));
        assertEquals(7003, rows.getChildAt(2).getId());

        // Screens started while entering the app are drained, so each nextStarted below reads only
        // the click just made.
        forgetStarted(tabbar);
        rows.getChildAt(1).performClick();
        assertEquals(CreateGroupActivity.class.getName(), nextStarted(tabbar).getComponent().getClassName());
        rows.getChildAt(2).performClick();
        assertEquals(PremiumActivity.class.getName(), nextStarted(tabbar).getComponent().getClassName());
        rows.getChildAt(0).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(tabbar).getComponent().getClassName());

        // with no group there is nothing to manage: a notice and the guide instead
        clickMenu(tabbar, R.id.menu_manage_group);
        assertEquals(tabbar.getString(R.string.change_group_error_empty), latestToastText());
        // The menu item both shows the toast and starts a WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), nextStarted(tabbar).getComponent().getClassName());
    }
}
