/*
 * Gives typed access to the views of the activity_myduty_event_modifier layout: thirty-six
 * TextViews named change followed by six digits, a listLayout and a rootLayout, all fixed at
 * construction. A bindable MyDutyEventModifierActivity reference is written by a subclass's
 * setActivity and read back by getActivity. Instances come from the static inflate overloads,
 * which lay out R.layout.activity_myduty_event_modifier, or from bind, which wraps a view already
 * built from that layout. The short overloads only fill in DataBindingUtil's default component and
 * pass through to the deprecated overloads that do the work.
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
import kr.dralaria.myduty.activities.MyDutyEventModifierActivity;

public abstract class ActivityMyDutyEventModifierBinding extends ViewDataBinding {
  /**
   * The change fields follow the same order as the constructor parameters, and a subclass passes
   * the views by position, so adding or removing one means editing the field list and the
   * constructor signature together.
   */
  @NonNull
  public final TextView change202201;

  @NonNull
  public final TextView change202202;

  @NonNull
  public final TextView change202203;

  @NonNull
  public final TextView change202204;

  @NonNull
  public final TextView change202205;

  @NonNull
  public final TextView change202206;

  @NonNull
  public final TextView change202207;

  @NonNull
  public final TextView change202208;

  @NonNull
  public final TextView change202209;

  @NonNull
  public final TextView change202210;

  @NonNull
  public final TextView change202211;

  @NonNull
  public final TextView change202212;

  @NonNull
  public final TextView change202301;

  @NonNull
  public final TextView change202302;

  @NonNull
  public final TextView change202303;

  @NonNull
  public final TextView change202304;

  @NonNull
  public final TextView change202305;

  @NonNull
  public final TextView change202306;

  @NonNull
  public final TextView change202307;

  @NonNull
  public final TextView change202308;

  @NonNull
  public final TextView change202309;

  @NonNull
  public final TextView change202310;

  @NonNull
  public final TextView change202311;

  @NonNull
  public final TextView change202312;

  @NonNull
  public final TextView change202401;

  @NonNull
  public final TextView change202402;

  @NonNull
  public final TextView change202403;

  @NonNull
  public final TextView change202404;

  @NonNull
  public final TextView change202405;

  @NonNull
  public final TextView change202406;

  @NonNull
  public final TextView change202407;

  @NonNull
  public final TextView change202408;

  @NonNull
  public final TextView change202409;

  @NonNull
  public final TextView change202410;

  @NonNull
  public final TextView change202411;

  @NonNull
  public final TextView change202412;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until setActivity runs; the setter is abstract, so each implementation decides how the
   * change is recorded before it is read here.
   */
  @Bindable
  protected MyDutyEventModifierActivity activity;

  protected ActivityMyDutyEventModifierBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView change202201, TextView change202202, TextView change202203,
      TextView change202204, TextView change202205, TextView change202206, TextView change202207,
      TextView change202208, TextView change202209, TextView change202210, TextView change202211,
      TextView change202212, TextView change202301, TextView change202302, TextView change202303,
      TextView change202304, TextView change202305, TextView change202306, TextView change202307,
      TextView change202308, TextView change202309, TextView change202310, TextView change202311,
      TextView change202312, TextView change202401, TextView change202402, TextView change202403,
      TextView change202404, TextView change202405, TextView change202406, TextView change202407,
      TextView change202408, TextView change202409, TextView change202410, TextView change202411,
      TextView change202412, LinearLayout listLayout, LinearLayout rootLayout) {
    // The superclass constructor runs before any field is assigned, as Java requires, so the base
    // class cannot see these view fields while it initialises.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter goes straight into its matching final field, so none of the view references
    // can be reassigned after construction.
    this.change202201 = change202201;
    this.change202202 = change202202;
    this.change202203 = change202203;
    this.change202204 = change202204;
    this.change202205 = change202205;
    this.change202206 = change202206;
    this.change202207 = change202207;
    this.change202208 = change202208;
    this.change202209 = change202209;
    this.change202210 = change202210;
    this.change202211 = change202211;
    this.change202212 = change202212;
    this.change202301 = change202301;
    this.change202302 = change202302;
    this.change202303 = change202303;
    this.change202304 = change202304;
    this.change202305 = change202305;
    this.change202306 = change202306;
    this.change202307 = change202307;
    this.change202308 = change202308;
    this.change202309 = change202309;
    this.change202310 = change202310;
    this.change202311 = change202311;
    this.change202312 = change202312;
    this.change202401 = change202401;
    this.change202402 = change202402;
    this.change202403 = change202403;
    this.change202404 = change202404;
    this.change202405 = change202405;
    this.change202406 = change202406;
    this.change202407 = change202407;
    this.change202408 = change202408;
    this.change202409 = change202409;
    this.change202410 = change202410;
    this.change202411 = change202411;
    this.change202412 = change202412;
    this.listLayout = listLayout;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable MyDutyEventModifierActivity activity);

  @Nullable
  public MyDutyEventModifierActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityMyDutyEventModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form: fills in DataBindingUtil's default component and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyDutyEventModifierBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: delegates with the default component and ends up with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyDutyEventModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityMyDutyEventModifierBinding>inflateInternal(inflater, R.layout.activity_myduty_event_modifier, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyDutyEventModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through, so when attachToRoot is true the inflated
    // view is added to root.
    return ViewDataBinding.<ActivityMyDutyEventModifierBinding>inflateInternal(inflater, R.layout.activity_myduty_event_modifier, root, attachToRoot, component);
  }

  public static ActivityMyDutyEventModifierBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyDutyEventModifierBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding.bind to build the binding for an existing view with this layout id,
    // then casts the result to this type.
    return (ActivityMyDutyEventModifierBinding)bind(component, view, R.layout.activity_myduty_event_modifier);
  }
}
