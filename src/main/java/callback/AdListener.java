package callback;

/**
 * Told when AdConfig notifies its listener.
 */
public interface AdListener {
    void onNotify();
}
