/*
 * Holds a map of EventModel by string key and a map from local event id to schedule id. The second
 * map can be read from or written to JSON with the Gson instance that CommonManager supplies.
 */
package kr.dralaria.myduty.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import kr.dralaria.myduty.managers.CommonManager;

public class MyDutyCalendarModel {
    private HashMap<String, EventModel> mydutyEventModelMap;
    private Map<String, String> scheduleIdByLocalEventIdMap;

    public HashMap<String, EventModel> getMydutyEventModelMap() {
        return mydutyEventModelMap;
    }

    public Map<String, String> getScheduleIdByLocalEventIdMap() {
        return scheduleIdByLocalEventIdMap;
    }

    /**
     * Serializes with an explicit Map<String, String> type; a null map yields the JSON text null.
     */
    public String getScheduleIdByLocalEventIdMapString(){
        Gson gson = CommonManager.getInstance().getGson();
        Type type = new TypeToken<Map<String, String>>() {}.getType();

        return  gson.toJson(scheduleIdByLocalEventIdMap, type);
    }

    public void setMydutyEventModelMap(HashMap<String, EventModel> mydutyEventModelMap) {
        this.mydutyEventModelMap = mydutyEventModelMap;
    }
    /**
     * Replaces the whole map with the parsed JSON, so output from
     * getScheduleIdByLocalEventIdMapString restores an equal map. A null value gives a null map.
     */
    public void setScheduleIdByLocalEventIdMap(String value) {
        scheduleIdByLocalEventIdMap = CommonManager.getInstance().getGson().
                fromJson(value, new TypeToken<Map<String, String>>() {}.getType());
    }

    public void setScheduleIdByLocalEventIdMap(Map<String, String> scheduleIdByLocalEventIdMap) {
        this.scheduleIdByLocalEventIdMap = scheduleIdByLocalEventIdMap;
    }
}
