/*
 * Decrypts strings through EncryptUtils.decryptRC4 and stores the results in a static map keyed by
 * input, so repeat lookups reuse the stored result.
 */
package com.tnkfactory.ad.pub.widget;

import com.tnkfactory.framework.crypto.EncryptUtils;

import java.util.HashMap;

public final class StringCodec {
    public static final HashMap decryptedCache = new HashMap();

    static public String decrypt(String str) {
        String ret = (String) decryptedCache.get(str);
        if (ret == null) {
            ret = EncryptUtils.decryptRC4(str);
            decryptedCache.put(str, ret);
        }
        return ret;
    }
}
