package listeners;

/**
 * Told when the start data refresh has finished.
 */
public interface RefreshListener {
    void onResult(boolean success);
}
