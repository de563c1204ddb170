/*
 * Gives typed access to the views of the email registration layout and to a RegisterEmailActivity
 * variable. The views are consent checkboxes, custom input field views, a text view and two linear
 * layouts. The static bind and inflate methods all resolve to R.layout.activity_register_email,
 * and the shorter forms supply DataBindingUtil's default component. A subclass implements
 * setActivity and passes every view into the protected constructor, after which the fields never
 * change.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.RegisterEmailActivity;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

public abstract class ActivityRegisterEmailBinding extends ViewDataBinding {
  /**
   * Each consent is a separate CheckBox field, so any check of consent has to read each one
   * individually.
   */
  @NonNull
  public final CheckBox activityRegisterEmailAgreeAccessTermsCheckbox;

  @NonNull
  public final CheckBox activityRegisterEmailAgreeCollectUserInfoCheckbox;

  @NonNull
  public final CheckBox activityRegisterEmailAgreeOver14Checkbox;

  @NonNull
  public final CheckBox activityRegisterEmailAgreeUserPrivacyCheckbox;

  @NonNull
  public final TextView activityRegisterEmailAutofillTesterTextview;

  /**
   * Typed as the custom RegisterEmailFieldView, so callers reach its members without a cast.
   */
  @NonNull
  public final RegisterEmailFieldView activityRegisterEmailEmailFieldView;

  @NonNull
  public final RegisterEmailFieldView activityRegisterEmailNameFieldView;

  @NonNull
  public final RegisterEmailFieldView activityRegisterEmailPasswordFieldView;

  @NonNull
  public final RegisterEmailFieldView activityRegisterEmailRepeatPasswordFieldView;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * In the implementing subclass this is slot 0 of the mapped views, the top of the inflated tree.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stays null until a subclass stores a value, and getActivity returns it as stored.
   */
  @Bindable
  protected RegisterEmailActivity activity;

  /**
   * The parameter order differs from the layout's slot order. Several parameters share the type
   * CheckBox or RegisterEmailFieldView, so passing views in a swapped order would still compile
   * but put the wrong view in a field.
   */
  protected ActivityRegisterEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox activityRegisterEmailAgreeAccessTermsCheckbox,
      CheckBox activityRegisterEmailAgreeCollectUserInfoCheckbox,
      CheckBox activityRegisterEmailAgreeOver14Checkbox,
      CheckBox activityRegisterEmailAgreeUserPrivacyCheckbox,
      TextView activityRegisterEmailAutofillTesterTextview,
      RegisterEmailFieldView activityRegisterEmailEmailFieldView,
      RegisterEmailFieldView activityRegisterEmailNameFieldView,
      RegisterEmailFieldView activityRegisterEmailPasswordFieldView,
      RegisterEmailFieldView activityRegisterEmailRepeatPasswordFieldView, LinearLayout mainLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRegisterEmailAgreeAccessTermsCheckbox = activityRegisterEmailAgreeAccessTermsCheckbox;
    this.activityRegisterEmailAgreeCollectUserInfoCheckbox = activityRegisterEmailAgreeCollectUserInfoCheckbox;
    this.activityRegisterEmailAgreeOver14Checkbox = activityRegisterEmailAgreeOver14Checkbox;
    this.activityRegisterEmailAgreeUserPrivacyCheckbox = activityRegisterEmailAgreeUserPrivacyCheckbox;
    this.activityRegisterEmailAutofillTesterTextview = activityRegisterEmailAutofillTesterTextview;
    this.activityRegisterEmailEmailFieldView = activityRegisterEmailEmailFieldView;
    this.activityRegisterEmailNameFieldView = activityRegisterEmailNameFieldView;
    this.activityRegisterEmailPasswordFieldView = activityRegisterEmailPasswordFieldView;
    this.activityRegisterEmailRepeatPasswordFieldView = activityRegisterEmailRepeatPasswordFieldView;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public RegisterEmailActivity getActivity() {
    return activity;
  }

  public abstract void setActivity(@Nullable RegisterEmailActivity activity);

  /**
   * For a view already inflated from activity_register_email, using the default component.
   */
  public static ActivityRegisterEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by the layout resource, so a view from a different layout cannot
    // yield this type.
    return (ActivityRegisterEmailBinding)bind(component, view, R.layout.activity_register_email);
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRegisterEmailBinding)inflateInternal(inflater, R.layout.activity_register_email, null, false, component);
  }

  /**
   * Every inflate overload ends either here or in the two-argument form above, and both use the
   * same layout.
   */
  @Deprecated
  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRegisterEmailBinding)inflateInternal(inflater, R.layout.activity_register_email, root, attachToRoot, component);
  }
}
