package widgetupdate;

/**
 * Thrown when a widget update is asked for while another update of the same widget class runs.
 */
public class UpdateInProgressException extends Exception {
    public UpdateInProgressException(String widgetClassName) {
        super(widgetClassName);
    }
}
