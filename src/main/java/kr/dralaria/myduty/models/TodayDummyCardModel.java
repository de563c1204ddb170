/*
 * A placeholder Today card with no fields of its own and an always-empty time text.
 */
package kr.dralaria.myduty.models;

public class TodayDummyCardModel extends TodayModel {
    @Override
    public String makeTime(String startTime, String endTime) {
        return "";
    }
}
