/*
 * Binds the monthly account information dialog layout to a MonthlyAccountInformationDialogActivity
 * and to an included character layout that has its own binding. Clicks on the confirm layout reach
 * the activity's confirm method through a reused OnClickListenerImpl. Dirty bits record which
 * input changed. Invalidation, pending-binding checks, the lifecycle owner and each rebind pass
 * are all forwarded to the nested character binding, so both stay in step.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MonthlyAccountInformationDialogActivity;

public class ActivityMonthlyAccountInformationBinding extends ActivityMonthlyAccountInformationDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the main layout, contains an include named view_dialog_character. Its binding is
        // placed in slot 3 of the 10-slot array.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {3},
            new int[] {kr.dralaria.myduty.R.layout.view_dialog_character});
        // Views with no expressions get fixed slots 2 and 4 to 9. Slots 0 and 1 are the tagged
        // layouts and slot 3 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirm_layout, 2);
        sViewsWithIds.put(R.id.titlebar_layout, 4);
        sViewsWithIds.put(R.id.activity_monthly_account_information_profile_image, 5);
        sViewsWithIds.put(R.id.activity_monthly_account_information_type_textview, 6);
        sViewsWithIds.put(R.id.activity_monthly_account_information_email_textview, 7);
        sViewsWithIds.put(R.id.activity_monthly_account_information_email_bottom_line, 8);
        sViewsWithIds.put(R.id.activity_monthly_account_information_description_textview, 9);
    }
    /**
     * Created lazily on the first rebind that has an activity, then reused with only its target
     * replaced.
     */
    private OnClickListenerImpl mActivityConfirmAccountInformationCallback;

    // 0x1: included character layout changed, 0x2: activity changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mainLayout;
    public ActivityMonthlyAccountInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }
    private ActivityMonthlyAccountInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included character binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (kr.dralaria.myduty.misc.CircleImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[3]
                , (android.view.View) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[4]
        );
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Makes this binding the container of the character binding, so the nested binding's
        // rebind requests are handled through this one.
        setContainedBinding(this.characterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well. Without this, executeBindingsOn would find
        // nothing dirty there and its views would keep stale values.
        characterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // dirty word is 0.
        if (characterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((MonthlyAccountInformationDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MonthlyAccountInformationDialogActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 1 matches the id that setVariable routes to setActivity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included layout runs under the same lifecycle as this
        // one.
        characterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only local field: the character binding registered in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the include dirty and returns true. Any other id returns false
            // and schedules nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are reset, so this pass binds the latest activity stored by
        // setActivity.
        MonthlyAccountInformationDialogActivity activity = this.activity;
        OnClickListenerImpl activityConfirmAccountInformationCallback = null;

        // Mask 0x6 covers the activity bit 0x2 and full invalidate 0x4, but not the include bit
        // 0x1. A change only in the character layout (word 0x1) therefore skips the listener and
        // just rebinds the include below.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null activity leaves the callback null, so the confirm layout loses any
                // earlier listener.
                if (activity != null) {
                    if (mActivityConfirmAccountInformationCallback == null) {
                        mActivityConfirmAccountInformationCallback = new OnClickListenerImpl();
                    }
                    activityConfirmAccountInformationCallback = mActivityConfirmAccountInformationCallback.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.confirmLayout.setOnClickListener((android.view.View.OnClickListener)activityConfirmAccountInformationCallback);
        }
        // Runs the nested binding's pending work after this binding's own, so the included views
        // update in the same pass.
        executeBindingsOn(characterLayout);
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MonthlyAccountInformationDialogActivity value;
        public OnClickListenerImpl setValue(MonthlyAccountInformationDialogActivity value) {
            this.value = value;
            // A null target yields null, so no listener without an activity is ever installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirm(arg0); 
        }}
}
