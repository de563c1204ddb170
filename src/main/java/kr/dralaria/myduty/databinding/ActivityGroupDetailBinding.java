/*
 * Abstract binding for the group detail layout. It keeps final references to that layout's views,
 * among them an included ad binding and a web view, plus a bindable GroupDetailActivity field. A
 * concrete subclass fills the references through the protected constructor and implements
 * setActivity. Each static factory ends in the library's inflateInternal or bind with
 * R.layout.activity_group_detail; overloads without a component fetch DataBindingUtil's default
 * one and forward.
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

public abstract class ActivityGroupDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final kr.dralaria.myduty.databinding.ViewAdBinding adLayout;
    @NonNull
    public final android.widget.ProgressBar progressbar;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.webkit.WebView webview;
    /**
     * Bindable, so a property-change notification can name it; read through getActivity and
     * written by the subclass's setActivity.
     */
    @Bindable
    protected kr.dralaria.myduty.activities.GroupDetailActivity mActivity;

    /**
     * The local field count goes straight to the parent and tells it how many observable fields
     * the subclass tracks; the views arrive already cast by the subclass.
     */
    protected ActivityGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , kr.dralaria.myduty.databinding.ViewAdBinding Group_adLayout, android.widget.ProgressBar Group_progressbar, android.widget.LinearLayout rootLayout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout Group_swipeRefresh, android.webkit.WebView Group_webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = Group_adLayout;

        this.progressbar = Group_progressbar;

        this.rootLayout = rootLayout;

        this.swipeRefresh = Group_swipeRefresh;

        this.webview = Group_webview;

    }
    /**
     * Left to the subclass, which decides whether setting the activity schedules a rebind.
     */
    public abstract void setActivity(@Nullable kr.dralaria.myduty.activities.GroupDetailActivity Activity);
    @Nullable
    public kr.dralaria.myduty.activities.GroupDetailActivity getActivity() {
        // Null until setActivity has stored an activity.
        return mActivity;
    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ActivityGroupDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when inflating activity_group_detail yields a binding of this type,
        // as the layout id passed here requires.
        return (ActivityGroupDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ActivityGroupDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // view to a hierarchy itself.
        return (ActivityGroupDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_detail, null, false, bindingComponent);
    }
    public static kr.dralaria.myduty.databinding.ActivityGroupDetailBinding bind(@NonNull android.view.View view) {
        // Binds an existing tree instead of inflating one, again with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_group_detail layout for the binding
        // and cast to succeed.
        return (ActivityGroupDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_group_detail);
    }
}
