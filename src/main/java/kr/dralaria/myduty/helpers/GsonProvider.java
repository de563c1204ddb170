package kr.dralaria.myduty.helpers;

import com.google.gson.Gson;

import kr.dralaria.myduty.managers.CommonManager;

/**
 * The app's shared Gson, the same instance CommonManager holds.
 */
public final class GsonProvider {
    private GsonProvider() {
    }

    public static Gson getInstance() {
        return CommonManager.getInstance().getGson();
    }
}
