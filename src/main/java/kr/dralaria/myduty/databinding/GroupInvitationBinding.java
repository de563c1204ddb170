/*
 * Abstract base for the group invitation dialog binding. It holds two clickable rows with their
 * labels and bottom lines, the title bar, a root layout, and two nested bindings for the character
 * panel and the square ad. It also holds the activity variable, whose setter the subclass
 * implements. Static factories inflate or bind the activity_group_invitation layout and return the
 * result typed as this class. All fields are final and are set only in the constructor, from views
 * the subclass has already mapped.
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

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupInvitationDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

public abstract class GroupInvitationBinding extends ViewDataBinding {
  @NonNull
  public final View activityGroupInvitationHamsterBottomLine;

  @NonNull
  public final LinearLayout activityGroupInvitationHamsterLayout;

  @NonNull
  public final TextView activityGroupInvitationHamsterTextview;

  @NonNull
  public final View activityGroupInvitationLinkBottomLine;

  @NonNull
  public final LinearLayout activityGroupInvitationLinkLayout;

  @NonNull
  public final TextView activityGroupInvitationLinkTextview;

  /**
   * This is a nested binding, not a view; its root and fields are reached through it. The subclass
   * passes invalidation and the lifecycle owner down to it.
   */
  @NonNull
  public final ViewAdSquareBinding adLayout;

  @NonNull
  public final CharacterLayoutBinding characterLayout;

  /**
   * A view inside the layout with its own id, distinct from the binding's root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MyDutyDialogTitlebarView titlebarLayout;

  @Bindable
  protected GroupInvitationDialogActivity activity;

  /**
   * The argument order must match the subclass's call, which passes views by slot number. The two
   * nested bindings come before rootLayout.
   */
  protected GroupInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activityGroupInvitationHamsterBottomLine,
      LinearLayout activityGroupInvitationHamsterLayout,
      TextView activityGroupInvitationHamsterTextview,
      View activityGroupInvitationLinkBottomLine, LinearLayout activityGroupInvitationLinkLayout,
      TextView activityGroupInvitationLinkTextview, ViewAdSquareBinding adLayout,
      CharacterLayoutBinding characterLayout, LinearLayout rootLayout,
      MyDutyDialogTitlebarView titlebarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGroupInvitationHamsterBottomLine = activityGroupInvitationHamsterBottomLine;
    this.activityGroupInvitationHamsterLayout = activityGroupInvitationHamsterLayout;
    this.activityGroupInvitationHamsterTextview = activityGroupInvitationHamsterTextview;
    this.activityGroupInvitationLinkBottomLine = activityGroupInvitationLinkBottomLine;
    this.activityGroupInvitationLinkLayout = activityGroupInvitationLinkLayout;
    this.activityGroupInvitationLinkTextview = activityGroupInvitationLinkTextview;
    this.adLayout = adLayout;
    this.characterLayout = characterLayout;
    this.rootLayout = rootLayout;
    this.titlebarLayout = titlebarLayout;
  }

  public abstract void setActivity(@Nullable GroupInvitationDialogActivity activity);

  @Nullable
  public GroupInvitationDialogActivity getActivity() {
    return activity;
  }

  @NonNull
  public static GroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GroupInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_group_invitation, optionally under root, and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<GroupInvitationBinding>inflateInternal(inflater, R.layout.activity_group_invitation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GroupInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return ViewDataBinding.<GroupInvitationBinding>inflateInternal(inflater, R.layout.activity_group_invitation, null, false, component);
  }

  @Deprecated
  public static GroupInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from activity_group_invitation; the cast assumes the binding found for it
    // matches this class.
    return (GroupInvitationBinding)bind(component, view, R.layout.activity_group_invitation);
  }
}
