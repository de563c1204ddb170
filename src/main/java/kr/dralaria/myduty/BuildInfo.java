/*
 * Fixed build constants for the release build; MyDuty exposes APPLICATION_ID as PACKAGE_NAME.
 */
package kr.dralaria.myduty;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "kr.dralaria.myduty";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_STATUS = "RELEASE";
  public static final int VERSION_CODE = 2178;
  public static final String VERSION_NAME = "2.35.0";
}
