package callbacks;

/**
 * Told the outcome of a debug menu action.
 */
public interface ResultListener {
    void onResult(boolean result);
}
