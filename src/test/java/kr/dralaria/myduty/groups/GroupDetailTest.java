/*
 * Exercises the group page and the link handler the widgets use to open a group's forum. The
 * page's web view is checked for the forum load, the group id header and the file chooser it hands
 * to the photo uploader screen; further tests cover the settings menu, renaming through the
 * editor, a group the user is not in, share links and blank labels. The forum link tests launch
 * the link handler activity and check which group id the header of the web view it starts carries,
 * or that it closes when the user has no group.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CreateGroupActivity;
import kr.dralaria.myduty.activities.GroupDetailActivity;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.activities.WebViewFileUploaderActivity;

/** E3: a group's page shows the group's forum (its file field answered by the photo uploader) and opens the group settings; E14: the widgets' forum link opens it too; I3: a page of it shares a text. */
public class GroupDetailTest extends GroupTestCase {

    @Test
    public void detailLoadsTheGroupForumAndOpensTheSettings() {
        String me = register("Kim", "kim@example.com");
        GroupModel group = createGroup(me, "Ward 7");
        logIn("kim@example.com", "secret");
        // as the group tab opens a group
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupId", group.groupId);

        GroupDetailActivity detail = launch(open, GroupDetailActivity.class).get();
        WebView web = detail.findViewById(R.id.webview);
        // The shadow only records the last url and the extra headers, without loading anything;
        // here just the https scheme is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // The page tells the forum which group it is through this request header.
        assertEquals(group.groupId, shadowOf(web).getLastAdditionalHttpHeaders().get("Myduty-group-id"));
        // the forum's file field gets the photo uploader's answer (here: closed without a photo)
        PageField field = new PageField();
        // Returning true from onShowFileChooser means the app takes charge of answering the field;
        // the field object notes when its callback is called.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, field, new Chooser()));
        // The uploader closed without a photo must still answer the field, or the page's file
        // input would keep waiting.
        click(launch(nextStarted(detail), WebViewFileUploaderActivity.class).get(), R.id.view_dialog_titlebar_close_imageview);
        idleUntil(() -> field.answered);

        clickMenu(detail, R.id.menu_setup);
        Intent settings = nextStarted(detail);
        assertEquals(GroupDetailSettingDialogActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is told which group it is for through its group id extra.
        assertEquals(group.groupId, settings.getStringExtra(GroupDetailSettingDialogActivity.INTENT_EXTRA_GROUP_ID));
    }

    @Test
    public void aGroupRenamedFromItsSettingsShowsTheNewNameOnItsPage() {
        String me = register("Cho", "cho@example.com");
        GroupModel group = createGroup(me, "Ward 7");
        logIn("cho@example.com", "secret");
        GroupDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupId", group.groupId), GroupDetailActivity.class).get();
        TextView title = detail.findViewById(R.id.toolbar_title);
        assertEquals("Ward 7", title.getText().toString());

        // the page's settings, their name row, the edit screen: renamed and saved
        clickMenu(detail, R.id.menu_setup);
        GroupDetailSettingDialogActivity settings = launch(nextStarted(detail), GroupDetailSettingDialogActivity.class).get();
        // The name row of the settings opens the group editor.
        tap(settings.findViewById(R.id.activity_group_detail_setting_name_textview));
        CreateGroupActivity edit = launch(nextStarted(settings), CreateGroupActivity.class).get();
        ((EditText) edit.findViewById(R.id.activity_create_group_name_edtitext)).setText("Ward 9");
        clickMenu(edit, R.id.menu_done);
        idleUntil(edit::isFinishing);

        assertEquals("Ward 9", readGroup(group.groupId).name);
        // The title view taken before the rename is read again, so the page must update its
        // existing toolbar title.
        assertEquals("Ward 9", title.getText().toString());
    }

    @Test
    public void aGroupIAmNotInClosesTheDetail() {
        register("Lee", "lee@example.com");
        logIn("lee@example.com", "secret");
        // G999 is not a group the user belongs to, and the activity finishes right from its
        // launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupId", "G999");
        assertTrue(launch(intent, GroupDetailActivity.class).get().isFinishing());
    }

    @Test
    public void forumLinkOpensTheForumOfMyGroup() {
        String me = register("Park", "park@example.com");
        GroupModel group = createGroup(me, "Ward 7");
        logIn("park@example.com", "secret");

        // as the monthly widget's forum button opens it
        UrlSchemeActivity scheme = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://group-forum")), UrlSchemeActivity.class).get();
        Intent forum = nextStarted(scheme);
        assertEquals(WebViewActivity.class.getName(), forum.getComponent().getClassName());
        // The header extra is JSON text holding the group id; the message argument prints the
        // whole header if the check fails.
        assertTrue(forum.getStringExtra("header"), forum.getStringExtra("header").contains("\"Myduty-group-id\":\"" + group.groupId + "\""));
        // The link handler closes itself once the forum is started.
        assertTrue(scheme.isFinishing());
    }

    @Test
    public void forumLinkOfAMemberInTwoGroupsOpensHisFirstGroup() {
        String me = register("Kim", "kim@example.com");
        GroupModel first = createGroup(me, "Ward 7");
        createGroup(me, "Ward 9");
        logIn("kim@example.com", "secret");

        // as the monthly widget's forum button opens it, on a phone he has just logged in on: the forum is of
        // his first group, the one the group tab lists first
        UrlSchemeActivity scheme = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://group-forum")), UrlSchemeActivity.class).get();
        String header = nextStarted(scheme).getStringExtra("header");
        // With two groups and a fresh login, the header carries the group created first.
        assertTrue(header, header.contains("\"Myduty-group-id\":\"" + first.groupId + "\""));
    }

    @Test
    public void forumLinkOfAMemberWithNoGroupClosesItsScreen() {
        register("Han", "han@example.com");
        logIn("han@example.com", "secret");

        // as the monthly widget's forum button opens it: no group, so no forum, and the link's see-through
        // screen does not stay over the home screen (taking the touches and the next link)
        UrlSchemeActivity scheme = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://group-forum")), UrlSchemeActivity.class).get();
        // With no group there is nothing to start, and the handler still finishes.
        assertTrue(scheme.isFinishing());
    }

    @Test
    public void aPageOfTheForumSharesItsText() {
        String me = register("Cho", "cho@example.com");
        GroupModel group = createGroup(me, "Ward 7");
        logIn("cho@example.com", "secret");
        GroupDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupId", group.groupId), GroupDetailActivity.class).get();

        // the page follows a share link
        WebView web = detail.findViewById(R.id.webview);
        // A share link whose query carries a title, a text and an address, each percent-encoded.
        Uri link = Uri.parse("share://?title=Pass%20it%20on&text=Night%20shift%20tips&url=https%3A%2F%2Fexample.com%2Fa%2F1");
        // WebResourceRequest is an interface, so a dynamic proxy builds one: getUrl returns the
        // link, every boolean method answers true, and any other method returns null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? link : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        // True means the web view does not load the link and the app handles it instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request));

        Intent chooser = nextStarted(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's title comes from the link's title parameter.
        assertEquals("Pass it on", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text sent is the decoded text and the decoded address, joined by a newline.
        assertEquals("Night shift tips\nhttps://example.com/a/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theGroupPageShowsNoBlankLabel() {
        String me = register("Kim", "kim@example.com");
        GroupModel group = createGroup(me, "Ward 7");
        logIn("kim@example.com", "secret");
        GroupDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupId", group.groupId), GroupDetailActivity.class).get();
        // Gives the page's posted work time to run before its views are checked for blank labels.
        idleFor(300);

        java.util.List<String> blank = blankViews(detail.getWindow().getDecorView());
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
