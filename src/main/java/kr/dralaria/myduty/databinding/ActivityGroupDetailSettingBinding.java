/*
 * Declares the view fields and factory methods for the group setting dialog binding, and leaves
 * setActivity to a concrete subclass. The inflate overloads that take no component pass the
 * default component to the deprecated overloads, which inflate activity_group_detail_setting
 * through inflateInternal. bind follows the same path for a view already inflated from that
 * layout. The constructor only stores the views it is handed, so which view lands in which field
 * depends on the order the subclass passes them.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.views.GroupDetailSettingFieldView;

/**
 * Binding for the group setting dialog: the group name and image, the setting entries and the
 * included square ad layout.
 */
public abstract class ActivityGroupDetailSettingBinding extends ViewDataBinding {
  /**
   * This is the binding of the included square ad layout, not a plain view, and it is set once in
   * the constructor like the view fields below.
   */
  @NonNull
  public final ViewAdSquareBinding activityGroupDetailSettingAd;

  @NonNull
  public final GroupDetailSettingFieldView activityGroupDetailSettingByeView;

  @NonNull
  public final GroupDetailSettingFieldView activityGroupDetailSettingChangeLeaderView;

  @NonNull
  public final GroupDetailSettingFieldView activityGroupDetailSettingDutyTagView;

  @NonNull
  public final ImageView activityGroupDetailSettingEditImageview;

  @NonNull
  public final ImageView activityGroupDetailSettingImageview;

  @NonNull
  public final GroupDetailSettingFieldView activityGroupDetailSettingInviteView;

  @NonNull
  public final View activityGroupDetailSettingNameBottomLine;

  @NonNull
  public final LinearLayout activityGroupDetailSettingNameLayout;

  @NonNull
  public final TextView activityGroupDetailSettingNameTextview;

  @NonNull
  public final View activityGroupDetailSettingShareDutyBottomLine;

  @NonNull
  public final GroupDetailSettingFieldView activityGroupDetailSettingShareDutyView;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected GroupDetailSettingDialogActivity mActivity;

  /**
   * The parameters are in alphabetical order of field name, not layout order. The subclass must
   * pass views in exactly this order, because five parameters share the
   * GroupDetailSettingFieldView type and a swap would still compile. _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  protected ActivityGroupDetailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdSquareBinding activityGroupDetailSettingAd,
      GroupDetailSettingFieldView activityGroupDetailSettingByeView,
      GroupDetailSettingFieldView activityGroupDetailSettingChangeLeaderView,
      GroupDetailSettingFieldView activityGroupDetailSettingDutyTagView,
      ImageView activityGroupDetailSettingEditImageview,
      ImageView activityGroupDetailSettingImageview,
      GroupDetailSettingFieldView activityGroupDetailSettingInviteView,
      View activityGroupDetailSettingNameBottomLine,
      LinearLayout activityGroupDetailSettingNameLayout,
      TextView activityGroupDetailSettingNameTextview,
      View activityGroupDetailSettingShareDutyBottomLine,
      GroupDetailSettingFieldView activityGroupDetailSettingShareDutyView,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGroupDetailSettingAd = activityGroupDetailSettingAd;
    this.activityGroupDetailSettingByeView = activityGroupDetailSettingByeView;
    this.activityGroupDetailSettingChangeLeaderView = activityGroupDetailSettingChangeLeaderView;
    this.activityGroupDetailSettingDutyTagView = activityGroupDetailSettingDutyTagView;
    this.activityGroupDetailSettingEditImageview = activityGroupDetailSettingEditImageview;
    this.activityGroupDetailSettingImageview = activityGroupDetailSettingImageview;
    this.activityGroupDetailSettingInviteView = activityGroupDetailSettingInviteView;
    this.activityGroupDetailSettingNameBottomLine = activityGroupDetailSettingNameBottomLine;
    this.activityGroupDetailSettingNameLayout = activityGroupDetailSettingNameLayout;
    this.activityGroupDetailSettingNameTextview = activityGroupDetailSettingNameTextview;
    this.activityGroupDetailSettingShareDutyBottomLine = activityGroupDetailSettingShareDutyBottomLine;
    this.activityGroupDetailSettingShareDutyView = activityGroupDetailSettingShareDutyView;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, so each concrete binding decides what storing the activity does beyond setting
   * mActivity.
   */
  public abstract void setActivity(@Nullable GroupDetailSettingDialogActivity activity);

  @Nullable
  public GroupDetailSettingDialogActivity getActivity() {
    return mActivity;
  }

  /**
   * When attachToParent is true, the inflated root is added to parent. The call forwards with the
   * default component.
   */
  @NonNull
  public static ActivityGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal returns the binding registered for activity_group_detail_setting, and the
    // cast holds only while that layout maps to this class.
    return (ActivityGroupDetailSettingBinding)inflateInternal(inflater, R.layout.activity_group_detail_setting, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupDetailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false means no parent layout params are applied to the root view.
    return (ActivityGroupDetailSettingBinding)inflateInternal(inflater, R.layout.activity_group_detail_setting, null, false, bindingComponent);
  }

  public static ActivityGroupDetailSettingBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from activity_group_detail_setting, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding class for the view, and the cast assumes the view came
    // from this layout.
    return (ActivityGroupDetailSettingBinding)bind(bindingComponent, view, R.layout.activity_group_detail_setting);
  }
}
