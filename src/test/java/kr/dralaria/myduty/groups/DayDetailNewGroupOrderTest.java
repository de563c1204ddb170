package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.DailyGroupScheduleHelper;

/** B5, B6 then E1: a group joined on another phone and first fetched by the day detail is listed after the member's groups. */
public class DayDetailNewGroupOrderTest extends GroupTestCase {

    @Test
    public void aGroupJoinedElsewhereAndFirstFetchedByTheDayDetailComesLast() {
        String lee = register("Lee", "lee@example.com");
        createGroup(lee, "Alpha");
        createGroup(lee, "Bravo");
        TabbarActivity tabbar = enterApp("lee@example.com");
        showTab(tabbar, 2);
        GroupModel charlie = createGroup(register("Ann", "ann@example.com"), "Charlie");
        join(lee, charlie.groupId);

        // the day detail's group load is the first to fetch it
        boolean[] loaded = {false};
        DailyGroupScheduleHelper.loadGroups(success -> loaded[0] = success);
        idleUntil(() -> loaded[0]);
        showTab(tabbar, 0);
        showTab(tabbar, 2);
        assertEquals("Alpha;Bravo;Charlie;", GroupTabNewGroupOrderTest.names(tabbar));
    }
}
