/*
 * Wraps the activity_setup_alarm layout in a typed object holding two LinearLayouts, a
 * ViewAdBinding for the ad area and a bindable SetupAlarmActivity. Instances come only from the
 * static inflate and bind methods, which forward this layout id to ViewDataBinding. The activity
 * reference stays null until setActivity runs.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupAlarmActivity;

public abstract class SetupAlarmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activitySetupAlarmFragmentLayout;

  @NonNull
  public final LinearLayout activitySetupAlarmLayout;

  /**
   * A binding object rather than a View; the ad views are reached through it.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @Bindable
  protected SetupAlarmActivity mActivity;

  /**
   * Both LinearLayout parameters come first in field order; exchanging them compiles but swaps the
   * two fields.
   */
  protected SetupAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitySetupAlarmFragmentLayout, LinearLayout activitySetupAlarmLayout,
      ViewAdBinding adLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetupAlarmFragmentLayout = activitySetupAlarmFragmentLayout;
    this.activitySetupAlarmLayout = activitySetupAlarmLayout;
    this.adLayout = adLayout;
  }

  public abstract void setActivity(@Nullable SetupAlarmActivity activity);

  @Nullable
  public SetupAlarmActivity getActivity() {
    // Returns the last value a subclass stored, or null before any setActivity call.
    return mActivity;
  }

  @NonNull
  public static SetupAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and attachToRoot false, so the caller must place the returned
    // root itself.
    return ViewDataBinding.<SetupAlarmBinding>inflateInternal(inflater, R.layout.activity_setup_alarm, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SetupAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupAlarmBinding>inflateInternal(inflater, R.layout.activity_setup_alarm, root, attachToRoot, component);
  }

  public static SetupAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating; the cast relies on the layout id matching this
    // class.
    return (SetupAlarmBinding)bind(component, view, R.layout.activity_setup_alarm);
  }
}
