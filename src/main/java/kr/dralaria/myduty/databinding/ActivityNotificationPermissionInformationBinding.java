/*
 * Abstract binding for the notification permission information layout. It keeps final references
 * to that layout's text views and linear layouts, plus a bindable field for a
 * NotificationPermissionInformationActivity. A concrete subclass receives the views through the
 * protected constructor and must implement setActivity. Each static factory ends in the library's
 * inflateInternal or bind with R.layout.activity_notification_permission_information. The
 * overloads that take no component pass DataBindingUtil's default one, and the result is cast to
 * this type.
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

public abstract class ActivityNotificationPermissionInformationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView agreeTextview;
    @NonNull
    public final android.widget.LinearLayout bottomButtonLayout;
    @NonNull
    public final android.widget.TextView cancelTextview;
    @NonNull
    public final android.widget.TextView descriptionTextview;
    @NonNull
    public final android.widget.LinearLayout mainLayout;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleTextview;
    /**
     * Bindable field shared with the subclass; getActivity returns it and the subclass's
     * setActivity writes it.
     */
    @Bindable
    protected kr.dralaria.myduty.activities.NotificationPermissionInformationActivity mActivity;

    /**
     * Each view argument is stored once in its matching final field; the count of local fields is
     * only passed on to the parent.
     */
    protected ActivityNotificationPermissionInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView NotificationPermissionInformation_agreeTextview, android.widget.LinearLayout NotificationPermissionInformation_bottomButtonLayout, android.widget.TextView NotificationPermissionInformation_cancelTextview, android.widget.TextView NotificationPermissionInformation_descriptionTextview, android.widget.LinearLayout NotificationPermissionInformation_mainLayout, android.widget.LinearLayout rootLayout, android.widget.TextView NotificationPermissionInformation_titleTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeTextview = NotificationPermissionInformation_agreeTextview;

        this.bottomButtonLayout = NotificationPermissionInformation_bottomButtonLayout;

        this.cancelTextview = NotificationPermissionInformation_cancelTextview;

        this.descriptionTextview = NotificationPermissionInformation_descriptionTextview;

        this.mainLayout = NotificationPermissionInformation_mainLayout;

        this.rootLayout = rootLayout;

        this.titleTextview = NotificationPermissionInformation_titleTextview;

    }
    /**
     * The subclass implements this and decides whether storing the activity triggers notification
     * or a rebind.
     */
    public abstract void setActivity(@Nullable kr.dralaria.myduty.activities.NotificationPermissionInformationActivity Activity);
    @Nullable
    public kr.dralaria.myduty.activities.NotificationPermissionInformationActivity getActivity() {
        // Returns null until an activity has been set.
        return mActivity;
    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ActivityNotificationPermissionInformationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component, so both inflate paths
        // share one code path.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNotificationPermissionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the notification permission information layout; with attachToRoot true the new
        // tree is added to root, with false root only supplies layout parameters.
        return (ActivityNotificationPermissionInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_permission_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static kr.dralaria.myduty.databinding.ActivityNotificationPermissionInformationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the overload below but with the default component filled in.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityNotificationPermissionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach: the caller places the returned binding's root view.
        return (ActivityNotificationPermissionInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_permission_information, null, false, bindingComponent);
    }
    public static kr.dralaria.myduty.databinding.ActivityNotificationPermissionInformationBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated tree with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNotificationPermissionInformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view must be the root of this layout's inflation, otherwise the library cannot
        // bind it as this type.
        return (ActivityNotificationPermissionInformationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_notification_permission_information);
    }
}
