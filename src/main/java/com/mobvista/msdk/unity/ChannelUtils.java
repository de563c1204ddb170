/*
 * Passes a channel string to a static method named "b" on a class loaded by name, with
 * invokeStaticMethod doing the reflective lookup and call; every reflective failure is printed and
 * swallowed, so neither method throws checked exceptions.
 */
package com.mobvista.msdk.unity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChannelUtils {
    /**
     * 设置渠道号
     */
    public static void setChannel(String channel) {
        try {
            // If this class is absent at runtime, the stack trace is printed and the channel is
            // silently left unset.
            Class<?> cls = Class.forName("com.mintegral.msdk.base.d.f.a");
            invokeStaticMethod(cls, "b", new Class[]{String.class}, new Object[]{channel});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用静态方法
     */
    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] paramterTypes, Object[] args){
        Object returnValue = null;
        try {
            // getDeclaredMethod finds only methods declared on cls itself, not inherited ones, and
            // setAccessible lets a private one be called; the null receiver works only for a
            // static method.
            Method method = cls.getDeclaredMethod(methodName, paramterTypes);
            method.setAccessible(true);
            returnValue = method.invoke(null, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Null is returned both on any caught failure and for a void method, so callers cannot
        // tell the two apart.
        return returnValue;
    }

}
