/*
 * Holds three count limits, read from JSON under dutyUnit, hamster and group or set by build with
 * preset values. The setters can change them afterwards.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class UserLimitModel {
    @SerializedName("dutyUnit") private int dutyUnit;   // 교대근무 제한
    @SerializedName("hamster") private int hamster;    // 친구 제한
    @SerializedName("group")    private int group;     // 그룹 제한

    /**
     * Sets dutyUnit to 10, hamster to 5 and group to 5. A plain new instance, or one filled from
     * JSON that lacks these keys, holds 0 instead, because the fields have no initializer.
     */
    public static UserLimitModel build() {
        UserLimitModel model = new UserLimitModel();

        model.dutyUnit = 10;
        model.hamster = 5;
        model.group = 5;

        return model;
    }

    public int getDutyUnit() {
        return dutyUnit;
    }

    public void setDutyUnit(int dutyUnit) {
        this.dutyUnit = dutyUnit;
    }

    public int getHamster() {
        return hamster;
    }

    public void setHamster(int hamster) {
        this.hamster = hamster;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
