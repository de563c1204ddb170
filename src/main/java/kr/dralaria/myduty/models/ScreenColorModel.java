/*
 * Groups background, rounded-background resource and text color values for one screen color
 * choice; the fields are public and can be changed after build.
 */
package kr.dralaria.myduty.models;

/**
 * 화면색상 모델
 */
public class ScreenColorModel {
    public int backgroundColor; // 배경색상
    public int roundedBackgroundResourceIdForSchedule; // 둥근배경
    public int roundedBackgroundResourceIdForLogin; // 둥근배경
    public int textColorWithScreenColor; // 해당 배경에서 표시될 글자색상
    public int textColorWithoutScreenColor; // 배경제거시 글자색상

    public static ScreenColorModel build(int backgroundColor, int roundedBackgroundResourceIdForSchedule, int textColorWithScreenColor, int textColorWithoutScreenColor) {
        ScreenColorModel model = new ScreenColorModel();
        model.backgroundColor = backgroundColor;
        model.roundedBackgroundResourceIdForSchedule = roundedBackgroundResourceIdForSchedule;
        // No build argument covers the login background, so it starts at 0 and must be assigned on
        // the returned object if needed.
        model.roundedBackgroundResourceIdForLogin = 0;
        model.textColorWithScreenColor = textColorWithScreenColor;
        model.textColorWithoutScreenColor = textColorWithoutScreenColor;

        return model;
    }

}
