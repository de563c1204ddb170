/*
 * Binds the group-member management layout, where slot 0, the root LinearLayout, doubles as
 * rootLayout, slot 1 is an included view_ad binding and slot 2 is a DragListView found by id. The
 * activity is stored but never read during binding, so the dirty mask tracks only ad changes and
 * invalidate-all. Each pass clears the mask and runs the included ad binding, and lifecycle and
 * pending-work calls are forwarded to that binding as well.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class GroupMemberManageActivityBindingImpl extends ActivityGroupMemberManageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 3 slots: the root at 0 holds view_ad, placed in slot 1, and slot 2 is filled through
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listview, 2);
    }

    public GroupMemberManageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GroupMemberManageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the ad binding at id 0; bindings[0] is passed as rootLayout,
        // so no separate root field is kept.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (com.woxthebox.draglistview.DragListView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Linking the ad binding routes its change notices to onFieldChange.
        setContainedBinding(this.adLayout);
        this.rootLayout.setTag(null);
        // Stores this binding on the root so a later lookup for that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; the ad binding is invalidated too, so both redo
                // their work on the next pass.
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
        // Pending ad work counts as pending here, because executeBindings is what runs it.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the activity variable
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.GroupMemberManageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.GroupMemberManageActivity Activity) {
        // Only stores the value for getActivity; no dirty bit or rebind follows.
        this.activity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdBinding AdLayout, int fieldId) {
        // 0 is the id that stands for all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks an ad change; returning true makes the base class schedule a
                    // pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared unread, because each pass does the same thing, running adLayout.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(adLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
