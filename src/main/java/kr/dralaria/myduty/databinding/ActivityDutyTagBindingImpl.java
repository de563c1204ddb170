/*
 * Connects the duty-tag screen layout to a DutyTagActivity so that, once an activity is set, a
 * click on the help layout calls its help method. The included ad layout is kept as a nested
 * binding. Setters and nested-binding changes only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits were set. invalidateAll, hasPendingBindings and setLifecycleOwner each pass through
 * to the nested ad binding so that both trees stay in step.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;

public class ActivityDutyTagBindingImpl extends ActivityDutyTagBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in the bindings array. Slot 0, the root, includes view_ad, and that binding is
        // stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_ad"},
            new int[] {2},
            new int[] {R.layout.view_ad});
        // Views with ids are mapped to the fixed slots 3 to 5 so the constructor can pull them out
        // by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.activity_duty_tag_help_textview, 4);
        sViewsWithIds.put(R.id.activity_duty_tag_list_layout, 5);
    }
    // listeners
    @Nullable
    private DutyTagClickListener mActivityOnClickAndroidViewViewOnClickListener;

    /**
     * Local field index of the nested ad binding, which onFieldChange switches on.
     */
    private static final int LAYOUT_ADLAYOUT = 0;

    public ActivityDutyTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDutyTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single nested binding being watched. Slot 1, the
        // help layout, is not in sViewsWithIds, so it was located by its tag rather than by an id.
        super(bindingComponent, root, 1
            , (ViewAdBinding) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            );
        // Registers the ad binding as local field 0 so that its changes reach onFieldChange.
        setContainedBinding(this.activityDutyTagAd);
        // Clears the tags used to find these views during mapping, then tags the root with this
        // binding so that binding the same view again finds it.
        this.activityDutyTagHelpLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills in the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone stands for a full refresh, and
                // executeBindings treats it like an activity change through the 0x6 mask.
                mDirtyFlags = 0x4L;
        }
        activityDutyTagAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if either this binding or the nested ad binding still has dirty
        // bits.
        if (activityDutyTagAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than 1, so a caller can tell the variable is not
        // in this layout.
        boolean variableSet = true;
        // variable id 1: activity
        if (1 == variableId) {
            setActivity((DutyTagActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable DutyTagActivity Activity) {
        // Stores the value, sets bit 0x2, notifies observers of property 1 and requests a rebind.
        // The view itself changes only when executeBindings runs.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        activityDutyTagAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case LAYOUT_ADLAYOUT :
                // Only local field 0 exists, and any other id is reported as unhandled.
                return onChangeAdLayout((ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(ViewAdBinding AdLayout, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the nested binding as a whole changed. Setting 0x1 and returning
            // true gets a rebind scheduled, but no view here reads that bit.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock, so any change arriving during the update
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DutyTagActivity activity = this.activity;
        DutyTagClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the activity bit (0x2) and the full-refresh bit (0x4). For example,
        // after setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listener is rebuilt. If
        // only the ad binding changed, 0x1 & 0x6 = 0 and the help layout is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity the listener stays null, so the next line removes the click
                // handler from the help layout.
                if (activity != null) {
                    // read activity.help(_)
                    activityOnClickAndroidViewViewOnClickListener = (((mActivityOnClickAndroidViewViewOnClickListener == null) ? (mActivityOnClickAndroidViewViewOnClickListener = new DutyTagClickListener()) : mActivityOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.activityDutyTagHelpLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        // Runs the nested ad binding on every pass, whatever bits were set here.
        executeBindingsOn(activityDutyTagAd);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/

    public static class DutyTagClickListener implements View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. onClick passes the clicked view to its help
         * method.
         */
        private DutyTagActivity mValue;

        public DutyTagClickListener setValue(DutyTagActivity value) {
            mValue = value;
            // Returning null for a null activity lets the caller install no listener rather than
            // one with no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            mValue.help(arg0);
        }
    }
}
