/*
 * Builds the email registration binding by mapping eleven views to fixed slots and passing them to
 * the base-class constructor. No layout expression reads the RegisterEmailActivity variable, so
 * setActivity only stores it and executeBindings just clears the dirty flags. The views are used
 * through the fields rather than updated by binding passes.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.RegisterEmailActivity;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

public class ActivityRegisterEmailBindingImpl extends ActivityRegisterEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids map to slots 1 to 10. Slot 0 is the root, so mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.activity_register_email_name_field_view, 2);
        sViewsWithIds.put(R.id.activity_register_email_email_field_view, 3);
        sViewsWithIds.put(R.id.activity_register_email_password_field_view, 4);
        sViewsWithIds.put(R.id.activity_register_email_repeat_password_field_view, 5);
        sViewsWithIds.put(R.id.activity_register_email_agree_collect_user_info_checkbox, 6);
        sViewsWithIds.put(R.id.activity_register_email_agree_user_privacy_checkbox, 7);
        sViewsWithIds.put(R.id.activity_register_email_agree_access_terms_checkbox, 8);
        sViewsWithIds.put(R.id.activity_register_email_agree_over_14_checkbox, 9);
        sViewsWithIds.put(R.id.activity_register_email_autofill_tester_textview, 10);
    }

    public ActivityRegisterEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id map, not the constructor's parameter order. For example, slot
        // 8 (the access-terms checkbox) is passed first and slot 6 (the collect-user-info
        // checkbox) second. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[6]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[7]
            , (TextView) bindings[10]
            , (RegisterEmailFieldView) bindings[3]
            , (RegisterEmailFieldView) bindings[2]
            , (RegisterEmailFieldView) bindings[4]
            , (RegisterEmailFieldView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Only the root was found by its tag, so only its tag is cleared before the root is tagged
        // with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 1 is declined with false.
        boolean variableSet = true;
        // variable id 1: activity
        if (1 == variableId) {
            setActivity((RegisterEmailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable RegisterEmailActivity Activity) {
        // Stores the activity without marking anything dirty or requesting a rebind, since no
        // binding expression depends on it.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, after which hasPendingBindings reports false.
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
