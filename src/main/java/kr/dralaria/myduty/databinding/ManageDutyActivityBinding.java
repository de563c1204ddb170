/*
 * Wires the duty order screen: the drag list, the empty-state and bottom bar views, and an
 * included ad. setActivity stores the activity and sets its dirty bit. executeBindings reads the
 * bits once and, when the activity or a full invalidate is pending, binds two cached click
 * listeners that forward clicks to the activity's sendToDrawer and openDrawer. Ad changes set only
 * their own bit, which leaves the listeners alone and just runs the ad's pending pass. Every bit
 * in mDirtyFlags is read and written under the binding's lock.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

/**
 * Binding for the duty order screen: the two buttons of the bottom bar send duties to the drawer
 * or open it, and the ad is an included layout.
 */
public class ManageDutyActivityBinding extends ManageDutyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 slots: 0 is the root, 1 the include, 2 to 6 the views found by id.
        // The included layouts are direct children of the root, so their parent slot is 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include in slot 1 is a ViewAdBinding inflated from view_ad and hangs directly off
        // the root in slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        // Each id here names the slot mapBindings fills; the private constructor must read those
        // same indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_manage_duty_list, 2);
        sViewsWithIds.put(R.id.activity_manager_duty_drawer_textview, 3);
        sViewsWithIds.put(R.id.activity_manager_duty_empty_layout, 4);
        sViewsWithIds.put(R.id.activity_manager_duty_send_to_drawer_layout, 5);
        sViewsWithIds.put(R.id.activity_manager_duty_send_to_drawer_textview, 6);
    }
    // listeners
    private OnClickListenerImpl mActivitySendToDrawerAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on the first pass that has an activity and then reused, so
     * later passes only repoint them with setValue.
     */
    private OnClickListenerImpl1 mActivityOpenDrawerAndroidViewViewOnClickListener;

    public ManageDutyActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 entries, laid out as the static tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ManageDutyActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so the root bindings[0] is second and
        // the include bindings[1] third. The 1 means one observed local field, the ad.
        super(bindingComponent, root, 1
            , (com.woxthebox.draglistview.DragListView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Routes rebind requests from the ad through this binding, so both refresh in one pass.
        setContainedBinding(this.activityManagerDutyAd);
        this.activityManageDutyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. It falls inside the 0x6 mask in executeBindings, so the
                // first pass sets the click listeners even if setActivity was never called.
                mDirtyFlags = 0x4L;
        }
        // Also marks the ad include for a full pass.
        activityManagerDutyAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either this binding or the ad include has unprocessed bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityManagerDutyAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the activity variable; setVariable reports false for any other id.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ManageDutyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ManageDutyActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 lies in the 0x6 mask, so the next pass rebuilds both listeners for this
            // activity.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers that variable id 1 changed, then schedules the pass that
        // applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the lifecycle owner with the ad include.
        activityManagerDutyAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityManagerDutyAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityManagerDutyAd(kr.dralaria.myduty.databinding.ViewAdBinding ActivityManagerDutyAd, int fieldId) {
        // Only the catch-all field id 0 marks the ad bit; returning true makes a rebind follow.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set later stay for the next pass.
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.ManageDutyActivity activity = this.activity;
        android.view.View.OnClickListener activitySendToDrawerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOpenDrawerAndroidViewViewOnClickListener = null;

        // 0x6 is the activity bit 0x2 plus the invalidate-all bit 0x4. If only the ad changed,
        // dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so the listeners are neither rebuilt nor reset.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null activity the listeners stay null and the views lose their click
                // handlers.
                if (activity != null) {
                    // read activity::sendToDrawer
                    activitySendToDrawerAndroidViewViewOnClickListener = ((mActivitySendToDrawerAndroidViewViewOnClickListener == null) ? (mActivitySendToDrawerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivitySendToDrawerAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::openDrawer
                    activityOpenDrawerAndroidViewViewOnClickListener = ((mActivityOpenDrawerAndroidViewViewOnClickListener == null) ? (mActivityOpenDrawerAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOpenDrawerAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        // Same mask as above, so the views are touched only in a pass that has just computed their
        // listeners.
        if ((dirtyFlags & 0x6L) != 0) {

            this.activityManagerDutySendToDrawerTextview.setOnClickListener(activitySendToDrawerAndroidViewViewOnClickListener);
            this.activityManagerDutyDrawerTextview.setOnClickListener(activityOpenDrawerAndroidViewViewOnClickListener);
        }
        // Runs the ad's pending bindings in every pass, whatever bits were set.
        executeBindingsOn(activityManagerDutyAd);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ManageDutyActivity value;
        /**
         * Points the cached listener at the activity and returns it, or null when the activity is
         * null.
         */
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.ManageDutyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is only set in executeBindings from a non-null activity, so a listener handed
            // to a view has a target.
            this.value.sendToDrawer(arg0); 
        }
    }
    /**
     * Same scheme as OnClickListenerImpl but forwards clicks to openDrawer; a separate class keeps
     * the two cached listeners apart.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ManageDutyActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.ManageDutyActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openDrawer(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityManagerDutyAd
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
