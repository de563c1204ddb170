package callbacks;

/**
 * Told when a schedule load has finished.
 */
public interface ScheduleCallback {
    void onResult(boolean success);
}
