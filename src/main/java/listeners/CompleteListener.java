package listeners;

/**
 * Told when a request has completed.
 */
public interface CompleteListener {
    void onResult(boolean success);
}
