/*
 * Abstract binding for the search screen. It holds the layout's containers, a FullRadioGroupView
 * tab bar and the binding of an included ad layout as final fields, plus one bindable activity
 * variable. The inflate and bind overloads resolve R.layout.activity_search through
 * ViewDataBinding, and the default component comes from DataBindingUtil.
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
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.views.FullRadioGroupView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * This is the child binding of an included layout, not a plain view; its own views are reached
   * through it.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @NonNull
  public final LinearLayout fragmentLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FullRadioGroupView searchTabView;

  @Bindable
  protected SearchActivity mActivity;

  /**
   * The subclass passes the child binding and the views it resolved. _localFieldCount goes to the
   * base class for field observation.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdBinding adLayout, LinearLayout fragmentLayout, LinearLayout mainLayout,
      LinearLayout rootLayout, FullRadioGroupView searchTabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.fragmentLayout = fragmentLayout;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
    this.searchTabView = searchTabView;
  }

  @Nullable
  public SearchActivity getActivity() {
    return mActivity;
  }

  /**
   * The concrete subclass implements this and controls what a change of activity does to the
   * views.
   */
  public abstract void setActivity(@Nullable SearchActivity activity);

  /**
   * With attachToRoot true the result is added to root; a null root means no parent layout params.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a detached layout that the caller must place into a hierarchy.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * Use this on a view already inflated from activity_search; the layout id picks the binding
   * class that is cast here.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
