/*
 * Concrete binding for the change-email setup layout. It holds the activity variable but binds
 * nothing to it. The constructor maps the views, clears their tags and schedules one rebind;
 * setActivity only stores the reference, and executeBindings just resets the dirty word.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupChangeEmailActivity;

public class ActivitySetupChangeEmailBinding extends SetupChangeEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the email field view. Slots 0 and 1 are the tagged root and main layouts.
        sViewsWithIds.put(R.id.activity_setup_change_email_field_view, 2);
    }

    // 0x2: everything invalidated
    private long mDirtyFlags = -1L;
    public ActivitySetupChangeEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root, the main layout and the email field view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private ActivitySetupChangeEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (kr.dralaria.myduty.views.RegisterEmailFieldView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full invalidate sets 0x2, so hasPendingBindings reports true until the scheduled
            // executeBindings clears it.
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
        // Id 1 routes to setActivity. Any other id returns false.
        if (1 == variableId) {
            setActivity((SetupChangeEmailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable SetupChangeEmailActivity Activity) {
        // Only the field is updated. No dirty bit, property notification or rebind follows, since
        // no view in this binding reads the activity.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the dirty word, which ends
            // hasPendingBindings' true result.
            mDirtyFlags = 0;
        }
    }
}
