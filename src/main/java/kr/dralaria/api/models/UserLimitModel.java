/*
 * Holds per-user count limits for duty units, hamsters and groups; build() supplies local defaults
 * and each setter overwrites one value.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * {
 * "dutyUnit" : 1,
 * "hamster" : 2,
 * "group" : 3
 * }
 */
public class UserLimitModel {
    // 근무 단위 제한
    @SerializedName("dutyUnit")
    private int dutyUnit;

    // 햄스터 제한
    @SerializedName("hamster")
    private int hamster;

    // 그룹 제한
    @SerializedName("group")
    private int group;

    // builder
    public static UserLimitModel build() {
        // Example: build() followed by setGroup(3) gives dutyUnit 10, hamster 5 and group 3,
        // whereas an instance parsed by Gson gets 0 for any missing key.
        UserLimitModel m = new UserLimitModel();
        m.dutyUnit = 10;
        m.hamster = 5;
        m.group = 5;

        return m;
    }

    // getter
    public int getDutyUnit() {
        return dutyUnit;
    }
    public int getGroup() {
        return group;
    }
    public int getHamster() {
        return hamster;
    }

    // setter
    public void setDutyUnit(int dutyUnit) {
        this.dutyUnit = dutyUnit;
    }
    public void setGroup(int group) {
        this.group = group;
    }
    public void setHamster(int hamster) {
        this.hamster = hamster;
    }
}
