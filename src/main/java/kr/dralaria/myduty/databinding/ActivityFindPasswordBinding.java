/*
 * Declares the binding for the find-password layout. Final fields hold the email and notification
 * views and two LinearLayouts, and a bindable field holds the FindPasswordActivity, which a
 * subclass stores through the abstract setActivity. Static inflate and bind helpers create a
 * binding or attach one to an existing view. The overloads without a component pass the default
 * component on to the deprecated ones, which call into ViewDataBinding with this layout's resource
 * id.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindPasswordActivity;

/**
* The binding of activity_find_password.xml.
*/
public abstract class ActivityFindPasswordBinding extends ViewDataBinding {
  @NonNull
  public final View activityFindPasswordEmailBottomLine;

  @NonNull
  public final EditText activityFindPasswordEmailEdittext;

  @NonNull
  public final View activityFindPasswordNotificationBottomLine;

  @NonNull
  public final TextView activityFindPasswordNotificationTextview;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until a subclass's setActivity stores an activity; getActivity returns it as it is.
   */
  @Bindable
  protected FindPasswordActivity mActivity;

  /**
   * Every view arrives already found, so the final fields are assigned once and never change.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityFindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activityFindPasswordEmailBottomLine, EditText activityFindPasswordEmailEdittext,
      View activityFindPasswordNotificationBottomLine,
      TextView activityFindPasswordNotificationTextview, LinearLayout mainLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFindPasswordEmailBottomLine = activityFindPasswordEmailBottomLine;
    this.activityFindPasswordEmailEdittext = activityFindPasswordEmailEdittext;
    this.activityFindPasswordNotificationBottomLine = activityFindPasswordNotificationBottomLine;
    this.activityFindPasswordNotificationTextview = activityFindPasswordNotificationTextview;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable FindPasswordActivity activity);

  @Nullable
  public FindPasswordActivity getActivity() {
    return mActivity;
  }

  /**
   * Inflates with the default binding component; the layout is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActivityFindPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here, naming the layout resource so ViewDataBinding builds the
    // binding for it.
    return ViewDataBinding.<ActivityFindPasswordBinding>inflateInternal(inflater, R.layout.activity_find_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindPasswordBinding>inflateInternal(inflater, R.layout.activity_find_password, null, false, component);
  }

  @Deprecated
  public static ActivityFindPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_find_password.
    return (ActivityFindPasswordBinding)bind(component, view, R.layout.activity_find_password);
  }
}
