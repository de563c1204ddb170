package kr.dralaria.myduty.managers;

import android.graphics.Color;

import kr.dralaria.myduty.enums.ScreenColorEnum;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.ScreenColorModel;

/**
 * The colours of the screen colour the user chose.
 */
public class ScreenColorManager {
    private static final ScreenColorManager INSTANCE = new ScreenColorManager();

    public static ScreenColorManager getInstance() {
        return INSTANCE;
    }

    private ScreenColorManager() {
    }

    /**
     * Background in the screen colour with white text on it, the screen colour as text elsewhere.
     */
    public ScreenColorModel getCurrentScreenColorModel() {
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        ScreenColorEnum screenColorEnum = myDutyModel == null ? null : myDutyModel.getScreenColorEnum();
        if (screenColorEnum == null) {
            screenColorEnum = ScreenColorEnum.SoftRed;
        }
        return ScreenColorModel.build(screenColorEnum.getColor(), screenColorEnum.getColorRes(), Color.WHITE, screenColorEnum.getColor());
    }
}
