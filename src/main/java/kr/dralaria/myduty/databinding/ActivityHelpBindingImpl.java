/*
 * Binds the help screen layout, which holds a HelpActivity variable that no expression reads, so a
 * binding pass does nothing besides clearing dirty flags. Views are mapped to fixed slots at
 * construction and exposed as fields of the base class.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.HelpActivity;

public class ActivityHelpBindingImpl extends ActivityHelpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 come from view ids. Slot 1, the main layout, is not in this map and is
        // located by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_guide_layout, 2);
        sViewsWithIds.put(R.id.member_duty_guide_layout, 3);
    }

    public ActivityHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no nested binding or observable is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (LinearLayout) bindings[1]
            , (View) bindings[3]
            , (FrameLayout) bindings[0]
            );
        // Clears the mapping tags on the two tagged views, then tags the root with this binding.
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag. Because executeBindings reads nothing, the
                // scheduled pass only clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: activity
        if (1 == variableId) {
            setActivity((HelpActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable HelpActivity Activity) {
        // Only stores the activity, with no dirty bit, notification or rebind, because no view
        // reads it.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the whole pass, and afterwards hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
