/*
 * Holds the views of the activity_show_alarm layout together with a ShowAlarmActivity variable.
 * The held views include a Lottie animation view, a TextClock with a separate preview TextView,
 * snooze and stop layouts with their labels, and an included ad binding. Static inflate and bind
 * methods build this type from the layout or from an inflated root, passing DataBindingUtil's
 * default component when none is given, and all of them end in ViewDataBinding with the
 * activity_show_alarm id. The subclass implements setActivity to store the variable that
 * getActivity returns.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShowAlarmActivity;
import kr.dralaria.myduty.views.AutoResizeTextView;

/**
 * Base type for the alarm screen binding; its view fields are final and assigned only by the
 * constructor.
 */
public abstract class ShowAlarmBinding extends ViewDataBinding {
  /**
   * Animation view from the Lottie library; what it plays is set elsewhere.
   */
  @NonNull
  public final LottieAnimationView activityShowAlarmAnimationview;

  /**
   * A custom AutoResizeTextView from this app's views package, not a platform TextView subclass
   * known to the binding.
   */
  @NonNull
  public final AutoResizeTextView activityShowAlarmCommentTextview;

  @NonNull
  public final TextView activityShowAlarmDutyBadgeTextview;

  /**
   * Snooze and stop each have a layout and a text view held separately, so the clickable area and
   * the label can be handled apart.
   */
  @NonNull
  public final LinearLayout activityShowAlarmSnoozeLayout;

  @NonNull
  public final TextView activityShowAlarmSnoozeTextview;

  @NonNull
  public final LinearLayout activityShowAlarmStopLayout;

  @NonNull
  public final TextView activityShowAlarmStopTextview;

  @NonNull
  public final View activityShowAlarmTimeBottomLine;

  /**
   * The live TextClock and the plain preview TextView are separate views, so both are available to
   * the caller.
   */
  @NonNull
  public final TextClock activityShowTextclock;

  @NonNull
  public final TextView activityShowTextclockPreview;

  /**
   * Binding of the included ad layout; its views are reached through this object.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected ShowAlarmActivity activity;

  /**
   * Thirteen views arrive in this order; many share a type, so a wrong order compiles without
   * error and the fields point at the wrong views.
   */
  protected ShowAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView activityShowAlarmAnimationview,
      AutoResizeTextView activityShowAlarmCommentTextview,
      TextView activityShowAlarmDutyBadgeTextview, LinearLayout activityShowAlarmSnoozeLayout,
      TextView activityShowAlarmSnoozeTextview, LinearLayout activityShowAlarmStopLayout,
      TextView activityShowAlarmStopTextview, View activityShowAlarmTimeBottomLine,
      TextClock activityShowTextclock, TextView activityShowTextclockPreview,
      ViewAdBinding adLayout, LinearLayout mainLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityShowAlarmAnimationview = activityShowAlarmAnimationview;
    this.activityShowAlarmCommentTextview = activityShowAlarmCommentTextview;
    this.activityShowAlarmDutyBadgeTextview = activityShowAlarmDutyBadgeTextview;
    this.activityShowAlarmSnoozeLayout = activityShowAlarmSnoozeLayout;
    this.activityShowAlarmSnoozeTextview = activityShowAlarmSnoozeTextview;
    this.activityShowAlarmStopLayout = activityShowAlarmStopLayout;
    this.activityShowAlarmStopTextview = activityShowAlarmStopTextview;
    this.activityShowAlarmTimeBottomLine = activityShowAlarmTimeBottomLine;
    this.activityShowTextclock = activityShowTextclock;
    this.activityShowTextclockPreview = activityShowTextclockPreview;
    this.adLayout = adLayout;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable ShowAlarmActivity activity);

  @Nullable
  public ShowAlarmActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ShowAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component; with attachToParent true the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShowAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // All inflate paths end here; the cast relies on activity_show_alarm mapping to this binding
    // type.
    return (ShowAlarmBinding)inflateInternal(inflater, R.layout.activity_show_alarm, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ShowAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root is returned detached.
    return (ShowAlarmBinding)inflateInternal(inflater, R.layout.activity_show_alarm, null, false, bindingComponent);
  }

  public static ShowAlarmBinding bind(@NonNull View view) {
    // Binds an already inflated activity_show_alarm root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowAlarmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an activity_show_alarm layout for the cast to this type to hold.
    return (ShowAlarmBinding)bind(bindingComponent, view, R.layout.activity_show_alarm);
  }
}
