package kr.dralaria.myduty.events;

import android.content.Intent;

import org.junit.Test;

import kr.dralaria.myduty.activities.PushReceiveActivity;

/**
 * D7 after A21 (own class: the app must start closed): a push Kim tapped while the app was closed, held back by the
 * wipe of his account deleted on the server, is not opened for the next member on the phone.
 */
public class PushAfterAccountWipeTest extends EventsTestCase {

    @Test
    public void aPushOfTheWipedMemberIsNotOpenedForTheNextMember() {
        Intent tapped = new Intent(app, PushReceiveActivity.class);
        tapped.putExtra(PushReceiveActivity.INTENT_EXTRA_SERIALIZED_PUSH_DATA, "[{\"action\":\"COMMUNITY\",\"title\":\"New article\",\"text\":\"Park wrote in Kim's group\"}]");
        assertTappedPushIsNotOpenedAfterKimsWipe(tapped, PushReceiveActivity.class, "Kim's push");
    }
}
