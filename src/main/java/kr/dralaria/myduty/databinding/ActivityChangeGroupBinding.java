/*
 * Holds typed references to the views of the group-change dialog layout and the
 * ChangeGroupDialogActivity variable that the layout binds to. Two of those references are
 * bindings of included layouts rather than plain views. The static bind and inflate methods all
 * resolve to the layout resource R.layout.activity_change_group, and each shorter overload fills
 * in DataBindingUtil's default component. A concrete subclass implements setActivity and passes
 * every view into the protected constructor.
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
import kr.dralaria.myduty.activities.ChangeGroupDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

public abstract class ActivityChangeGroupBinding extends ViewDataBinding {
  /**
   * Typed as a binding, not a view, so the views of this included layout are reached through it.
   */
  @NonNull
  public final CharacterLayoutBinding activityChangeGroupCharacterLayout;

  @NonNull
  public final LinearLayout activityChangeGroupListLayout;

  @NonNull
  public final MyDutyDialogTitlebarView activityChangeGroupTitlebarLayout;

  @NonNull
  public final ViewAdSquareBinding adLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stays null until a subclass stores a value, and getActivity returns whatever is stored,
   * including null.
   */
  @Bindable
  protected ChangeGroupDialogActivity activity;

  /**
   * Takes views already found in the inflated tree. _localFieldCount is the number of observed
   * local fields, such as nested bindings, that the superclass tracks.
   */
  protected ActivityChangeGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CharacterLayoutBinding activityChangeGroupCharacterLayout,
      LinearLayout activityChangeGroupListLayout,
      MyDutyDialogTitlebarView activityChangeGroupTitlebarLayout, ViewAdSquareBinding adLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChangeGroupCharacterLayout = activityChangeGroupCharacterLayout;
    this.activityChangeGroupListLayout = activityChangeGroupListLayout;
    this.activityChangeGroupTitlebarLayout = activityChangeGroupTitlebarLayout;
    this.adLayout = adLayout;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public ChangeGroupDialogActivity getActivity() {
    return activity;
  }

  public abstract void setActivity(@Nullable ChangeGroupDialogActivity activity);

  /**
   * Binds a view that was already inflated from activity_change_group, using the default component
   * held by DataBindingUtil.
   */
  public static ActivityChangeGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass resolves the binding by the layout resource, so the cast holds only for a
    // view inflated from activity_change_group.
    return (ActivityChangeGroupBinding)bind(component, view, R.layout.activity_change_group);
  }

  @NonNull
  public static ActivityChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityChangeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityChangeGroupBinding)inflateInternal(inflater, R.layout.activity_change_group, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChangeGroupBinding)inflateInternal(inflater, R.layout.activity_change_group, root, attachToRoot, component);
  }
}
