/*
 * Holds four process-wide ad rates (splash, reward, brand, other) and one listener in static
 * state. Each rate starts at 10 and is overwritten by parseConfig. notifyListener forwards to
 * whichever listener setListener stored last. init only passes the context on to b.Lxb.
 */
package ad.config;

import android.content.Context;

import com.bykv.vk.openvk.Lxb.Lxb.Lxb.ebl.b;

import org.json.JSONObject;

import callback.AdListener;

public class AdConfig {
    public static int splashRate = 10;
    public static int rewardRate = 10;
    public static int brandRate = 10;
    public static int otherRate = 10;

    public static int getBrandRate() {
        return brandRate;
    }

    public static int getOtherRate() {
        return otherRate;
    }

    public static int getRewardRate() {
        return rewardRate;
    }

    public static int getSplashRate() {
        return splashRate;
    }

    public static void init(Context context) {
        b.Lxb(context);
    }

    /**
     * A missing key or a non-numeric value falls back to 10 through optInt, and a negative value
     * is reset to 10. For example, {"splash":-3,"reward":25} yields splash 10, reward 25, brand 10
     * and other 10. A null object leaves every rate as it was.
     */
    public static void parseConfig(JSONObject configObj) {

        if (configObj == null) {
            return;
        }
        try {
            splashRate = configObj.optInt("splash", 10);
            rewardRate = configObj.optInt("reward", 10);
            brandRate = configObj.optInt("brand", 10);
            otherRate = configObj.optInt("other", 10);

            // 安全判断
            if (splashRate < 0)
                splashRate = 10;
            if (rewardRate < 0)
                rewardRate = 10;
            if (brandRate < 0)
                brandRate = 10;
            if (otherRate < 0)
                otherRate = 10;
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * Only one listener is kept. A later setListener replaces it, and passing null stops
     * notifications.
     */
    private static AdListener listener = null;

    public static void setListener(AdListener listener) {
        AdConfig.listener = listener;
    }

    public static void notifyListener() {
        if (listener != null) {
            listener.onNotify();
        }
    }
}
