/*
 * Abstract base for the binding of the activity_birthday layout. It holds the two views and the
 * activity variable, and its static factories inflate or bind that layout and return the result
 * typed as this class. Setting the activity and the rebind logic are left to the concrete
 * subclass.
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

import com.airbnb.lottie.LottieAnimationView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BirthdayActivity;

public abstract class BirthdayActivityBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView activityBirthdayAnimationview;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected BirthdayActivity activity;

  /**
   * _localFieldCount tells the base binding how many observable fields the subclass tracks; the
   * birthday subclass passes 0.
   */
  protected BirthdayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView activityBirthdayAnimationview, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBirthdayAnimationview = activityBirthdayAnimationview;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable BirthdayActivity activity);

  @Nullable
  public BirthdayActivity getActivity() {
    return activity;
  }

  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BirthdayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the birthday layout, optionally under root, and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<BirthdayActivityBinding>inflateInternal(inflater, R.layout.activity_birthday, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view itself.
    return ViewDataBinding.<BirthdayActivityBinding>inflateInternal(inflater, R.layout.activity_birthday, null, false, component);
  }

  @Deprecated
  public static BirthdayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated; the cast assumes the view came from
    // activity_birthday.
    return (BirthdayActivityBinding)bind(component, view, R.layout.activity_birthday);
  }
}
