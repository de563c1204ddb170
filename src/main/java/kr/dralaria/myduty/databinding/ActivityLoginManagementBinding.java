/*
 * Abstract binding for the login-management screen. It exposes a list layout, three debug-option
 * text views, a root layout and a scroll view as final fields, plus one bindable activity variable
 * whose setter the concrete subclass implements. The inflate overloads chain into
 * ViewDataBinding.inflateInternal with R.layout.activity_login_management, using DataBindingUtil's
 * default component unless one is passed. bind attaches a binding to a view that already exists.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginManagementActivity;

public abstract class ActivityLoginManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityLoginManagementListLayout;

  @NonNull
  public final TextView debugOptionChangeLanguage;

  @NonNull
  public final TextView debugOptionChangeTheme;

  @NonNull
  public final TextView debugOptionShowDesign;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Returned by getActivity and written by the concrete setActivity; it stays null until a
   * subclass sets it.
   */
  @Bindable
  protected LoginManagementActivity mActivity;

  /**
   * The views come from the subclass after it maps the layout. _localFieldCount is passed on so
   * the base class can size its tracking of observed fields.
   */
  protected ActivityLoginManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityLoginManagementListLayout,
      TextView debugOptionChangeLanguage, TextView debugOptionChangeTheme,
      TextView debugOptionShowDesign, LinearLayout rootLayout, ScrollView scrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLoginManagementListLayout = activityLoginManagementListLayout;
    this.debugOptionChangeLanguage = debugOptionChangeLanguage;
    this.debugOptionChangeTheme = debugOptionChangeTheme;
    this.debugOptionShowDesign = debugOptionShowDesign;
    this.rootLayout = rootLayout;
    this.scrollview = scrollview;
  }

  @Nullable
  public LoginManagementActivity getActivity() {
    return mActivity;
  }

  /**
   * Implemented by the generated subclass, which decides whether setting the activity triggers a
   * rebind.
   */
  public abstract void setActivity(@Nullable LoginManagementActivity activity);

  /**
   * attachToRoot true adds the inflated layout to root. Passing a null root skips parent-based
   * layout params.
   */
  @NonNull
  public static ActivityLoginManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static ActivityLoginManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginManagementBinding>inflateInternal(inflater, R.layout.activity_login_management, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginManagementBinding>inflateInternal(inflater, R.layout.activity_login_management, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from activity_login_management; any other layout makes the cast in the
   * component overload fail.
   */
  public static ActivityLoginManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginManagementBinding)bind(component, view, R.layout.activity_login_management);
  }
}
