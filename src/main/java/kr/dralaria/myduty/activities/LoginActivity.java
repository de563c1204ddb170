/*
 * Signs the user in by email, Facebook or Kakao, then opens either the main tabs or the first-user
 * guide. Email input is cleaned and checked in validateInput before LoginApi is called. Each
 * social flow sets this activity as its manager's listener and starts the provider login. On the
 * result it drops the listener, logs out of the provider and sends the provider's model to
 * RegisterUserApi. All three paths end in the shared loginCallback, which stores the returned
 * user, applies defaults and chooses the next screen; the activity also finishes itself on two
 * EventBus close messages, registering in onCreate and unregistering in onDestroy.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import listeners.FacebookApiListener;
import listeners.KakaoApiListener;

import com.kakao.sdk.common.KakaoSdk;

import de.greenrobot.event.EventBus;

import java.util.List;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.lists.LoginApi;
import kr.dralaria.api.lists.RegisterUserApi;
import kr.dralaria.api.lists.SyncModeApi;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.FacebookLoginModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.KakaoLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityLoginBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.KakaoApiResultEnum;
import kr.dralaria.myduty.enums.ScreenColorEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.ChangeServerHelper;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.AuthManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.NoticeManager;
import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.myduty.managers.SessionManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 이메일, 페이스북, 카카오톡으로 로그인하는 화면이다.
 */
public class LoginActivity extends BaseActivity implements KakaoApiListener, FacebookApiListener {
    /**
     * binding is set in onCreate. emailField and passwordField are only assigned in setupButtons,
     * so every method that reads them must run after setupButtons.
     */
    private ActivityLoginBinding binding;
    private EditText emailField;
    private EditText passwordField;

    /**
     * Runs only on the first-guide path of loginCallback. It reads the user id from
     * UserDataManager, so it must run after loginCallback has stored response.user. Duties are
     * synced through DutyManager only once the SyncModeApi response arrives.
     */
    private void syncUserData() {
        final ApiCallback<UserModel> requestCallback = new ApiCallback<UserModel>() {
            @Override
            public void onDeliverResponse(UserModel response) {
                // 듀티 정보를 동기화를 한다.
                DutyManager.getInstance().sync();
            }
        };
        SyncModeApi.request(UserDataManager.getInstance().getUserModel().getUserId(), true, requestCallback);
    }

    /**
     * Does nothing in release builds. Otherwise it prefills the last email saved by loginCallback
     * and labels the server by substrings of the redirect URI. "dev" is tested before "stage", so
     * a URI containing both shows DEV, and one containing neither shows LIVE. It also reveals the
     * clear-fields and hide-notice controls.
     */
    private void setupDebugViews() {
        if (DebugMenu.isReleaseVersion()) {
            return;
        }

        // 저장된 이메일을 불러온다.
        final String email = ChangeServerHelper.loadEmail();
        if (email != null) {
            this.emailField.setText(email);
            this.passwordField.requestFocus();
        }

        final String redirectUri = ApiConfig.getRedirectUri();
        if (redirectUri.contains("dev")) {
            binding.activityLoginServerInfo.setText("DEV");
        } else if (redirectUri.contains("stage")) {
            binding.activityLoginServerInfo.setText("STAGE");
        } else {
            binding.activityLoginServerInfo.setText("LIVE");
        }
        binding.activityLoginServerInfo.setVisibility(View.VISIBLE);
        binding.activityLoginClearFieldData.setVisibility(View.VISIBLE);
        binding.activityLoginHideNotice.setVisibility(View.VISIBLE);
    }

    /**
     * EditText의 글자수를 확인한다.
     */
    private void validateInput() {
        final String resultString = (this.emailField.getText().toString().trim()).replace(" ", "");
        this.emailField.setText(resultString);
        this.emailField.setSelection(resultString.length());

        // The checks run in order, and the first failure shows one toast and stops without a
        // request. The email must be non-empty and contain "@" anywhere, so "a@" passes.
        if (this.emailField.getText().length() < 1) {
            ToastUtils.showToast(LoginActivity.this, resources.getString(R.string.please_enter_your_email));
            return;
        }

        if (this.emailField.getText().toString().contains("@") == false) {
            ToastUtils.showToast(LoginActivity.this, resources.getString(R.string.please_check_email));
            return;
        }

        // The password is only checked for being non-empty; it is neither trimmed nor stripped of
        // spaces.
        if (this.passwordField.getText().length() < 1) {
            ToastUtils.showToast(LoginActivity.this, resources.getString(R.string.please_enter_password));
            return;
        }

        // [1] 로그인을 시작한다.
        this.loginWithEmail();
    }

    /**
     * Empties both fields. Its control is made visible only by setupDebugViews.
     */
    public void clearFieldData(final View view) {
        this.emailField.setText("");
        this.passwordField.setText("");
    }

    /**
     * Hands the layout's Facebook button to SessionManager and makes this activity the listener
     * that receives onFacebookApiResult.
     */
    private void initFacebookLogin() {
        SessionManager.getInstance().setLoginButton(binding.activityLoginFacebookButton);
        SessionManager.getInstance().setFacebookApiListener(this);
    }

    /**
     * Called at the start of onFacebookApiResult, so a later Facebook login must set the listener
     * again; loginFacebook does this through initFacebookLogin.
     */
    private void logoutFacebook() {
        SessionManager.getInstance().logout();
        SessionManager.getInstance().setFacebookApiListener(null);
    }

    /**
     * Opens AuthManager and makes this activity the listener for onKakaoApiResult; logoutKakao
     * undoes both, so each Kakao attempt starts here.
     */
    private void initKakaoLogin() {
        AuthManager.getInstance().open();
        AuthManager.getInstance().setKakaoApiListener(this);
    }

    private void logoutKakao() {
        AuthManager.getInstance().logout();
        AuthManager.getInstance().close();
        AuthManager.getInstance().setKakaoApiListener(null);
    }
    /**
     * The one callback shared by email, Facebook and Kakao login. Its three overrides return true
     * for the UI-callback, network-dialog and network-error-dialog options of ApiCallback.
     */
    private final ApiCallback<RegisterUserModel> loginCallback = new ApiCallback<RegisterUserModel>() {
        @Override
        public boolean isMustCallbackUi() {
            return true;
        }

        @Override
        public boolean isUseNetworkDialog() {
            return true;
        }

        @Override
        public boolean isUseNetworkErrorDialog() {
            return true;
        }

        @Override
        public void onDeliverResponse(final RegisterUserModel response) {
            // A null response logs out of both social providers, ignores any exception from that,
            // and leaves the user on this screen.
            if (response == null) {
                try {
                    AuthManager.getInstance().logout();
                    SessionManager.getInstance().logout();
                } catch (final Exception exception) {

                }
                return;
            }

            final UserDataManager userDataManager = getUserDataManager();
            final MyDutyModel myDutyModel = userDataManager.getMyDutyModel();

            // [1] 사용자 정보를 업데이트한다.
            userDataManager.setUserModel(response.user);
            myDutyModel.setNewMember(response.isNewMember);

            // [2] 음력 기본값 넣어준다.
            final SupportLanguageEnum supportLanguageEnum = SupportLanguageEnum.getLanguageEnumByCode(getMyDutyModel().getLanguage());
            // Only the Korean and Traditional Chinese language codes switch lunar display on;
            // every other language keeps its stored setting.
            if (supportLanguageEnum == SupportLanguageEnum.KOREAN || supportLanguageEnum == SupportLanguageEnum.TRADITIONAL_CHINESE) {
                myDutyModel.getSetupScreenModel().setVisibleLunar(true);
            }

            // [3] 기본 캘린더 계정 목록을 설정한다.
            myDutyModel.setDefaultCalendarAccountList();

            // [4] 행복한 날에 대한 정보 업데이트를 한다.
            userDataManager.requestUpdateHappyDay();

            // [5] 토큰을 등록한다.
            PushMessageManager.getInstance().registerPushTokenOnServer();

            // [6] 첫 번째 가이드 했는지 체크한다.
            if (response.isNewMember == false) {
                // A returning member is marked as having finished the first guide. A new member
                // keeps whatever flag was stored, and steps 7 and 8 both branch on that flag.
                myDutyModel.setCompleteFirstUserStep(true);
            }

            // [7] 사용자 듀티 정보를 업데이트한다.
            if (myDutyModel.isCompleteFirstUserStep()) {
                // Rebuilds local duties from the server's duty units. The first group in the list
                // becomes the selected group, and an empty list leaves the selection unchanged.
                DutyManager.getInstance().convertDutyUnitModelToDutyModelList(response.user.getDutyUnitList());

                final List<GroupModel> groupModelList = response.user.getGroupList();
                if (groupModelList.isEmpty() == false) {
                    myDutyModel.setSelectedGroupId(groupModelList.get(0).groupId);
                }
            }

            // [8] 다음 화면으로 이동한다.
            if (myDutyModel.isCompleteFirstUserStep()) {
                // The close-before-main event is posted before TabbarActivity starts; this
                // activity also handles that event by finishing.
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_ACTIVITIES_BEFORE_MAIN_ACTIVITY, null));
                startActivity(new Intent(LoginActivity.this, TabbarActivity.class));
            } else {
                // [1] 사용자 정보를 요청한다.
                LoginActivity.this.syncUserData();

                // [2] 로그인 이전 화면들을 종료한다.
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_ACTIVITIES_BEFORE_LOGIN, null));

                // [3] 첫 번째 가이드로 이동한다.
                final Intent intent = new Intent(LoginActivity.this, FirstUserActivity.class);
                intent.putExtra("afterLogin", true);
                LoginActivity.this.startActivity(intent);
            }

            // Debug builds save the cleaned field text for setupDebugViews to prefill next time.
            // After a social login this is whatever is in the field, possibly empty.
            if (DebugMenu.isDebugVersion()) {
                // 입력한 이메일을 저장한다.
                final String email = emailField.getText().toString().trim().replace(" ", "");
                ChangeServerHelper.saveEmail(email);
            }
            // Both branches finish this activity after starting the next screen.
            finish();
        }
    };

    private void setupButtons() {
        // These assignments must come before setupDebugViews and applyTheme, which both use the
        // fields.
        this.emailField = binding.activityLoginEmail;
        this.passwordField = binding.activityLoginPassword;

        // 1 로그인
        final View loginView = binding.activityLoginDone;
        // The login and register buttons share one included layout. For each, both side images are
        // hidden, the background is coloured, and the label is set at 16sp.
        final View loginLeftImage = loginView.findViewById(R.id.view_image_text_image_left_imageview);
        loginLeftImage.setVisibility(View.INVISIBLE);
        loginView.setBackgroundColor(ScreenColorEnum.SoftRed.getColor());
        final TextView loginTextview = (TextView) loginView.findViewById(R.id.view_image_text_image_textview);
        loginTextview.setText(R.string.login);
        loginTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final View loginRightImage = loginView.findViewById(R.id.view_image_text_image_right_imageview);
        loginRightImage.setVisibility(View.INVISIBLE);

        // 2. 회원가입
        final View registerView = binding.activityLoginRegister;
        final View registerLeftImage = registerView.findViewById(R.id.view_image_text_image_left_imageview);
        registerLeftImage.setVisibility(View.INVISIBLE);
        registerView.setBackgroundColor(ScreenColorEnum.NavyBlue.getColor());
        final TextView registerTextview = (TextView) registerView.findViewById(R.id.view_image_text_image_textview);
        registerTextview.setText(R.string.register_email);
        registerTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        final View registerRightImage = registerView.findViewById(R.id.view_image_text_image_right_imageview);
        registerRightImage.setVisibility(View.INVISIBLE);
    }

    private void initKakaoSdk() {
        // Also registers on EventBus; onDestroy unregisters, so the two must stay paired.
        KakaoSdk.init(this, getString(R.string.kakao_app_key));
        EventBus.getDefault().register(this);
    }

    private void applyTheme() {
        // Only colours views from the current ThemeModel: the root, scroll view, both fields with
        // their hint colours, the divider lines and the secondary text links.
        final ThemeModel themeModel = getThemeModel();
        final int barNavigationBackground = themeModel.getBarSection().getBarNavigationBackground();
        binding.rootLayout.setBackgroundColor(barNavigationBackground);

        final int background = themeModel.getBackground();
        binding.loginScrollview.setBackgroundColor(background);

        final int viewListTextField = themeModel.getViewSection().getViewListTextField();
        final int viewListTextPlaceholder = themeModel.getViewSection().getViewListTextPlaceholder();
        final int viewListBorderBottom = themeModel.getViewSection().getViewListBorderBottom();
        final int viewFontSub = themeModel.getViewSection().getViewFontSub();
        this.emailField.setTextColor(viewListTextField);
        this.emailField.setHintTextColor(viewListTextPlaceholder);
        binding.activityLoginEmailTopLine.setBackgroundColor(viewListBorderBottom);
        binding.activityLoginEmailBottomLine.setBackgroundColor(viewListBorderBottom);

        this.passwordField.setTextColor(viewListTextField);
        this.passwordField.setHintTextColor(viewListTextPlaceholder);
        binding.activityLoginPasswordBottomLine.setBackgroundColor(viewListBorderBottom);

        binding.activityLoginBottomLine.setBackgroundColor(viewListBorderBottom);

        binding.activityLoginForgotPassword.setTextColor(viewFontSub);
        binding.activityLoginFacebook.setTextColor(viewFontSub);
        binding.activityLoginKakao.setTextColor(viewFontSub);
    }

    //------------------------------------------------------
    // Public Method :: Button Click Listener
    //------------------------------------------------------
    public void login(final View view) {
        // The SIGN_IN event is logged before validation, so attempts that fail validation are
        // counted too.
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SIGN_IN);
        this.validateInput();
    }

    private void loginWithEmail() {
        // The email is already cleaned by validateInput. The password is sent exactly as typed.
        final EmailLoginModel emailLoginModel = EmailLoginModel.build(this.emailField.getText().toString(), this.passwordField.getText().toString());
        LoginApi.request(emailLoginModel, this.loginCallback);
    }

    public void register(final View view) {
        this.startActivity(new Intent(LoginActivity.this, RegisterEmailActivity.class));
    }

    public void forgotPassword(final View view) {
        this.startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class));
    }

    public void forgotAccount(final View view) {
        this.startActivity(new Intent(LoginActivity.this, FindAccountActivity.class));
    }

    public void loginFacebook(final View view) {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SIGN_IN);
        // The listener is set before login starts so that the result can reach
        // onFacebookApiResult.
        this.initFacebookLogin();
        SessionManager.getInstance().login();
    }

    public void loginKakao(View view) {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SIGN_IN);
        // Same order as the Facebook flow: initKakaoLogin opens AuthManager and sets the listener
        // before login starts.
        this.initKakaoLogin();
        AuthManager.getInstance().login(this);
    }

    public void hideNotice(final View view) {
        NoticeManager.getInstance().hideNotice();
    }

    //------------------------------------------------------
    // Life Cycle
    //------------------------------------------------------
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupButtons runs before initKakaoSdk, setupDebugViews and applyTheme because the later
        // steps read emailField and passwordField.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        this.binding.setActivity(this);

        // 화면을 설정한다.
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);

        this.setupButtons();

        // 카카오 SDK를 설정하고 이벤트 버스에 등록한다.
        this.initKakaoSdk();

        // 디버그용 정보를 설정한다.
        this.setupDebugViews();

        // 테마를 적용한다.
        this.applyTheme();
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in initKakaoSdk.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result, unfiltered, on to SessionManager.
        SessionManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    //------------------------------------------------------
    // EventBus
    //------------------------------------------------------
    public void onEventMainThread(final EventBusModel eventBusModel) {
        // Both close events finish this activity, and other event names are ignored. loginCallback
        // posts these events itself, so this activity finishes by the event as well as by its own
        // finish().
        switch (eventBusModel.name) {
            case EVENT_CLOSE_ACTIVITIES_BEFORE_LOGIN: {
                this.finish();
                break;
            }

            case EVENT_CLOSE_ACTIVITIES_BEFORE_MAIN_ACTIVITY: {
                this.finish();
                break;
            }
        }
    }

    //------------------------------------------------------
    // Override :: KakaoApiListener
    //------------------------------------------------------

    @Override
    public void onKakaoApiResult(final KakaoApiResultEnum kakaoApiResultEnum, final KakaoLoginModel model) {
        DebugLog.log("LoginActivity | onKakaoApiResult | result : " + kakaoApiResultEnum.name());
        // Every Kakao result first logs out, closes AuthManager and clears the listener, whatever
        // the outcome. Only SUCCESS goes on to RegisterUserApi, with the same loginCallback as
        // email login.
        LoginActivity.this.logoutKakao();
        switch (kakaoApiResultEnum) {
            case SUCCESS: {
                RegisterUserApi.requestKakao(model, loginCallback);
                break;
            }

            case FAIL: {
                // The two failure cases differ only in the bracketed tag before the shared
                // cannot-login text.
                ToastUtils.showToast(this, String.format("[ERROR:KAKAO LOGIN]\n%s", getString(R.string.cannot_login)));
                break;
            }

            case FAIL_INVALID_ID: {
                ToastUtils.showToast(this, String.format("[ERROR:INVALID KAKAO ID]\n%s", getString(R.string.cannot_login)));
                break;
            }
        }
    }

    //------------------------------------------------------
    // Override :: FacebookApiListener
    //------------------------------------------------------
    @Override
    public void onFacebookApiResult(final boolean success, final FacebookLoginModel model) {
        // As with Kakao, the provider session is ended before the result is used. On success the
        // Facebook model goes to RegisterUserApi with the shared loginCallback.
        LoginActivity.this.logoutFacebook();
        if (success) {
            RegisterUserApi.requestFacebook(model, loginCallback);
        } else {
            ToastUtils.showToast(this, String.format("[ERROR:FB LOGIN]\n%s", getString(R.string.cannot_login)));
        }
    }
}
