/*
 * Checks that EnvironmentApi.requestUpdate hands the server's answer to its callback: saving one
 * push setting yields "{}".
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import kr.dralaria.api.lists.EnvironmentApi;

/** Saving a member's push environment tells the caller what the server answered. */
public class EnvironmentApiTest extends AccountTestCase {

    @Test
    public void savingTheEnvironmentHandsTheAnswerToTheCallback() {
        String userId = member("kim@example.com", "secret1");
        Map<String, Object> pushAlarm = new HashMap<>();
        pushAlarm.put("Event", true);

        // The callback's answer arrives as a string: the server's empty JSON object, unparsed.
        String answer = call(cb -> EnvironmentApi.requestUpdate(userId, pushAlarm, cb));

        assertEquals("{}", answer);
    }
}
