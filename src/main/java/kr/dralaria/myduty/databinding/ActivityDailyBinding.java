/*
 * Holds typed references to the views of the activity_daily layout, plus the DailyActivity it is
 * bound to. The protected constructor stores each view a subclass passes in, once, into a public
 * final field. The activity sits in a bindable field: getActivity reads it, and the abstract
 * setActivity, left to a subclass, writes it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_daily, and every bind overload ends in
 * ViewDataBinding.bind with the same id. Where the caller gives no component, DataBindingUtil's
 * default component is used.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;

public abstract class ActivityDailyBinding extends ViewDataBinding {
  /**
   * Typed as the included ad layout's own binding rather than a plain View, so that layout's views
   * are reached through this object.
   */
  @NonNull
  public final ViewAdSquareBinding activityDailyAd;

  @NonNull
  public final LinearLayout activityDailyBottomLayout;

  @NonNull
  public final DiscreteScrollView activityDailyScrollview;

  @NonNull
  public final TextView debugOptionAddAuto;

  @NonNull
  public final TextView debugOptionChangeLanguage;

  @NonNull
  public final TextView debugOptionChangeTheme;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Held here so getActivity can return it; only setActivity, implemented by a subclass, is meant
   * to write it.
   */
  @Bindable
  protected DailyActivity activity;

  /**
   * Each view argument is stored as given. The binding component, the root view and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected ActivityDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdSquareBinding activityDailyAd, LinearLayout activityDailyBottomLayout,
      DiscreteScrollView activityDailyScrollview, TextView debugOptionAddAuto,
      TextView debugOptionChangeLanguage, TextView debugOptionChangeTheme, LinearLayout mainLayout,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDailyAd = activityDailyAd;
    this.activityDailyBottomLayout = activityDailyBottomLayout;
    this.activityDailyScrollview = activityDailyScrollview;
    this.debugOptionAddAuto = debugOptionAddAuto;
    this.debugOptionChangeLanguage = debugOptionChangeLanguage;
    this.debugOptionChangeTheme = debugOptionChangeTheme;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable DailyActivity activity);

  @Nullable
  public DailyActivity getActivity() {
    return activity;
  }

  /**
   * Inflates with the caller's parent and attach flag. Passing true for attachToRoot adds the new
   * view to root, as LayoutInflater does.
   */
  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityDailyBinding>inflateInternal(inflater, R.layout.activity_daily, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyBinding>inflateInternal(inflater, R.layout.activity_daily, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from activity_daily; the lookup uses that layout id and casts the
   * result to this type.
   */
  public static ActivityDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDailyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDailyBinding)bind(component, view, R.layout.activity_daily);
  }
}
