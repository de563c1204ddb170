/*
 * Connects the duty drawer layout to a DutyDrawerActivity: once the activity variable is set, a
 * click on the export layout goes to the activity's exportFromDrawer. mDirtyFlags is the shared
 * state: the setter and the included ad binding mark bits in it, and executeBindings reads and
 * clears them. invalidateAll marks a full rebind and passes the invalidation on to the ad binding.
 * The static tables tell mapBindings which slot each view lands in, and the private constructor
 * casts those slots into the base class fields.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

/**
 * Binding for the duty drawer: the export bar calls exportFromDrawer, and the ad is an included
 * layout.
 */
public class ActivityDutyDrawerBindingImpl extends ActivityDutyDrawerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 slots: 0 is the root, 1 the include, 2 to 5 the views found by id.
        // The included layouts are direct children of the root, so their parent slot is 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings indexes read in the private constructor; for
        // example the drag list at slot 5 becomes the list field.
        sViewsWithIds.put(R.id.activity_duty_drawer_duty_empty_layout, 2);
        sViewsWithIds.put(R.id.activity_duty_drawer_export_from_drawer_layout, 3);
        sViewsWithIds.put(R.id.activity_duty_drawer_export_from_drawer_textview, 4);
        sViewsWithIds.put(R.id.activity_duty_drawer_list, 5);
    }
    // listeners
    private OnClickListenerImpl mActivityExportFromDrawerAndroidViewViewOnClickListener;

    public ActivityDutyDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDutyDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the ad binding that onFieldChange handles.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.woxthebox.draglistview.DragListView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Registers the ad binding as contained, so its changes come back to this binding as local
        // field 0.
        setContainedBinding(this.activityDutyDrawerAd);
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on the root so a later bind call can find it.
        this.activityDutyDrawerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone falls inside the 0x6 mask, so the next pass
                // reapplies the listener.
                mDirtyFlags = 0x4L;
        }
        activityDutyDrawerAd.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included ad binding also counts, so a caller waiting on this binding
        // covers both.
        if (activityDutyDrawerAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares; an object of another type fails at the
        // cast with a ClassCastException.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.DutyDrawerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.DutyDrawerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity as changed, and notifyPropertyChanged(1) tells observers
            // of that property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included ad binding gets the same owner, so both observe with one lifecycle.
        activityDutyDrawerAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityDutyDrawerAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDutyDrawerAd(kr.dralaria.myduty.databinding.ViewAdBinding ActivityDutyDrawerAd, int fieldId) {
        // Field id 0 means the whole ad binding changed. Bit 0x1 is outside every mask in
        // executeBindings, so it only makes a pass run.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.DutyDrawerActivity activity = this.mActivity;
        android.view.View.OnClickListener activityExportFromDrawerAndroidViewViewOnClickListener = null;

        // Mask 0x6 means the activity changed or a full rebind was asked for. For example, flags
        // of 0x4 after construction enter this branch, while 0x1 from an ad change skips it.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null activity the listeners stay null and the views lose their click
                // handlers.
                if (activity != null) {
                    // read activity::exportFromDrawer
                    activityExportFromDrawerAndroidViewViewOnClickListener = ((mActivityExportFromDrawerAndroidViewViewOnClickListener == null) ? (mActivityExportFromDrawerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityExportFromDrawerAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A single listener object is reused; setValue repoints it at the current activity
            // instead of creating a new one.
            this.activityDutyDrawerExportFromDrawerLayout.setOnClickListener(activityExportFromDrawerAndroidViewViewOnClickListener);
        }
        // Runs the ad binding's own pending work on every pass, whatever the flags are.
        executeBindingsOn(activityDutyDrawerAd);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.DutyDrawerActivity value;
        /**
         * Returns null for a null activity, so the view gets no listener rather than one that
         * would fail on click.
         */
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.DutyDrawerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // otherwise.
            this.value.exportFromDrawer(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityDutyDrawerAd
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
