/*
 * Abstract binding for the find-account screen. It exposes that layout's views as final fields and
 * holds two bindable variables, a view model and an activity, whose setters are left abstract for
 * a concrete subclass. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_find_account, and the non-deprecated ones supply DataBindingUtil's default
 * component. bind wraps a view that was already inflated from that layout and casts the result to
 * this type.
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

import com.facebook.login.widget.LoginButton;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindAccountActivity;
import kr.dralaria.myduty.viewmodels.FindAccountViewModel;

public abstract class ActivityFindAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityFindAccountEmailTextview;

  @NonNull
  public final LoginButton activityFindAccountFacebookButton;

  @NonNull
  public final TextView activityFindAccountFacebookTextview;

  @NonNull
  public final View activityFindAccountKakaotalkBottomLine;

  @NonNull
  public final LinearLayout activityFindAccountKakaotalkLayout;

  @NonNull
  public final TextView activityFindAccountKakaotalkTextview;

  @NonNull
  public final TextView activityFindAccountNameAndGroupTextview;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Backing field for getViewModel; concrete subclasses assign it in setViewModel.
   */
  @Bindable
  protected FindAccountViewModel mViewModel;

  @Bindable
  protected FindAccountActivity mActivity;

  /**
   * Subclasses pass in the views they resolved from the layout. _localFieldCount goes to
   * ViewDataBinding as the number of observable local fields it tracks for change callbacks.
   */
  protected ActivityFindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityFindAccountEmailTextview, LoginButton activityFindAccountFacebookButton,
      TextView activityFindAccountFacebookTextview, View activityFindAccountKakaotalkBottomLine,
      LinearLayout activityFindAccountKakaotalkLayout,
      TextView activityFindAccountKakaotalkTextview,
      TextView activityFindAccountNameAndGroupTextview, LinearLayout mainLayout,
      LinearLayout rootLayout) {
    // The base constructor has to run first, so the view fields are assigned only after the base
    // class holds the root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFindAccountEmailTextview = activityFindAccountEmailTextview;
    this.activityFindAccountFacebookButton = activityFindAccountFacebookButton;
    this.activityFindAccountFacebookTextview = activityFindAccountFacebookTextview;
    this.activityFindAccountKakaotalkBottomLine = activityFindAccountKakaotalkBottomLine;
    this.activityFindAccountKakaotalkLayout = activityFindAccountKakaotalkLayout;
    this.activityFindAccountKakaotalkTextview = activityFindAccountKakaotalkTextview;
    this.activityFindAccountNameAndGroupTextview = activityFindAccountNameAndGroupTextview;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public FindAccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract so the concrete subclass decides how a new view model becomes view updates; null
   * is accepted.
   */
  public abstract void setViewModel(@Nullable FindAccountViewModel viewModel);

  @Nullable
  public FindAccountActivity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable FindAccountActivity activity);

  /**
   * With attachToRoot true the inflated layout is added to root. A non-null root with false still
   * lets the layout params of the top element be resolved against root.
   */
  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and false, so the view comes back detached and its root layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding the component creates
    // for it.
    return ViewDataBinding.<ActivityFindAccountBinding>inflateInternal(inflater, R.layout.activity_find_account, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindAccountBinding>inflateInternal(inflater, R.layout.activity_find_account, root, attachToRoot, component);
  }

  /**
   * Only meant for a view inflated from activity_find_account; the cast depends on the binding
   * that the layout id produces.
   */
  public static ActivityFindAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindAccountBinding)bind(component, view, R.layout.activity_find_account);
  }
}
