// Stand-in for the MoPub SDK's native ad renderer interface.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
