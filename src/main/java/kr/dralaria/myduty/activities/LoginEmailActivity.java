/*
 * Email sign-in screen: it checks the typed address and password, sends them with LoginApi and, on
 * a response, stores the returned user and opens the tab bar. After the layout is set,
 * setupActionBar styles the bar and may pre-fill the email from the previous-login record held by
 * UserDataManager. A tap on the login layout validates and sends the request; a tap on the
 * forgot-password text opens FindPasswordActivity. The response callback writes user data, clears
 * that previous-login record, registers the push token, posts an event so subscribed screens can
 * close, starts TabbarActivity and finishes this screen.
 */
package kr.dralaria.myduty.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.api.enums.UserFromTypeEnum;
import kr.dralaria.api.lists.LoginApi;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.net.ApiCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login_email)
public class LoginEmailActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.activity_login_email_layout)
    protected ViewGroup rootLayout;
    @ViewById(R.id.activity_login_email_email_edittext)
    protected EditText emailEditText;
    @ViewById(R.id.activity_login_email_password_edittext)
    protected EditText passwordEditText;
    @ViewById(R.id.activity_login_email_forget_password_textview)
    protected TextView forgetPasswordTextView;
    @ViewById(R.id.activity_login_email_login_layout)
    protected ViewGroup loginLayout;

    /**
     * Callback handed to LoginApi by requestLogin; besides handling the response, it asks for a
     * network dialog and supplies the error text.
     */
    private ApiCallback<RegisterUserModel> loginResponseListener = new ApiCallback<RegisterUserModel>() {
        @Override
        public void onDeliverResponse(RegisterUserModel responseModel) {
            Intent intent;

            UserDataManager userDataManager = getUserDataManager();
            MyDutyModel myDutyModel = userDataManager.getMyDutyModel();

            // The user is stored first; the steps below work from the same responseModel.user.
            userDataManager.setUserModel(responseModel.user);
            myDutyModel.setNewMember(responseModel.isNewMember);

            // Clears the previous-login record that setupActionBar reads to pre-fill the email,
            // now that a login has succeeded.
            userDataManager.setOld(null);
            myDutyModel.setDefaultCalendarAccountList();
            userDataManager.requestUpdateHappyDay();

            PushMessageManager.getInstance().registerPushTokenOnServer();

            // Only a returning member gets the first-user step marked done and its duty units and
            // groups loaded; a new member skips all three.
            if (!responseModel.isNewMember) {
                myDutyModel.setCompleteFirstUserStep(true);
                DutyManager.getInstance().convertDutyUnitModelToDutyModelList(responseModel.user.getDutyUnitList());

                final List<GroupModel> groupModelInList = responseModel.user.getGroupList();
                // An empty group list leaves the selected group as it was; otherwise the first
                // group in the list becomes the selected one.
                if (groupModelInList.size() > 0) {
                    myDutyModel.setSelectedGroupId(groupModelInList.get(0).groupId);
                }
            }

            // Every start screen opens the tab bar, which shows the chosen start tab.
            switch (myDutyModel.getSetupScreenModel().getStartView()) {
                case TODAY: {
                    intent = new Intent(LoginEmailActivity.this, TabbarActivity.class);
                    break;
                }
                default: {
                    intent = new Intent(LoginEmailActivity.this, TabbarActivity.class);
                    break;
                }
            }

            // Posted before the tab bar starts so that screens subscribed to this event can close;
            // finish below then removes this one as well.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_ACTIVITIES_BEFORE_MAIN_ACTIVITY, null));

            startActivity(intent);

            finish();
        }

        @Override
        public boolean isUseNetworkDialog() {
            return true;
        }

        @Override
        public String getErrorMessage() {
            return getString(R.string.login_error_empty_response);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, and the subclass sets the
        // layout only after this onCreate returns. The overlay lets the layout run under the
        // transparent action bar set up later.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected void setupActionBar() {
        final ActionBar actionBar = getActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        // A fully transparent bar background, which together with the overlay feature lets the
        // screen's own background show beneath it.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        actionBar.setTitle(FontManager.getInstance().changeTypeface(getString(R.string.login_email_title)));

        ((ImageView) loginLayout.findViewById(R.id.view_login_item_icon_imageview)).setImageResource(R.drawable.login_bt_login);
        ((TextView) loginLayout.findViewById(R.id.view_login_item_name_textview)).setText(R.string.login_email_login);

        StartModel.Old old = getUserDataManager().getOld();
        // Pre-fills only when a previous record exists with both a user id and an email and came
        // from email login; in every other case the field stays empty.
        if (old == null || old.userId == null || old.email == null || !old.from.equals(UserFromTypeEnum.Email.getKey())) {
            return;
        }

        emailEditText.setText(old.email);
        // Puts the cursor at the end, for example after index 11 for an 11-character address, so
        // typing continues after the text.
        emailEditText.setSelection(old.email.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so that a screen color changed elsewhere shows on return.
        rootLayout.setBackgroundColor(getBackgroundColorByCurrentScreenColor());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            // The home arrow enabled in setupActionBar just closes this screen.
            case android.R.id.home: {
                finish();
                result = true;
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }

        return result;
    }

    @Click({R.id.activity_login_email_login_layout, R.id.activity_login_email_forget_password_textview})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_email_login_layout:
                checkInputAndLogin();
                break;
            case R.id.activity_login_email_forget_password_textview:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
        }
    }

    private void checkInputAndLogin() {
        String editText;
        editText = emailEditText.getText().toString().trim().replace(" ", "");
        emailEditText.setText(editText);
        emailEditText.setSelection(editText.length());

        // The checks run in order and stop at the first failure with a toast: empty email, then no
        // '@', then empty password. The password is not trimmed, so a password of only spaces
        // passes.
        if (emailEditText.getText().length() < 1) {
            ToastUtils.showToast(this, getString(R.string.login_email_message_empty_email));
            return;
        }

        if (!emailEditText.getText().toString().contains("@")) {
            ToastUtils.showToast(this, getString(R.string.login_email_message_wrong_email));
            return;
        }

        if (passwordEditText.getText().length() < 1) {
            ToastUtils.showToast(this, getString(R.string.login_email_message_empty_password));
            return;
        }
        requestLogin();
    }

    private void requestLogin() {
        // Reads the cleaned email back from the field, so this must run after checkInputAndLogin
        // has written it back.
        EmailLoginModel emailLoginModel = EmailLoginModel.build(emailEditText.getText().toString(), passwordEditText.getText().toString());
        LoginApi.request(emailLoginModel, loginResponseListener);
    }
}
