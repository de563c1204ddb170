/*
 * Declares the binding type for the activity_debug_design layout: the text view, the root layout,
 * the bindable activity field and static factories. A subclass supplies setActivity. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated ones. Those call inflateInternal or bind with the layout id and cast the result to
 * this type.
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
import kr.dralaria.myduty.activities.DebugDesignActivity;

/**
 * Binding for the debug design screen, which shows a design dump in one text view.
 */
public abstract class DebugDesignBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityDebugDesignTextview;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected DebugDesignActivity mActivity;

  protected DebugDesignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityDebugDesignTextview,
      LinearLayout rootLayout) {
    // The subclass passes the number of fields it observes, and the base type sizes its tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDebugDesignTextview = activityDebugDesignTextview;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable DebugDesignActivity activity);

  @Nullable
  public DebugDesignActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static DebugDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DebugDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the inflated root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebugDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast assumes that the binding created for activity_debug_design is a DebugDesignBinding.
    return (DebugDesignBinding)inflateInternal(inflater, R.layout.activity_debug_design, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DebugDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DebugDesignBinding)inflateInternal(inflater, R.layout.activity_debug_design, null, false, bindingComponent);
  }

  public static DebugDesignBinding bind(@NonNull View view) {
    // The view is expected to be the root of an activity_debug_design layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugDesignBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DebugDesignBinding)bind(bindingComponent, view, R.layout.activity_debug_design);
  }
}
