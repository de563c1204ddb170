/*
 * Holds references to the push notification information dialog's views: an agree TextView, a
 * button row, a description TextView, the root layout and a MyDutyDialogTitlebarView title bar. It
 * also holds one bindable PushNotificationInformationDialogActivity. The setter for that activity
 * is abstract and left to a concrete subclass. Instances come from the static inflate and bind
 * factories, which all resolve to R.layout.activity_push_notification_information.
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
import kr.dralaria.myduty.activities.PushNotificationInformationDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

/**
 * The view fields are final and assigned once, so they point at the views of a single inflated
 * layout for this binding's lifetime.
 */
public abstract class ActivityPushNotificationInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeTextview;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A custom title bar view, held as a view reference rather than as a nested binding.
   */
  @NonNull
  public final MyDutyDialogTitlebarView titlebarLayout;

  /**
   * Written only through the concrete setActivity; until then getActivity returns null.
   */
  @Bindable
  protected PushNotificationInformationDialogActivity activity;

  /**
   * Two TextView and two LinearLayout parameters are matched by position, so a subclass passing
   * them in swapped order would compile but bind the wrong views.
   */
  protected ActivityPushNotificationInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView agreeTextview, LinearLayout buttonLayout,
      TextView descriptionTextview, LinearLayout rootLayout,
      MyDutyDialogTitlebarView titlebarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeTextview = agreeTextview;
    this.buttonLayout = buttonLayout;
    this.descriptionTextview = descriptionTextview;
    this.rootLayout = rootLayout;
    this.titlebarLayout = titlebarLayout;
  }

  public abstract void setActivity(@Nullable PushNotificationInformationDialogActivity activity);

  @Nullable
  public PushNotificationInformationDialogActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityPushNotificationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default data binding component; attachToRoot decides whether the view joins the
    // given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPushNotificationInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushNotificationInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityPushNotificationInformationBinding>inflateInternal(inflater, R.layout.activity_push_notification_information, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPushNotificationInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPushNotificationInformationBinding>inflateInternal(inflater, R.layout.activity_push_notification_information, root, attachToRoot, component);
  }

  /**
   * Binds to a view already inflated from activity_push_notification_information instead of
   * inflating again.
   */
  public static ActivityPushNotificationInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushNotificationInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id belonging to this binding type.
    return (ActivityPushNotificationInformationBinding)bind(component, view, R.layout.activity_push_notification_information);
  }
}
