/*
 * Binds the push settings layout by finding the event push check field and the main layout by id,
 * and stores an activity reference that no view uses. The public constructor maps the views. The
 * private one hands them to the base type, tags the root and calls invalidateAll, which sets the
 * single flag 0x1 and schedules a pass. executeBindings only takes that flag and clears it.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

/**
 * Binding for the push setting screen: the event push check field. No view reads the activity.
 */
public class ActivitySetupPushBindingImpl extends ActivitySetupPushBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 slots: 0 is the root, 1 and 2 the views found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_push, 1);
        sViewsWithIds.put(R.id.main_layout, 2);
    }

    public ActivitySetupPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the highest slot, 2, plus one, so a new id at slot 3 would need 4 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySetupPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, so onFieldChange never has a
        // field to report.
        super(bindingComponent, root, 0
            , (kr.dralaria.myduty.views.SetupCheckFieldView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Id 1 is the activity variable; any other id returns false to tell the caller it was not
        // taken.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.SetupPushActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.SetupPushActivity Activity) {
        // Only stores the value: no flag is set and no rebind is requested, because
        // executeBindings writes nothing that depends on it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
