package kr.dralaria.myduty.widgets;

/**
 * Whose duties a widget shows, stored as JSON inside the widget's setting model. A disabled
 * config, the default, means the user's own duties; an enabled one names a group and one of its
 * members.
 */
public class WidgetMemberConfig {
    private boolean enable;
    private String groupId;
    private String memberId;

    private WidgetMemberConfig() {
    }

    public static WidgetMemberConfig build() {
        return build(false, "", "");
    }

    public static WidgetMemberConfig build(boolean enable, String groupId, String memberId) {
        WidgetMemberConfig instance = new WidgetMemberConfig();
        instance.enable = enable;
        instance.groupId = groupId;
        instance.memberId = memberId;
        return instance;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMemberId() {
        return memberId;
    }
}
