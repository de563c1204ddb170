// Stand-in for the Pangle ad SDK's initialiser, named com.bykv.vk.openvk.Lxb.Lxb.Lxb.ebl.b as
// ad/config/AdConfig.java calls it (ad service: not rebuilt).
package com.bykv.vk.openvk.Lxb.Lxb.Lxb.ebl;

import android.content.Context;

public class b {
    private b() {
    }

    /**
     * Initialises the ad SDK; there is nothing to set up here.
     */
    public static void Lxb(Context context) {
    }
}
