/*
 * Gives typed access to the five views of activity_debug_color_contrast and stores the
 * DebugColorContrastActivity used by the layout's expressions. The static inflate overloads build
 * the view tree from that layout, and the bind overloads wrap a root that already exists; both
 * pass the layout id to the ViewDataBinding base and cast what it returns. A concrete subclass
 * supplies setActivity and fills the view fields through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DebugColorContrastActivity;

/**
 * Binding for the colour contrast debug screen: the colour list and the two buttons that switch the
 * theme and the text colour mode.
 */
public abstract class ActivityDebugColorContrastBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView modeToggleButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView themeChangeButton;

  /**
   * Null until the subclass's setActivity stores an activity; getActivity returns it as is.
   */
  @Bindable
  protected DebugColorContrastActivity mActivity;

  /**
   * The views arrive already found and are only assigned here, after the base class has received
   * the component, root and observed-field count.
   */
  protected ActivityDebugColorContrastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      TextView modeToggleButton,
      RecyclerView recyclerView,
      LinearLayout rootLayout,
      TextView themeChangeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.modeToggleButton = modeToggleButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.themeChangeButton = themeChangeButton;
  }

  public abstract void setActivity(@Nullable DebugColorContrastActivity activity);

  @Nullable
  public DebugColorContrastActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityDebugColorContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses the default DataBindingComponent; a true attachToParent adds the new root to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDebugColorContrastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugColorContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    return (ActivityDebugColorContrastBinding)inflateInternal(inflater, R.layout.activity_debug_color_contrast, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityDebugColorContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root comes back unattached.
    return (ActivityDebugColorContrastBinding)inflateInternal(inflater, R.layout.activity_debug_color_contrast, null, false, bindingComponent);
  }

  /**
   * The view must be the root of activity_debug_color_contrast, because that layout id is what the
   * base bind call receives.
   */
  public static ActivityDebugColorContrastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugColorContrastBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityDebugColorContrastBinding)bind(bindingComponent, view, R.layout.activity_debug_color_contrast);
  }
}
