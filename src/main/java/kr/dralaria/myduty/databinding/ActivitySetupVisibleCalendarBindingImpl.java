/*
 * Binds the visible-calendar setup layout, keeping the included ad layout as a nested binding and
 * the list view by its id. No expression reads the SetupVisibleCalendarActivity variable, so
 * setActivity only stores it. Each binding pass clears the flags and then runs the nested ad
 * binding. Invalidation, pending checks and the lifecycle owner are passed on to that nested
 * binding so that both refresh together.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;

public class ActivitySetupVisibleCalendarBindingImpl extends ActivitySetupVisibleCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at slot 0 includes view_ad, whose binding goes to slot 1, and the
        // list view with an id is slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_setup_visible_calendar_listview, 2);
    }

    public ActivitySetupVisibleCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySetupVisibleCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the nested ad binding, which is registered just below.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (ListView) bindings[2]
            , (ViewAdBinding) bindings[1]
            );
        // Clears the tag used to find the root layout during mapping, so the tag is free again.
        this.activitySetupVisibleCalendarLayout.setTag(null);
        // Makes the ad binding local field 0, so that its changes reach onFieldChange.
        setContainedBinding(this.adLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit 0x4, and the nested binding is invalidated as well so
                // both are rebuilt on the next pass.
                mDirtyFlags = 0x4L;
        }
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if this binding or the ad binding still has dirty bits.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: activity
        if (1 == variableId) {
            setActivity((SetupVisibleCalendarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable SetupVisibleCalendarActivity Activity) {
        // Only stores the activity, with no flag, notification or rebind following, because
        // nothing reads it.
        this.activity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the ad binding so that it observes data under the same
        // lifecycle.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ad binding registered in the constructor, and any other id
                // is unhandled.
                return onChangeAdLayout((ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(ViewAdBinding AdLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 is not read by executeBindings. Returning true tells the
                        // superclass to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The ad binding runs on every pass, whatever bits were set here.
        executeBindingsOn(adLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
