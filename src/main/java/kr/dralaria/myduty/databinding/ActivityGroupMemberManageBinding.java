/*
 * Holds references to the group member management screen: a nested ad binding, a DragListView and
 * the root LinearLayout. It also holds one bindable GroupMemberManageActivity whose setter is
 * abstract. Instances come from the static inflate and bind factories, which all resolve to
 * R.layout.activity_group_member_manage with the default component unless one is supplied.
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

import com.woxthebox.draglistview.DragListView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;

public abstract class ActivityGroupMemberManageBinding extends ViewDataBinding {
  /**
   * A nested binding for the included ad layout, not a plain view, so its own views are reached
   * through it.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @NonNull
  public final DragListView listview;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until the concrete setActivity stores a value; getActivity returns it as is.
   */
  @Bindable
  protected GroupMemberManageActivity activity;

  /**
   * Stores the three references by position; the root view and local field count go to
   * ViewDataBinding.
   */
  protected ActivityGroupMemberManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewAdBinding adLayout, DragListView listview,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.listview = listview;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable GroupMemberManageActivity activity);

  @Nullable
  public GroupMemberManageActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view detached from any parent.
    return ViewDataBinding.<ActivityGroupMemberManageBinding>inflateInternal(inflater, R.layout.activity_group_member_manage, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMemberManageBinding>inflateInternal(inflater, R.layout.activity_group_member_manage, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from activity_group_member_manage rather than building a
   * new one.
   */
  public static ActivityGroupMemberManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupMemberManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the layout id maps to this binding class.
    return (ActivityGroupMemberManageBinding)bind(component, view, R.layout.activity_group_member_manage);
  }
}
