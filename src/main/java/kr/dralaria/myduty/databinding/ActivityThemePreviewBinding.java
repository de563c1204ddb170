/*
 * Holds typed references to the views of the theme preview layout, including a nested ad binding,
 * an icon and six preview images, plus the ThemePreviewActivity variable. Instances come from the
 * static bind and inflate factories for R.layout.activity_theme_preview. A concrete subclass
 * implements setActivity, and getActivity returns what was stored in mActivity.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ThemePreviewActivity;

public abstract class ActivityThemePreviewBinding extends ViewDataBinding {
  /**
   * Typed as the nested ad layout's own binding, so the ad's views are reached through it rather
   * than through lookups by id.
   */
  @NonNull
  public final ViewAdBinding activityThemePreviewAd;

  @NonNull
  public final ImageView activityThemePreviewIcon;

  /**
   * The six preview images are separate numbered fields, not an array, so each is reached by its
   * own name.
   */
  @NonNull
  public final ImageView activityThemePreviewImage01;

  @NonNull
  public final ImageView activityThemePreviewImage02;

  @NonNull
  public final ImageView activityThemePreviewImage03;

  @NonNull
  public final ImageView activityThemePreviewImage04;

  @NonNull
  public final ImageView activityThemePreviewImage05;

  @NonNull
  public final ImageView activityThemePreviewImage06;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Observable data-binding variable. It stays null until setActivity stores a value.
   */
  @Bindable
  protected ThemePreviewActivity mActivity;

  /**
   * Parameters follow field declaration order; each is assigned once to its final field.
   */
  protected ActivityThemePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAdBinding activityThemePreviewAd, ImageView activityThemePreviewIcon,
      ImageView activityThemePreviewImage01, ImageView activityThemePreviewImage02,
      ImageView activityThemePreviewImage03, ImageView activityThemePreviewImage04,
      ImageView activityThemePreviewImage05, ImageView activityThemePreviewImage06,
      LinearLayout mainLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityThemePreviewAd = activityThemePreviewAd;
    this.activityThemePreviewIcon = activityThemePreviewIcon;
    this.activityThemePreviewImage01 = activityThemePreviewImage01;
    this.activityThemePreviewImage02 = activityThemePreviewImage02;
    this.activityThemePreviewImage03 = activityThemePreviewImage03;
    this.activityThemePreviewImage04 = activityThemePreviewImage04;
    this.activityThemePreviewImage05 = activityThemePreviewImage05;
    this.activityThemePreviewImage06 = activityThemePreviewImage06;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract so that the concrete binding decides how the new activity triggers a rebind.
   */
  public abstract void setActivity(@Nullable ThemePreviewActivity activity);

  @Nullable
  public ThemePreviewActivity getActivity() {
    return mActivity;
  }

  /**
   * Binds an existing view using the default component held by DataBindingUtil.
   */
  public static ActivityThemePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThemePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up against activity_theme_preview. The base binding type that comes back is
    // cast to this class.
    return (ActivityThemePreviewBinding)bind(component, view, R.layout.activity_theme_preview);
  }

  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityThemePreviewBinding)inflateInternal(inflater, R.layout.activity_theme_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, as the single-argument inflate does.
    return (ActivityThemePreviewBinding)inflateInternal(inflater, R.layout.activity_theme_preview, null, false, component);
  }
}
