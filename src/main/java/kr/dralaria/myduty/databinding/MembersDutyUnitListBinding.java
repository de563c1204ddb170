/*
 * Wraps the activity_members_duty_unit_list layout: the static inflate and bind methods hand that
 * layout id to ViewDataBinding, and the protected constructor stores the resulting views in final
 * fields. Besides plain views, it holds a ViewAdBinding for the ad area and a bindable
 * MembersDutyUnitListActivity, which stays null until setActivity is called on the concrete
 * subclass.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MembersDutyUnitListActivity;

public abstract class MembersDutyUnitListBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityMembersDutyUnitCheckedCountTextview;

  /**
   * Typed as ViewAdBinding rather than View, so the views of the ad area are reached through that
   * object, not through this class.
   */
  @NonNull
  public final ViewAdBinding activityMembersDutyUnitListAd;

  @NonNull
  public final ListView activityMembersDutyUnitListListview;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected MembersDutyUnitListActivity mActivity;

  /**
   * Parameter order decides which view lands in which field; mainLayout and rootLayout are both
   * LinearLayout, so exchanging them compiles silently.
   */
  protected MembersDutyUnitListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityMembersDutyUnitCheckedCountTextview, ViewAdBinding activityMembersDutyUnitListAd,
      ListView activityMembersDutyUnitListListview, LinearLayout mainLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMembersDutyUnitCheckedCountTextview = activityMembersDutyUnitCheckedCountTextview;
    this.activityMembersDutyUnitListAd = activityMembersDutyUnitListAd;
    this.activityMembersDutyUnitListListview = activityMembersDutyUnitListListview;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable MembersDutyUnitListActivity activity);

  @Nullable
  public MembersDutyUnitListActivity getActivity() {
    // Null until a setActivity call has stored a value.
    return mActivity;
  }

  @NonNull
  public static MembersDutyUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MembersDutyUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the deprecated overload with the default component, which gives a detached root
    // with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembersDutyUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MembersDutyUnitListBinding>inflateInternal(inflater, R.layout.activity_members_duty_unit_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MembersDutyUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MembersDutyUnitListBinding>inflateInternal(inflater, R.layout.activity_members_duty_unit_list, root, attachToRoot, component);
  }

  public static MembersDutyUnitListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembersDutyUnitListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a MembersDutyUnitListBinding.
    return (MembersDutyUnitListBinding)bind(component, view, R.layout.activity_members_duty_unit_list);
  }
}
