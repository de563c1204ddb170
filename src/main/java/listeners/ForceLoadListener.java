package listeners;

/**
 * Told when a forced schedule load has finished.
 */
public interface ForceLoadListener {
    void onResult(boolean success);
}
