/*
 * Gathers duty unit fields as eight parallel string lists, one list per field, with the flags
 * carried as the text "true" or "false". One build puts a single unit's values at index 0 of
 * freshly made lists. The other adopts eight lists from the caller as they are. The fields are
 * public, so callers can read or extend the lists directly.
 */
package kr.dralaria.mydutyapi.models;

import java.util.ArrayList;

public class MultipleDutyUnitModel {
    public ArrayList<String> titleList;
    public ArrayList<String> colorList;
    public ArrayList<String> isWholeDayList;
    public ArrayList<String> isOffDayList;
    public ArrayList<String> isVacationList;
    public ArrayList<String> startTimeList;
    public ArrayList<String> endTimeList;
    public ArrayList<String> customTagList;

    /**
     * When init is true, all eight lists start empty. When it is false, all eight stay null, which
     * the list-taking build then replaces.
     */
    public MultipleDutyUnitModel(boolean init) {
        if (init) {
            titleList = new ArrayList<>();
            colorList = new ArrayList<>();

            isWholeDayList = new ArrayList<>();
            isOffDayList = new ArrayList<>();
            isVacationList = new ArrayList<>();

            startTimeList = new ArrayList<>();
            endTimeList = new ArrayList<>();
            customTagList = new ArrayList<>();
        }
    }

    /**
     * Each argument goes into its own list, so after the call every list holds exactly one entry.
     * Boolean.toString turns true into "true" and false into "false".
     */
    public static MultipleDutyUnitModel build(String title, String color, boolean isWholeDay, boolean isOffDay, boolean isVacation, String startTime, String endTime, String customTag) {
        MultipleDutyUnitModel model = new MultipleDutyUnitModel(true);

        model.titleList.add(title);
        model.colorList.add(color);

        model.isWholeDayList.add(Boolean.toString(isWholeDay));
        model.isOffDayList.add(Boolean.toString(isOffDay));
        model.isVacationList.add(Boolean.toString(isVacation));

        model.startTimeList.add(startTime);
        model.endTimeList.add(endTime);
        model.customTagList.add(customTag);

        return model;
    }

    public static MultipleDutyUnitModel build(ArrayList<String> titleList,
                                              ArrayList<String> colorList,
                                              ArrayList<String> isWholeDayList,
                                              ArrayList<String> isOffDayList,
                                              ArrayList<String> isVacationList,
                                              ArrayList<String> startTimeList,
                                              ArrayList<String> endTimeList,
                                              ArrayList<String> customTagList
    ) {
        // Starts with null lists because each one is replaced below by the caller's list without
        // copying. Nothing checks that the lists have equal lengths, and a null argument leaves
        // that field null.
        MultipleDutyUnitModel model = new MultipleDutyUnitModel(false);

        model.titleList = titleList;
        model.colorList = colorList;

        model.isWholeDayList = isWholeDayList;
        model.isOffDayList = isOffDayList;
        model.isVacationList = isVacationList;

        model.startTimeList = startTimeList;
        model.endTimeList = endTimeList;
        model.customTagList = customTagList;

        return model;
    }
}
