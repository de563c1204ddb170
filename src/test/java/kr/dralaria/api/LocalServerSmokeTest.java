package kr.dralaria.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kr.dralaria.api.lists.LoginApi;
import kr.dralaria.api.lists.RegisterUserApi;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.myduty.AppTestCase;

/**
 * Start, sign-up and login through ApiClient and Volley against the local server: the server URL
 * setting points the app at it, and the start call hands out the API base the later calls use.
 */
public class LocalServerSmokeTest extends AppTestCase {

    @Test
    public void startThenSignUpThenLogin() {
        StartModel start = call(StartApi::request);
        assertNotNull(start);
        assertEquals(server.getBaseUrl() + "v1/", ApiConfig.getRedirectUri());

        RegisterUserModel registered = call(cb -> RegisterUserApi.requestEmail(EmailLoginModel.build("테스터", "nurse@example.com", "secret"), cb));
        assertTrue(registered.isNewMember);
        assertEquals("테스터", registered.user.getName());

        RegisterUserModel loggedIn = call(cb -> LoginApi.request(EmailLoginModel.build("nurse@example.com", "secret"), cb));
        assertEquals(registered.user.getUserId(), loggedIn.user.getUserId());
        assertEquals(2, loggedIn.user.getCalendarAccountList().size());
    }
}
