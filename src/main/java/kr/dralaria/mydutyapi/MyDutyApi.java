/*
 * Application subclass that holds process-wide static state: onCreate stores the application
 * context and initializes ApiClient with it, and the running flag stays true until forceTerminate
 * clears it.
 */
package kr.dralaria.mydutyapi;

import android.app.Application;
import android.content.Context;

import kr.dralaria.api.net.ApiClient;

public class MyDutyApi extends Application {

    private static Context appContext = null;
    private static boolean running = false;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this.getApplicationContext();
        ApiClient.initialize(appContext, null);
        running = true;
    }

    public static void forceTerminate() {
        running = false;
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return appContext;
    }
}
