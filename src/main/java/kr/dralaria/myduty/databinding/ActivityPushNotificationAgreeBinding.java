/*
 * Gives typed access to the dialog views of the activity_push_notification_agree layout: a title
 * bar, a description, an agree text and cancel and confirm texts inside a button row. It also
 * holds a bindable PushNotificationAgreeDialogActivity. All static inflate and bind overloads
 * narrow to a single ViewDataBinding call keyed by this layout id. The constructor stores views
 * that are already resolved, and a concrete subclass supplies setActivity.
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
import kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

public abstract class ActivityPushNotificationAgreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeTextview;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelTextview;

  @NonNull
  public final TextView confirmTextview;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The field's type is the project's own MyDutyDialogTitlebarView, not a framework view, so its
   * API comes from that class.
   */
  @NonNull
  public final MyDutyDialogTitlebarView titlebarLayout;

  /**
   * Remains null until the subclass's setActivity assigns it, and getActivity returns that value
   * without checks.
   */
  @Bindable
  protected PushNotificationAgreeDialogActivity mActivity;

  protected ActivityPushNotificationAgreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreeTextview, LinearLayout buttonLayout,
      TextView cancelTextview, TextView confirmTextview, TextView descriptionTextview,
      LinearLayout rootLayout, MyDutyDialogTitlebarView titlebarLayout) {
    // The local field count sets how many child bindings or observables ViewDataBinding can track
    // on this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeTextview = agreeTextview;
    this.buttonLayout = buttonLayout;
    this.cancelTextview = cancelTextview;
    this.confirmTextview = confirmTextview;
    this.descriptionTextview = descriptionTextview;
    this.rootLayout = rootLayout;
    this.titlebarLayout = titlebarLayout;
  }

  public abstract void setActivity(@Nullable PushNotificationAgreeDialogActivity activity);

  @Nullable
  public PushNotificationAgreeDialogActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPushNotificationAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the overload that calls inflateInternal
    // with activity_push_notification_agree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPushNotificationAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the chain reaches inflateInternal with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushNotificationAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id fixed here is what makes the returned object this binding type.
    return ViewDataBinding.<ActivityPushNotificationAgreeBinding>inflateInternal(inflater, R.layout.activity_push_notification_agree, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPushNotificationAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPushNotificationAgreeBinding>inflateInternal(inflater, R.layout.activity_push_notification_agree, root, attachToRoot, component);
  }

  public static ActivityPushNotificationAgreeBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an activity_push_notification_agree
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushNotificationAgreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast down to this type.
    return (ActivityPushNotificationAgreeBinding)bind(component, view, R.layout.activity_push_notification_agree);
  }
}
