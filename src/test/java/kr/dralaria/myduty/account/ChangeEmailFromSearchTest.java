package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupChangeEmailActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.databinding.SetupChangeEmailBinding;
import kr.dralaria.myduty.enums.SearchSettingMenuEnum;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * A17: change e-mail from the settings search, with no profile screen open to hear of it (a class of its own:
 * ChangeEmailTest leaves profile screens listening).
 */
public class ChangeEmailFromSearchTest extends AccountTestCase {

    @Test
    public void theNewAddressIsKeptOnThePhone() {
        TabbarActivity tabbar = logInToTabbar();
        SearchSettingMenuEnum.CHANGE_EMAIL.show(tabbar);
        SetupChangeEmailActivity screen = launch(nextStarted(tabbar, SetupChangeEmailActivity.class), SetupChangeEmailActivity.class).get();

        ((SetupChangeEmailBinding) binding(screen)).activitySetupChangeEmailFieldView.getContentEditText().setText("kim.new@example.com");
        shadowOf(screen).clickMenuItem(R.id.menu_done);

        idleUntil(screen::isFinishing);
        assertEquals("kim.new@example.com", UserDataManager.getInstance().getUserModel().getEmail());
    }
}
