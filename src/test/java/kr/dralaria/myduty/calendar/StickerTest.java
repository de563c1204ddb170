package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import kr.dralaria.api.lists.CalendarScheduleApi;
import kr.dralaria.api.lists.StickerCalendar;
import kr.dralaria.api.models.MonthlyCalendarScheduleModel;
import kr.dralaria.api.models.StickerModel;
import kr.dralaria.api.models.UpdatedStickerModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.StickerDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.StickerDataManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** B8: the day's sticker; premium packs stay behind the paywall; a sticker can be removed, here or on another phone. */
public class StickerTest extends CalendarTestCase {

    @Test
    public void premiumStickerOpensThePaywallAndDeleteRemovesTheSticker() {
        String userId = signUpMember();
        String yyyyMMdd = thisYear() + pad(thisMonth()) + "12";
        putSticker(userId, yyyyMMdd, "sticker_puppy_03");
        String the13th = thisYear() + pad(thisMonth()) + "13";
        putSticker(userId, the13th, "sticker_puppy_03");
        ActivityController<TabbarActivity> controller = launch(logIn(EMAIL, PASSWORD), TabbarActivity.class);
        // the month's stickers come from the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> StickerDataManager.getInstance().getDailyStickerModel(the13th) != null);
        TabbarActivity tabbar = controller.get();
        assertEquals("sticker_puppy_03", StickerDataManager.getInstance().getDailyStickerModel(the13th).getStickerId());

        // the member's other phone removes the 13th's: back in the app the calendar reads the month again
        CalendarTestCase.<UpdatedStickerModel>call(cb -> StickerCalendar.delete(userId, the13th, cb));
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        idleUntil(() -> StickerDataManager.getInstance().getDailyStickerModel(the13th) == null);
        assertEquals(null, StickerDataManager.getInstance().getDailyStickerModel(the13th));

        tapDay(tabbar, thisYear(), thisMonth(), 12);
        DailyActivity daily = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class).get();
        idleFor(1000);
        currentCard(daily).findViewById(R.id.view_daily_sticker_imageview).performClick();
        StickerDialogActivity stickers = launch(nextStarted(daily, StickerDialogActivity.class), StickerDialogActivity.class).get();
        idleFor(500);

        // a sticker of a premium pack: the paywall opens, nothing is stored
        RecyclerView grid = stickers.findViewById(R.id.recyclerview);
        grid.getChildAt(0).findViewById(R.id.view_sticker_item_imageview).performClick();
        idleFor(500);
        nextStarted(stickers, PremiumActivity.class);
        assertFalse(stickers.isFinishing());
        assertEquals("sticker_puppy_03", serverSticker(userId, "12"));

        // delete: the day's sticker is gone on the server
        stickers.findViewById(R.id.view_dialog_titlebar_right_imageview).performClick();
        // the deletion goes to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> stickers.isFinishing() && serverSticker(userId, "12") == null);
        assertTrue(stickers.isFinishing());
        assertEquals(null, serverSticker(userId, "12"));
    }

    /** The sticker the server holds for a day of this month, or null. */
    private static String serverSticker(String userId, String day) {
        List<MonthlyCalendarScheduleModel> months = call(cb -> CalendarScheduleApi.load(userId, thisYear(), thisMonth(), thisYear(), thisMonth(), cb));
        for (MonthlyCalendarScheduleModel month : months) {
            for (StickerModel sticker : month.getStickerList()) {
                if (sticker.getDate().endsWith(day) && !sticker.getStickerId().isEmpty()) {
                    return sticker.getStickerId();
                }
            }
        }
        return null;
    }
}
