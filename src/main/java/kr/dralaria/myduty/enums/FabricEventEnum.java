/*
 * Pairs each event constant with a display label; NONE carries an empty label, and getName returns
 * whichever label a constant holds.
 */
package kr.dralaria.myduty.enums;

public enum FabricEventEnum {

    LAUNCH_APP("앱 실행")
    , DAILY_USER("일별 유저설정")
    , DAILY_DUTY("일별 근무설정")
    , DAILY_SCREEN("일별 화면설정")
    , DAILY_WIDGET("일별 위젯")
    , NONE("");


    private String name;

    private FabricEventEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
