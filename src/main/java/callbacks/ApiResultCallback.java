package callbacks;

import java.util.Set;

/**
 * Told the outcome of a group's schedule load: the group id and the items it loaded.
 */
public interface ApiResultCallback {
    void onResult(boolean success, String groupId, Set<String> items);
}
