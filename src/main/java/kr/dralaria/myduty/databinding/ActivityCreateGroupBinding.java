/*
 * Holds typed references to the views of the group-creation layout, plus the CreateGroupActivity
 * variable the layout binds against. Static factories build an instance either from an existing
 * view tree or by inflating R.layout.activity_create_group. The class is abstract: it fixes the
 * field set and the constructor order, while a concrete subclass supplies setActivity and the
 * binding logic. Callers get an instance through inflate or bind, then call setActivity;
 * getActivity returns whatever was last stored in mActivity.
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
import kr.dralaria.myduty.activities.CreateGroupActivity;

/**
 * Each public view field is final and assigned once in the constructor, so these references stay
 * fixed for the life of the binding even when the activity variable changes.
 */
public abstract class ActivityCreateGroupBinding extends ViewDataBinding {
  @NonNull
  public final View activityCreateGroupColorDarkGrayView;

  @NonNull
  public final View activityCreateGroupColorLightBlueView;

  @NonNull
  public final View activityCreateGroupColorLightGreenView;

  @NonNull
  public final View activityCreateGroupColorMoerateBlueView;

  @NonNull
  public final View activityCreateGroupColorOrangeView;

  @NonNull
  public final View activityCreateGroupColorPinkView;

  @NonNull
  public final View activityCreateGroupColorPurpleView;

  @NonNull
  public final View activityCreateGroupColorVividRedView;

  @NonNull
  public final View activityCreateGroupColorYellowGreenView;

  @NonNull
  public final View activityCreateGroupColorYellowView;

  @NonNull
  public final ImageView activityCreateGroupImageBridgeView;

  @NonNull
  public final ImageView activityCreateGroupImageBrownView;

  @NonNull
  public final ImageView activityCreateGroupImageCameraView;

  @NonNull
  public final ImageView activityCreateGroupImageCloudView;

  @NonNull
  public final ImageView activityCreateGroupImageFlowerView;

  @NonNull
  public final ImageView activityCreateGroupImageFruitView;

  @NonNull
  public final ImageView activityCreateGroupImageRedView;

  @NonNull
  public final ImageView activityCreateGroupImageTriangleView;

  @NonNull
  public final ImageView activityCreateGroupImageWaveView;

  @NonNull
  public final ImageView activityCreateGroupImageWindowView;

  @NonNull
  public final ImageView activityCreateGroupImageview;

  @NonNull
  public final EditText activityCreateGroupNameEdtitext;

  @NonNull
  public final ImageView activityCreateGroupPhotoImageview;

  @NonNull
  public final LinearLayout activityCreateGroupPhotoLayout;

  /**
   * Typed as the nested ad layout's own binding rather than a plain view, so the ad's views are
   * reached through this object instead of through lookups by id.
   */
  @NonNull
  public final ViewAdBinding adLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected CreateGroupActivity mActivity;

  /**
   * Arguments arrive in the same order as the fields are declared. _localFieldCount tells
   * ViewDataBinding how many observable local fields the concrete binding tracks.
   */
  protected ActivityCreateGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View activityCreateGroupColorDarkGrayView, View activityCreateGroupColorLightBlueView,
      View activityCreateGroupColorLightGreenView, View activityCreateGroupColorMoerateBlueView,
      View activityCreateGroupColorOrangeView, View activityCreateGroupColorPinkView,
      View activityCreateGroupColorPurpleView, View activityCreateGroupColorVividRedView,
      View activityCreateGroupColorYellowGreenView, View activityCreateGroupColorYellowView,
      ImageView activityCreateGroupImageBridgeView, ImageView activityCreateGroupImageBrownView,
      ImageView activityCreateGroupImageCameraView, ImageView activityCreateGroupImageCloudView,
      ImageView activityCreateGroupImageFlowerView, ImageView activityCreateGroupImageFruitView,
      ImageView activityCreateGroupImageRedView, ImageView activityCreateGroupImageTriangleView,
      ImageView activityCreateGroupImageWaveView, ImageView activityCreateGroupImageWindowView,
      ImageView activityCreateGroupImageview, EditText activityCreateGroupNameEdtitext,
      ImageView activityCreateGroupPhotoImageview, LinearLayout activityCreateGroupPhotoLayout,
      ViewAdBinding adLayout, LinearLayout mainLayout, LinearLayout rootLayout) {
    // Java requires this call first. ViewDataBinding keeps the root view and sizes its local-field
    // listener storage from _localFieldCount before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCreateGroupColorDarkGrayView = activityCreateGroupColorDarkGrayView;
    this.activityCreateGroupColorLightBlueView = activityCreateGroupColorLightBlueView;
    this.activityCreateGroupColorLightGreenView = activityCreateGroupColorLightGreenView;
    this.activityCreateGroupColorMoerateBlueView = activityCreateGroupColorMoerateBlueView;
    this.activityCreateGroupColorOrangeView = activityCreateGroupColorOrangeView;
    this.activityCreateGroupColorPinkView = activityCreateGroupColorPinkView;
    this.activityCreateGroupColorPurpleView = activityCreateGroupColorPurpleView;
    this.activityCreateGroupColorVividRedView = activityCreateGroupColorVividRedView;
    this.activityCreateGroupColorYellowGreenView = activityCreateGroupColorYellowGreenView;
    this.activityCreateGroupColorYellowView = activityCreateGroupColorYellowView;
    this.activityCreateGroupImageBridgeView = activityCreateGroupImageBridgeView;
    this.activityCreateGroupImageBrownView = activityCreateGroupImageBrownView;
    this.activityCreateGroupImageCameraView = activityCreateGroupImageCameraView;
    this.activityCreateGroupImageCloudView = activityCreateGroupImageCloudView;
    this.activityCreateGroupImageFlowerView = activityCreateGroupImageFlowerView;
    this.activityCreateGroupImageFruitView = activityCreateGroupImageFruitView;
    this.activityCreateGroupImageRedView = activityCreateGroupImageRedView;
    this.activityCreateGroupImageTriangleView = activityCreateGroupImageTriangleView;
    this.activityCreateGroupImageWaveView = activityCreateGroupImageWaveView;
    this.activityCreateGroupImageWindowView = activityCreateGroupImageWindowView;
    this.activityCreateGroupImageview = activityCreateGroupImageview;
    this.activityCreateGroupNameEdtitext = activityCreateGroupNameEdtitext;
    this.activityCreateGroupPhotoImageview = activityCreateGroupPhotoImageview;
    this.activityCreateGroupPhotoLayout = activityCreateGroupPhotoLayout;
    this.adLayout = adLayout;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract so that the concrete binding decides how storing the activity marks dirty bits and
   * schedules a rebind.
   */
  public abstract void setActivity(@Nullable CreateGroupActivity activity);

  /**
   * Returns null before any activity has been set, or after setActivity was called with null.
   */
  @Nullable
  public CreateGroupActivity getActivity() {
    return mActivity;
  }

  /**
   * Binds an already-inflated view using the process-wide default component held by
   * DataBindingUtil.
   */
  public static ActivityCreateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to activity_create_group. ViewDataBinding.bind returns the
    // base binding type, hence the cast.
    return (ActivityCreateGroupBinding)bind(component, view, R.layout.activity_create_group);
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers passing an explicit binding component. inflateInternal inflates
   * R.layout.activity_create_group and builds the binding for the new view tree.
   */
  @Deprecated
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCreateGroupBinding)inflateInternal(inflater, R.layout.activity_create_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false match the single-argument inflate above.
    return (ActivityCreateGroupBinding)inflateInternal(inflater, R.layout.activity_create_group, null, false, component);
  }
}
