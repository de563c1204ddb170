/*
 * Exposes the views of the activity_group_manage layout, a draggable list, an included ad binding
 * and the root LinearLayout, together with a bindable GroupManageActivity. Each static inflate or
 * bind overload passes the default binding component down to a single ViewDataBinding call with
 * this layout id. The concrete subclass implements setActivity.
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
import kr.dralaria.myduty.activities.GroupManageActivity;

public abstract class ActivityGroupManageBinding extends ViewDataBinding {
  @NonNull
  public final DragListView activityGroupManageListview;

  /**
   * A nested binding for the included ad layout, not a View, so ad views are reached through its
   * own fields.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until the subclass's setActivity stores an activity; getActivity only reads it.
   */
  @Bindable
  protected GroupManageActivity mActivity;

  protected ActivityGroupManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DragListView activityGroupManageListview, ViewAdBinding adLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGroupManageListview = activityGroupManageListview;
    this.adLayout = adLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable GroupManageActivity activity);

  @Nullable
  public GroupManageActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards to the four-argument overload, which
    // inflates activity_group_manage into the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the result is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupManageBinding>inflateInternal(inflater, R.layout.activity_group_manage, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupManageBinding>inflateInternal(inflater, R.layout.activity_group_manage, root, attachToRoot, component);
  }

  public static ActivityGroupManageBinding bind(@NonNull View view) {
    // Expects a view already inflated from activity_group_manage; the base bind call uses this
    // layout id, and the overload below casts its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupManageBinding)bind(component, view, R.layout.activity_group_manage);
  }
}
