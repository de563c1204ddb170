/*
 * Binds the find-account-by-email screen. The confirm and contact-us views get click listeners
 * that forward to the activity's find and contactUs. The edit text, the found and not-found
 * layouts, the bottom line and the scroll view are only exposed by id. setActivity stores the
 * activity, sets bit 0x1, notifies bindable id 1 and requests a rebind. executeBindings takes the
 * flags and clears them, and if either bit is set it retargets the two cached listener objects and
 * attaches them. No field is observed, so every change comes in through setActivity or
 * invalidateAll.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

/**
 * Binding for finding an account by e-mail: confirm runs the search and contact us opens the
 * inquiry, as on the name-and-group screen.
 */
public class FindAccountEmailActivityBinding extends FindAccountEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots: 0 is the root, 1 to 7 the views found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 are passed in order to the base constructor, with the root, slot 0, placed
        // seventh as rootLayout.
        sViewsWithIds.put(R.id.activity_find_account_email_confirm, 1);
        sViewsWithIds.put(R.id.activity_find_account_email_contact_us, 2);
        sViewsWithIds.put(R.id.activity_find_account_email_edittext, 3);
        sViewsWithIds.put(R.id.activity_find_account_email_found_layout, 4);
        sViewsWithIds.put(R.id.activity_find_account_email_not_found_bottom_line, 5);
        sViewsWithIds.put(R.id.activity_find_account_email_not_found_layout, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
    }
    // listeners
    private OnClickListenerImpl mActivityFindAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first use and then reused by each later pass.
     */
    private OnClickListenerImpl1 mActivityContactUsAndroidViewViewOnClickListener;

    public FindAccountEmailActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FindAccountEmailActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[7]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and the 0x3 mask in executeBindings includes it.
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
            setActivity((kr.dralaria.myduty.activities.FindAccountEmailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.FindAccountEmailActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity. For example, after setActivity alone the flags are 0x1,
            // and 0x1 & 0x3 = 0x1, so both listeners are rebuilt.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of bindable id 1, the activity, before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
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
        // Read once into a local so that both listeners get the same activity within this pass.
        kr.dralaria.myduty.activities.FindAccountEmailActivity activity = this.activity;
        android.view.View.OnClickListener activityFindAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityContactUsAndroidViewViewOnClickListener = null;

        // Mask 0x3 is activity | full invalidate. Both bits are in use, so every pass that finds
        // work here reattaches the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the listeners stay null and the views lose their click
                // handlers.
                if (activity != null) {
                    // read activity::find
                    activityFindAndroidViewViewOnClickListener = ((mActivityFindAndroidViewViewOnClickListener == null) ? (mActivityFindAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityFindAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::contactUs
                    activityContactUsAndroidViewViewOnClickListener = ((mActivityContactUsAndroidViewViewOnClickListener == null) ? (mActivityContactUsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityContactUsAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        // Same mask, so the views receive the listeners built above, which are null when no
        // activity is set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.activityFindAccountEmailConfirm.setOnClickListener(activityFindAndroidViewViewOnClickListener);
            this.activityFindAccountEmailContactUs.setOnClickListener(activityContactUsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.FindAccountEmailActivity value;
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.FindAccountEmailActivity value) {
            this.value = value;
            // Returns null for a null value and this otherwise, so the result goes straight to
            // setOnClickListener. The reused instance is retargeted in place.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null activity, and passes the clicked view to
            // find.
            this.value.find(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.FindAccountEmailActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.FindAccountEmailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same as above, but calls contactUs.
            this.value.contactUs(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
