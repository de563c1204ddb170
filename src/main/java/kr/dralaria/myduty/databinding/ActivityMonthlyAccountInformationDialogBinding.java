/*
 * Declares the view fields and factory methods that bind the activity_monthly_account_information
 * layout to a MonthlyAccountInformationDialogActivity. The overloads without a component pass the
 * default one to the deprecated overloads, which inflate or bind that layout and cast the result.
 * A subclass finds the views, passes them to the constructor and implements setActivity.
 * getActivity returns whatever that subclass last stored.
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
import kr.dralaria.myduty.activities.MonthlyAccountInformationDialogActivity;
import kr.dralaria.myduty.misc.CircleImageView;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

/**
 * Abstract, so inflate and bind return a subclass that fills these fields.
 */
public abstract class ActivityMonthlyAccountInformationDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView activityMonthlyAccountInformationDescriptionTextview;
    @NonNull
    public final View activityMonthlyAccountInformationEmailBottomLine;
    @NonNull
    public final TextView activityMonthlyAccountInformationEmailTextview;
    @NonNull
    public final CircleImageView activityMonthlyAccountInformationProfileImage;
    @NonNull
    public final TextView activityMonthlyAccountInformationTypeTextview;
    /**
     * A nested binding rather than a view, so the included layout's views are reached through this
     * object.
     */
    @NonNull
    public final CharacterLayoutBinding characterLayout;
    /**
     * Typed as a plain View, so only View members are available without a cast.
     */
    @NonNull
    public final View confirmLayout;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * A custom titlebar view type; the view in the layout must match it.
     */
    @NonNull
    public final MyDutyDialogTitlebarView titlebarLayout;

    @Bindable
    protected MonthlyAccountInformationDialogActivity activity;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the rest are
     * stored as given.
     */
    protected ActivityMonthlyAccountInformationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activityMonthlyAccountInformationDescriptionTextview, View activityMonthlyAccountInformationEmailBottomLine, TextView activityMonthlyAccountInformationEmailTextview, CircleImageView activityMonthlyAccountInformationProfileImage, TextView activityMonthlyAccountInformationTypeTextview, CharacterLayoutBinding characterLayout, View confirmLayout, LinearLayout rootLayout, MyDutyDialogTitlebarView titlebarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMonthlyAccountInformationDescriptionTextview = activityMonthlyAccountInformationDescriptionTextview;
        this.activityMonthlyAccountInformationEmailBottomLine = activityMonthlyAccountInformationEmailBottomLine;
        this.activityMonthlyAccountInformationEmailTextview = activityMonthlyAccountInformationEmailTextview;
        this.activityMonthlyAccountInformationProfileImage = activityMonthlyAccountInformationProfileImage;
        this.activityMonthlyAccountInformationTypeTextview = activityMonthlyAccountInformationTypeTextview;
        this.characterLayout = characterLayout;
        this.confirmLayout = confirmLayout;
        this.rootLayout = rootLayout;
        this.titlebarLayout = titlebarLayout;
    }
    /**
     * A subclass writes the activity that getActivity returns.
     */
    public abstract void setActivity(@Nullable MonthlyAccountInformationDialogActivity Activity);

    @Nullable
    public MonthlyAccountInformationDialogActivity getActivity() {
        return activity;
    }

    @NonNull
    public static ActivityMonthlyAccountInformationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyAccountInformationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMonthlyAccountInformationDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMonthlyAccountInformationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates this layout; with attachToRoot true the view joins root, and with false root
        // only supplies layout parameters.
        return (ActivityMonthlyAccountInformationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_monthly_account_information, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityMonthlyAccountInformationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is not attached anywhere.
        return (ActivityMonthlyAccountInformationDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_monthly_account_information, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityMonthlyAccountInformationDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (ActivityMonthlyAccountInformationDialogBinding)bind(bindingComponent, view, R.layout.activity_monthly_account_information);
    }
}
