/*
 * Concrete binding for the change-group layout: it maps the six tagged views of the inflated tree
 * into an array once, hands them to the parent constructor by position, and then drives the two
 * included layouts' bindings along with its own. Dirty bits record that the ad or character
 * include changed or that everything was invalidated; executeBindings clears them and forwards to
 * both includes. The activity variable is stored but not read by any binding here.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

public class ChangeGroupDialogBinding extends ActivityChangeGroupBinding {

    /**
     * Describes the two layouts included inside the view at index 0, placing their bindings at
     * slots 2 and 3 of the mapped array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 and 5 so mapBindings stores the titlebar and root_layout views
     * there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"view_dialog_character", "view_ad_square"},
                new int[] {2, 3},
                new int[] {R.layout.view_dialog_character, R.layout.view_ad_square});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_change_group_titlebar_layout, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree once and returns the six slots that the private constructor
     * unpacks.
     */
    public ChangeGroupDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChangeGroupDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 watches adLayout and slot 1 the character layout,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[4]
                , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                );
        // Links the include to this binding, so a rebind it requests is routed through this
        // parent.
        setContainedBinding(this.activityChangeGroupCharacterLayout);
        this.activityChangeGroupListLayout.setTag(null);
        setContainedBinding(this.adLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so later lookups on root return this instance instead of
        // binding again.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with only bit 3, the invalidate-all
        // bit, and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        activityChangeGroupCharacterLayout.invalidateAll();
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
        if (activityChangeGroupCharacterLayout.hasPendingBindings()) {
            return true;
        }
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            // A variable of the wrong type throws ClassCastException on this cast; any other id
            // leaves state untouched and returns false.
            setActivity((kr.dralaria.myduty.activities.ChangeGroupDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ChangeGroupDialogActivity Activity) {
        // Only stores the reference: no dirty bit is set and no rebind requested, and
        // executeBindings never reads it.
        this.activity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner so their observers follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        activityChangeGroupCharacterLayout.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
            case 1 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdSquareBinding AdLayout, int fieldId) {
        // Only fieldId 0, a change of the whole include, marks it dirty; other property ids of the
        // include are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change arriving during execution
            // sets its bit again for a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(activityChangeGroupCharacterLayout);
        executeBindingsOn(adLayout);
    }
    // bit 0: ad layout changed, bit 1: character layout changed
    private long mDirtyFlags = 0xffffffffffffffffL;
}
