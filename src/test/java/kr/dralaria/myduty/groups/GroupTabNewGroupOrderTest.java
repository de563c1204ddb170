package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;

/** E1: a group the member joined on another phone is listed after the groups he already had, in his order. */
public class GroupTabNewGroupOrderTest extends GroupTestCase {

    static String names(TabbarActivity tabbar) {
        ViewGroup rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount() && rows.getChildAt(i).getId() == 7001; i++) {
            names.append(rowName(rows.getChildAt(i))).append(';');
        }
        return names.toString();
    }

    @Test
    public void aGroupJoinedElsewhereComesLast() {
        String lee = register("Lee", "lee@example.com");
        createGroup(lee, "Alpha");
        createGroup(lee, "Bravo");
        TabbarActivity tabbar = enterApp("lee@example.com");
        showTab(tabbar, 2);
        assertEquals("Alpha;Bravo;", names(tabbar));

        // Lee joins Ann's Charlie on his other phone; the tab, shown again, fetches his groups
        GroupModel charlie = createGroup(register("Ann", "ann@example.com"), "Charlie");
        join(lee, charlie.groupId);
        showTab(tabbar, 0);
        showTab(tabbar, 2);
        assertEquals("Alpha;Bravo;Charlie;", names(tabbar));
    }
}
