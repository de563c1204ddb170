/*
 * Holds typed references to the views of the activity_calendar_menu layout, plus the
 * CalendarMenuDialogActivity that the layout's expressions use. The static inflate and bind
 * methods pass the layout id to the ViewDataBinding base and cast what it returns to this type. A
 * concrete subclass implements setActivity and fills the final fields through the protected
 * constructor. The two included layouts, the square ad and the character area, are exposed as
 * their own binding objects, so their inner views are reached through them.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CalendarMenuDialogActivity;
import kr.dralaria.myduty.views.CalendarMenuFieldView;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

/**
 * Binding for the calendar menu dialog: six menu entries, the banner, the title bar and the
 * included character and square ad layouts.
 */
public abstract class ActivityCalendarMenuBinding extends ViewDataBinding {
  /**
   * An included layout, so the field is the ad's binding rather than a View.
   */
  @NonNull
  public final ViewAdSquareBinding activityCalendarMenuAd;

  @NonNull
  public final CalendarMenuFieldView activityCalendarMenuCalendarEventView;

  @NonNull
  public final CalendarMenuFieldView activityCalendarMenuDutyScheduleView;

  @NonNull
  public final CalendarMenuFieldView activityCalendarMenuMemberDutyView;

  @NonNull
  public final ImageView activityCalendarMenuMydutyBannerImageview;

  @NonNull
  public final CalendarMenuFieldView activityCalendarMenuSearchView;

  @NonNull
  public final CalendarMenuFieldView activityCalendarMenuShareDutyView;

  @NonNull
  public final CalendarMenuFieldView activityCalendarMenuStatsView;

  /**
   * Another included layout, reached through its own binding.
   */
  @NonNull
  public final CharacterLayoutBinding characterLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MyDutyDialogTitlebarView titlebarLayout;

  @Bindable
  protected CalendarMenuDialogActivity mActivity;

  /**
   * _localFieldCount is the number of observable fields this binding watches; it goes straight to
   * the base constructor together with the component and the root view.
   */
  protected ActivityCalendarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdSquareBinding activityCalendarMenuAd,
      CalendarMenuFieldView activityCalendarMenuCalendarEventView,
      CalendarMenuFieldView activityCalendarMenuDutyScheduleView,
      CalendarMenuFieldView activityCalendarMenuMemberDutyView,
      ImageView activityCalendarMenuMydutyBannerImageview,
      CalendarMenuFieldView activityCalendarMenuSearchView,
      CalendarMenuFieldView activityCalendarMenuShareDutyView,
      CalendarMenuFieldView activityCalendarMenuStatsView,
      CharacterLayoutBinding characterLayout,
      LinearLayout rootLayout,
      MyDutyDialogTitlebarView titlebarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCalendarMenuAd = activityCalendarMenuAd;
    this.activityCalendarMenuCalendarEventView = activityCalendarMenuCalendarEventView;
    this.activityCalendarMenuDutyScheduleView = activityCalendarMenuDutyScheduleView;
    this.activityCalendarMenuMemberDutyView = activityCalendarMenuMemberDutyView;
    this.activityCalendarMenuMydutyBannerImageview = activityCalendarMenuMydutyBannerImageview;
    this.activityCalendarMenuSearchView = activityCalendarMenuSearchView;
    this.activityCalendarMenuShareDutyView = activityCalendarMenuShareDutyView;
    this.activityCalendarMenuStatsView = activityCalendarMenuStatsView;
    this.characterLayout = characterLayout;
    this.rootLayout = rootLayout;
    this.titlebarLayout = titlebarLayout;
  }

  /**
   * Implemented by the concrete subclass; getActivity returns whatever that implementation last
   * stored in mActivity.
   */
  public abstract void setActivity(@Nullable CalendarMenuDialogActivity activity);

  @Nullable
  public CalendarMenuDialogActivity getActivity() {
    return mActivity;
  }

  /**
   * Both non-deprecated inflate overloads delegate with the default DataBindingComponent; with
   * attachToParent true the new root is added to parent, and with false parent only supplies
   * layout params.
   */
  @NonNull
  public static ActivityCalendarMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCalendarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every inflate path builds the same activity_calendar_menu tree
   * before the cast.
   */
  @Deprecated
  @NonNull
  public static ActivityCalendarMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityCalendarMenuBinding)inflateInternal(inflater, R.layout.activity_calendar_menu, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityCalendarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false return the root unattached, for the caller to place, for example
    // through setContentView.
    return (ActivityCalendarMenuBinding)inflateInternal(inflater, R.layout.activity_calendar_menu, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the view must be the root of activity_calendar_menu,
   * since the base bind call is given that layout id.
   */
  public static ActivityCalendarMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalendarMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityCalendarMenuBinding)bind(bindingComponent, view, R.layout.activity_calendar_menu);
  }
}
