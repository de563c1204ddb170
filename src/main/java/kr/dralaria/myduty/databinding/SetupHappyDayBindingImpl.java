/*
 * Wires up the setup happy-day binding: a root LinearLayout that includes a view_ad binding, and a
 * fragment container LinearLayout looked up by id. mDirtyFlags records pending work; the ad
 * binding is local field 0, and its field-0 changes set bit 0x1. executeBindings clears the flags
 * and forwards to the ad binding, because this layout binds no expressions itself. setActivity
 * stores the activity without marking anything dirty or requesting a rebind.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

public class SetupHappyDayBindingImpl extends SetupHappyDayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root, 1 is the included ad binding, and 2 is the
        // fragment container found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root at slot 0 hosts view_ad, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_setup_happyday_fragment_layout, 2);
    }

    public SetupHappyDayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated root and fills a three-element array from the include and
        // id tables; the private constructor reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SetupHappyDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot exists, and it is used by adLayout as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Registers adLayout as a child so that its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.adLayout);
        // Removes the tag used to find the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is not one of the mapped flags, but it is non-zero, so hasPendingBindings
                // reports true until executeBindings runs.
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
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable, and a mistyped value fails at the cast; other ids report
        // false.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.SetupHappyDayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.SetupHappyDayActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagates the lifecycle owner to the included ad binding as well.
        adLayout.setLifecycleOwner(lifecycleOwner);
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
            case 0: {
                // Marks bit 0x1 for adLayout when its field 0 changes; any other field id is
                // ignored.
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
            // Cleared before the child executes, so changes raised during its execution set the
            // flags again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(adLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
    flag mapping end*/
}
