/*
 * Intro screen offering login and email sign-up. Once the views are bound, routeOldUser hides the
 * action bar and registers on EventBus. A user with stored old data is then forwarded to
 * LoginActivity or RegisterEmailActivity. onStart skips the intro and opens TabbarActivity when
 * the user is logged in and has completed the first user step. The screen finishes itself when one
 * of three close events arrives, and unregisters from EventBus in onDestroy.
 */
package kr.dralaria.myduty.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.api.enums.UserFromTypeEnum;
import kr.dralaria.api.models.StartModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 인트로 Activity
 */
@EActivity(R.layout.activity_intro)
public class IntroActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.activity_intro_layout)
    protected ViewGroup layout;
    @ViewById(R.id.activity_intro_imageview)
    protected ImageView imageView;
    @ViewById(R.id.activity_intro_login_layout)
    protected ViewGroup loginLayout;
    @ViewById(R.id.activity_intro_register_email_layout)
    protected ViewGroup registerEmailLayout;

    /**
     * Called from the subclass's onViewChanged, so it runs during onCreate, before onStart.
     */
    @AfterViews
    protected void routeOldUser() {
        final ActionBar actionBar = getActionBar();
        // Assertions are normally off on Android, so a missing action bar fails at hide() rather
        // than here.
        assert actionBar != null;
        actionBar.hide();

        // EventBus 등록
        EventBus.getDefault().register(this);

        // 작업 단계 분기
        final StartModel.Old old = getUserDataManager().getOld();
        // An Email user with an address goes to LoginActivity and the intro stays below it. A
        // Noname user goes to RegisterEmailActivity and the intro finishes. Any other from value
        // leaves the user here.
        if (old != null && old.userId != null) {
            if (old.email != null && old.from.equals(UserFromTypeEnum.Email.getKey())) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (old.from.equals(UserFromTypeEnum.Noname.getKey())) {
                startActivity(new Intent(this, RegisterEmailActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, including a return from login or sign-up, so finishing those
        // steps sends the user on at the next start.
        if (getUserDataManager().isLogin() && getMyDutyModel().isCompleteFirstUserStep()) {
            final Intent intent;
            // Both branches build the same intent, so the start-view setting does not change the
            // target here.
            switch (getMyDutyModel().getSetupScreenModel().getStartView()) {
                case TODAY:
                    // The tab screen opens on the today tab by itself.
                    intent = new Intent(this, TabbarActivity.class);
                    break;
                default:
                    intent = new Intent(this, TabbarActivity.class);
                    break;
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a screen color changed elsewhere shows on return.
        layout.setBackgroundColor(getBackgroundColorByCurrentScreenColor());
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in routeOldUser before the activity goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 메시지 처리
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(EventBusModel event) {
        // The three close events fall through to finish(); any other event name is ignored.
        switch (event.name) {
            case EVENT_CLOSE_ACTIVITIES_BEFORE_FIRST_USER_STEP:
            case EVENT_CLOSE_ACTIVITIES_BEFORE_LOGIN:
            case EVENT_CLOSE_ACTIVITIES_BEFORE_MAIN_ACTIVITY:
                finish();
        }
    }

    @Override
    @Click({R.id.activity_intro_login_layout, R.id.activity_intro_register_email_layout})
    public void onClick(View view) {
        // Reached through the listeners the subclass attaches to these two layouts; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.activity_intro_register_email_layout:
                startActivity(new Intent(this, RegisterEmailActivity.class));
                break;
            case R.id.activity_intro_login_layout:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
