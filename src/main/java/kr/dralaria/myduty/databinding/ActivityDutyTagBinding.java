/*
 * Declares the typed view handles and the bindable DutyTagActivity for the activity_duty_tag
 * layout, plus static factories that either inflate that layout or bind an existing view to it. A
 * concrete subclass supplies setActivity and fills the final view fields through the protected
 * constructor; the factories reach that subclass through ViewDataBinding's inflate and bind
 * lookups for the layout id.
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
import kr.dralaria.myduty.activities.DutyTagActivity;

public abstract class ActivityDutyTagBinding extends ViewDataBinding {
  @NonNull
  public final ViewAdBinding activityDutyTagAd;

  @NonNull
  public final LinearLayout activityDutyTagHelpLayout;

  @NonNull
  public final TextView activityDutyTagHelpTextview;

  @NonNull
  public final LinearLayout activityDutyTagListLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected DutyTagActivity activity;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * arguments arrive already cast from the mapped view array.
   */
  protected ActivityDutyTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdBinding activityDutyTagAd, LinearLayout activityDutyTagHelpLayout,
      TextView activityDutyTagHelpTextview, LinearLayout activityDutyTagListLayout,
      LinearLayout mainLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDutyTagAd = activityDutyTagAd;
    this.activityDutyTagHelpLayout = activityDutyTagHelpLayout;
    this.activityDutyTagHelpTextview = activityDutyTagHelpTextview;
    this.activityDutyTagListLayout = activityDutyTagListLayout;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public DutyTagActivity getActivity() {
    return activity;
  }

  /**
   * Each subclass decides whether setting the activity also schedules a rebind.
   */
  public abstract void setActivity(@Nullable DutyTagActivity activity);

  @NonNull
  public static ActivityDutyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDutyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDutyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_duty_tag into root when attachToRoot is true and returns the
    // binding created for that layout.
    return ViewDataBinding.<ActivityDutyTagBinding>inflateInternal(inflater, R.layout.activity_duty_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDutyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityDutyTagBinding>inflateInternal(inflater, R.layout.activity_duty_tag, null, false, component);
  }

  /**
   * Builds a binding over a view that was already inflated from activity_duty_tag instead of
   * inflating a new one.
   */
  public static ActivityDutyTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDutyTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.activity_duty_tag, which maps to a
    // subclass of this type.
    return (ActivityDutyTagBinding)bind(component, view, R.layout.activity_duty_tag);
  }
}
