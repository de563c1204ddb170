/*
 * Binds the activity_first_user layout. It holds typed references to the page indicator, the
 * RzViewPager and the root LinearLayout, plus one bindable FirstUserActivity that a subclass
 * stores through setActivity. Callers get an instance from inflate, which lays out
 * R.layout.activity_first_user, or from bind, which wraps a view already inflated from that
 * layout. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id.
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
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.misc.RzViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityFirstUserBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator activityFirstUserIndicator;

  @NonNull
  public final RzViewPager activityFirstUserViewpager;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bindable, so a concrete subclass's setActivity writes here and getActivity reads it back; it
   * stays null until set.
   */
  @Bindable
  protected FirstUserActivity activity;

  protected ActivityFirstUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator activityFirstUserIndicator, RzViewPager activityFirstUserViewpager,
      LinearLayout rootLayout) {
    // The base constructor must run before the fields are assigned; _localFieldCount tells it how
    // many observable local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFirstUserIndicator = activityFirstUserIndicator;
    this.activityFirstUserViewpager = activityFirstUserViewpager;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable FirstUserActivity activity);

  @Nullable
  public FirstUserActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityFirstUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes root and attachToRoot through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFirstUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFirstUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityFirstUserBinding>inflateInternal(inflater, R.layout.activity_first_user, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFirstUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirstUserBinding>inflateInternal(inflater, R.layout.activity_first_user, root, attachToRoot, component);
  }

  public static ActivityFirstUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFirstUserBinding)bind(component, view, R.layout.activity_first_user);
  }
}
