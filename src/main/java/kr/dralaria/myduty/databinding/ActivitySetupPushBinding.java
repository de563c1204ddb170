/*
 * Binds the activity_setup_push layout: one SetupCheckFieldView plus two LinearLayouts, along with
 * a bindable SetupPushActivity reference. The static inflate and bind overloads add the default
 * binding component and finish in a ViewDataBinding call that uses this layout id. A concrete
 * subclass implements setActivity.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupPushActivity;
import kr.dralaria.myduty.views.SetupCheckFieldView;

public abstract class ActivitySetupPushBinding extends ViewDataBinding {
  /**
   * Typed as the project's SetupCheckFieldView, so the calls that work on it are that view's own.
   */
  @NonNull
  public final SetupCheckFieldView eventPush;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stays null until the subclass's setActivity runs, and getActivity hands back whatever was
   * stored.
   */
  @Bindable
  protected SetupPushActivity mActivity;

  protected ActivitySetupPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetupCheckFieldView eventPush, LinearLayout mainLayout, LinearLayout rootLayout) {
    // The local field count fixes how many observable slots ViewDataBinding allocates for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.eventPush = eventPush;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable SetupPushActivity activity);

  @Nullable
  public SetupPushActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivitySetupPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetupPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with no parent and attachToRoot false, so the inflated tree starts
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetupPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupPushBinding>inflateInternal(inflater, R.layout.activity_setup_push, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetupPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupPushBinding>inflateInternal(inflater, R.layout.activity_setup_push, root, attachToRoot, component);
  }

  public static ActivitySetupPushBinding bind(@NonNull View view) {
    // Uses the default component; the view must already be the inflated activity_setup_push root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupPushBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetupPushBinding)bind(component, view, R.layout.activity_setup_push);
  }
}
