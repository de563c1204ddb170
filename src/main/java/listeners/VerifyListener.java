package listeners;

/**
 * Told the outcome of a purchase verification: the result, the error type and a message.
 */
public interface VerifyListener {
    void onResult(String result, String errorType, String message);
}
