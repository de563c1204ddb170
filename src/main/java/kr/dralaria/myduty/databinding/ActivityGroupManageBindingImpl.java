/*
 * Connects the group order layout to its drag list and keeps the included ad binding updated along
 * with this one. The constructor maps the tree into three slots, passes them to the base class and
 * marks everything dirty. Invalidation, pending checks, the lifecycle owner and each binding pass
 * are forwarded to the ad binding. The activity variable is stored but never read while binding.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

/**
 * Binding for the group order screen: the drag list and an included ad layout. No view reads the
 * activity.
 */
public class ActivityGroupManageBindingImpl extends ActivityGroupManageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 is the root, 1 the include, 2 the view found by id.
        // The included layouts are direct children of the root, so their parent slot is 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_group_manage_listview, 2);
    }

    public ActivityGroupManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGroupManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root itself is the LinearLayout in slot 0, stored as rootLayout. The argument
        // order follows the base constructor, not the slot order: slot 2 comes first, then 1, then
        // 0.
        super(bindingComponent, root, 1
            , (com.woxthebox.draglistview.DragListView) bindings[2]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        setContainedBinding(this.adLayout);
        // Clears the mapping tag on the root view before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Pending work in the ad binding counts as pending here, so callers need not check it
        // separately.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable, and any other id returns false so the caller knows it was
        // not handled. A value of the wrong type for id 1 throws ClassCastException.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.GroupManageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.GroupManageActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ad binding, the single field counted by the 1 passed to the
                // base constructor.
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdBinding AdLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // This bit only keeps hasPendingBindings true until the next pass clears it,
                    // because executeBindings forwards to the ad binding either way.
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
            mDirtyFlags = 0;
        }
        // Executes the ad binding's pending bindings within this pass, whatever the flags held.
        executeBindingsOn(adLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
