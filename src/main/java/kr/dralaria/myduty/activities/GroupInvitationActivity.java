/*
 * Invitation screen for one group: the caller passes the group's id, name and background image URL
 * as extras, and the user picks a channel to send the invite link over. After the views are bound,
 * setUpViews reads the extras and starts loadInvite, which requests the invite for groupId through
 * GroupRequests. Every row tap goes through onClick, which stops with an error dialog until
 * groupInvite holds a groupId. The Hamster row opens ChangeMemberDialogActivity. The member picked
 * there comes back over the EventBus as EVENT_AFTER_CHANGE_MEMBER, and that event leads to
 * acceptInvite. The EventBus registration made in onCreate is removed in onDestroy.
 */
package kr.dralaria.myduty.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.LinkUrls;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.KakaoLinkManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.ChangeMemberDialogModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.views.GroupInvitationFieldView;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupInviteModel;
import kr.dralaria.api.models.UserModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_group_invitation)
public class GroupInvitationActivity extends BaseActivity implements View.OnClickListener
{
// Constants
    /**
     * 초대 그룹 ID 가 전달되는 INTENT KEY
     */
    public static final String INTENT_EXTRA_GROUP_ID = "groupId";

    /**
     * 초대 그룹명이 전달되는 INTENT KEY
     */
    public static final String INTENT_EXTRA_GROUP_NAME = "groupName";

    /**
     * 초대 그룹 배경 이미지 URL 이 전달되는 INTENT KEY
     */
    public static final String INTENT_EXTRA_GROUP_BACKGROUND_IAMGE_URL = "groupBackgroundImageURL";

// Layout Views
    @ViewById(R.id.activity_group_invitation_layout) protected ViewGroup rootLayout;


    /**
     * Each row below is filled with an icon and a title in setUpViews, and all six ids are routed
     * to onClick.
     */
    @ViewById(R.id.activity_group_invitation_hamster_layout) protected GroupInvitationFieldView hamsterLayout;

    @ViewById(R.id.activity_group_invitation_whatsapp_layout) protected GroupInvitationFieldView whatsAppLayout;

    @ViewById(R.id.activity_group_invitation_line_layout) protected GroupInvitationFieldView lineLayout;

    @ViewById(R.id.activity_group_invitation_kakaotalk_layout) protected GroupInvitationFieldView kakaoTalkLayout;

    @ViewById(R.id.activity_group_invitation_sms_layout) protected GroupInvitationFieldView smsLayout;

    @ViewById(R.id.activity_group_invitation_email_layout) protected GroupInvitationFieldView emailLayout;

// Variables
    /**
     * 초대 그룹의 아이디
     */
    private String groupId;

    /**
     * 초대 그룹명
     */
    private String groupName;

    /**
     * 초대 그룹의 백그라운드 이미지 URL
     */
    private String groupBackgroundImageUrl;

    /**
     * Holds the loaded invite. onClick reads it for groupId, buildInviteMessage reads its
     * inviteURL, and the KakaoTalk path passes it along. It is package-visible, and nothing in
     * this class assigns it.
     */
    GroupInviteModel groupInvite;

// Override Methods (Activity Lifecycle)
    @Override public String toString() { return GroupInvitationActivity.class.getSimpleName(); }
    /**
     * Returns the fixed simple name of this class, not the runtime subclass name. It is sent as
     * INTENT_EXTRA_FROM and later compared in onEventMainThread, so both sides always carry the
     * same string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content view is set, so this comes before
        // super.onCreate and the layout inflation that follows it. The overlay lets content draw
        // under the action bar, which setUpViews makes transparent.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // Registration is needed for onEventMainThread to receive events. It must be paired with
        // the unregister in onDestroy, or the bus keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }
    @AfterViews
    protected void setUpViews()
    {
        rootLayout.setBackgroundColor(getBackgroundColorByCurrentScreenColor());

        ActionBar actionBar = getActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        // The colour string has alpha 00, so the bar is fully transparent over the root background
        // set just above.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // The extras must be read before loadInvite, because the request uses groupId and the
        // invite message uses groupName. A missing extra leaves the field null.
        groupId = getIntent().getStringExtra(INTENT_EXTRA_GROUP_ID);
        groupName = getIntent().getStringExtra(INTENT_EXTRA_GROUP_NAME);
        groupBackgroundImageUrl = getIntent().getStringExtra(INTENT_EXTRA_GROUP_BACKGROUND_IAMGE_URL);

        actionBar.setTitle(FontManager.getInstance().changeTypeface(R.string.group_invitation_title));

        hamsterLayout.setImageResourceAndTitle(R.drawable.invite_ham, resources.getString(R.string.group_invitation_hamster));
        whatsAppLayout.setImageResourceAndTitle(R.drawable.invite_whatsapp, resources.getString(R.string.group_invitation_whatsapp));
        lineLayout.setImageResourceAndTitle(R.drawable.invite_line, resources.getString(R.string.group_invitation_line));
        kakaoTalkLayout.setImageResourceAndTitle(R.drawable.invite_kakao, resources.getString(R.string.group_invitation_kakao));
        smsLayout.setImageResourceAndTitle(R.drawable.invite_sms, resources.getString(R.string.group_invitation_sms));
        emailLayout.setImageResourceAndTitle(R.drawable.invite_mail, resources.getString(R.string.group_invitation_mail));

        // Starts the invite request with a callback bound to this activity. Taps made before
        // groupInvite is filled end at the error dialog in onClick.
        loadInvite();

        AnalyticsManager.getInstance().sendScreen(this, "GroupInvitationActivity");
    }
    /**
     * The pending transition is overridden after super.finish so the exit animation applies to
     * this closing activity.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_top_down);
    }
    @Override
    protected void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

// Override Methods
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean b;

        switch (item.getItemId())
        {
            // The up/home arrow, enabled in setUpViews, closes the screen the same way the back
            // key does.
            case android.R.id.home:
                finish();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }

        return b;
    }


///////////////////////////////////////////////////////////////////////////////////////////////////
// < Methods >
///////////////////////////////////////////////////////////////////////////////////////////////////
    private String buildInviteMessage(boolean includeTitle)
    {
        // Builds the text from the current user's name and groupName, filled into the
        // group_invitation_kakao_invite string resource. With includeTitle it becomes "[app
        // name]\n" + text + "\n\n" + inviteURL. For example, app "MyDuty", text "T" and url "U"
        // give "[MyDuty]\nT\n\nU". Every channel in onClick passes true. The title branch
        // dereferences groupInvite, so callers must first pass the null check in onClick.
        String name = UserDataManager.getInstance().getUserModel().getName();
        String value = String.format(getString(R.string.group_invitation_kakao_invite), name, groupName);
        if (includeTitle)
        {
            String appName = getString(R.string.app_name);
            value = String.format("[%s]\n%s\n\n%s", appName, value, groupInvite.inviteURL);
        }

        return value;
    }


///////////////////////////////////////////////////////////////////////////////////////////////////
// < Methods >
///////////////////////////////////////////////////////////////////////////////////////////////////
// < Callback Methods <<
    public void onEventMainThread(EventBusModel eventBusModel)
    {
        // Only EVENT_AFTER_CHANGE_MEMBER is handled. Other event names fall through with no
        // effect.
        switch (eventBusModel.name)
        {
            case EVENT_AFTER_CHANGE_MEMBER:
                String object = (String) eventBusModel.object;
                // The payload is pipe-separated. Index 0 is the chosen user id and index 2 is the
                // sender tag. The regex "[|]" matches a literal pipe, because a bare "|" would
                // split between every character. For example, "u7|x|GroupInvitationActivity" gives
                // userId "u7", and since it matches toString, acceptInvite(groupId, "u7") runs. A
                // payload with fewer than three parts throws ArrayIndexOutOfBoundsException.
                String strings[] = object.split("[|]");
                String from = strings[2];
                // The tag check ignores events that were started by other screens listening on the
                // same bus.
                if (this.toString().equals(from))
                {
                    String userId = strings[0];
                    acceptInvite(groupId, userId);
                }

                break;
        }
    }


///////////////////////////////////////////////////////////////////////////////////////////////////
// < Methods >
///////////////////////////////////////////////////////////////////////////////////////////////////
// < Methods (Request API) >
    private void loadInvite()
    {
        // The callback is built with this activity, so the response can reach the activity's
        // state.
        InviteRequestCallback callback = new InviteRequestCallback(this);
        GroupRequests.requestInvite(groupId, callback);
    }


///////////////////////////////////////////////////////////////////////////////////////////////////
// < Methods >
///////////////////////////////////////////////////////////////////////////////////////////////////
// < Overriding Methods (UI Events) >
    @Click({
                   R.id.activity_group_invitation_hamster_layout,
                   R.id.activity_group_invitation_line_layout,
                   R.id.activity_group_invitation_kakaotalk_layout,
                   R.id.activity_group_invitation_sms_layout,
                   R.id.activity_group_invitation_whatsapp_layout,
                   R.id.activity_group_invitation_email_layout})
    @Override
    public void onClick(View v)
    {
        // Guards every channel. The check runs before the counter below, so failed taps are not
        // counted.
        if (groupInvite == null || groupInvite.groupId == null)
        {
            DialogBuilder.showErrorDialog(this, getString(R.string.group_detail_error_empty_response), true);
            return;
        }
        // Counted once per tap that passes the guard, even if the chosen app is missing or no
        // hamsters are linked.
        UserRecordManager.getInstance().increaseInviteGroupCount();

        switch (v.getId())
        {
            case R.id.activity_group_invitation_hamster_layout:
                AnalyticsManager.getInstance().sendScreen(this, "GroupInvitationHamster");
                /** 연동된 햄스터 데이터가 없으면, 안내를 보여준다 */
                List<UserModel> hamsters = getUserModel().getHamsters();

                // A null or empty hamster list opens the guide page instead of the picker dialog.
                if (hamsters == null || hamsters.isEmpty())
                {
                    WebViewLauncher.newPage(this, getString(R.string.what_is_hamster), LinkUrls.GUIDE_HAMSTER);
                    return;
                }

                /** 연동된 햄스터 데이터가 존재하면, 해당 데이터를 보여주는 다이얼로그를 연다 */
                List<ChangeMemberDialogModel> list = new ArrayList();

                for (UserModel hamsterUserModel : hamsters)
                {
                    // Each linked hamster becomes one dialog row built from its id, thumbnail URL,
                    // thumbnail time and name. A hamster with a null thumbnail throws a
                    // NullPointerException here.
                    ChangeMemberDialogModel model = ChangeMemberDialogModel.build(hamsterUserModel.getUserId(), hamsterUserModel.getProfileImageThumbnail().url, hamsterUserModel.getProfileImageThumbnail().registTime, hamsterUserModel.getName(), true);
                    list.add(model);
                }
                ChangeMemberListType changeMemberListType = new ChangeMemberListType(this);
                // Gson is given an explicit Type so the generic list is serialized with its
                // element type, not as a raw List.
                Type type = changeMemberListType.getType();
                Gson gson = GsonProvider.getInstance();
                String serializedList = gson.toJson(list, type);

                Intent intent = new Intent(this, ChangeMemberDialogActivity.class);
                intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.group_invitation_hamster));
                // This tag and INTENT_EXTRA_TAG let the picker's result event be matched back to
                // this screen in onEventMainThread.
                intent.putExtra("INTENT_EXTRA_FROM", this.toString());
                intent.putExtra("INTENT_EXTRA_TAG", "GroupInvitation");
                intent.putExtra("INTENT_EXTRA_SERIALIZED_LIST", serializedList);
                startActivity(intent);
                break;

            case R.id.activity_group_invitation_whatsapp_layout:
                AnalyticsManager.getInstance().sendScreen(this, "GroupInvitationWhatsApp");
                try
                {
                    String whatsAppMessage = buildInviteMessage(true);

                    Intent whatsAppIntent = new Intent();
                    whatsAppIntent.setAction(android.content.Intent.ACTION_SEND);
                    // Pinning the package limits the share to that app. If it is not installed,
                    // startActivity throws ActivityNotFoundException, and the catch below shows
                    // the not-installed dialog.
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.putExtra(Intent.EXTRA_TEXT, whatsAppMessage);
                    whatsAppIntent.setType("text/plain");
                    startActivity(whatsAppIntent);
                } catch (Exception e)
                {
                    DialogBuilder.showErrorDialog(this, getString(R.string.group_invitation_error_no_installed_whatsapp), false);
                }
                break;
            case R.id.activity_group_invitation_line_layout:
                AnalyticsManager.getInstance().sendScreen(this, "GroupInvitationLine");
                try
                {
                    String lineMessage = (String) buildInviteMessage(true);
                    Charset charSet = Charset.forName("UTF-8");
                    // URLEncoder form-encodes the text: spaces become "+" and newlines become %0A.
                    // This lets the message fit in the URI path. A missing handler for the scheme
                    // is reported as the app not being installed.
                    String encodedMessage = URLEncoder.encode(lineMessage, charSet.name());
                    String url = "line://msg/text/" + encodedMessage;
                    Intent lineIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(lineIntent);
                } catch (Exception e)
                {
                    DialogBuilder.showErrorDialog(this, getString(R.string.group_invitation_error_no_installed_line), false);
                }
                break;
            case R.id.activity_group_invitation_kakaotalk_layout:
                AnalyticsManager.getInstance().sendScreen(this, "GroupInvitationKakaoTalk");
                KakaoLinkManager.getInstance().inviteGroup(this, buildInviteMessage(true), groupInvite, groupBackgroundImageUrl, 100, 100);
                break;
            case R.id.activity_group_invitation_sms_layout:
                AnalyticsManager.getInstance().sendScreen(this, "GroupInvitationSMS");
                try
                {
                    // 기본 SMS 앱을 가져온다
                    String myPackageName;
                    // From KitKat on, the default SMS app is looked up and targeted with
                    // ACTION_SEND. A null package leaves the intent open to any matching app.
                    // Older versions use ACTION_VIEW with the "sms_body" extra and the mms-sms
                    // type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        myPackageName = Telephony.Sms.getDefaultSmsPackage(this.getApplicationContext());
                        Intent smsIntent = new Intent(Intent.ACTION_SEND);
                        smsIntent.setType("text/plain");
                        smsIntent.putExtra(android.content.Intent.EXTRA_TEXT, buildInviteMessage(true));
                        if (myPackageName != null)
                            smsIntent.setPackage(myPackageName);
                        startActivity(smsIntent);
                    } else
                    {
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                        smsIntent.putExtra("sms_body", buildInviteMessage(true));
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        startActivity(smsIntent);
                    }

                } catch (Exception e)
                {
                    // Any failure shows the exception's own text rather than a string resource.
                    DialogBuilder.showErrorDialog(this, e.toString(), false);
                }
                break;
            case R.id.activity_group_invitation_email_layout:
                AnalyticsManager.getInstance().sendScreen(this, "GroupInvitationEmail");
                // Wrapped in a chooser, so the user picks the mail app. This path has no
                // try/catch, unlike the others.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setType("text/plain");
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_TEXT, (String) buildInviteMessage(true));

                startActivity(Intent.createChooser(emailIntent, resources.getString(R.string.group_invitation_mail)));
                break;
        }
    }

    /**
     * 초대된 사람을 정식으로 멤버로 등록
     * @param userId 소속시키려는 사람의 ID
     * @param groupId 초대받은 그룹 ID
     */
    private void acceptInvite(String groupId, String userId)
    {
        // The request takes userId first and groupId second, the reverse of this method's own
        // parameters. The callback keeps the userId.
        AcceptInviteCallback acceptInviteCallback = new AcceptInviteCallback(this, userId);
        GroupRequests.requestAcceptInvite(userId, groupId, acceptInviteCallback);
    }
}
