/*
 * Holds one reminder choice from the editor dialog: a ReminderUnit, two int amounts named multiple
 * and value, and the display text. build sets these once into public fields.
 */
package kr.dralaria.myduty.models;

import kr.dralaria.myduty.activities.ReminderEditorDialogActivity;

/**
 * 알림 편집창 Model
 */
public class ReminderEditorModel {
    public String resultString; // 알림 본문
    public ReminderEditorDialogActivity.ReminderUnit timeType; // 알림 단위
    public int multiple; // 알림 시간
    public int value; // 알림 시간 (userInput)

    /**
     * Stores the four arguments exactly as given. resultString comes last in the parameter list,
     * though it is declared first.
     */
    public static ReminderEditorModel build(ReminderEditorDialogActivity.ReminderUnit timeType, int multiple, int value, String resultString) {
        ReminderEditorModel model = new ReminderEditorModel();
        model.timeType = timeType;
        model.multiple = multiple;
        model.value = value;
        model.resultString = resultString;

        return model;
    }
}
