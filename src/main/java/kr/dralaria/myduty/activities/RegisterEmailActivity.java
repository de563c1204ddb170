/*
 * Collects a name, an e-mail, the password twice and four consent ticks. It checks them in order
 * and stops at the first failure with a toast, then sends an EmailLoginModel carrying nonameUserId
 * to RegisterUserApi.requestEmail. The returned user replaces the stored user model. From
 * Settings, the data is saved and the screen closes. A new sign-up instead sets the member flag
 * and first-run defaults, registers the push token, closes the login-stage screens over EventBus
 * and opens FirstUserActivity. The autofill tester view is hidden in release builds.
 */
package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.lists.RegisterUserApi;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityRegisterEmailBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.views.RegisterEmailFieldView;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Sign-up with name, e-mail and password. A new account continues to the first-run setup; from
 * Settings ("fromSetup") it gives an account without e-mail ("nonameUserId") its e-mail login and
 * returns.
 */
public class RegisterEmailActivity extends BaseActivity {

    private ActivityRegisterEmailBinding binding;

    /**
     * False unless the intent says otherwise. It decides which branch the register callback takes.
     */
    private boolean fromSetup;
    /**
     * Null when the extra is absent. It is passed to the request unchanged.
     */
    private String nonameUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_email);
        binding.setActivity(this);

        fromSetup = getIntent().getBooleanExtra("fromSetup", false);
        nonameUserId = getIntent().getStringExtra("nonameUserId");

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.register_email, this::onBackClicked);

        binding.activityRegisterEmailNameFieldView.setHintAndPasswordMode(R.string.please_enter_name, false);
        binding.activityRegisterEmailEmailFieldView.setHintAndPasswordMode(R.string.please_enter_your_email, false);
        binding.activityRegisterEmailPasswordFieldView.setHintAndPasswordMode(R.string.please_enter_password, true);
        binding.activityRegisterEmailRepeatPasswordFieldView.setHintAndPasswordMode(R.string.please_enter_password, true);

        // Non-release builds keep the autofill tester visible.
        if (DebugMenu.isReleaseVersion()) {
            binding.activityRegisterEmailAutofillTesterTextview.setVisibility(View.GONE);
        }

        applyTheme();
    }

    private void applyTheme() {
        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.mainLayout.setBackgroundColor(themeModel.getBackground());

        // The same four theme colours go to each of the four fields: title for the label,
        // placeholder and field colours for the content, border for the bottom line.
        int title = themeModel.getViewSection().getViewListTitle();
        int text = themeModel.getViewSection().getViewListTextField();
        int hint = themeModel.getViewSection().getViewListTextPlaceholder();
        int line = themeModel.getViewSection().getViewListBorderBottom();
        for (RegisterEmailFieldView field : new RegisterEmailFieldView[]{
                binding.activityRegisterEmailNameFieldView, binding.activityRegisterEmailEmailFieldView,
                binding.activityRegisterEmailPasswordFieldView, binding.activityRegisterEmailRepeatPasswordFieldView}) {
            field.setLabelTextColor(title);
            field.setContentTextColor(hint, text);
            field.setBottomLine(line);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            register();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Checks the fields and the consents, then creates the account.
     */
    private void register() {
        final String name = binding.activityRegisterEmailNameFieldView.getText().trim();
        final String email = binding.activityRegisterEmailEmailFieldView.getText().trim().replace(" ", "");
        final String password = binding.activityRegisterEmailPasswordFieldView.getText();
        final String repeatPassword = binding.activityRegisterEmailRepeatPasswordFieldView.getText();

        if (name.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_enter_name));
            return;
        }
        if (email.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_enter_your_email));
            return;
        }
        // The only format check is for an "@" somewhere in the e-mail.
        if (!email.contains("@")) {
            ToastUtils.showToast(this, getString(R.string.please_check_email));
            return;
        }
        // An empty password and a mismatch show the same message.
        if (password.isEmpty() || !password.equals(repeatPassword)) {
            ToastUtils.showToast(this, getString(R.string.please_enter_password));
            return;
        }
        // Consents are checked in this order. The toast shows the label of the first unticked box.
        for (CheckBox consent : new CheckBox[]{
                binding.activityRegisterEmailAgreeAccessTermsCheckbox, binding.activityRegisterEmailAgreeUserPrivacyCheckbox,
                binding.activityRegisterEmailAgreeCollectUserInfoCheckbox, binding.activityRegisterEmailAgreeOver14Checkbox}) {
            if (!consent.isChecked()) {
                ToastUtils.showToast(this, consent.getText().toString());
                return;
            }
        }

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SIGN_UP);
        // Reached only when every check above has passed.
        RegisterUserApi.requestEmail(EmailLoginModel.build(nonameUserId, name, email, password), registerCallback);
    }

    /**
     * Callback for the sign-up request: it shows the network dialog and runs onDeliverResponse on
     * the UI thread.
     */
    private final ApiCallback<RegisterUserModel> registerCallback = new ApiCallback<RegisterUserModel>() {
        @Override
        public boolean isMustCallbackUi() {
            return true;
        }

        @Override
        public boolean isUseNetworkDialog() {
            return true;
        }

        @Override
        public void onDeliverResponse(RegisterUserModel response) {
            // With a null response nothing changes, and the screen stays open with what was typed.
            if (response == null) {
                return;
            }

            final UserDataManager userDataManager = getUserDataManager();
            // The user is replaced before branching, so both paths keep the server's user model.
            userDataManager.setUserModel(response.user);

            // An existing account only got its e-mail login: back to the settings.
            if (fromSetup) {
                userDataManager.save();
                finish();
                return;
            }

            final MyDutyModel myDutyModel = userDataManager.getMyDutyModel();
            // Stores the server's flag that says whether this account is new.
            myDutyModel.setNewMember(response.isNewMember);
            // Lunar dates on for Korean and Traditional Chinese, as at login.
            final SupportLanguageEnum supportLanguageEnum = SupportLanguageEnum.getLanguageEnumByCode(myDutyModel.getLanguage());
            if (supportLanguageEnum == SupportLanguageEnum.KOREAN || supportLanguageEnum == SupportLanguageEnum.TRADITIONAL_CHINESE) {
                myDutyModel.getSetupScreenModel().setVisibleLunar(true);
            }
            // First-run defaults are set, then the server requests go out, before this screen
            // opens FirstUserActivity.
            myDutyModel.setDefaultCalendarAccountList();
            userDataManager.requestUpdateHappyDay();
            PushMessageManager.getInstance().registerPushTokenOnServer();

            // Posted before FirstUserActivity starts, so that receivers close the screens left
            // over from before login.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_ACTIVITIES_BEFORE_LOGIN, null));
            startActivity(new Intent(RegisterEmailActivity.this, FirstUserActivity.class));
            finish();
        }
    };
}
