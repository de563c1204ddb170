/*
 * Abstract base for the binding of the activity_setup_happyday layout. It holds the LinearLayout
 * activitySetupHappydayFragmentLayout, a root layout, a nested binding of the plain ad layout, and
 * the activity variable. Static factories inflate or bind the layout; setting the activity is left
 * to the concrete subclass.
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
import kr.dralaria.myduty.activities.SetupHappyDayActivity;

public abstract class SetupHappyDayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activitySetupHappydayFragmentLayout;

  /**
   * Typed as ViewAdBinding, the plain ad layout, unlike the square ad binding that the two dialog
   * bindings hold.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stored as mActivity and returned by getActivity; it is null until set.
   */
  @Bindable
  protected SetupHappyDayActivity mActivity;

  /**
   * The fields are final and are assigned once from the views the subclass passes in.
   */
  protected SetupHappyDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitySetupHappydayFragmentLayout, ViewAdBinding adLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetupHappydayFragmentLayout = activitySetupHappydayFragmentLayout;
    this.adLayout = adLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable SetupHappyDayActivity activity);

  @Nullable
  public SetupHappyDayActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SetupHappyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupHappyDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SetupHappyDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupHappyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_setup_happyday under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<SetupHappyDayBinding>inflateInternal(inflater, R.layout.activity_setup_happyday, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SetupHappyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller places the root view.
    return ViewDataBinding.<SetupHappyDayBinding>inflateInternal(inflater, R.layout.activity_setup_happyday, null, false, component);
  }

  @Deprecated
  public static SetupHappyDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_setup_happyday.
    return (SetupHappyDayBinding)bind(component, view, R.layout.activity_setup_happyday);
  }
}
