/*
 * Connects the activity_change_calendar layout to typed fields. Every static inflate and bind
 * method ends in ViewDataBinding, passing R.layout.activity_change_calendar, and returns this
 * abstract type. The constructor stores four view references once. The
 * ChangeCalendarDialogActivity variable is read through getActivity and written only through the
 * abstract setActivity. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

public abstract class ActivityChangeCalendarBinding extends ViewDataBinding {
  /**
   * Typed as a nested binding rather than a View, so the views inside it are reached through that
   * object, not as fields of this class.
   */
  @NonNull
  public final CharacterLayoutBinding activityChangeCalendarCharacter;

  @NonNull
  public final LinearLayout activityChangeCalendarLayout;

  @NonNull
  public final LinearLayout activityChangeCalendarListLayout;

  @NonNull
  public final MyDutyDialogTitlebarView activityChangeCalendarTitlebarLayout;

  @Bindable
  protected ChangeCalendarDialogActivity activity;

  protected ActivityChangeCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CharacterLayoutBinding activityChangeCalendarCharacter,
      LinearLayout activityChangeCalendarLayout, LinearLayout activityChangeCalendarListLayout,
      MyDutyDialogTitlebarView activityChangeCalendarTitlebarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChangeCalendarCharacter = activityChangeCalendarCharacter;
    this.activityChangeCalendarLayout = activityChangeCalendarLayout;
    this.activityChangeCalendarListLayout = activityChangeCalendarListLayout;
    this.activityChangeCalendarTitlebarLayout = activityChangeCalendarTitlebarLayout;
  }

  public abstract void setActivity(@Nullable ChangeCalendarDialogActivity activity);

  @Nullable
  public ChangeCalendarDialogActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityChangeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeCalendarBinding>inflateInternal(inflater, R.layout.activity_change_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the inflated view is not added to any
    // container and the caller must attach it.
    return ViewDataBinding.<ActivityChangeCalendarBinding>inflateInternal(inflater, R.layout.activity_change_calendar, null, false, component);
  }

  public static ActivityChangeCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for an existing view by passing R.layout.activity_change_calendar as the
    // layout argument; the cast assumes the view belongs to that layout.
    return (ActivityChangeCalendarBinding)bind(component, view, R.layout.activity_change_calendar);
  }
}
