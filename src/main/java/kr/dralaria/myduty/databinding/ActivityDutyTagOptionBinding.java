/*
 * Gives typed access to the views of the activity_duty_tag_option layout plus one bindable
 * activity reference, and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. Each overload without a component argument fills in DataBindingUtil's
 * default component and forwards, so every path ends in ViewDataBinding.inflateInternal or bind
 * with the same layout id. setActivity is abstract, so every instance comes from a subclass that
 * decides how the activity reaches the bound expressions.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import kr.dralaria.myduty.R;

public abstract class ActivityDutyTagOptionBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Null until a subclass assigns it in setActivity; getActivity returns it unchecked, so callers
   * must handle null.
   */
  @Nullable
  @Bindable
  protected kr.dralaria.myduty.activities.DutyTagOptionActivity activity;
  /**
   * Every view field is final and set once in the constructor, so a binding stays tied to the one
   * view tree it was built from.
   */
  @NonNull
  public final kr.dralaria.myduty.views.MinusPlusView activityDutyTagOptionTimeRangeEnd;
  @NonNull
  public final android.view.View activityDutyTagOptionTimeRangeEndBottomLine;
  @NonNull
  public final android.widget.TextView activityDutyTagOptionTimeRangeHeader;
  @NonNull
  public final kr.dralaria.myduty.views.MinusPlusView activityDutyTagOptionTimeRangeStart;
  @NonNull
  public final android.view.View activityDutyTagOptionTimeRangeStartBottomLine;
  @NonNull
  public final android.widget.LinearLayout mainLayout;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Arguments are positional, so a subclass must pass the views in exactly this order;
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ActivityDutyTagOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, kr.dralaria.myduty.views.MinusPlusView activityDutyTagOptionTimeRangeEnd,
      android.view.View activityDutyTagOptionTimeRangeEndBottomLine,
      android.widget.TextView activityDutyTagOptionTimeRangeHeader,
      kr.dralaria.myduty.views.MinusPlusView activityDutyTagOptionTimeRangeStart,
      android.view.View activityDutyTagOptionTimeRangeStartBottomLine,
      android.widget.LinearLayout mainLayout, android.widget.LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDutyTagOptionTimeRangeEnd = activityDutyTagOptionTimeRangeEnd;
    this.activityDutyTagOptionTimeRangeEndBottomLine = activityDutyTagOptionTimeRangeEndBottomLine;
    this.activityDutyTagOptionTimeRangeHeader = activityDutyTagOptionTimeRangeHeader;
    this.activityDutyTagOptionTimeRangeStart = activityDutyTagOptionTimeRangeStart;
    this.activityDutyTagOptionTimeRangeStartBottomLine = activityDutyTagOptionTimeRangeStartBottomLine;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable kr.dralaria.myduty.activities.DutyTagOptionActivity activity);

  @Nullable
  public kr.dralaria.myduty.activities.DutyTagOptionActivity getActivity() {
    return activity;
  }

  /**
   * With attachToRoot true the inflated tree is added to root at once; with false root only
   * supplies layout params.
   */
  @NonNull
  public static ActivityDutyTagOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root's layout attributes are not resolved against a container and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityDutyTagOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDutyTagOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityDutyTagOptionBinding>inflateInternal(inflater, R.layout.activity_duty_tag_option, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDutyTagOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityDutyTagOptionBinding>inflateInternal(inflater, R.layout.activity_duty_tag_option, root, attachToRoot, component);
  }

  /**
   * view must be the root of a tree inflated from activity_duty_tag_option, since that layout id
   * is what bind uses to pick the binding.
   */
  public static ActivityDutyTagOptionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDutyTagOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDutyTagOptionBinding)bind(component, view, R.layout.activity_duty_tag_option);
  }
}
