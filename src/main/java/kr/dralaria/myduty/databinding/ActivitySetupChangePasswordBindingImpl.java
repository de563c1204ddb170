/*
 * Binds the change-password screen. The ids of the three field views map to slots 2 to 4 of a
 * five-slot array. The root at slot 0 and the main layout at slot 1 are found through their
 * binding tags. The layout holds no expressions, so the dirty-flag cycle only clears bits and the
 * stored activity is not read.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

public class ActivitySetupChangePasswordBindingImpl extends ActivitySetupChangePasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_setup_change_password_current_field_view, 2);
        sViewsWithIds.put(R.id.activity_setup_change_password_change_field_view, 3);
        sViewsWithIds.put(R.id.activity_setup_change_password_repeat_field_view, 4);
    }

    public ActivitySetupChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot in sViewsWithIds, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySetupChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the change field, goes first because the parent takes it before the current
        // field in slot 2.
        super(bindingComponent, root, 0
            , (kr.dralaria.myduty.views.RegisterEmailFieldView) bindings[3]
            , (kr.dralaria.myduty.views.RegisterEmailFieldView) bindings[2]
            , (kr.dralaria.myduty.views.RegisterEmailFieldView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Both layouts were found through their tags, so the tags are cleared once the views are
        // held.
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag used and stands for a full refresh.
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
        // Any id other than 1 returns false.
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.SetupChangePasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.SetupChangePasswordActivity Activity) {
        // Only stored: executeBindings reads nothing, so no flag is set.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
