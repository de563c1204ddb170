/*
 * Abstract binding for the view_ad layout, holding final references to its image view and two
 * linear layouts. It declares no bindable variables, so there is no activity setter. Subclasses
 * pass the views in through the protected constructor. Each static inflate and bind overload ends
 * in the library call with R.layout.view_ad, using DataBindingUtil's default component when none
 * is given. The daily group binding above holds one as its included layout in slot 1.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public abstract class ViewAdBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView viewAdImageview;
    @NonNull
    public final android.widget.LinearLayout viewAdRootLayout;
    @NonNull
    public final android.widget.LinearLayout viewAdViewLayout;

    /**
     * The local field count is passed to the parent unchanged; the three views are stored in their
     * final fields.
     */
    protected ViewAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView viewAdImageview, android.widget.LinearLayout View_viewAdRootLayout, android.widget.LinearLayout viewAdViewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAdImageview = viewAdImageview;

        this.viewAdRootLayout = View_viewAdRootLayout;

        this.viewAdViewLayout = viewAdViewLayout;

    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ViewAdBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding the library builds for view_ad, cast to this type.
        return (ViewAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ad, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ViewAdBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component to the overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and no attach: the caller must place the returned binding's root view.
        return (ViewAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ad, null, false, bindingComponent);
    }
    public static kr.dralaria.myduty.databinding.ViewAdBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view tree with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a view_ad inflation for the library to bind it as this
        // type.
        return (ViewAdBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_ad);
    }
}
