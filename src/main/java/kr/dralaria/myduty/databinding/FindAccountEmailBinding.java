/*
 * Holds the views of the activity_find_account_email layout and a FindAccountEmailActivity
 * variable. Static factories either inflate that layout or bind a view that is already inflated,
 * and each one ends in ViewDataBinding's inflateInternal or bind with this layout's id. The
 * overloads without a component argument fill in DataBindingUtil's default component. The subclass
 * implements setActivity and stores the value that getActivity reads back.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindAccountEmailActivity;

/**
 * Base type for the find-account-email screen binding; fields are final and set only by the
 * constructor.
 */
public abstract class FindAccountEmailBinding extends ViewDataBinding {
  /**
   * Held as a plain View, so any widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View activityFindAccountEmailConfirm;

  @NonNull
  public final View activityFindAccountEmailContactUs;

  @NonNull
  public final EditText activityFindAccountEmailEdittext;

  /**
   * The found and not-found layouts are held as separate views, so a caller can change each one on
   * its own.
   */
  @NonNull
  public final LinearLayout activityFindAccountEmailFoundLayout;

  @NonNull
  public final View activityFindAccountEmailNotFoundBottomLine;

  @NonNull
  public final LinearLayout activityFindAccountEmailNotFoundLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Null until setActivity runs; getActivity returns it without any check.
   */
  @Bindable
  protected FindAccountEmailActivity activity;

  /**
   * Parameters must come in this order, since the subclass passes the located views positionally
   * and the final fields cannot be changed later.
   */
  protected FindAccountEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activityFindAccountEmailConfirm, View activityFindAccountEmailContactUs,
      EditText activityFindAccountEmailEdittext, LinearLayout activityFindAccountEmailFoundLayout,
      View activityFindAccountEmailNotFoundBottomLine,
      LinearLayout activityFindAccountEmailNotFoundLayout, LinearLayout rootLayout,
      ScrollView scrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFindAccountEmailConfirm = activityFindAccountEmailConfirm;
    this.activityFindAccountEmailContactUs = activityFindAccountEmailContactUs;
    this.activityFindAccountEmailEdittext = activityFindAccountEmailEdittext;
    this.activityFindAccountEmailFoundLayout = activityFindAccountEmailFoundLayout;
    this.activityFindAccountEmailNotFoundBottomLine = activityFindAccountEmailNotFoundBottomLine;
    this.activityFindAccountEmailNotFoundLayout = activityFindAccountEmailNotFoundLayout;
    this.rootLayout = rootLayout;
    this.scrollview = scrollview;
  }

  public abstract void setActivity(@Nullable FindAccountEmailActivity activity);

  @Nullable
  public FindAccountEmailActivity getActivity() {
    return activity;
  }

  @NonNull
  public static FindAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; with attachToParent false the root is inflated against parent
    // but not added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FindAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Every inflate path ends here; the cast assumes that the layout id yields a binding of this
    // type.
    return (FindAccountEmailBinding)inflateInternal(inflater, R.layout.activity_find_account_email, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FindAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent, so the returned root is detached and gets no layout parameters from a parent.
    return (FindAccountEmailBinding)inflateInternal(inflater, R.layout.activity_find_account_email, null, false, bindingComponent);
  }

  public static FindAccountEmailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindAccountEmailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root of an activity_find_account_email layout.
    return (FindAccountEmailBinding)bind(bindingComponent, view, R.layout.activity_find_account_email);
  }
}
