/*
 * Read-only result that Gson fills from JSON: a duty unit id, the unit itself under the dutyUnit
 * key, and its happy days. The getters return the stored list itself, so changes made by callers
 * alter this model.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdatedDutyUnitModel {
    @SerializedName("dutyUnitId")   private String dutyUnitId;
    @SerializedName("dutyUnit")     private DutyUnitModel dutyUnitModel;
    @SerializedName("happyDays")    private ArrayList<HappyDayModel> happyDayList;

    public String getDutyUnitId() {
        return dutyUnitId;
    }

    public DutyUnitModel getDutyUnitModel() {
        return dutyUnitModel;
    }

    public ArrayList<HappyDayModel> getHappyDayList() {
        return happyDayList;
    }
}
