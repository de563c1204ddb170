/*
 * Gives typed access to the views of the activity_reminder_editor layout, a mix of TextViews, one
 * EditText, divider Views and two LinearLayouts, together with one bindable
 * ReminderEditorDialogActivity reference. Static factories create the binding by inflating
 * R.layout.activity_reminder_editor or by wrapping an existing view from that layout, each
 * overload without a component forwarding DataBindingUtil's default one. Subclasses implement
 * setActivity, and every view reference is fixed when the constructor runs.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import kr.dralaria.myduty.R;

public abstract class ActivityReminderEditorBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Read through getActivity; it stays null until a subclass stores a value in setActivity.
   */
  @Nullable
  @Bindable
  protected kr.dralaria.myduty.activities.ReminderEditorDialogActivity activity;
  @NonNull
  public final android.widget.LinearLayout activityReminderEditorBottomLayout;
  @NonNull
  public final android.widget.TextView activityReminderEditorDayTextview;
  @NonNull
  public final android.widget.TextView activityReminderEditorDoneTextview;
  /**
   * The only editable widget in this binding; its text lives in the widget and is not mirrored
   * into any field here.
   */
  @NonNull
  public final android.widget.EditText activityReminderEditorEdittext;
  @NonNull
  public final android.view.View activityReminderEditorEdittextBottomLine;
  @NonNull
  public final android.widget.TextView activityReminderEditorHourTextview;
  @NonNull
  public final android.view.View activityReminderEditorLine;
  @NonNull
  public final android.widget.TextView activityReminderEditorMinuteTextview;
  @NonNull
  public final android.widget.TextView activityReminderEditorResultTextview;
  @NonNull
  public final android.widget.TextView activityReminderEditorTimeTextview;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Eleven views follow the three base arguments in a fixed order that subclass constructors must
   * match position by position.
   */
  protected ActivityReminderEditorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.LinearLayout activityReminderEditorBottomLayout,
      android.widget.TextView activityReminderEditorDayTextview,
      android.widget.TextView activityReminderEditorDoneTextview,
      android.widget.EditText activityReminderEditorEdittext,
      android.view.View activityReminderEditorEdittextBottomLine,
      android.widget.TextView activityReminderEditorHourTextview,
      android.view.View activityReminderEditorLine,
      android.widget.TextView activityReminderEditorMinuteTextview,
      android.widget.TextView activityReminderEditorResultTextview,
      android.widget.TextView activityReminderEditorTimeTextview,
      android.widget.LinearLayout rootLayout) {
    // Java requires the base constructor to run first, so ViewDataBinding's setup cannot rely on
    // any of the view fields assigned below.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityReminderEditorBottomLayout = activityReminderEditorBottomLayout;
    this.activityReminderEditorDayTextview = activityReminderEditorDayTextview;
    this.activityReminderEditorDoneTextview = activityReminderEditorDoneTextview;
    this.activityReminderEditorEdittext = activityReminderEditorEdittext;
    this.activityReminderEditorEdittextBottomLine = activityReminderEditorEdittextBottomLine;
    this.activityReminderEditorHourTextview = activityReminderEditorHourTextview;
    this.activityReminderEditorLine = activityReminderEditorLine;
    this.activityReminderEditorMinuteTextview = activityReminderEditorMinuteTextview;
    this.activityReminderEditorResultTextview = activityReminderEditorResultTextview;
    this.activityReminderEditorTimeTextview = activityReminderEditorTimeTextview;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable kr.dralaria.myduty.activities.ReminderEditorDialogActivity activity);

  @Nullable
  public kr.dralaria.myduty.activities.ReminderEditorDialogActivity getActivity() {
    return activity;
  }

  /**
   * attachToRoot true adds the inflated tree to root immediately; false only uses root to build
   * layout params.
   */
  @NonNull
  public static ActivityReminderEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null root and attachToRoot false, with the default component filled in.
   */
  @NonNull
  public static ActivityReminderEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReminderEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityReminderEditorBinding>inflateInternal(inflater, R.layout.activity_reminder_editor, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReminderEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityReminderEditorBinding>inflateInternal(inflater, R.layout.activity_reminder_editor, root, attachToRoot, component);
  }

  /**
   * Expects the root view of an activity_reminder_editor tree; the layout id passed on selects
   * what bind returns.
   */
  public static ActivityReminderEditorBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object and passes it on without a type check.
   */
  @Deprecated
  public static ActivityReminderEditorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReminderEditorBinding)bind(component, view, R.layout.activity_reminder_editor);
  }
}
