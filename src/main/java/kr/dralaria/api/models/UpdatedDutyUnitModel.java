/*
 * Read-only holder for a duty unit id, that unit, the full unit list from dutyUnitAll and the
 * happy days. There are no setters, so only Gson assigns the fields.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpdatedDutyUnitModel {
    @SerializedName("dutyUnitId")
    private String dutyUnitId;

    @SerializedName("dutyUnit")
    private DutyUnitModel dutyUnitModel;

    @SerializedName("dutyUnitAll")
    private List<DutyUnitModel> dutyUnitModelList;

    @SerializedName("happyDays")
    private ArrayList<HappyDayModel> happyDayList;

    public String getDutyUnitId() {
        return dutyUnitId;
    }

    public DutyUnitModel getDutyUnitModel() {
        return dutyUnitModel;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this model.
     */
    public List<DutyUnitModel> getDutyUnitModelList() {
        return dutyUnitModelList;
    }

    public ArrayList<HappyDayModel> getHappyDayList() {
        return happyDayList;
    }
}
