/*
 * Checks on a landscape 800x360 dp screen that a tap on the colour picker's brightness bar changes
 * the picked colour, and that confirming the picker changes the duty's colour. The flow goes from
 * SetupDutyActivity's add button to ChangeDutyActivity, then to the picker dialog opened by the
 * arrow. The colour is read from the wheel before and after the tap. It is also read from the
 * circle view's Integer tag before the picker opens and after Done.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.skydoves.colorpickerview.ColorPickerView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;

/** B10 on a phone held sideways: a new duty type's colour can be made darker with the picker's brightness bar. */
@Config(qualifiers = "w800dp-h360dp")
public class DutyColourPickerLandscapeTest extends CalendarTestCase {

    @Test
    public void theBrightnessBarCanBeReachedAndSetsTheColour() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day");
        logIn(EMAIL, PASSWORD);
        SetupDutyActivity setup = launch(SetupDutyActivity.class).get();
        idleFor(300);
        click(setup, R.id.fragment_setting_duty_add_duty_layout);
        ChangeDutyActivity editor = launch(nextStarted(setup), ChangeDutyActivity.class).get();
        idleFor(300);

        View circle = editor.findViewById(R.id.activity_change_duty_color_circle_view);
        // The circle keeps its current colour as an Integer tag. Reading it before the picker
        // opens gives the baseline for the final assertion.
        int before = (Integer) circle.getTag();
        tap(editor.findViewById(R.id.activity_change_duty_color_arrow_imageview));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("no colour picker", picker != null && picker.isShowing());
        idleFor(200);
        ColorPickerView wheel = picker.findViewById(R.id.colorPickerView);
        View bar = picker.findViewById(R.id.brightnessSlider);
        int shown = wheel.getColor();

        // the member brings the brightness bar into view and taps its middle
        bar.requestRectangleOnScreen(new Rect(0, 0, bar.getWidth(), bar.getHeight()), true);
        // Idles the main looper so the requested scroll is applied before any window position is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // The bar's and the button row's window positions are read only for the failure message,
        // which shows whether the bar lies under the buttons when the tap does nothing.
        bar.getLocationInWindow(at);
        View done = ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE);
        int[] buttonsAt = new int[2];
        ((View) done.getParent()).getLocationInWindow(buttonsAt);
        tap(bar);
        assertNotEquals("a tap on the brightness bar did not change the colour: the bar lies at y=" + at[1] + ".." + (at[1] + bar.getHeight())
                + ", under the buttons' row from y=" + buttonsAt[1], shown, wheel.getColor());

        // Done confirms the picked colour, so the circle's tag must now differ from the value read
        // before the picker opened.
        tap(done);
        assertNotEquals("the duty's colour", before, (int) (Integer) circle.getTag());
    }
}
