package listeners;

/**
 * Told when the language has been changed.
 */
public interface LanguageChangeListener {
    void onResult(boolean success);
}
