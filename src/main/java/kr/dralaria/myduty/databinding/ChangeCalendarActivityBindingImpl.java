/*
 * Binds the change-calendar dialog layout: it maps five slots, hands the typed views to
 * ActivityChangeCalendarBinding, and contains the included character layout. The activity is
 * stored for callers, but no bound expression reads it, so setActivity schedules no work. Its only
 * dirty bits are the character change bit and the invalidate-all bit, and each binding pass just
 * clears them and runs the included binding.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class ChangeCalendarActivityBindingImpl extends ActivityChangeCalendarBinding {

    /**
     * One include: the root at slot 0 holds view_dialog_character, placed in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: 0 is the root, 1 the tagged list layout, 2 the included character binding, and
        // 3 and 4 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {2},
            new int[] {R.layout.view_dialog_character});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_change_calendar_titlebar_layout, 3);
        sViewsWithIds.put(R.id.activity_change_calendar_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChangeCalendarActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the five slots that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChangeCalendarActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the character binding at id 0, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[3]
            );
        // Linking the included binding lets its changes reach onFieldChange and its pending work
        // count in hasPendingBindings.
        setContainedBinding(this.activityChangeCalendarCharacter);
        // These views were located by their layout tags, which are reset to null once the views
        // are placed.
        this.activityChangeCalendarListLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit; any nonzero value makes hasPendingBindings
                // report pending work until the next pass.
                mDirtyFlags = 0x4L;
        }
        activityChangeCalendarCharacter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityChangeCalendarCharacter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 1 is the binding id of the activity variable
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ChangeCalendarDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ChangeCalendarDialogActivity Activity) {
        // Stores the activity only; no flag is set and no rebind is requested, because
        // executeBindings never reads it.
        this.activity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included character binding follows the same lifecycle.
        activityChangeCalendarCharacter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityChangeCalendarCharacter((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityChangeCalendarCharacter(kr.dralaria.myduty.databinding.CharacterLayoutBinding ActivityChangeCalendarCharacter, int fieldId) {
        // 0 is the id that stands for all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // Records the change, and returning true makes the base class request a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being tested, because whatever was set, the only work is
        // running the included binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(activityChangeCalendarCharacter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityChangeCalendarCharacter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
