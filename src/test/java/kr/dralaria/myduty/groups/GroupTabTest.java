package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupDetailActivity;
import kr.dralaria.myduty.activities.GroupManageActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E1: the group tab lists my groups as the server holds them; a marker selects one, a tap opens it; a group the
 * member was taken out of leaves the list and the selection. */
public class GroupTabTest extends GroupTestCase {

    private static String names(ViewGroup rows) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.append(rowName(rows.getChildAt(i))).append(';');
        }
        return names.toString();
    }

    /** On a 360x640 dp phone a member without a subscription reads the create row's label with its caption whole under it, and the premium row's words. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
    public void theCreateAndPremiumRowsShowTheirWords() {
        register("Lee", "lee@example.com");
        TabbarActivity tabbar = enterApp("lee@example.com");
        createGroup(myUserId(), "Ward 7");
        showTab(tabbar, 2);
        ViewGroup rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        assertTrue("the list is " + rows.getWidth() + " wide", rows.getWidth() <= tabbar.getWindow().getDecorView().getWidth());

        View create = createGroupRow(tabbar);
        TextView label = create.findViewById(R.id.view_group_field_name_textview);
        TextView caption = create.findViewById(R.id.view_group_field_description_textview);
        assertEquals(tabbar.getString(R.string.you_need_subscribe_to_add_more_group), caption.getText().toString());
        assertWhole(label, create, rows);
        assertWhole(caption, create, rows);
        int[] labelAt = new int[2];
        int[] captionAt = new int[2];
        label.getLocationInWindow(labelAt);
        caption.getLocationInWindow(captionAt);
        assertTrue("the caption at " + captionAt[0] + "," + captionAt[1] + " does not stand under the label at " + labelAt[0] + "," + labelAt[1]
                        + " " + label.getWidth() + "x" + label.getHeight(),
                captionAt[1] >= labelAt[1] + label.getHeight() && captionAt[0] < labelAt[0] + label.getWidth() && labelAt[0] < captionAt[0] + caption.getWidth());

        View premium = rows.findViewById(7003);
        TextView words = premium.findViewById(R.id.view_group_field_name_textview);
        assertEquals(tabbar.getString(R.string.premium), words.getText().toString());
        assertWhole(words, premium, rows);
    }

    /** The label has room for all its lines within its row and the list's width: none cut, none ellipsized. */
    private static void assertWhole(TextView label, View row, ViewGroup rows) {
        int x = 0;
        int y = 0;
        for (View part = label; part != row; part = (View) part.getParent()) {
            x += part.getLeft();
            y += part.getTop();
        }
        Layout layout = label.getLayout();
        String where = "'" + label.getText() + "' at " + x + "," + y + " " + label.getWidth() + "x" + label.getHeight() + " in a row "
                + row.getWidth() + "x" + row.getHeight();
        assertTrue(where, label.isShown() && label.getWidth() > 0 && layout != null);
        int lines = layout.getLineCount();
        assertTrue(where + ": its " + lines + " lines need " + layout.getHeight(),
                layout.getHeight() <= label.getHeight() - label.getCompoundPaddingTop() - label.getCompoundPaddingBottom()
                        && layout.getEllipsisCount(lines - 1) == 0);
        assertTrue(where + ": not within the row", y >= 0 && y + label.getHeight() <= row.getHeight());
        assertTrue(where + ": not within the " + rows.getWidth() + " wide list", row.getLeft() + x >= 0 && row.getLeft() + x + label.getWidth() <= rows.getWidth());
    }

    @Test
    public void groupsFromTheServerAreListedSelectedAndOpened() {
        register("Lee", "lee@example.com");
        TabbarActivity tabbar = enterApp("lee@example.com");
        // made after the app loaded the member: the tab fetches them from the server
        GroupModel ward = createGroup(myUserId(), "Ward 7");
        GroupModel icu = createGroup(myUserId(), "ICU");
        showTab(tabbar, 2);

        ViewGroup rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        // two groups, the create row and the premium row
        assertEquals(names(rows), 4, rows.getChildCount());
        assertEquals(7001, rows.getChildAt(0).getId());
        assertEquals(7001, rows.getChildAt(1).getId());
        assertTrue(rowName(rows.getChildAt(2)), rowName(rows.getChildAt(2)).endsWith("( 2 / 10 )"));
        String selected = UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId();
        assertTrue(selected, selected.equals(ward.groupId) || selected.equals(icu.groupId));

        int other = rows.getChildAt(0).getTag().equals(selected) ? 1 : 0;
        String otherId = (String) rows.getChildAt(other).getTag();
        rows.getChildAt(other).findViewById(R.id.view_group_field_default_group_layout).performClick();
        settle();
        assertEquals(otherId, UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());

        rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        forgetStarted(tabbar);
        rows.getChildAt(0).performClick();
        Intent detail = nextStarted(tabbar);
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rows.getChildAt(0).getTag(), detail.getStringExtra("groupId"));

        clickMenu(tabbar, R.id.menu_manage_group);
        assertEquals(GroupManageActivity.class.getName(), nextStarted(tabbar).getComponent().getClassName());

        // Lee joins Ann's Ward 9 and marks it; Ann, its leader, takes him out on her phone: the tab, fetched again,
        // marks one of the groups he is still in (the one his members' duty shows)
        GroupModel nine = createGroup(register("Ann", "ann@example.com"), "Ward 9");
        join(myUserId(), nine.groupId);
        showTab(tabbar, 0);
        showTab(tabbar, 2);
        rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        rows.findViewWithTag(nine.groupId).findViewById(R.id.view_group_field_default_group_layout).performClick();
        settle();
        assertEquals(nine.groupId, UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());
        GroupTabTest.<UserModel>call(cb -> GroupRequests.requestBye(myUserId(), nine.groupId, cb));
        showTab(tabbar, 0);
        showTab(tabbar, 2);
        selected = UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId();
        assertTrue(selected, selected.equals(ward.groupId) || selected.equals(icu.groupId));
    }
}
