/*
 * Holds typed references to the views of the activity_daily_group layout: an included ad binding,
 * a list layout, a root layout and a scroll view. It also holds an activity variable for that
 * layout. Each static inflate and bind overload ends in the data binding library with that same
 * layout resource, and the shorter forms fill in the library's default binding component. Setting
 * the activity is left abstract, so a subclass decides how a new value leads to rebinding.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyGroupActivity;

public abstract class DailyGroupBinding extends ViewDataBinding {
  @NonNull
  public final ViewAdBinding activityDailyGroupAd;

  @NonNull
  public final LinearLayout activityDailyGroupListLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Protected so a subclass's setActivity can store into it; getActivity returns it unchanged, and
   * it is null until set.
   */
  @Bindable
  protected DailyGroupActivity mActivity;

  protected DailyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdBinding activityDailyGroupAd, LinearLayout activityDailyGroupListLayout,
      LinearLayout rootLayout, ScrollView scrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDailyGroupAd = activityDailyGroupAd;
    this.activityDailyGroupListLayout = activityDailyGroupListLayout;
    this.rootLayout = rootLayout;
    this.scrollview = scrollview;
  }

  public abstract void setActivity(@Nullable DailyGroupActivity activity);

  @Nullable
  public DailyGroupActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static DailyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters for the inflated root view even if
    // attachToRoot is false, as with LayoutInflater.
    return ViewDataBinding.<DailyGroupBinding>inflateInternal(inflater, R.layout.activity_daily_group, root, attachToRoot, component);
  }

  @NonNull
  public static DailyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view in a hierarchy
    // itself.
    return ViewDataBinding.<DailyGroupBinding>inflateInternal(inflater, R.layout.activity_daily_group, null, false, component);
  }

  public static DailyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_daily_group.
    return (DailyGroupBinding)bind(component, view, R.layout.activity_daily_group);
  }
}
