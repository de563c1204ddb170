/*
 * Holds three string lists set only through build, since the constructor is private, and joins
 * each into one comma-separated string on request. The lists are stored by reference, so later
 * changes by the caller show up in the strings.
 */
package kr.dralaria.mydutyapi.models;

import java.util.List;

public class MultipleCalendarAccountModel {
    private List<String> titleList;
    private List<String> colorList;
    private List<String> customTagList;

    private MultipleCalendarAccountModel() {
    }

    public static MultipleCalendarAccountModel build(List<String> titleList, List<String> colorList, List<String> customTagList) {
        MultipleCalendarAccountModel model = new MultipleCalendarAccountModel();
        model.titleList = titleList;
        model.colorList = colorList;
        model.customTagList = customTagList;

        return model;
    }

    public String getTitleListString() {
        return getListString(titleList);
    }

    public String getColorListString() {
        return getListString(colorList);
    }

    public String getCustomTagListString() {
        return getListString(customTagList);
    }

    /**
     * Appends every item followed by ", " and then drops the last two characters, so ["a", "b"]
     * gives "a, b" and an empty list gives "". A null list throws NullPointerException in the
     * loop, and a null item is written as null.
     */
    private String getListString(List<String> list) {
        StringBuilder builder = new StringBuilder();

        for (String item : list) {
            builder.append(item);
            builder.append(", ");
        }

        if (builder.length() == 0) {
            return "";
        }

        return builder.toString().substring(0, builder.length() - 2);
    }
}
