/*
 * Builds NativeCustomEvent instances from a class name by reflection. A null name yields a
 * do-nothing event. Non-null names go through internalCreate on the shared instance field.
 */
package com.talralin.ads.nativeads.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralin.ads.common.CustomEventListener;
import com.talralin.ads.nativeads.adapter.NativeCustomEvent;

import java.lang.reflect.Constructor;
import java.util.Map;

public class ReflectionUtil {
    protected static ReflectionUtil instance = new ReflectionUtil();

    /**
     * Throws if the class is not found, is not a NativeCustomEvent subclass (asSubclass throws
     * ClassCastException) or cannot be constructed.
     */
    public static NativeCustomEvent create(@Nullable String className) throws Exception {
        if (className != null) {
            Class<? extends NativeCustomEvent> nativeEventClass = Class.forName(className).asSubclass(NativeCustomEvent.class);
            return instance.internalCreate(nativeEventClass);
        } else {
            // Both overrides have empty bodies, so this event never calls back the listener it
            // receives.
            return new NativeCustomEvent() {
                @Override
                public void loadAd(Context context, Map<String, String> adResponse, CustomEventListener customEventListener) {

                }

                @Deprecated
                @Override
                protected void loadNativeAd(@NonNull Context context, @NonNull CustomEventNativeListener customEventNativeListener, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {

                }
            };
        }
    }

    @NonNull
    protected NativeCustomEvent internalCreate(@NonNull Class<? extends NativeCustomEvent> eventClass) throws Exception {
        Constructor<? extends NativeCustomEvent> constructor = eventClass.getDeclaredConstructor();
        // setAccessible allows a private or package-private no-argument constructor; a class
        // without one fails earlier, at getDeclaredConstructor.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
