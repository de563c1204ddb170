/*
 * Declares the typed view fields and the activity variable for the permission information dialog,
 * plus static helpers that create or attach its binding. inflate builds the binding from
 * R.layout.activity_permission_information, and bind attaches to a view already inflated from it.
 * Both delegate to the ViewDataBinding helpers and cast the result to this type. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. A subclass
 * implements setActivity and fills mActivity, which getActivity returns.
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
import kr.dralaria.myduty.activities.PermissionInformationDialogActivity;

/**
 * Binding for the permission information dialog: one text per permission, the title of the
 * required ones and the confirm button layout.
 */
public abstract class PermissionInformationDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityPermissionInformationCalendar;

  @NonNull
  public final TextView activityPermissionInformationImage;

  @NonNull
  public final TextView activityPermissionInformationLocation;

  @NonNull
  public final TextView activityPermissionInformationPhone;

  @NonNull
  public final TextView activityPermissionInformationRequireTitle;

  /**
   * Typed as a plain View; the subclass sets the confirm click handler on it.
   */
  @NonNull
  public final View confirmLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected PermissionInformationDialogActivity mActivity;

  /**
   * Views arrive from the subclass in this order; _localFieldCount tells the parent how many
   * fields the subclass observes.
   */
  protected PermissionInformationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityPermissionInformationCalendar,
      TextView activityPermissionInformationImage,
      TextView activityPermissionInformationLocation,
      TextView activityPermissionInformationPhone,
      TextView activityPermissionInformationRequireTitle,
      View confirmLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPermissionInformationCalendar = activityPermissionInformationCalendar;
    this.activityPermissionInformationImage = activityPermissionInformationImage;
    this.activityPermissionInformationLocation = activityPermissionInformationLocation;
    this.activityPermissionInformationPhone = activityPermissionInformationPhone;
    this.activityPermissionInformationRequireTitle = activityPermissionInformationRequireTitle;
    this.confirmLayout = confirmLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass PermissionInformationDialogBindingImpl stores the activity, sets its dirty bit
   * and schedules a pass.
   */
  public abstract void setActivity(@Nullable PermissionInformationDialogActivity activity);

  @Nullable
  public PermissionInformationDialogActivity getActivity() {
    // Null until setActivity is called.
    return mActivity;
  }

  @NonNull
  public static PermissionInformationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionInformationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionInformationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and builds its binding, and the result is cast to this
    // type.
    return (PermissionInformationDialogBinding)inflateInternal(inflater, R.layout.activity_permission_information, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PermissionInformationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching: the caller places the returned root view itself.
    return (PermissionInformationDialogBinding)inflateInternal(inflater, R.layout.activity_permission_information, null, false, bindingComponent);
  }

  public static PermissionInformationDialogBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionInformationDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from activity_permission_information and casts the binding
    // found for it.
    return (PermissionInformationDialogBinding)bind(bindingComponent, view, R.layout.activity_permission_information);
  }
}
