/*
 * Holds the views of the activity_search_filter_duty layout, a main layout, a RecyclerView and a
 * root layout, plus a SearchFilterDutyActivity variable. Static inflate and bind factories build
 * this type from the layout or from an inflated root. The overloads without a component argument
 * pass DataBindingUtil's default component on to the deprecated ones. The subclass implements
 * setActivity and stores the value that getActivity returns.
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
import androidx.recyclerview.widget.RecyclerView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SearchFilterDutyActivity;

/**
 * Base type for the search-filter-duty screen binding; all three view fields are final and set
 * once.
 */
public abstract class SearchFilterDutyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The RecyclerView is exposed as is, so the caller must supply its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stays null until setActivity is called.
   */
  @Bindable
  protected SearchFilterDutyActivity activity;

  /**
   * mainLayout and rootLayout share a type, so passing them in swapped order would compile and go
   * unnoticed.
   */
  protected SearchFilterDutyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, RecyclerView recyclerview, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.recyclerview = recyclerview;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable SearchFilterDutyActivity activity);

  @Nullable
  public SearchFilterDutyActivity getActivity() {
    return activity;
  }

  @NonNull
  public static SearchFilterDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; attachToParent decides whether the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchFilterDutyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFilterDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Every inflate path ends here, with the cast relying on the layout id.
    return (SearchFilterDutyBinding)inflateInternal(inflater, R.layout.activity_search_filter_duty, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SearchFilterDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching, so the root is returned detached.
    return (SearchFilterDutyBinding)inflateInternal(inflater, R.layout.activity_search_filter_duty, null, false, bindingComponent);
  }

  public static SearchFilterDutyBinding bind(@NonNull View view) {
    // view is expected to be the root of an inflated activity_search_filter_duty layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFilterDutyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SearchFilterDutyBinding)bind(bindingComponent, view, R.layout.activity_search_filter_duty);
  }
}
