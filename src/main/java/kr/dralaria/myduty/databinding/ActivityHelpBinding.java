/*
 * Declares the view handles and the bindable HelpActivity for the activity_help layout, with
 * static factories that inflate the layout or bind an existing view to it. A subclass fills the
 * final fields through the protected constructor and implements setActivity. The two guide layouts
 * are typed only as View, so callers get no narrower type for them.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.HelpActivity;

public abstract class ActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final View calendarGuideLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final View memberDutyGuideLayout;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Bindable reference returned by getActivity; it is null until the subclass's setActivity stores
   * a value.
   */
  @Bindable
  protected HelpActivity activity;

  /**
   * The view arguments must be given in the order the subclass reads them from its mapped view
   * array.
   */
  protected ActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View calendarGuideLayout, LinearLayout mainLayout, View memberDutyGuideLayout,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarGuideLayout = calendarGuideLayout;
    this.mainLayout = mainLayout;
    this.memberDutyGuideLayout = memberDutyGuideLayout;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public HelpActivity getActivity() {
    return activity;
  }

  public abstract void setActivity(@Nullable HelpActivity activity);

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_help, optionally attaching it to root, and returns the binding
    // for that layout.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from a parent are not applied and the root stays
    // detached.
    return ViewDataBinding.<ActivityHelpBinding>inflateInternal(inflater, R.layout.activity_help, null, false, component);
  }

  public static ActivityHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the activity_help layout id; the view must come from that layout for
    // the cast to hold.
    return (ActivityHelpBinding)bind(component, view, R.layout.activity_help);
  }
}
