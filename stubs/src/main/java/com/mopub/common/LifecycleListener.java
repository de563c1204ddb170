// Stand-in for the MoPub SDK's activity lifecycle callback interface (no member is called).
package com.mopub.common;

public interface LifecycleListener {
}
