/*
 * Exposes the views of the visible-calendar setup layout, together with a
 * SetupVisibleCalendarActivity variable. Those views are a root linear layout, a list view and the
 * binding of an included ad layout. The static bind and inflate methods all target
 * R.layout.activity_setup_visible_calendar, and the short forms fill in DataBindingUtil's default
 * component. A subclass implements setActivity and supplies the three references through the
 * constructor.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;

public abstract class ActivitySetupVisibleCalendarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activitySetupVisibleCalendarLayout;

  @NonNull
  public final ListView activitySetupVisibleCalendarListview;

  /**
   * A nested binding, not a view, so the ad layout's own views are reached through it.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @Bindable
  protected SetupVisibleCalendarActivity activity;

  /**
   * _localFieldCount tells the superclass how many observed local fields to track. The
   * implementing subclass passes 1, for the nested ad binding.
   */
  protected ActivitySetupVisibleCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activitySetupVisibleCalendarLayout,
      ListView activitySetupVisibleCalendarListview, ViewAdBinding adLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetupVisibleCalendarLayout = activitySetupVisibleCalendarLayout;
    this.activitySetupVisibleCalendarListview = activitySetupVisibleCalendarListview;
    this.adLayout = adLayout;
  }

  @Nullable
  public SetupVisibleCalendarActivity getActivity() {
    return activity;
  }

  public abstract void setActivity(@Nullable SetupVisibleCalendarActivity activity);

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ActivitySetupVisibleCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupVisibleCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_setup_visible_calendar.
    return (ActivitySetupVisibleCalendarBinding)bind(component, view, R.layout.activity_setup_visible_calendar);
  }

  @NonNull
  public static ActivitySetupVisibleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Creates a tree with no parent and does not attach it, so the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static ActivitySetupVisibleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetupVisibleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySetupVisibleCalendarBinding)inflateInternal(inflater, R.layout.activity_setup_visible_calendar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetupVisibleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySetupVisibleCalendarBinding)inflateInternal(inflater, R.layout.activity_setup_visible_calendar, root, attachToRoot, component);
  }
}
