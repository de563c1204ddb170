/*
 * Gives typed access to the views of the activity_share layout and one bindable
 * ShareDialogActivity reference. Besides plain views it exposes two nested bindings, adLayout and
 * characterLayout, for layouts included in this one, so their views are reached through those
 * objects rather than directly. Static inflate and bind overloads build the binding from
 * R.layout.activity_share, filling in DataBindingUtil's default component when none is passed, and
 * setActivity is left to a subclass.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import kr.dralaria.myduty.R;

public abstract class ActivityShareBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Null until a subclass sets it; getActivity does not check, so callers must.
   */
  @Nullable
  @Bindable
  protected kr.dralaria.myduty.activities.ShareDialogActivity activity;
  @NonNull
  public final android.view.View activityShareDeleteLinkBottomLine;
  @NonNull
  public final android.widget.LinearLayout activityShareDeleteLinkLayout;
  @NonNull
  public final android.widget.TextView activityShareDeleteLinkTextview;
  @NonNull
  public final android.view.View activityShareGroupBottomLine;
  @NonNull
  public final android.widget.LinearLayout activityShareGroupLayout;
  @NonNull
  public final android.widget.TextView activityShareGroupTextview;
  /**
   * A ToggleButton keeps its own checked state; this binding stores no copy of it, so read
   * isChecked() when the value is needed.
   */
  @NonNull
  public final android.widget.ToggleButton activityShareGroupTogglebutton;
  @NonNull
  public final android.view.View activityShareImageBottomLine;
  @NonNull
  public final android.widget.LinearLayout activityShareImageLayout;
  @NonNull
  public final android.widget.TextView activityShareImageTextview;
  @NonNull
  public final android.widget.LinearLayout activityShareLinkLayout;
  @NonNull
  public final android.widget.TextView activityShareLinkTextview;
  /**
   * A nested binding, not a View: reach its top view through getRoot() and its inner views through
   * its own fields.
   */
  @NonNull
  public final kr.dralaria.myduty.databinding.ViewAdSquareBinding adLayout;
  @NonNull
  public final kr.dralaria.myduty.databinding.CharacterLayoutBinding characterLayout;
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  @NonNull
  public final kr.dralaria.myduty.views.MyDutyDialogTitlebarView titlebarLayout;

  /**
   * Sixteen views and nested bindings follow the base arguments by position; the two nested
   * bindings sit between the link text view and rootLayout, so a subclass must keep that exact
   * order.
   */
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View activityShareDeleteLinkBottomLine,
      android.widget.LinearLayout activityShareDeleteLinkLayout,
      android.widget.TextView activityShareDeleteLinkTextview,
      android.view.View activityShareGroupBottomLine,
      android.widget.LinearLayout activityShareGroupLayout,
      android.widget.TextView activityShareGroupTextview,
      android.widget.ToggleButton activityShareGroupTogglebutton,
      android.view.View activityShareImageBottomLine,
      android.widget.LinearLayout activityShareImageLayout,
      android.widget.TextView activityShareImageTextview,
      android.widget.LinearLayout activityShareLinkLayout,
      android.widget.TextView activityShareLinkTextview,
      kr.dralaria.myduty.databinding.ViewAdSquareBinding adLayout,
      kr.dralaria.myduty.databinding.CharacterLayoutBinding characterLayout,
      android.widget.LinearLayout rootLayout,
      kr.dralaria.myduty.views.MyDutyDialogTitlebarView titlebarLayout) {
    // _localFieldCount reserves that many observer slots in ViewDataBinding for fields a subclass
    // chooses to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityShareDeleteLinkBottomLine = activityShareDeleteLinkBottomLine;
    this.activityShareDeleteLinkLayout = activityShareDeleteLinkLayout;
    this.activityShareDeleteLinkTextview = activityShareDeleteLinkTextview;
    this.activityShareGroupBottomLine = activityShareGroupBottomLine;
    this.activityShareGroupLayout = activityShareGroupLayout;
    this.activityShareGroupTextview = activityShareGroupTextview;
    this.activityShareGroupTogglebutton = activityShareGroupTogglebutton;
    this.activityShareImageBottomLine = activityShareImageBottomLine;
    this.activityShareImageLayout = activityShareImageLayout;
    this.activityShareImageTextview = activityShareImageTextview;
    this.activityShareLinkLayout = activityShareLinkLayout;
    this.activityShareLinkTextview = activityShareLinkTextview;
    this.adLayout = adLayout;
    this.characterLayout = characterLayout;
    this.rootLayout = rootLayout;
    this.titlebarLayout = titlebarLayout;
  }

  public abstract void setActivity(@Nullable kr.dralaria.myduty.activities.ShareDialogActivity activity);

  @Nullable
  public kr.dralaria.myduty.activities.ShareDialogActivity getActivity() {
    return activity;
  }

  /**
   * Defaults the component and forwards to the four-argument overload.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and attachToRoot false, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
  }

  /**
   * view must be the root of an activity_share tree, because the layout id passed on decides which
   * binding is built.
   */
  public static ActivityShareBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
  }
}
