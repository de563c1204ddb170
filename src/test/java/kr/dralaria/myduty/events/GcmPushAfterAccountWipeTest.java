package kr.dralaria.myduty.events;

import android.content.Intent;

import org.junit.Test;

import kr.dralaria.myduty.activities.GcmReceiveActivity;

/**
 * D9 after A21 (own class: the app must start closed): a message of the older push channel Kim tapped while the app
 * was closed, held back by the wipe of his account deleted on the server, is not opened for the next member.
 */
public class GcmPushAfterAccountWipeTest extends EventsTestCase {

    @Test
    public void aMessageOfTheWipedMemberIsNotOpenedForTheNextMember() {
        Intent tapped = new Intent(app, GcmReceiveActivity.class);
        tapped.putExtra(GcmReceiveActivity.INTENT_EXTRA_SERIALIZED_GCM_BODY, "{\"action\":\"COMMUNITY\",\"message\":\"Park wrote in Kim's group\"}");
        assertTappedPushIsNotOpenedAfterKimsWipe(tapped, GcmReceiveActivity.class, "Kim's message");
    }
}
