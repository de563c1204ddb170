/*
 * Holds typed references to the views of the activity_setup_change_password layout: three
 * RegisterEmailFieldView fields plus the main and root layouts. A subclass passes the views to the
 * protected constructor, which stores each once. The bound SetupChangePasswordActivity sits in the
 * bindable mActivity field; getActivity reads it and the abstract setActivity writes it. The
 * inflate and bind overloads all reach ViewDataBinding with
 * R.layout.activity_setup_change_password, using DataBindingUtil's default component when none is
 * given.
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
import kr.dralaria.myduty.activities.SetupChangePasswordActivity;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

public abstract class ActivitySetupChangePasswordBinding extends ViewDataBinding {
  /**
   * The three field views share one type, so the compiler cannot catch swapped constructor
   * arguments; the order decides which field holds which view.
   */
  @NonNull
  public final RegisterEmailFieldView activitySetupChangePasswordChangeFieldView;

  @NonNull
  public final RegisterEmailFieldView activitySetupChangePasswordCurrentFieldView;

  @NonNull
  public final RegisterEmailFieldView activitySetupChangePasswordRepeatFieldView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Written only through the subclass's setActivity; getActivity returns it directly.
   */
  @Bindable
  protected SetupChangePasswordActivity mActivity;

  /**
   * The argument order is change, current, repeat. A caller passing them in another order would
   * fill the wrong fields without any error.
   */
  protected ActivitySetupChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterEmailFieldView activitySetupChangePasswordChangeFieldView,
      RegisterEmailFieldView activitySetupChangePasswordCurrentFieldView,
      RegisterEmailFieldView activitySetupChangePasswordRepeatFieldView, LinearLayout mainLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetupChangePasswordChangeFieldView = activitySetupChangePasswordChangeFieldView;
    this.activitySetupChangePasswordCurrentFieldView = activitySetupChangePasswordCurrentFieldView;
    this.activitySetupChangePasswordRepeatFieldView = activitySetupChangePasswordRepeatFieldView;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable SetupChangePasswordActivity activity);

  @Nullable
  public SetupChangePasswordActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the caller's parent and attach flag; true adds the new view to root.
   */
  @NonNull
  public static ActivitySetupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetupChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root without parent layout params.
    return ViewDataBinding.<ActivitySetupChangePasswordBinding>inflateInternal(inflater, R.layout.activity_setup_change_password, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySetupChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupChangePasswordBinding>inflateInternal(inflater, R.layout.activity_setup_change_password, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout; the result is cast to this type.
   */
  public static ActivitySetupChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySetupChangePasswordBinding)bind(component, view, R.layout.activity_setup_change_password);
  }
}
