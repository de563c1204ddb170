/*
 * Holds typed references to the views of the activity_duty_drawer layout, plus a bindable
 * DutyDrawerActivity reference. Callers get an instance through the static inflate or bind
 * methods, and every one of them ends in a ViewDataBinding call that is given this layout id. The
 * constructor receives views that are already resolved and stores them in final fields. A concrete
 * subclass must supply setActivity.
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

import com.woxthebox.draglistview.DragListView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyDrawerActivity;

public abstract class ActivityDutyDrawerBinding extends ViewDataBinding {
  /**
   * An included ad layout held as its own binding rather than as a plain View, so its inner views
   * are reached through it.
   */
  @NonNull
  public final ViewAdBinding activityDutyDrawerAd;

  @NonNull
  public final LinearLayout activityDutyDrawerDutyEmptyLayout;

  @NonNull
  public final LinearLayout activityDutyDrawerExportFromDrawerLayout;

  @NonNull
  public final TextView activityDutyDrawerExportFromDrawerTextview;

  @NonNull
  public final DragListView activityDutyDrawerList;

  @NonNull
  public final LinearLayout activityDutyDrawerRoot;

  /**
   * Written only by the subclass's setActivity; it stays null until that call, and getActivity
   * returns it as it is.
   */
  @Bindable
  protected DutyDrawerActivity mActivity;

  protected ActivityDutyDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdBinding activityDutyDrawerAd, LinearLayout activityDutyDrawerDutyEmptyLayout,
      LinearLayout activityDutyDrawerExportFromDrawerLayout,
      TextView activityDutyDrawerExportFromDrawerTextview, DragListView activityDutyDrawerList,
      LinearLayout activityDutyDrawerRoot) {
    // The local field count sizes the slots ViewDataBinding keeps for observing child bindings and
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDutyDrawerAd = activityDutyDrawerAd;
    this.activityDutyDrawerDutyEmptyLayout = activityDutyDrawerDutyEmptyLayout;
    this.activityDutyDrawerExportFromDrawerLayout = activityDutyDrawerExportFromDrawerLayout;
    this.activityDutyDrawerExportFromDrawerTextview = activityDutyDrawerExportFromDrawerTextview;
    this.activityDutyDrawerList = activityDutyDrawerList;
    this.activityDutyDrawerRoot = activityDutyDrawerRoot;
  }

  public abstract void setActivity(@Nullable DutyDrawerActivity activity);

  @Nullable
  public DutyDrawerActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityDutyDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload, which
    // inflates activity_duty_drawer.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDutyDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so inflateInternal gets a null root and attachToRoot
    // false and the layout is never attached to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDutyDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDutyDrawerBinding>inflateInternal(inflater, R.layout.activity_duty_drawer, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDutyDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDutyDrawerBinding>inflateInternal(inflater, R.layout.activity_duty_drawer, root, attachToRoot, component);
  }

  public static ActivityDutyDrawerBinding bind(@NonNull View view) {
    // The view passed in must come from activity_duty_drawer; the base bind call receives that
    // layout id and its result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDutyDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDutyDrawerBinding)bind(component, view, R.layout.activity_duty_drawer);
  }
}
