/*
 * Binds the find-account login dialog layout to a FindAccountOpenLoginDialogActivity, routing
 * clicks on the confirm view to the activity's confirm method. setActivity ORs in a dirty bit,
 * notifies listeners and requests a rebind. executeBindings then reads and clears the bits under
 * the object lock and installs or clears the click listener. A single OnClickListenerImpl is
 * created lazily and reused across rebinds; only its target activity changes.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindAccountOpenLoginDialogActivity;

public class ActivityFindAccountOpenLoginBinding extends ActivityFindAccountOpenLoginDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        includes = null;
        // Views that carry no binding expression get fixed slots 3 and 4 of the array that
        // mapBindings fills. Slots 0 to 2 are the tagged root, group list layout and confirm view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_find_account_open_login_profile_imageview, 3);
        sViewsWithIds.put(R.id.activity_find_account_open_login_name_textview, 4);
    }
    /**
     * Cached listener, created on the first rebind that has a non-null activity and reused
     * afterwards.
     */
    private OnClickListenerImpl mActivityConfirmCallback;

    // 0x1: activity changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;
    public ActivityFindAccountOpenLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 5-slot array. The private constructor then casts
        // each slot to the view type the superclass expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private ActivityFindAccountOpenLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (kr.dralaria.myduty.misc.CircleImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the tag each view carried so that mapBindings could find it, leaving View tags
        // free for other use.
        this.activityFindAccountOpenLoginConfirm.setTag(null);
        this.activityFindAccountOpenLoginGroupListLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Forces the first executeBindings to run, so the listener state is set even before any
        // activity arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the initial -1, so the dirty word holds only the full-invalidate bit
            // until setActivity ORs in 0x1.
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
        // Id 1 is the only variable accepted. Any other id returns false and leaves state
        // untouched.
        if (1 == variableId) {
            setActivity((FindAccountOpenLoginDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable FindAccountOpenLoginDialogActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners with id 1, the same id that setVariable maps to this
        // activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed through local fields, since the field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setActivity that arrives during this pass
        // sets fresh bits and triggers another rebind, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FindAccountOpenLoginDialogActivity activity = this.activity;
        OnClickListenerImpl activityConfirmCallback = null;

        // Either bit is enough. For example, a setActivity after the constructor leaves the word
        // at 0x2 | 0x1 = 0x3, and the listener is recomputed once.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the callback stays null, so the setOnClickListener below
                // removes any earlier listener.
                if (activity != null) {
                    if (mActivityConfirmCallback == null) {
                        mActivityConfirmCallback = new OnClickListenerImpl();
                    }
                    activityConfirmCallback = mActivityConfirmCallback.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.activityFindAccountOpenLoginConfirm.setOnClickListener((android.view.View.OnClickListener)activityConfirmCallback);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FindAccountOpenLoginDialogActivity value;
        public OnClickListenerImpl setValue(FindAccountOpenLoginDialogActivity value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the listener instead of
            // installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirm(arg0); 
        }}
}
