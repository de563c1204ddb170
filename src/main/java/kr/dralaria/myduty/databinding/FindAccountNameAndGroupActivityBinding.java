/*
 * Binds the find-account screen: it maps the layout's views into the superclass fields and wires
 * the confirm and contact-us views to the activity's find and contactUs methods. setActivity
 * stores the activity, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * When executeBindings later runs, either bit makes it rebuild both click listeners from the
 * current activity and assign them. The two listener stubs are cached in fields and reused across
 * rebinds; only their target changes.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindAccountNameAndGroupActivity;

public class FindAccountNameAndGroupActivityBinding extends FindAccountNameAndGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array; slots 0 to 2 are absent here, so
        // mapBindings finds them through their binding tags instead.
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_confirm, 3);
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_contact_us, 4);
        sViewsWithIds.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_name_edittext, 6);
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_first_group_edittext, 7);
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_second_group_edittext, 8);
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_third_group_edittext, 9);
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_not_found_layout, 10);
        sViewsWithIds.put(R.id.activity_find_account_name_and_group_not_found_bottom_line, 11);
    }
    // views
    @NonNull
    private final LinearLayout contentLayout;
    // listeners
    private FindClickListener findClickListener;
    /**
     * Cached like findClickListener so each rebind reuses one stub instead of allocating a new
     * one.
     */
    private ContactUsClickListener contactUsClickListener;

    /**
     * mapBindings walks root and fills a 12-slot array, one slot for each index 0 to 11 used by
     * the private constructor.
     */
    public FindAccountNameAndGroupActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The casts decide which slot feeds which superclass parameter, so their order must match the
     * superclass constructor; the 0 is the observed local field count, as nothing here is
     * observable.
     */
    private FindAccountNameAndGroupActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, marks root as belonging to
        // this binding, and then schedules the first bind.
        this.activityFindAccountNameAndGroupFoundLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh; it replaces the initial all-ones value, and
                // executeBindings treats it like an activity change because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, is a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity; any other id returns false to show the variable does not
        // belong to this layout.
        if (1 == variableId) {
            setActivity((FindAccountNameAndGroupActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable FindAccountNameAndGroupActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The OR keeps a pending 0x2 full refresh; afterwards, listeners on property 1 are
            // notified and a rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setActivity that arrives during
        // binding sets a fresh bit and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both listeners get the same activity even if mActivity
        // changes meanwhile.
        FindAccountNameAndGroupActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickAndroidViewViewFindClickListener = null;
        android.view.View.OnClickListener activityContactUsAndroidViewViewOnClickListener = null;

        // Example: after only setActivity, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the
        // listeners are rebuilt; with no bits set, both blocks are skipped and the views keep
        // their listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity both locals stay null, so the assignments below clear the
            // views' click handlers.
            if (activity != null) {
                // read activity::find(view)
                activityOnClickAndroidViewViewFindClickListener = (((findClickListener == null) ? (findClickListener = new FindClickListener()) : findClickListener).setValue(activity));
                // read activity::contactUs(view)
                activityContactUsAndroidViewViewOnClickListener = (((contactUsClickListener == null) ? (contactUsClickListener = new ContactUsClickListener()) : contactUsClickListener).setValue(activity));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.activityFindAccountNameAndGroupConfirm.setOnClickListener(activityOnClickAndroidViewViewFindClickListener);
            this.activityFindAccountNameAndGroupContactUs.setOnClickListener(activityContactUsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FindClickListener implements android.view.View.OnClickListener{
        private FindAccountNameAndGroupActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            // value is only set from executeBindings, which attaches this stub only after setValue
            // with a non-null activity.
            this.value.find(arg0);
        }
        public FindClickListener setValue(FindAccountNameAndGroupActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result straight to
            // setOnClickListener, clearing the handler instead of installing a stub with no
            // activity behind it.
            return value == null ? null : this;
        }
    }
    public static class ContactUsClickListener implements android.view.View.OnClickListener{
        private FindAccountNameAndGroupActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.contactUs(arg0);
        }
        public ContactUsClickListener setValue(FindAccountNameAndGroupActivity value) {
            this.value = value;
            // Same null rule as FindClickListener.setValue.
            return value == null ? null : this;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
