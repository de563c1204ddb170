package listeners;

/**
 * Told when the theme has been changed.
 */
public interface ThemeChangeListener {
    void onResult(boolean success);
}
