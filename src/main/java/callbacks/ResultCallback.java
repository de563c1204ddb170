package callbacks;

/**
 * Told the outcome of a schedule or sample-data task.
 */
public interface ResultCallback {
    void onResult(boolean result);
}
