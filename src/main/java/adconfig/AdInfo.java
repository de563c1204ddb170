package adconfig;

import android.os.Bundle;

/**
 * What AdRequestFactory puts into an ad request: the request agent and the network extras.
 */
public interface AdInfo {
    String getVersionName();

    Bundle getExtras();
}
