package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import android.content.Intent;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.DailyGroupActivity;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B6: a day's detail shows the duty that a partner of my group has that day; its group detail lists it under the group's name. */
public class DailyGroupTest extends CalendarTestCase {

    @Test
    public void dayDetailShowsThePartnersDuty() {
        String userId = signUpMember();
        String partnerId = signUpOther("파트너", "partner@example.com");
        String secondId = signUpOther("둘째", "second@example.com");
        List<DutyUnitModel> units = addDutyUnits(partnerId, "Night");
        List<DutyUnitModel> secondUnits = addDutyUnits(secondId, "Eve");
        String groupId = makeGroup("병동", userId, partnerId, secondId);
        TabbarActivity tabbar = openTabbar();
        // set after the tab bar's start load: the day detail's own load of the group brings it
        putDuties(partnerId, thisYear(), thisMonth(), list("10"), list(unit(units, "Night").getDutyUnitId()));
        putDuties(secondId, thisYear(), thisMonth(), list("10"), list(unit(secondUnits, "Eve").getDutyUnitId()));

        // the member order is mine: 둘째, the last to join, dragged to the top
        GroupMemberManageActivity manage = launch(new Intent(tabbar, GroupMemberManageActivity.class)
                .putExtra("INTENT_EXTRA_GROUP_ID", groupId), GroupMemberManageActivity.class).get();
        idleFor(300);
        ((DragListView) manage.findViewById(R.id.listview)).getAdapter().changeItemPosition(2, 0);
        manage.onItemDragEnded(2, 0);

        tapDay(tabbar, thisYear(), thisMonth(), 10);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        idleUntil(() -> findText(currentCard(daily), "Night") != null);
        assertNotNull(findText(currentCard(daily), "파트너"));
        List<String> card = shownTexts(currentCard(daily));
        assertTrue("members in my order: " + card, card.indexOf("둘째") < card.indexOf("파트너"));

        currentCard(daily).findViewById(R.id.view_daily_group_detail_imageview).performClick();
        DailyGroupActivity groups = launch(nextStarted(daily, DailyGroupActivity.class), DailyGroupActivity.class).get();
        List<String> shown = shownTexts(groups.findViewById(R.id.activity_daily_group_list_layout));
        assertTrue(shown.toString(), shown.containsAll(list("병동", "파트너", "Night")));
        assertTrue("the group's name heads its members: " + shown, shown.indexOf("병동") < shown.indexOf("파트너"));
    }
}
