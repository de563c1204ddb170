/*
 * Names the stickers a widget can show, each with its drawable. NONE holds -1, which is not a
 * drawable id, so it cannot be passed on as an image resource.
 */
package kr.dralaria.myduty.enums;

import kr.dralaria.myduty.R;

public enum WidgetStickerEnum {
    HAPPY(R.drawable.widget_myduty_sticker01),
    ANGRY(R.drawable.widget_myduty_sticker02),
    COFFEE(R.drawable.widget_myduty_sticker03),
    FLOWER(R.drawable.widget_myduty_sticker04),
    CAPSULE(R.drawable.widget_myduty_sticker05),
    SLEEP(R.drawable.widget_myduty_sticker06),
    NONE(-1);

    private final int imageResourceId;

    WidgetStickerEnum(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
