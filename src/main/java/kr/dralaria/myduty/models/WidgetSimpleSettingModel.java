/*
 * Holds the two settings of the simple widget: a corner shape and a sticker. The private
 * constructor limits creation to the build methods. The no-argument build uses rounded corners and
 * the HAPPY sticker. getKey forms a per-widget key.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.enums.WidgetStickerEnum;

public class WidgetSimpleSettingModel {
    // 테두리 (사각형, 둥근형)
    public CornerEnum corner;
    // 스티커
    public WidgetStickerEnum sticker;

    //==============================================================================================
    // Constructor
    //==============================================================================================
    private WidgetSimpleSettingModel() {
    }

    //==============================================================================================
    // Builder
    //==============================================================================================
    public static WidgetSimpleSettingModel build() {
        return WidgetSimpleSettingModel.build(CornerEnum.ROUNDED, WidgetStickerEnum.HAPPY);
    }

    public static String getKey(String suffixKey, int appWidgetId) {
        // Unlike the monthly and standard models, an underscore separates the prefix from the
        // suffix. Suffix "Corner" with id 4 gives "WidgetSimpleSetting_Corner_4".
        return "WidgetSimpleSetting_" + suffixKey + "_" + Integer.toString(appWidgetId);
    }

    public static WidgetSimpleSettingModel build(
            CornerEnum corner,
            WidgetStickerEnum sticker) {
        WidgetSimpleSettingModel instance = new WidgetSimpleSettingModel();
        instance.corner = corner;
        instance.sticker = sticker;
        return instance;
    }

    //==============================================================================================
    // CornerEnum
    //==============================================================================================
    public enum CornerEnum {
        /**
         * Any code that relies on the ordinal would shift if constants were reordered or inserted
         * before ROUNDED.
         */
        RECTANGLE,
        ROUNDED;
    }
}
