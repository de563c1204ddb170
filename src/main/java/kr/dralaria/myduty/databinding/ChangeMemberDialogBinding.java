/*
 * Concrete binding for the change-member dialog, built on ActivityChangeMemberBinding. A static
 * table maps five binding slots: slot 2 holds the included character layout, slots 3 and 4 are
 * id-mapped views, and slots 0 and 1 come from binding tags. Dirty bits track a full invalidate
 * (0x4) and changes in the character child (0x1). executeBindings reads no variable and only
 * clears the flags and runs the child binding, so setActivity just stores the activity.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

public class ChangeMemberDialogBinding extends ActivityChangeMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 5 slots. The include entry at index 0 means view_dialog_character sits inside
        // the view in slot 0, and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {2},
            new int[] {R.layout.view_dialog_character});
        // Views without binding expressions are found by id: the title bar goes to slot 3 and
        // root_layout to slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar_layout, 3);
        sViewsWithIds.put(R.id.root_layout, 4);
    }
    // views
    @NonNull
    private final LinearLayout mainLayout;
    /**
     * Starts with all bits set so that any check made before the constructor's invalidateAll
     * already sees pending work.
     */
    private long mDirtyFlags = -1L;

    public ChangeMemberDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 5-element array indexed as the static tables
        // describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeMemberDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 covers the single observed field, characterLayout, which is local
        // field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[3]
            );
        // Registers the child as contained, so its rebind requests go through this binding.
        setContainedBinding(this.characterLayout);
        // The binding-tag markers on the mapped views are cleared once they are captured, and
        // setRootTag then attaches this binding to the root view.
        this.listLayout.setTag(null);
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, so the next pass is a full one.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        characterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; otherwise the included child decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. For example, setVariable(1, a) stores a and returns
        // true, while setVariable(2, x) returns false and leaves everything unchanged.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ChangeMemberDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its LiveData-backed expressions follow the same
        // lifecycle.
        characterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ChangeMemberDialogActivity Activity) {
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is characterLayout; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        // fieldId 0 is the whole-object change id, which sets the characterLayout bit and asks for
        // a rebind.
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
        synchronized(this) {
            // The flags are cleared under the lock before binding, so changes that arrive during
            // the pass set new bits for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(characterLayout);
    }
    /* Flag for the binding. Must be one of:
     * 0x1: characterLayout
     * 0x4: invalidate all
     */
}
