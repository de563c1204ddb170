/*
 * Holds typed references to every view of the activity_setup_create_hamster layout. These are
 * twelve numbered CircleImageViews plus an unnumbered one, a divider View, a name EditText, a
 * photo ImageView and its LinearLayout, mainLayout and rootLayout, and adLayout, which is itself a
 * ViewAdBinding for a nested layout. A bindable SetupCreateHamsterActivity is kept in mActivity; a
 * subclass writes it through setActivity and getActivity reads it. Instances are created by the
 * static inflate overloads or attached to an existing view by bind, and every overload passes
 * R.layout.activity_setup_create_hamster to ViewDataBinding.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupCreateHamsterActivity;
import kr.dralaria.myduty.misc.CircleImageView;

public abstract class ActivitySetupCreateHamsterBinding extends ViewDataBinding {
  /**
   * The twelve numbered image views are separate fields, not an array, so code that walks them
   * must list each one by name.
   */
  @NonNull
  public final CircleImageView activitySetupCreateHamster01Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster02Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster03Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster04Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster05Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster06Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster07Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster08Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster09Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster10Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster11Imageview;

  @NonNull
  public final CircleImageView activitySetupCreateHamster12Imageview;

  /**
   * Unnumbered CircleImageView, distinct from the twelve numbered ones above.
   */
  @NonNull
  public final CircleImageView activitySetupCreateHamsterImageview;

  @NonNull
  public final View activitySetupCreateHamsterLine;

  @NonNull
  public final EditText activitySetupCreateHamsterNameEdtitext;

  @NonNull
  public final ImageView activitySetupCreateHamsterPhotoImageview;

  @NonNull
  public final LinearLayout activitySetupCreateHamsterPhotoLayout;

  /**
   * A nested binding object rather than a View. Its own views are reached through it, and the
   * subclass passes it in already created.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The field is named mActivity while the setter is setActivity. getActivity returns this field,
   * so a subclass must write here for the getter to see the value.
   */
  @Bindable
  protected SetupCreateHamsterActivity mActivity;

  protected ActivitySetupCreateHamsterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView activitySetupCreateHamster01Imageview,
      CircleImageView activitySetupCreateHamster02Imageview,
      CircleImageView activitySetupCreateHamster03Imageview,
      CircleImageView activitySetupCreateHamster04Imageview,
      CircleImageView activitySetupCreateHamster05Imageview,
      CircleImageView activitySetupCreateHamster06Imageview,
      CircleImageView activitySetupCreateHamster07Imageview,
      CircleImageView activitySetupCreateHamster08Imageview,
      CircleImageView activitySetupCreateHamster09Imageview,
      CircleImageView activitySetupCreateHamster10Imageview,
      CircleImageView activitySetupCreateHamster11Imageview,
      CircleImageView activitySetupCreateHamster12Imageview,
      CircleImageView activitySetupCreateHamsterImageview, View activitySetupCreateHamsterLine,
      EditText activitySetupCreateHamsterNameEdtitext,
      ImageView activitySetupCreateHamsterPhotoImageview,
      LinearLayout activitySetupCreateHamsterPhotoLayout, ViewAdBinding adLayout,
      LinearLayout mainLayout, LinearLayout rootLayout) {
    // Base constructor first; _localFieldCount is the number of observable local fields the base
    // class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored in its matching final field, so the parameter order must stay
    // aligned with the order in which a subclass passes the views.
    this.activitySetupCreateHamster01Imageview = activitySetupCreateHamster01Imageview;
    this.activitySetupCreateHamster02Imageview = activitySetupCreateHamster02Imageview;
    this.activitySetupCreateHamster03Imageview = activitySetupCreateHamster03Imageview;
    this.activitySetupCreateHamster04Imageview = activitySetupCreateHamster04Imageview;
    this.activitySetupCreateHamster05Imageview = activitySetupCreateHamster05Imageview;
    this.activitySetupCreateHamster06Imageview = activitySetupCreateHamster06Imageview;
    this.activitySetupCreateHamster07Imageview = activitySetupCreateHamster07Imageview;
    this.activitySetupCreateHamster08Imageview = activitySetupCreateHamster08Imageview;
    this.activitySetupCreateHamster09Imageview = activitySetupCreateHamster09Imageview;
    this.activitySetupCreateHamster10Imageview = activitySetupCreateHamster10Imageview;
    this.activitySetupCreateHamster11Imageview = activitySetupCreateHamster11Imageview;
    this.activitySetupCreateHamster12Imageview = activitySetupCreateHamster12Imageview;
    this.activitySetupCreateHamsterImageview = activitySetupCreateHamsterImageview;
    this.activitySetupCreateHamsterLine = activitySetupCreateHamsterLine;
    this.activitySetupCreateHamsterNameEdtitext = activitySetupCreateHamsterNameEdtitext;
    this.activitySetupCreateHamsterPhotoImageview = activitySetupCreateHamsterPhotoImageview;
    this.activitySetupCreateHamsterPhotoLayout = activitySetupCreateHamsterPhotoLayout;
    this.adLayout = adLayout;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable SetupCreateHamsterActivity activity);

  @Nullable
  public SetupCreateHamsterActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivitySetupCreateHamsterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetupCreateHamsterBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers with the default component; the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetupCreateHamsterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller receives a detached root view and must add it
    // to a hierarchy itself.
    return ViewDataBinding.<ActivitySetupCreateHamsterBinding>inflateInternal(inflater, R.layout.activity_setup_create_hamster, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetupCreateHamsterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged; when attachToRoot is true the inflated tree is
    // added to root.
    return ViewDataBinding.<ActivitySetupCreateHamsterBinding>inflateInternal(inflater, R.layout.activity_setup_create_hamster, root, attachToRoot, component);
  }

  public static ActivitySetupCreateHamsterBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupCreateHamsterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for a view inflated from this layout id, and the
    // result is cast to this type.
    return (ActivitySetupCreateHamsterBinding)bind(component, view, R.layout.activity_setup_create_hamster);
  }
}
