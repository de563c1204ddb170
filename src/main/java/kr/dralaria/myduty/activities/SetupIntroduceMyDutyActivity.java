/*
 * Presents a screen that invites others to the app. It picks a logo and which messenger options to
 * show from the saved language. On each share tap it bumps a recommendation counter, logs an
 * analytics screen name and hands a message with the app link to the chosen service. Facebook
 * sharing takes two steps through FacebookManager: a tap stores the link Bundle in shareBundle and
 * may start a login, and onFacebookApiResult posts that Bundle once a login succeeds. Twitter and
 * Facebook login results come back through onActivityResult, which forwards them to the Twitter
 * button and the Facebook manager. The static facebookShareRequested flag is shared by every
 * instance in the process.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import kr.dralaria.api.models.FacebookLoginModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.ShareTypeEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.FacebookManager;
import kr.dralaria.myduty.managers.KakaoLinkManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ToastUtils;

import listeners.FacebookApiListener;

/**
 * 공유하는 액티비티입니다.
 */
@EActivity(R.layout.activity_setup_introduce_myduty)
public class SetupIntroduceMyDutyActivity extends BaseActivity implements View.OnClickListener, FacebookApiListener {
    // Private Static Field
    private static boolean facebookShareRequested = false;

    // Private Field
    private Callback twitterCallback = new TwitterCallback(this);
    /**
     * Built anew on every Facebook tap in onClick and read again in onFacebookApiResult, so a
     * share posted after a login uses the Bundle from the latest tap. It is null before the first
     * Facebook tap.
     */
    private Bundle shareBundle;

    // View
    @ViewById(R.id.activity_setup_introduce_myduty_logo_imageview)
    protected ImageView logoImageView;

    /**
     * setupViews shows this option and the Line option only for non-Korean languages. It shows the
     * KakaoTalk and KakaoStory options only for Korean.
     */
    @ViewById(R.id.activity_setup_introduce_myduty_share_whatsapp_textview)
    protected TextView shareWhatsappTextView;

    @ViewById(R.id.activity_setup_introduce_myduty_share_to_kakaotalk_textview)
    protected TextView shareKakaoTalkTextView;

    @ViewById(R.id.activity_setup_introduce_myduty_share_line_textview)
    protected TextView shareLineTextView;

    @ViewById(R.id.activity_setup_introduce_myduty_share_to_kakaostory_textview)
    protected TextView shareKakaoStoryTextView;

    /**
     * Receives twitterCallback in setupViews. Its login result reaches it only through the
     * forwarding in onActivityResult.
     */
    @ViewById(R.id.activity_setup_introduce_myduty_twitter_login_button)
    protected TwitterLoginButton twitterLoginButton;

    /**
     * Handed to FacebookManager in setupViews. onClick also clicks it programmatically when a
     * logged-in user taps Facebook for the first time in this process.
     */
    @ViewById(R.id.activity_setup_introduce_myduty_facebook_loginout_button)
    protected LoginButton facebookLoginoutButton;

    //////////////////////////////////////////////////////////////////
    //	LifeCycle
    ////////////////////////////////////////////////////////////////

    // Override Method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // action bar overlays the content
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        // The overlay feature is requested before the base onCreate because a window feature must
        // be requested before any content is added. The layout itself is set after this call
        // returns.
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the view fields are bound. The visibility calls dereference those fields, so a
     * view missing from the layout would throw here.
     */
    @AfterViews
    protected void setupViews() {
        ActionBar actionBar = getActionBar();

        assert actionBar != null;

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        // A fully transparent background lets the content, which the overlay feature draws under
        // the bar, show through. The blank title hides the activity label while the up arrow stays
        // visible.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        actionBar.setTitle("                     ");

        // Only the KOREAN constant gets the Korean logo and the Kakao options. Every other enum
        // value falls to the default branch, which shows WhatsApp and Line with the other logo.
        SupportLanguageEnum languageEnum = SupportLanguageEnum.getLanguageEnumByCode(getMyDutyModel().getLanguage());

        int drawableResId;

        switch (languageEnum) {
            case KOREAN: {
                drawableResId = R.drawable.setup_logo;
                shareKakaoTalkTextView.setVisibility(View.VISIBLE);
                shareWhatsappTextView.setVisibility(View.GONE);
                shareKakaoStoryTextView.setVisibility(View.VISIBLE);
                shareLineTextView.setVisibility(View.GONE);
                break;
            }
            default: {
                drawableResId = R.drawable.setup_logo_en;
                shareKakaoTalkTextView.setVisibility(View.GONE);
                shareWhatsappTextView.setVisibility(View.VISIBLE);
                shareKakaoStoryTextView.setVisibility(View.GONE);
                shareLineTextView.setVisibility(View.VISIBLE);
                break;
            }
        }

        logoImageView.setImageResource(drawableResId);
        twitterLoginButton.setCallback(twitterCallback);
        // The listener stays cleared until the Facebook option is tapped. At that point onClick
        // registers this activity, so that the next login result triggers the share.
        FacebookManager.getInstance().setFacebookApiListener(null);
        FacebookManager.getInstance().setLoginLogoutButton(facebookLoginoutButton);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // statusBar ( lolipop or more )
        if ( android.os.Build.VERSION.SDK_INT >= 21) {
            // Runs only on API 21 and above, where setStatusBarColor exists. The
            // system-bar-background flag must be set and the translucent status flag cleared for
            // the color to take effect.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(resources.getColor(R.color.common_color_black));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to both the Twitter button and FacebookManager regardless of
        // requestCode. Without this forwarding, neither login flow would receive its result.
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        FacebookManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    //////////////////////////////////////////////////////////////////
    //	Override Method
    ////////////////////////////////////////////////////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupViews arrives as android.R.id.home and just closes the
        // screen. Other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Click({
            R.id.activity_setup_introduce_myduty_share_to_facebook_textview,
            R.id.activity_setup_introduce_myduty_share_to_twitter_textview,
            R.id.activity_setup_introduce_myduty_share_to_instagram_textview,
            R.id.activity_setup_introduce_myduty_share_to_kakaotalk_textview,
            R.id.activity_setup_introduce_myduty_share_whatsapp_textview,
            R.id.activity_setup_introduce_myduty_share_to_sms_textview,
            R.id.activity_setup_introduce_myduty_share_to_kakaostory_textview,
            R.id.activity_setup_introduce_myduty_share_line_textview,
            R.id.activity_setup_introduce_myduty_copy_to_applink_textview
    })
    @Override
    public void onClick(View v) {
        //초대 횟수 증가
        UserRecordManager.getInstance().increaseAppRecommendCount();

        // Every option except the link copy sends this same text: the localized recommendation, a
        // blank line, then the app link. The counter call above runs on every tap, before the id
        // is checked, so it counts taps rather than completed shares.
        String message = getString(R.string.recommend_message) + "\n\nhttp://app.example/d";

        switch (v.getId()) {
            case R.id.activity_setup_introduce_myduty_share_to_facebook_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteFacebook");

                // Registering this activity routes the manager's next login result to
                // onFacebookApiResult, which then shares shareBundle.
                FacebookManager.getInstance().setFacebookApiListener(this);

                //우선 번들을 만든다.
                shareBundle = new Bundle();
                shareBundle.putString("name", "MyDuty");
                shareBundle.putString("description", message);

                //앱 링크 URL
                shareBundle.putString("link", "http://app.example/d");
                shareBundle.putString("picture", "http://app.example/img/appicon-96.png");

                // There are three cases, keyed on login state and the static flag. Logged in with
                // no earlier request: click the login/logout button and then log in. Logged in
                // with an earlier request: share at once. Not logged in: log in. In the first and
                // last cases the post happens only when onFacebookApiResult reports a successful
                // login.
                if (FacebookManager.getInstance().isLogined()) {
                    //로그인을 했고 한번도 공유한적 없다면 로그아웃->로그인한다.
                    if (!facebookShareRequested) {
                        facebookLoginoutButton.performClick();
                        FacebookManager.getInstance().login();
                    }
                    //로그인을 했고 한번이라도 공유를 요청했다면 공유한다.
                    else {
                        FacebookManager.getInstance().shareLink(this, shareBundle);
                    }
                }
                //로그인을 하지 않았다면 로그인한다.
                else {
                    FacebookManager.getInstance().login();
                }

                // Set after every Facebook tap whichever branch ran, so from the second tap on a
                // logged-in user shares directly. Being static, it survives closing and reopening
                // the screen until the process ends.
                facebookShareRequested = true;
                break;
            }
            case R.id.activity_setup_introduce_myduty_share_to_twitter_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteTwitter");

                shareToTwitter(message);
                break;
            }
            case R.id.activity_setup_introduce_myduty_share_to_instagram_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteInstagram");

                try {
                    // Sends a fixed local file path as an image stream aimed at the Instagram
                    // package. Any exception thrown while building or starting the intent shows
                    // the Instagram-not-installed dialog.
                    Uri bmpUri = Uri.fromFile(new File("/storage/external_SD/Music/05 - The Windows Of My Soul/cover.jpg"));

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage(ShareTypeEnum.INSTAGRAM.getPackageName());
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
                } catch (Exception e) {
                    DialogBuilder.showErrorDialog(this, getString(R.string.setup_myduty_error_no_installed_instagram), false);
                }
                break;
            }
            case R.id.activity_setup_introduce_myduty_share_to_kakaotalk_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteKakaoTalk");

                KakaoLinkManager.getInstance().shareKakaoTalk(this, message);
                break;
            }
            case R.id.activity_setup_introduce_myduty_share_whatsapp_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteWhatsApp");

                // Restricting the intent to the WhatsApp package makes startActivity throw
                // ActivityNotFoundException when no matching activity exists. The catch turns that
                // into the not-installed dialog.
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setPackage(ShareTypeEnum.WHATSAPP.getPackageName());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);

                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    DialogBuilder.showErrorDialog(this, getString(R.string.setup_myduty_error_no_installed_whatsapp), false);
                }
                break;
            }
            case R.id.activity_setup_introduce_myduty_share_to_sms_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteSMS");

                try {
                    // From API 19 the default SMS app is looked up and targeted directly. Older
                    // versions use a VIEW intent with the sms_body extra and the mms-sms type
                    // instead.
                    if (Build.VERSION.SDK_INT >= 19) {
                        String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this.getApplicationContext());
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message);

                        if (defaultSmsPackageName != null) {
                            // Can be null in case that there is no default, then the user would be able to choose any app that supports this intent.
                            sendIntent.setPackage(defaultSmsPackageName);
                        }
                        startActivity(sendIntent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("sms_body", message);
                        intent.setType("vnd.android-dir/mms-sms");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Intent chooserIntent = new Intent(Intent.ACTION_SEND);
                    chooserIntent.setType("text/plain");
                    chooserIntent.putExtra(Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(chooserIntent, getString(R.string.share_title)));
                }
                // SMS failures fall back to the system chooser, which tells the user when no app
                // can share the text.
                break;
            }
            case R.id.activity_setup_introduce_myduty_share_to_kakaostory_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteKakaoStory");

                KakaoLinkManager.getInstance().postKakaoStoryLink(this, message, null);
                break;
            }
            case R.id.activity_setup_introduce_myduty_share_line_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteLine");

                try {
                    String encodedMessage = URLEncoder.encode(message, Charset.forName("UTF-8").name());
                    String url = "line://msg/text/" + encodedMessage;

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    DialogBuilder.showErrorDialog(this, getString(R.string.setup_myduty_error_no_installed_line), false);
                }
                break;
            }
            case R.id.activity_setup_introduce_myduty_copy_to_applink_textview: {
                AnalyticsManager.getInstance().sendScreen(this, "AppInviteUrlCopy");

                // Copies only the bare link, not the recommendation text. The toast length is
                // passed through as 2000.
                AndroidUtils.copyToClipBoard(this, "http://app.example/d");
                ToastUtils.showToast(this, getString(R.string.setup_myduty_applink_copy_to_clipboard), 2000);
                break;
            }
            default: {
                break;
            }
        }
    }

    //////////////////////////////////////////////////////////////////
    //	Private Method
    ////////////////////////////////////////////////////////////////
    private String getInviteMessage(boolean isApplink) {
        // Inserts the user's name into the localized invite format, then appends a blank line and
        // the app link when isApplink is true. When it is false, the second %s is filled with an
        // empty string.
        String modifyName = UserDataManager.getInstance().getUserModel().getName();

        return String.format(
                "%s%s",
                String.format(getString(R.string.setup_myduty_invite_message), modifyName),
                isApplink ? "\n\nhttp://app.example/d" : ""
        );
    }

    private void shareToTwitter(String message) {
        // Only prefills the composer with the message; the user still edits and sends the tweet
        // there. This path does not go through twitterLoginButton or twitterCallback.
        TweetComposer.Builder tweetComposer = new TweetComposer.Builder(this).text(message);

        tweetComposer.show();
    }

    //////////////////////////////////////////////////////////////////
    // Override Methods ( Facebook )
    ////////////////////////////////////////////////////////////////
    @Override
    public void onFacebookApiResult(boolean isLogin, FacebookLoginModel facebookLoginModel) {
        // Called by FacebookManager while this activity is its listener. On a successful login it
        // posts the Bundle stored by the latest Facebook tap; on failure it only logs the flag.
        DebugLog.log(this, "isLogin : " + isLogin);
        if (isLogin) {
            FacebookManager.getInstance().shareLink(this, shareBundle);
        }
    }
}
