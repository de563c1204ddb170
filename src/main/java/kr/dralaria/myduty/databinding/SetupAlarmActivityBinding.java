/*
 * Binds the alarm setup screen, whose root includes the view_ad layout as a nested binding beside
 * a fragment container layout. The constructor resolves three slots, makes the ad binding a
 * contained child and schedules a first bind. The activity is only stored, so executeBindings
 * merely clears the dirty flags and runs the ad binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to the ad binding.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupAlarmActivity;

public class SetupAlarmActivityBinding extends SetupAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the view_ad include bound by ViewAdBinding, and 2 is
        // the fragment layout, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"view_ad"}
            , new int[] {1}
            , new int[] {R.layout.view_ad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_setup_alarm_fragment_layout, 2);
    }

    public SetupAlarmActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SetupAlarmActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 registers the included ad binding as observed field 0, which is
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            );
        // Clears the tag that mapBindings used to locate this view, then makes adLayout a child so
        // its rebind requests run through this binding.
        this.activitySetupAlarmLayout.setTag(null);
        setContainedBinding(this.adLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit 0x4 replaces the initial all-ones value, and adLayout is
                // invalidated on the same pass.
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
        // Work still pending in the ad include keeps this binding pending too.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the ad binding's LiveData observation tied to the same owner.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity; any other id returns false.
        if (1 == variableId) {
            setActivity((SetupAlarmActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable SetupAlarmActivity Activity) {
        // Only stored; no dirty bit or rebind follows, as nothing in executeBindings reads it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAd(kr.dralaria.myduty.databinding.ViewAdBinding Ad, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to any ad property: bit 0x1 is set, and returning true
            // asks for a rebind.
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
        synchronized(this) {
            // All bits are dropped at once because the only work is running the ad binding's
            // executeBindings.
            mDirtyFlags = 0;
        }
        // batch executeBindings
        kr.dralaria.myduty.databinding.ViewAdBinding.executeBindingsOn(adLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
