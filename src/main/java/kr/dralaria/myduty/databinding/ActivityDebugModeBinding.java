/*
 * Gives typed, final access to the views of the activity_debug_mode layout and to one bindable
 * DebugModeActivity variable, so callers use fields instead of findViewById. Instances come only
 * from the static inflate and bind methods, which pass R.layout.activity_debug_mode to
 * ViewDataBinding helpers and cast the result. Because setActivity is abstract, the object
 * returned there is a concrete subclass. The view fields are set once in the constructor: most are
 * TextViews, two are EditTexts, and the rest are two LinearLayouts and a ScrollView. The class
 * adds no listeners or text to any view itself.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DebugModeActivity;

/**
 * Extends ViewDataBinding, which holds the root view and the binding component. This class adds
 * only the view fields, the activity variable and the factory methods.
 */
public abstract class ActivityDebugModeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityChangeMemberList;

  /**
   * Fields are public and final: callers may change a view's text or listeners, but cannot swap
   * the view a field points to.
   */
  @NonNull
  public final TextView activityDebugModeAppLock;

  @NonNull
  public final TextView activityDebugModeChangeCommunityUrl;

  @NonNull
  public final TextView activityDebugModeChangeFont;

  @NonNull
  public final TextView activityDebugModeChangeRewardedAd;

  @NonNull
  public final TextView activityDebugModeChangeServer;

  @NonNull
  public final TextView activityDebugModeChangeTimezone;

  @NonNull
  public final TextView activityDebugModeChangeUnderMaintenance;

  @NonNull
  public final TextView activityDebugModeChangeUnderMaintenanceWithLogout;

  @NonNull
  public final TextView activityDebugModeClearSticker;

  @NonNull
  public final TextView activityDebugModeColorCorrectionTest;

  @NonNull
  public final TextView activityDebugModeCoupon;

  @NonNull
  public final TextView activityDebugModeCrashApp;

  @NonNull
  public final TextView activityDebugModeDeviceId;

  @NonNull
  public final TextView activityDebugModeDeviceMemory;

  @NonNull
  public final TextView activityDebugModeErrorReport;

  @NonNull
  public final TextView activityDebugModeHideAds;

  @NonNull
  public final TextView activityDebugModeIabErrorInvalidReceipt;

  @NonNull
  public final TextView activityDebugModeIabErrorProductNotFound;

  @NonNull
  public final TextView activityDebugModeIabErrorPurchasedUserExists;

  @NonNull
  public final TextView activityDebugModeIabErrorUserNotExists;

  @NonNull
  public final TextView activityDebugModeJoinMemberTestGroup;

  @NonNull
  public final TextView activityDebugModeMigrateDutyUnit;

  @NonNull
  public final TextView activityDebugModeOverlayPermission;

  @NonNull
  public final TextView activityDebugModePremium;

  @NonNull
  public final TextView activityDebugModeReceiveTestPush;

  @NonNull
  public final TextView activityDebugModeResetBirthdayEvent;

  @NonNull
  public final TextView activityDebugModeResetHelp;

  @NonNull
  public final TextView activityDebugModeResetMycareerBadge;

  /**
   * Typed as ScrollView rather than a plain View, so scrolling methods are available without a
   * cast.
   */
  @NonNull
  public final ScrollView activityDebugModeScrollview;

  @NonNull
  public final TextView activityDebugModeSetCalendarHeight;

  @NonNull
  public final TextView activityDebugModeShowAdblockData;

  @NonNull
  public final TextView activityDebugModeShowAdblockDialog;

  @NonNull
  public final TextView activityDebugModeShowAlarm;

  /**
   * An EditText, unlike the TextView rows around it: its text can change after binding, so read
   * getText at the moment the value is needed.
   */
  @NonNull
  public final EditText activityDebugModeShowAlarmFromHour;

  @NonNull
  public final TextView activityDebugModeShowAlarmPermission;

  /**
   * The second editable field follows the same rule. An empty box yields an empty string from
   * getText().toString().
   */
  @NonNull
  public final EditText activityDebugModeShowAlarmSnooze;

  @NonNull
  public final TextView activityDebugModeShowAppNotice;

  @NonNull
  public final TextView activityDebugModeShowBirthdayEvent;

  @NonNull
  public final TextView activityDebugModeShowCalendarEventSyncInformation;

  @NonNull
  public final TextView activityDebugModeShowFirstUser;

  @NonNull
  public final TextView activityDebugModeShowFullScreenWebview;

  @NonNull
  public final TextView activityDebugModeShowLogin;

  @NonNull
  public final TextView activityDebugModeShowMonthlyAccountInfo;

  @NonNull
  public final TextView activityDebugModeShowNotificationPermissionInformation;

  @NonNull
  public final TextView activityDebugModeShowOnboarding;

  @NonNull
  public final TextView activityDebugModeShowPermissionInformation;

  @NonNull
  public final TextView activityDebugModeShowPopupWebview;

  @NonNull
  public final TextView activityDebugModeShowReview;

  @NonNull
  public final TextView activityDebugModeShowUrlSchemeWebview;

  @NonNull
  public final TextView activityDebugModeShowUserStatus;

  @NonNull
  public final TextView activityDebugModeShowWebInterface;

  @NonNull
  public final TextView activityDebugModeShowWhitelistWebpageWebview;

  /**
   * Kept apart from the _root view given to the super constructor. This field is typed as
   * LinearLayout and filled from the constructor's last argument.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Backing field for the activity variable. It is protected so the concrete subclass's
   * setActivity can store into it, and it stays null until something is stored.
   */
  @Bindable
  protected DebugModeActivity mActivity;

  /**
   * Called only by the concrete subclass, which must pass the views in this parameter order.
   * Swapping two parameters of the same type would compile but put the wrong view in a field.
   */
  protected ActivityDebugModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityChangeMemberList, TextView activityDebugModeAppLock,
      TextView activityDebugModeChangeCommunityUrl, TextView activityDebugModeChangeFont,
      TextView activityDebugModeChangeRewardedAd, TextView activityDebugModeChangeServer,
      TextView activityDebugModeChangeTimezone, TextView activityDebugModeChangeUnderMaintenance,
      TextView activityDebugModeChangeUnderMaintenanceWithLogout,
      TextView activityDebugModeClearSticker, TextView activityDebugModeColorCorrectionTest,
      TextView activityDebugModeCoupon, TextView activityDebugModeCrashApp,
      TextView activityDebugModeDeviceId, TextView activityDebugModeDeviceMemory,
      TextView activityDebugModeErrorReport, TextView activityDebugModeHideAds,
      TextView activityDebugModeIabErrorInvalidReceipt,
      TextView activityDebugModeIabErrorProductNotFound,
      TextView activityDebugModeIabErrorPurchasedUserExists,
      TextView activityDebugModeIabErrorUserNotExists,
      TextView activityDebugModeJoinMemberTestGroup, TextView activityDebugModeMigrateDutyUnit,
      TextView activityDebugModeOverlayPermission, TextView activityDebugModePremium,
      TextView activityDebugModeReceiveTestPush, TextView activityDebugModeResetBirthdayEvent,
      TextView activityDebugModeResetHelp, TextView activityDebugModeResetMycareerBadge,
      ScrollView activityDebugModeScrollview, TextView activityDebugModeSetCalendarHeight,
      TextView activityDebugModeShowAdblockData, TextView activityDebugModeShowAdblockDialog,
      TextView activityDebugModeShowAlarm, EditText activityDebugModeShowAlarmFromHour,
      TextView activityDebugModeShowAlarmPermission, EditText activityDebugModeShowAlarmSnooze,
      TextView activityDebugModeShowAppNotice, TextView activityDebugModeShowBirthdayEvent,
      TextView activityDebugModeShowCalendarEventSyncInformation,
      TextView activityDebugModeShowFirstUser, TextView activityDebugModeShowFullScreenWebview,
      TextView activityDebugModeShowLogin, TextView activityDebugModeShowMonthlyAccountInfo,
      TextView activityDebugModeShowNotificationPermissionInformation,
      TextView activityDebugModeShowOnboarding, TextView activityDebugModeShowPermissionInformation,
      TextView activityDebugModeShowPopupWebview, TextView activityDebugModeShowReview,
      TextView activityDebugModeShowUrlSchemeWebview, TextView activityDebugModeShowUserStatus,
      TextView activityDebugModeShowWebInterface,
      TextView activityDebugModeShowWhitelistWebpageWebview, LinearLayout root) {
    // Java runs the base constructor first, so ViewDataBinding receives the root and field count
    // before any view field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChangeMemberList = activityChangeMemberList;
    this.activityDebugModeAppLock = activityDebugModeAppLock;
    this.activityDebugModeChangeCommunityUrl = activityDebugModeChangeCommunityUrl;
    this.activityDebugModeChangeFont = activityDebugModeChangeFont;
    this.activityDebugModeChangeRewardedAd = activityDebugModeChangeRewardedAd;
    this.activityDebugModeChangeServer = activityDebugModeChangeServer;
    this.activityDebugModeChangeTimezone = activityDebugModeChangeTimezone;
    this.activityDebugModeChangeUnderMaintenance = activityDebugModeChangeUnderMaintenance;
    this.activityDebugModeChangeUnderMaintenanceWithLogout = activityDebugModeChangeUnderMaintenanceWithLogout;
    this.activityDebugModeClearSticker = activityDebugModeClearSticker;
    this.activityDebugModeColorCorrectionTest = activityDebugModeColorCorrectionTest;
    this.activityDebugModeCoupon = activityDebugModeCoupon;
    this.activityDebugModeCrashApp = activityDebugModeCrashApp;
    this.activityDebugModeDeviceId = activityDebugModeDeviceId;
    this.activityDebugModeDeviceMemory = activityDebugModeDeviceMemory;
    this.activityDebugModeErrorReport = activityDebugModeErrorReport;
    this.activityDebugModeHideAds = activityDebugModeHideAds;
    this.activityDebugModeIabErrorInvalidReceipt = activityDebugModeIabErrorInvalidReceipt;
    this.activityDebugModeIabErrorProductNotFound = activityDebugModeIabErrorProductNotFound;
    this.activityDebugModeIabErrorPurchasedUserExists = activityDebugModeIabErrorPurchasedUserExists;
    this.activityDebugModeIabErrorUserNotExists = activityDebugModeIabErrorUserNotExists;
    this.activityDebugModeJoinMemberTestGroup = activityDebugModeJoinMemberTestGroup;
    this.activityDebugModeMigrateDutyUnit = activityDebugModeMigrateDutyUnit;
    this.activityDebugModeOverlayPermission = activityDebugModeOverlayPermission;
    this.activityDebugModePremium = activityDebugModePremium;
    this.activityDebugModeReceiveTestPush = activityDebugModeReceiveTestPush;
    this.activityDebugModeResetBirthdayEvent = activityDebugModeResetBirthdayEvent;
    this.activityDebugModeResetHelp = activityDebugModeResetHelp;
    this.activityDebugModeResetMycareerBadge = activityDebugModeResetMycareerBadge;
    this.activityDebugModeScrollview = activityDebugModeScrollview;
    this.activityDebugModeSetCalendarHeight = activityDebugModeSetCalendarHeight;
    this.activityDebugModeShowAdblockData = activityDebugModeShowAdblockData;
    this.activityDebugModeShowAdblockDialog = activityDebugModeShowAdblockDialog;
    this.activityDebugModeShowAlarm = activityDebugModeShowAlarm;
    this.activityDebugModeShowAlarmFromHour = activityDebugModeShowAlarmFromHour;
    this.activityDebugModeShowAlarmPermission = activityDebugModeShowAlarmPermission;
    this.activityDebugModeShowAlarmSnooze = activityDebugModeShowAlarmSnooze;
    this.activityDebugModeShowAppNotice = activityDebugModeShowAppNotice;
    this.activityDebugModeShowBirthdayEvent = activityDebugModeShowBirthdayEvent;
    this.activityDebugModeShowCalendarEventSyncInformation = activityDebugModeShowCalendarEventSyncInformation;
    this.activityDebugModeShowFirstUser = activityDebugModeShowFirstUser;
    this.activityDebugModeShowFullScreenWebview = activityDebugModeShowFullScreenWebview;
    this.activityDebugModeShowLogin = activityDebugModeShowLogin;
    this.activityDebugModeShowMonthlyAccountInfo = activityDebugModeShowMonthlyAccountInfo;
    this.activityDebugModeShowNotificationPermissionInformation = activityDebugModeShowNotificationPermissionInformation;
    this.activityDebugModeShowOnboarding = activityDebugModeShowOnboarding;
    this.activityDebugModeShowPermissionInformation = activityDebugModeShowPermissionInformation;
    this.activityDebugModeShowPopupWebview = activityDebugModeShowPopupWebview;
    this.activityDebugModeShowReview = activityDebugModeShowReview;
    this.activityDebugModeShowUrlSchemeWebview = activityDebugModeShowUrlSchemeWebview;
    this.activityDebugModeShowUserStatus = activityDebugModeShowUserStatus;
    this.activityDebugModeShowWebInterface = activityDebugModeShowWebInterface;
    this.activityDebugModeShowWhitelistWebpageWebview = activityDebugModeShowWhitelistWebpageWebview;
    this.root = root;
  }

  public abstract void setActivity(@Nullable DebugModeActivity activity);

  @Nullable
  public DebugModeActivity getActivity() {
    // Returns mActivity as last stored, or null if nothing has been stored yet.
    return mActivity;
  }

  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent ViewGroup and is not attached anywhere; the
    // default binding component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the overloads without a component argument pass
   * DataBindingUtil.getDefaultComponent() into this one.
   */
  @NonNull
  @Deprecated
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_debug_mode under the given parent settings and
    // returns its binding typed as this class.
    return ViewDataBinding.<ActivityDebugModeBinding>inflateInternal(inflater, R.layout.activity_debug_mode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with parent null and attachToRoot false; the one-argument inflate reaches this
    // path.
    return ViewDataBinding.<ActivityDebugModeBinding>inflateInternal(inflater, R.layout.activity_debug_mode, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_debug_mode, using the default binding component.
   */
  public static ActivityDebugModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind(Object, View, int) returns a ViewDataBinding, so the result is
    // cast. The view must come from R.layout.activity_debug_mode for the cast to hold.
    return (ActivityDebugModeBinding)bind(component, view, R.layout.activity_debug_mode);
  }
}
