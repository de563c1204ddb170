/*
 * Abstract binding for the setup hamster layout. It keeps final references to a text view, a list
 * layout inside a scroll view, an included ad binding and the root layout, plus a bindable
 * SetupHamsterActivity field. A concrete subclass fills these through the protected constructor
 * and implements setActivity. Each static inflate and bind overload ends in the library call with
 * R.layout.activity_setup_hamster, using DataBindingUtil's default component when none is passed.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public abstract class ActivitySetupHamsterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView activitySetupHamsterAddRandom;
    @NonNull
    public final android.widget.LinearLayout activitySetupHamsterListLayout;
    @NonNull
    public final android.widget.ScrollView activitySetupHamsterScrollview;
    /**
     * Binding of the included ad layout, not a plain view, so its own views are reached through
     * it.
     */
    @NonNull
    public final kr.dralaria.myduty.databinding.ViewAdBinding adLayout;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Bindable activity reference for the subclass to set; getActivity reads it back.
     */
    @Bindable
    protected kr.dralaria.myduty.activities.SetupHamsterActivity mActivity;

    /**
     * Arguments are stored in field order; the local field count goes to the parent unchanged.
     */
    protected ActivitySetupHamsterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView SetupHamster_activitySetupHamsterAddRandom, android.widget.LinearLayout activitySetupHamsterListLayout, android.widget.ScrollView activitySetupHamsterScrollview, kr.dralaria.myduty.databinding.ViewAdBinding SetupHamster_adLayout, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySetupHamsterAddRandom = SetupHamster_activitySetupHamsterAddRandom;

        this.activitySetupHamsterListLayout = activitySetupHamsterListLayout;

        this.activitySetupHamsterScrollview = activitySetupHamsterScrollview;

        this.adLayout = SetupHamster_adLayout;

        this.rootLayout = rootLayout;

    }
    /**
     * Subclass-defined; whether it marks the binding dirty depends on that implementation.
     */
    public abstract void setActivity(@Nullable kr.dralaria.myduty.activities.SetupHamsterActivity Activity);
    @Nullable
    public kr.dralaria.myduty.activities.SetupHamsterActivity getActivity() {
        // Null until setActivity stores an activity.
        return mActivity;
    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ActivitySetupHamsterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot follow LayoutInflater's
        // rules.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySetupHamsterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_setup_hamster and casts the binding the library creates for it.
        return (ActivitySetupHamsterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setup_hamster, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ActivitySetupHamsterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySetupHamsterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and no attach, so the caller attaches the root view.
        return (ActivitySetupHamsterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setup_hamster, null, false, bindingComponent);
    }
    public static kr.dralaria.myduty.databinding.ActivitySetupHamsterBinding bind(@NonNull android.view.View view) {
        // Binds an existing view tree with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySetupHamsterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Fails unless the view is the root of an activity_setup_hamster inflation.
        return (ActivitySetupHamsterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_setup_hamster);
    }
}
