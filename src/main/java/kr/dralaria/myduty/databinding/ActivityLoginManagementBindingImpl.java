/*
 * Binds the login-management layout, which pushes no values into its views. It keeps references to
 * the list layout, the scroll view and three debug-option text views, and it accepts an activity
 * variable only to store it. Its flag handling follows the data-binding protocol, but
 * executeBindings has nothing to apply beyond clearing the flags.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginManagementBindingImpl extends ActivityLoginManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 5 are filled by view id, and slot 0 holds the root layout.
        sViewsWithIds.put(kr.dralaria.myduty.R.id.scrollview, 1);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_login_management_list_layout, 2);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.debug_option_show_design, 3);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.debug_option_change_theme, 4);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.debug_option_change_language, 5);
    }
    // Fields for this binding only
    private long mDirtyFlags = -1L;

    public ActivityLoginManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: the root at index 0 plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this binding ever sets, because setActivity marks none.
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
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.LoginManagementActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.LoginManagementActivity Activity) {
        // The reference is stored without marking a flag or requesting a rebind, as no view here
        // depends on it.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, so hasPendingBindings turns false after a pass.
            mDirtyFlags = 0;
        }
    }
}
