/*
 * Connects the activity_find_account_name_and_group layout to typed view fields and to one
 * bindable FindAccountNameAndGroupActivity variable. Callers get an instance only through the
 * static inflate or bind methods. Each passes this layout's resource id to ViewDataBinding, and
 * the result is built through the protected constructor, which stores each view once in a final
 * field. The activity reference is set afterwards with the abstract setActivity and read back with
 * getActivity, so it is null until a setter runs.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindAccountNameAndGroupActivity;

public abstract class FindAccountNameAndGroupBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so it keeps pointing at the
   * same view for the life of the binding, even if the hierarchy is later changed by hand.
   */
  @NonNull
  public final View activityFindAccountNameAndGroupConfirm;

  @NonNull
  public final View activityFindAccountNameAndGroupContactUs;

  @NonNull
  public final EditText activityFindAccountNameAndGroupFirstGroupEdittext;

  @NonNull
  public final LinearLayout activityFindAccountNameAndGroupFoundLayout;

  @NonNull
  public final EditText activityFindAccountNameAndGroupNameEdittext;

  @NonNull
  public final View activityFindAccountNameAndGroupNotFoundBottomLine;

  @NonNull
  public final LinearLayout activityFindAccountNameAndGroupNotFoundLayout;

  @NonNull
  public final EditText activityFindAccountNameAndGroupSecondGroupEdittext;

  @NonNull
  public final EditText activityFindAccountNameAndGroupThirdGroupEdittext;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Starts null; subclasses write it inside setActivity, and outside code can only read it through
   * getActivity.
   */
  @Bindable
  protected FindAccountNameAndGroupActivity mActivity;

  /**
   * Arguments are matched to fields by position. Several share a type (four EditTexts, three
   * Views, three LinearLayouts), so swapping two of them still compiles but wires the wrong view
   * to a field.
   */
  protected FindAccountNameAndGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View activityFindAccountNameAndGroupConfirm,
      View activityFindAccountNameAndGroupContactUs,
      EditText activityFindAccountNameAndGroupFirstGroupEdittext,
      LinearLayout activityFindAccountNameAndGroupFoundLayout,
      EditText activityFindAccountNameAndGroupNameEdittext,
      View activityFindAccountNameAndGroupNotFoundBottomLine,
      LinearLayout activityFindAccountNameAndGroupNotFoundLayout,
      EditText activityFindAccountNameAndGroupSecondGroupEdittext,
      EditText activityFindAccountNameAndGroupThirdGroupEdittext, LinearLayout rootLayout,
      ScrollView scrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFindAccountNameAndGroupConfirm = activityFindAccountNameAndGroupConfirm;
    this.activityFindAccountNameAndGroupContactUs = activityFindAccountNameAndGroupContactUs;
    this.activityFindAccountNameAndGroupFirstGroupEdittext = activityFindAccountNameAndGroupFirstGroupEdittext;
    this.activityFindAccountNameAndGroupFoundLayout = activityFindAccountNameAndGroupFoundLayout;
    this.activityFindAccountNameAndGroupNameEdittext = activityFindAccountNameAndGroupNameEdittext;
    this.activityFindAccountNameAndGroupNotFoundBottomLine = activityFindAccountNameAndGroupNotFoundBottomLine;
    this.activityFindAccountNameAndGroupNotFoundLayout = activityFindAccountNameAndGroupNotFoundLayout;
    this.activityFindAccountNameAndGroupSecondGroupEdittext = activityFindAccountNameAndGroupSecondGroupEdittext;
    this.activityFindAccountNameAndGroupThirdGroupEdittext = activityFindAccountNameAndGroupThirdGroupEdittext;
    this.rootLayout = rootLayout;
    this.scrollview = scrollview;
  }

  /**
   * Has no body here, so how the value is stored and pushed into the layout is up to the concrete
   * subclass; null is allowed.
   */
  public abstract void setActivity(@Nullable FindAccountNameAndGroupActivity activity);

  @Nullable
  public FindAccountNameAndGroupActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static FindAccountNameAndGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FindAccountNameAndGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindAccountNameAndGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null parent and attachToRoot false, so this overload always returns a detached
    // view tree for the caller to place.
    return ViewDataBinding.<FindAccountNameAndGroupBinding>inflateInternal(inflater, R.layout.activity_find_account_name_and_group, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FindAccountNameAndGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated layout is added to root,
    // and with false root only supplies layout params.
    return ViewDataBinding.<FindAccountNameAndGroupBinding>inflateInternal(inflater, R.layout.activity_find_account_name_and_group, root, attachToRoot, component);
  }

  public static FindAccountNameAndGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindAccountNameAndGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating a new one; the cast assumes the binding
    // made for this layout id is this class.
    return (FindAccountNameAndGroupBinding)bind(component, view, R.layout.activity_find_account_name_and_group);
  }
}
