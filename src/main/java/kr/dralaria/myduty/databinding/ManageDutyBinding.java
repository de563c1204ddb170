/*
 * Holds the views of the activity_manage_duty layout, among them a DragListView and an included ad
 * binding, together with a ManageDutyActivity variable. Static inflate and bind methods produce
 * this type from the layout or from an inflated root, passing DataBindingUtil's default component
 * when none is given. All of them end in ViewDataBinding's inflateInternal or bind with the
 * activity_manage_duty id. The subclass implements setActivity to store the variable that
 * getActivity reads back.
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
import kr.dralaria.myduty.activities.ManageDutyActivity;

/**
 * Base type for the manage-duty screen binding; its view fields are final and assigned once by the
 * constructor.
 */
public abstract class ManageDutyBinding extends ViewDataBinding {
  /**
   * The list is a DragListView from the draglistview library, not a platform list widget.
   */
  @NonNull
  public final DragListView activityManageDutyList;

  @NonNull
  public final LinearLayout activityManageDutyRoot;

  /**
   * Binding of the included ad layout; its views are reached through this object.
   */
  @NonNull
  public final ViewAdBinding activityManagerDutyAd;

  @NonNull
  public final TextView activityManagerDutyDrawerTextview;

  /**
   * The empty layout is held separately from the list, so a caller can switch between them.
   */
  @NonNull
  public final LinearLayout activityManagerDutyEmptyLayout;

  @NonNull
  public final LinearLayout activityManagerDutySendToDrawerLayout;

  @NonNull
  public final TextView activityManagerDutySendToDrawerTextview;

  @Bindable
  protected ManageDutyActivity activity;

  /**
   * Stores the views in parameter order; the subclass must pass them in exactly this order, as
   * several share a type and a swap would not fail.
   */
  protected ManageDutyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragListView activityManageDutyList, LinearLayout activityManageDutyRoot,
      ViewAdBinding activityManagerDutyAd, TextView activityManagerDutyDrawerTextview,
      LinearLayout activityManagerDutyEmptyLayout,
      LinearLayout activityManagerDutySendToDrawerLayout,
      TextView activityManagerDutySendToDrawerTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityManageDutyList = activityManageDutyList;
    this.activityManageDutyRoot = activityManageDutyRoot;
    this.activityManagerDutyAd = activityManagerDutyAd;
    this.activityManagerDutyDrawerTextview = activityManagerDutyDrawerTextview;
    this.activityManagerDutyEmptyLayout = activityManagerDutyEmptyLayout;
    this.activityManagerDutySendToDrawerLayout = activityManagerDutySendToDrawerLayout;
    this.activityManagerDutySendToDrawerTextview = activityManagerDutySendToDrawerTextview;
  }

  public abstract void setActivity(@Nullable ManageDutyActivity activity);

  @Nullable
  public ManageDutyActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ManageDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component; with attachToParent true the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageDutyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // All inflate paths end here; the cast relies on activity_manage_duty mapping to this binding
    // type.
    return (ManageDutyBinding)inflateInternal(inflater, R.layout.activity_manage_duty, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ManageDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ManageDutyBinding)inflateInternal(inflater, R.layout.activity_manage_duty, null, false, bindingComponent);
  }

  public static ManageDutyBinding bind(@NonNull View view) {
    // Binds an already inflated root of activity_manage_duty with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageDutyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Deprecated overload that takes an explicit component; view must be the root of
    // activity_manage_duty.
    return (ManageDutyBinding)bind(bindingComponent, view, R.layout.activity_manage_duty);
  }
}
