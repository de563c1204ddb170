/*
 * Holds typed references to the views of the duty summary screen and one bindable variable, the
 * DutySummaryDialogActivity. The setter for that variable is abstract, so a concrete subclass
 * decides how setting it updates the views. Callers get an instance through the static inflate or
 * bind factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_duty_summary, while bind attaches to a view already built from that layout.
 * The constructor only stores the references it is handed and passes the root view and local field
 * count up to ViewDataBinding.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutySummaryDialogActivity;

/**
 * Fields are final and set once in the constructor, so they stay valid for the life of this
 * binding and always refer to the views of one inflated layout.
 */
public abstract class ActivityDutySummaryBinding extends ViewDataBinding {
  /**
   * This field and characterLayout hold nested bindings (ViewAdSquareBinding and
   * CharacterLayoutBinding) for included layouts, not plain views; reach their inner views through
   * them.
   */
  @NonNull
  public final ViewAdSquareBinding activityDutySummaryAd;

  @NonNull
  public final LinearLayout activityDutySummaryButtonLayout;

  @NonNull
  public final TextView activityDutySummaryDoneTextview;

  @NonNull
  public final LinearLayout activityDutySummaryListLayout;

  @NonNull
  public final TextView activityDutySummaryMonthTextview;

  @NonNull
  public final ImageView activityDutySummaryNextImageview;

  @NonNull
  public final TextView activityDutySummaryNextMonthTextview;

  @NonNull
  public final ImageView activityDutySummaryPrevImageview;

  @NonNull
  public final TextView activityDutySummaryRvCountTextview;

  @NonNull
  public final LinearLayout activityDutySummaryRvLayout;

  @NonNull
  public final TextView activityDutySummaryRvNameTextview;

  @NonNull
  public final ScrollView activityDutySummaryScrollview;

  @NonNull
  public final ImageView activityDutySummaryStatsImageview;

  @NonNull
  public final TextView activityDutySummaryYearTextview;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CharacterLayoutBinding characterLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Protected so the concrete setActivity can write it; getActivity returns null until that setter
   * has run.
   */
  @Bindable
  protected DutySummaryDialogActivity activity;

  /**
   * Arguments are assigned to fields purely by position, so a subclass that passed two same-typed
   * views (several TextViews, ImageViews and LinearLayouts here) in swapped order would compile
   * yet point fields at the wrong views.
   */
  protected ActivityDutySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdSquareBinding activityDutySummaryAd, LinearLayout activityDutySummaryButtonLayout,
      TextView activityDutySummaryDoneTextview, LinearLayout activityDutySummaryListLayout,
      TextView activityDutySummaryMonthTextview, ImageView activityDutySummaryNextImageview,
      TextView activityDutySummaryNextMonthTextview, ImageView activityDutySummaryPrevImageview,
      TextView activityDutySummaryRvCountTextview, LinearLayout activityDutySummaryRvLayout,
      TextView activityDutySummaryRvNameTextview, ScrollView activityDutySummaryScrollview,
      ImageView activityDutySummaryStatsImageview, TextView activityDutySummaryYearTextview,
      LinearLayout bottomLayout, CharacterLayoutBinding characterLayout,
      LinearLayout headerLayout, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDutySummaryAd = activityDutySummaryAd;
    this.activityDutySummaryButtonLayout = activityDutySummaryButtonLayout;
    this.activityDutySummaryDoneTextview = activityDutySummaryDoneTextview;
    this.activityDutySummaryListLayout = activityDutySummaryListLayout;
    this.activityDutySummaryMonthTextview = activityDutySummaryMonthTextview;
    this.activityDutySummaryNextImageview = activityDutySummaryNextImageview;
    this.activityDutySummaryNextMonthTextview = activityDutySummaryNextMonthTextview;
    this.activityDutySummaryPrevImageview = activityDutySummaryPrevImageview;
    this.activityDutySummaryRvCountTextview = activityDutySummaryRvCountTextview;
    this.activityDutySummaryRvLayout = activityDutySummaryRvLayout;
    this.activityDutySummaryRvNameTextview = activityDutySummaryRvNameTextview;
    this.activityDutySummaryScrollview = activityDutySummaryScrollview;
    this.activityDutySummaryStatsImageview = activityDutySummaryStatsImageview;
    this.activityDutySummaryYearTextview = activityDutySummaryYearTextview;
    this.bottomLayout = bottomLayout;
    this.characterLayout = characterLayout;
    this.headerLayout = headerLayout;
    this.topLayout = topLayout;
  }

  /**
   * Abstract because storing the activity and scheduling the rebind that uses it are left to the
   * concrete subclass.
   */
  public abstract void setActivity(@Nullable DutySummaryDialogActivity activity);

  @Nullable
  public DutySummaryDialogActivity getActivity() {
    return activity;
  }

  /**
   * With a parent root, attachToRoot decides whether the new view is added to it; the default data
   * binding component is filled in.
   */
  @NonNull
  public static ActivityDutySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDutySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the inflated view is detached and gets no layout params from
   * a parent.
   */
  @Deprecated
  @NonNull
  public static ActivityDutySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDutySummaryBinding>inflateInternal(inflater, R.layout.activity_duty_summary, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDutySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDutySummaryBinding>inflateInternal(inflater, R.layout.activity_duty_summary, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view inflated from activity_duty_summary instead of inflating a new one.
   */
  public static ActivityDutySummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDutySummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on activity_duty_summary resolving to this binding type; passing a view from
    // another layout breaks that assumption.
    return (ActivityDutySummaryBinding)bind(component, view, R.layout.activity_duty_summary);
  }
}
