package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.StickerDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * Sticker packs (G3): a pack the server lists as free carries the FREE badge, the dialog opens on it
 * and its stickers are used without a subscription; a pack whose name merely contains a free pack's
 * keeps its paywall (a premium sticker's paywall is otherwise StickerTest's).
 */
public class StickerPackTest extends SettingsTestCase {

    private static StickerDialogActivity openStickers(TabbarActivity tabbar) {
        StickerDialogActivity.startActivity(tabbar);
        StickerDialogActivity stickers = launch(nextStarted(tabbar, StickerDialogActivity.class), StickerDialogActivity.class).get();
        advance(100);
        return stickers;
    }

    /** Taps the first sticker of the pack shown. */
    private static void tapFirstSticker(StickerDialogActivity stickers) {
        RecyclerView list = stickers.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.view_sticker_item_imageview).performClick();
    }

    @Test
    public void aPackListedAsFreeNeedsNoSubscription() {
        TabbarActivity tabbar = logInToTabbar();

        // the start answer lists free packs; with no recent sticker the dialog opens on one
        UserDataManager.getInstance().setFreeStickerPackList(Arrays.asList("s_meow", "s_face"));
        StickerDialogActivity stickers = openStickers(tabbar);
        assertEquals(View.VISIBLE, stickers.findViewById(R.id.activity_sticker_free_textview).getVisibility());
        assertEquals(stickers.getString(R.string.free), ((TextView) stickers.findViewById(R.id.activity_sticker_free_textview)).getText().toString());
        assertEquals(View.VISIBLE, stickers.findViewById(R.id.sticker_meow_badge).getVisibility());
        // a free pack's name inside another pack's name (FACE, KIMKKIFACE) frees nothing
        bound(stickers, "stickerKimkkiface").performClick();
        tapFirstSticker(stickers);
        assertTrue(started(stickers, PremiumActivity.class));
        assertFalse(stickers.isFinishing());
        bound(stickers, "stickerMeow").performClick();
        assertEquals(View.VISIBLE, stickers.findViewById(R.id.activity_sticker_free_textview).getVisibility());
        tapFirstSticker(stickers);
        assertTrue(stickers.isFinishing());
    }
}
