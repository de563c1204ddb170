/*
 * Checks that reordering duty types on the manage screen changes both the shown rows and the duty
 * models' sort indexes. It also holds helpers that other tests use to reach that screen and read
 * its rows. openManage goes through the duty setup screen. names and shownNames read the name text
 * of each row the recycler has laid out, in order.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;



import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyDrawerActivity;
import kr.dralaria.myduty.activities.ManageDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;

/** B11: reorder duty types by dragging; B12: send duty types to the drawer and take them back out. */
public class ManageDutyTest extends CalendarTestCase {

    @Test
    public void dragReordersDuties() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day", "Night", "Off");
        TabbarActivity tabbar = openTabbar();
        ManageDutyActivity manage = openManage(tabbar);
        assertEquals(list("Day", "Night", "Off"), names(manage));

        // the drag list moves the row where the finger drops it, then tells the screen
        DragListView dragList = manage.findViewById(R.id.activity_manage_duty_list);
        // The adapter move and the onItemDragEnded callback are called by hand, in that order,
        // doing what a finger drop does. Moving row 0 to position 2 turns Day, Night, Off into
        // Night, Off, Day.
        dragList.getAdapter().changeItemPosition(0, 2);
        manage.onItemDragEnded(0, 2);
        idleFor(300);

        assertEquals(list("Night", "Off", "Day"), names(manage));
        // The second check reads DutyManager's models, so the new order must be stored as sort
        // indexes, not only drawn.
        assertEquals(list("Night", "Off", "Day"), dutyNames());
    }

    /**
     * Launches the setup screen on its own, taps its manage entry, then launches the
     * ManageDutyActivity that tap started. The 500 ms idle lets the list fill before its rows are
     * read.
     */
    static ManageDutyActivity openManage(TabbarActivity tabbar) {
        SetupDutyActivity setup = launch(new Intent(tabbar, SetupDutyActivity.class), SetupDutyActivity.class).get();
        click(setup, R.id.activity_setup_duty_manage_textview);
        ManageDutyActivity manage = launch(nextStarted(setup, ManageDutyActivity.class), ManageDutyActivity.class).get();
        idleFor(500);
        return manage;
    }

    static List<String> names(ManageDutyActivity manage) {
        return shownNames(manage.findViewById(R.id.activity_manage_duty_list));
    }

    /**
     * Only children the recycler has laid out are read, so a list taller than the screen gives
     * just its visible rows.
     */
    static List<String> shownNames(View list) {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = ((DragListView) list).getRecyclerView();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View name = recycler.getChildAt(i).findViewById(R.id.view_manage_duty_name_textview);
            names.add(((android.widget.TextView) name).getText().toString());
        }
        return names;
    }

    /**
     * Copies the manager's list before sorting, so the manager's own order is left as it is. The
     * names are then taken in ascending sort index.
     */
    private static List<String> dutyNames() {
        List<DutyModel> duties = new ArrayList<>(DutyManager.getInstance().getDutyModelList());
        duties.sort((a, b) -> Integer.compare(a.getSortIndex(), b.getSortIndex()));
        List<String> names = new ArrayList<>();
        for (DutyModel duty : duties) {
            names.add(duty.name);
        }
        return names;
    }

}
