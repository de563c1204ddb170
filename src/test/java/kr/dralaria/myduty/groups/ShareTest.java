package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShareDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * I1: share my calendar as a link that names the selected group, delete the link, and share it as
 * an image: the tab bar takes a screenshot and hands it to the share sheet.
 */
public class ShareTest extends GroupTestCase {

    /** What the share sheet the screen opened will send (screens it opened before it, e.g. a progress dialog, are passed over). */
    private static Intent sent(Activity from) {
        Intent chooser = nextStarted(from);
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = nextStarted(from);
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void linkWithTheGroupThenDeletedThenTheCalendarAsAnImage() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        ActivityController<TabbarActivity> bar = launch(logIn("ann@example.com", "secret"), TabbarActivity.class);
        settle();
        TabbarActivity tabbar = bar.get();
        // the share dialog covers the tab bar until it closes
        bar.pause();
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);

        // as the toolbar's share shortcut opens it
        ShareDialogActivity share = launch(new Intent(RuntimeEnvironment.getApplication(), ShareDialogActivity.class), ShareDialogActivity.class).get();
        assertEquals(share.getString(R.string.share_include_group_member, "Ward 7"),
                ((TextView) share.findViewById(R.id.activity_share_group_textview)).getText().toString());
        // the rows say what they do, as the search lists them (image, link, delete link)
        assertEquals(share.getString(R.string.image) + share.getString(R.string.link) + share.getString(R.string.delete_link),
                text(share, R.id.activity_share_image_textview) + text(share, R.id.activity_share_link_textview)
                        + text(share, R.id.activity_share_delete_link_textview));
        share.findViewById(R.id.activity_share_group_togglebutton).performClick();
        tap(share.findViewById(R.id.activity_share_link_textview));
        String text = sent(share).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(share.getString(R.string.share_sns_group, "Ward 7") + "\n\n" + server.getBaseUrl() + "v1/s/"));

        tap(share.findViewById(R.id.activity_share_delete_link_textview));
        idleUntil(() -> share.getString(R.string.deleted_link).equals(latestToastText()));

        tap(share.findViewById(R.id.activity_share_image_textview));
        assertTrue(share.isFinishing());
        bar.resume();
        settle();
        Intent image = sent(tabbar);
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(tabbar.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(!tabbar.isScreenshotMode());
    }
}
