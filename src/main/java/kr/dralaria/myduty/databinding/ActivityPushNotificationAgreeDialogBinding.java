/*
 * Routes the push consent dialog's agree, cancel and confirm clicks to the activity methods of the
 * same names. setActivity stores the activity, sets flag 0x1, notifies observers and requests a
 * rebind. When flag 0x1 or the invalidate-all flag 0x2 is set, executeBindings points three
 * reusable listener objects at the activity and attaches them to the three text views. Each
 * listener holds the activity and calls one method on it with the clicked view.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

/**
 * Binding for the push consent dialog: agree, cancel and the later confirm go to the activity.
 */
public class ActivityPushNotificationAgreeDialogBinding extends ActivityPushNotificationAgreeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 slots: 0 is the root, 1 to 6 the views found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor casts each slot to a fixed view type, so these slot numbers and those
        // casts must stay in step.
        sViewsWithIds.put(R.id.agree_textview, 1);
        sViewsWithIds.put(R.id.button_layout, 2);
        sViewsWithIds.put(R.id.cancel_textview, 3);
        sViewsWithIds.put(R.id.confirm_textview, 4);
        sViewsWithIds.put(R.id.description_textview, 5);
        sViewsWithIds.put(R.id.titlebar_layout, 6);
    }
    // listeners
    private OnClickListenerImpl mActivityAgreeAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first pass with a non-null activity and then reused,
     * with only its target replaced.
     */
    private OnClickListenerImpl1 mActivityCancelAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityConfirmAndroidViewViewOnClickListener;

    public ActivityPushNotificationAgreeDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPushNotificationAgreeDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, so onFieldChange never has anything to handle. Root
        // slot 0 becomes rootLayout and slot 6 the titlebar view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[6]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all flag, so the first pass attaches listeners for whatever activity
        // is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity Activity) {
        this.mActivity = Activity;
        // The flag is set under the same lock that executeBindings uses to read and clear it, so
        // the change is not lost while a pass runs.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared here, a setActivity call during this pass leaves 0x1
            // set for a later pass.
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity activity = this.mActivity;
        android.view.View.OnClickListener activityAgreeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityCancelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityConfirmAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the activity flag and the invalidate-all flag. For example, the initial
        // all-ones value gives 0x3, invalidateAll's 0x2 gives 0x2, and setActivity's 0x1 gives
        // 0x1, and all three are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the listeners stay null and the views lose their click
                // handlers.
                if (activity != null) {
                    // read activity::agree
                    activityAgreeAndroidViewViewOnClickListener = ((mActivityAgreeAndroidViewViewOnClickListener == null) ? (mActivityAgreeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityAgreeAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::cancel
                    activityCancelAndroidViewViewOnClickListener = ((mActivityCancelAndroidViewViewOnClickListener == null) ? (mActivityCancelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityCancelAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::confirm
                    activityConfirmAndroidViewViewOnClickListener = ((mActivityConfirmAndroidViewViewOnClickListener == null) ? (mActivityConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityConfirmAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        // Uses the same mask, so the views are updated even when the listeners are null, which
        // removes any handler set earlier.
        if ((dirtyFlags & 0x3L) != 0) {

            this.agreeTextview.setOnClickListener(activityAgreeAndroidViewViewOnClickListener);
            this.cancelTextview.setOnClickListener(activityCancelAndroidViewViewOnClickListener);
            this.confirmTextview.setOnClickListener(activityConfirmAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity value;
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity value) {
            this.value = value;
            // Returns null for a null activity, so the view gets no listener instead of this
            // object.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's agree method.
            this.value.agree(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's cancel method.
            this.value.cancel(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity value;
        public OnClickListenerImpl2 setValue(kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's confirm method.
            this.value.confirm(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
