// Stand-in for the TNK ad SDK's current session values (no session exists until one is set).
package com.tnkfactory.ad.pub.b;

public class SessionInfo {
    public static SessionInfo instance;

    public String key;
    public int firstValue;
    public int secondValue;
}
