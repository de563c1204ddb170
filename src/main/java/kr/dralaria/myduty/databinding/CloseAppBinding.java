/*
 * Holds the views of the activity_close_app layout and a CloseAppDialogActivity variable, and
 * offers static factories that inflate that layout or bind an already inflated view. Each factory
 * without a component argument passes DataBindingUtil's default component to the matching
 * deprecated overload. That overload does the work through ViewDataBinding and casts the result to
 * this type. setActivity is left abstract; the subclass stores the value that getActivity returns.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CloseAppDialogActivity;

/**
 * Base type for the close-app dialog binding; every view field is final and set exactly once, by
 * the constructor.
 */
public abstract class CloseAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityCloseAppCancel;

  @NonNull
  public final TextView activityCloseAppDone;

  @NonNull
  public final TextView activityCloseAppTitle;

  /**
   * Binding object of the included square ad layout, so its own views are reached through it
   * rather than directly.
   */
  @NonNull
  public final ViewAdSquareBinding adLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected CloseAppDialogActivity activity;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already located and are only stored here.
   */
  protected CloseAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityCloseAppCancel, TextView activityCloseAppDone, TextView activityCloseAppTitle,
      ViewAdSquareBinding adLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCloseAppCancel = activityCloseAppCancel;
    this.activityCloseAppDone = activityCloseAppDone;
    this.activityCloseAppTitle = activityCloseAppTitle;
    this.adLayout = adLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable CloseAppDialogActivity activity);

  @Nullable
  public CloseAppDialogActivity getActivity() {
    return activity;
  }

  @NonNull
  public static CloseAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Fills in the default component; with attachToParent true the inflated root is added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CloseAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    return (CloseAppBinding)inflateInternal(inflater, R.layout.activity_close_app, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CloseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and no attaching, so the returned root belongs to no view group until the
    // caller adds it.
    return (CloseAppBinding)inflateInternal(inflater, R.layout.activity_close_app, null, false, bindingComponent);
  }

  /**
   * view is expected to be the root of an inflated activity_close_app layout.
   */
  public static CloseAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseAppBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CloseAppBinding)bind(bindingComponent, view, R.layout.activity_close_app);
  }
}
