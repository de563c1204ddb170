package kr.dralaria.myduty.models;

public class SimpleEventModel {
    // 이벤트 ID
    public String id = "";

    // 캘린더 ID
    public String calendarId;

    // 일정 제목
    public String title;

    // 색상 ID
    public String colorId;

    // 연속된 일자를 표시하기 위한 정보
    public EventContinuousDaysModel continuousDaysModel;

    // 더미데이터 여부 : id와 calendarId가 모두 비어 있으면 true
    public boolean dummy = false;

    /**
     * id and calendarId must not be null, or equals throws. Only when both are empty is the event
     * marked as dummy.
     */
    public static SimpleEventModel build(String id, String calendarId, String title, String colorId, EventContinuousDaysModel continuousDaysModel) {
        SimpleEventModel model = new SimpleEventModel();

        model.id = id;
        model.calendarId = calendarId;
        model.title = title;
        model.colorId = colorId;
        model.continuousDaysModel = continuousDaysModel;
        if (id.equals("") && calendarId.equals("")) {
            model.dummy = true;
        }

        return model;
    }

    public boolean isDummy() {
        return dummy;
    }
}
