/*
 * Declares the view references and the activity variable for the change-email setup layout. Static
 * factories bind an existing view or inflate R.layout.activity_setup_change_email. The field
 * holding the activity is named activity rather than mActivity, and the concrete binding assigns
 * it directly in its setActivity; getActivity returns that field.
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
import kr.dralaria.myduty.activities.SetupChangeEmailActivity;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

public abstract class SetupChangeEmailBinding extends ViewDataBinding {
  /**
   * Typed as RegisterEmailFieldView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final RegisterEmailFieldView activitySetupChangeEmailFieldView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Protected so the concrete binding can assign it. It stays null until setActivity runs.
   */
  @Bindable
  protected SetupChangeEmailActivity activity;

  protected SetupChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegisterEmailFieldView activitySetupChangeEmailFieldView, LinearLayout mainLayout,
      LinearLayout rootLayout) {
    // The superclass must be built first. It keeps the root view and sizes local-field tracking
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetupChangeEmailFieldView = activitySetupChangeEmailFieldView;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract so that the concrete binding chooses what storing the activity triggers.
   */
  public abstract void setActivity(@Nullable SetupChangeEmailActivity activity);

  @Nullable
  public SetupChangeEmailActivity getActivity() {
    return activity;
  }

  public static SetupChangeEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupChangeEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Ties the lookup to activity_setup_change_email and casts the base binding type that comes
    // back.
    return (SetupChangeEmailBinding)bind(component, view, R.layout.activity_setup_change_email);
  }

  @NonNull
  public static SetupChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component overload. inflateInternal inflates the layout and creates the binding for
    // the new tree.
    return (SetupChangeEmailBinding)inflateInternal(inflater, R.layout.activity_setup_change_email, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SetupChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree.
    return (SetupChangeEmailBinding)inflateInternal(inflater, R.layout.activity_setup_change_email, null, false, component);
  }
}
