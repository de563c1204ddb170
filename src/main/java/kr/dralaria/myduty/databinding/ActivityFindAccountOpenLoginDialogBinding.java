/*
 * Declares the view fields and factory methods that bind the activity_find_account_open_login
 * layout to a FindAccountOpenLoginDialogActivity. The inflate and bind overloads without a
 * component fill in the default component and delegate to the deprecated overloads, which inflate
 * or bind that layout and cast the result to this type. A subclass supplies setActivity, and
 * getActivity reads the protected field.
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
import kr.dralaria.myduty.activities.FindAccountOpenLoginDialogActivity;
import kr.dralaria.myduty.misc.CircleImageView;

/**
 * Abstract, so inflate and bind hand back a concrete subclass that fills these fields and
 * implements setActivity.
 */
public abstract class ActivityFindAccountOpenLoginDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView activityFindAccountOpenLoginConfirm;
    @NonNull
    public final LinearLayout activityFindAccountOpenLoginGroupListLayout;
    @NonNull
    public final TextView activityFindAccountOpenLoginNameTextview;
    @NonNull
    public final CircleImageView activityFindAccountOpenLoginProfileImageview;
    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected FindAccountOpenLoginDialogActivity activity;

    /**
     * Receives views the subclass has already found; _localFieldCount tells the base class how
     * many observable fields to track.
     */
    protected ActivityFindAccountOpenLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activityFindAccountOpenLoginConfirm, LinearLayout activityFindAccountOpenLoginGroupListLayout, TextView activityFindAccountOpenLoginNameTextview, CircleImageView activityFindAccountOpenLoginProfileImageview, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityFindAccountOpenLoginConfirm = activityFindAccountOpenLoginConfirm;
        this.activityFindAccountOpenLoginGroupListLayout = activityFindAccountOpenLoginGroupListLayout;
        this.activityFindAccountOpenLoginNameTextview = activityFindAccountOpenLoginNameTextview;
        this.activityFindAccountOpenLoginProfileImageview = activityFindAccountOpenLoginProfileImageview;
        this.rootLayout = rootLayout;
    }
    /**
     * A subclass stores the activity in the protected field that getActivity returns.
     */
    public abstract void setActivity(@Nullable FindAccountOpenLoginDialogActivity Activity);

    @Nullable
    public FindAccountOpenLoginDialogActivity getActivity() {
        return activity;
    }

    @NonNull
    public static ActivityFindAccountOpenLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindAccountOpenLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFindAccountOpenLoginDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityFindAccountOpenLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates this layout; with attachToRoot true the view is added to root, and with false
        // root only supplies layout parameters.
        return (ActivityFindAccountOpenLoginDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_find_account_open_login, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityFindAccountOpenLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is not attached anywhere.
        return (ActivityFindAccountOpenLoginDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_find_account_open_login, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityFindAccountOpenLoginDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated from this layout instead of inflating a new one.
        return (ActivityFindAccountOpenLoginDialogBinding)bind(bindingComponent, view, R.layout.activity_find_account_open_login);
    }
}
