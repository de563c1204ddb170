/*
 * Holds one calendar account row: its name, last sync time text and auto-sync flag, fixed at build
 * time, plus a syncing flag the caller toggles.
 */
package kr.dralaria.myduty.models;

/**
 * 캘린더 계정 모델
 */

public class SetupCalendarAccountModel {
    private String name; // 캘린더 명(캘린더 소유자)
    private String time; // 최근 동기화 시간
    private boolean syncAutomatically; // 자동동기화 여부
    /**
     * The build factory leaves this false; only setSyncing changes it.
     */
    private boolean syncing = false; // 동기화 진행여부

    private SetupCalendarAccountModel() {

    }

    public static SetupCalendarAccountModel build(String name, String time, boolean syncAutomatically) {
        SetupCalendarAccountModel model = new SetupCalendarAccountModel();
        model.name = name;
        model.time = time;
        model.syncAutomatically = syncAutomatically;

        return model;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public boolean isSyncAutomatically() {
        return syncAutomatically;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }
}
