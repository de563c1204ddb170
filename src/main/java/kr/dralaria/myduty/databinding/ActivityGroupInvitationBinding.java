/*
 * Binds the group invitation dialog layout to its activity and to two included layouts, a
 * character panel and a square ad. Views are first gathered into eleven slots from tags, include
 * markers and ids, and the two nested bindings are linked to this one. Dirty bits record four
 * things: a change in either nested layout, a new activity, and a whole-layout reset. When the
 * activity bit or the reset bit is set, executeBindings installs two click listeners that call the
 * activity's inviteHamster and inviteLink. Every pass also lets both nested bindings run their own
 * pending work. Lifecycle owner and invalidation are passed down to both nested bindings.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityGroupInvitationBinding extends GroupInvitationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total: 0 is the root, 1 and 2 are the two clickable rows, 3 and 4 are
        // the includes, and 5 to 10 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Inside the view in slot 0, the includes tagged with these two layout names go to slots 3
        // and 4. Each is inflated as its own binding of the listed layout.
        sIncludes.setIncludes(0,
            new String[] {"view_dialog_character", "view_ad_square"},
            new int[] {3, 4},
            new int[] {kr.dralaria.myduty.R.layout.view_dialog_character, kr.dralaria.myduty.R.layout.view_ad_square});
        sViewsWithIds = new SparseIntArray();
        // Views that only have ids are located by id and placed in slots 5 through 10.
        sViewsWithIds.put(kr.dralaria.myduty.R.id.titlebar_layout, 5);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.root_layout, 6);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_group_invitation_hamster_textview, 7);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_group_invitation_hamster_bottom_line, 8);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_group_invitation_link_textview, 9);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_group_invitation_link_bottom_line, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private kr.dralaria.myduty.databinding.ActivityGroupInvitationBinding.InviteHamsterClickListener mActivityInviteHamsterKotlinAndroidViewViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityGroupInvitationBinding.InviteLinkClickListener mActivityInviteLinkKotlinAndroidViewViewViewOnClickListener;

    public ActivityGroupInvitationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGroupInvitationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots for the two nested bindings, matching
        // cases 0 and 1 of onFieldChange. The slot numbers used here must match the tables above;
        // a slot holding a view of another type fails these casts.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[4]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[5]
            );
        this.activityGroupInvitationHamsterLayout.setTag(null);
        this.activityGroupInvitationLinkLayout.setTag(null);
        // Links each nested binding to this one as its container.
        setContainedBinding(this.adLayout);
        setContainedBinding(this.characterLayout);
        // The outer root is kept here because no base field holds it. rootLayout is a separate
        // view with its own id, in slot 6.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the reset bit; under mask 0xc it forces both listeners to be reinstalled. The
            // nested bindings are invalidated too, so their views refresh in the same pass.
            mDirtyFlags = 0x8L;
        }
        characterLayout.invalidateAll();
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if it has any dirty bit of its own or if either nested binding
        // has pending work. The nested bindings are checked after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterLayout.hasPendingBindings()) {
            return true;
        }
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the flags alone.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.GroupInvitationDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.GroupInvitationDialogActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x4 is the activity bit. Because 0x4 & 0xc is non-zero, the next pass rebinds both
            // listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to both nested bindings so anything lifecycle-aware inside them
        // follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        characterLayout.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: 0 is the character layout and 1 is the ad layout. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        // Only field id 0 sets the character bit 0x1; other field ids are ignored. Since 0x1 lies
        // outside mask 0xc, this alone does not reinstall the listeners.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdSquareBinding AdLayout, int fieldId) {
        // This follows the same pattern for the ad layout, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps any bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.GroupInvitationDialogActivity activity = this.activity;
        kr.dralaria.myduty.databinding.ActivityGroupInvitationBinding.InviteHamsterClickListener activityInviteHamsterKotlinAndroidViewViewViewOnClickListener = null;
        kr.dralaria.myduty.databinding.ActivityGroupInvitationBinding.InviteLinkClickListener activityInviteLinkKotlinAndroidViewViewViewOnClickListener = null;

        // 0xc combines the activity bit 0x4 and the reset bit 0x8. After setActivity alone the
        // flags are 0x4, and 0x4 & 0xc = 0x4, so both listeners are rebuilt. After a character
        // change alone the flags are 0x1, and this block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null activity both listeners stay null, and the rows' click listeners are
                // cleared below. Each cached listener object is reused across passes; only its
                // target changes.
                if (activity != null) {
                    // read activity::inviteHamster
                    activityInviteHamsterKotlinAndroidViewViewViewOnClickListener = (((mActivityInviteHamsterKotlinAndroidViewViewViewOnClickListener == null) ? (mActivityInviteHamsterKotlinAndroidViewViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityGroupInvitationBinding.InviteHamsterClickListener()) : mActivityInviteHamsterKotlinAndroidViewViewViewOnClickListener).setValue(activity));
                    // read activity::inviteLink
                    activityInviteLinkKotlinAndroidViewViewViewOnClickListener = (((mActivityInviteLinkKotlinAndroidViewViewViewOnClickListener == null) ? (mActivityInviteLinkKotlinAndroidViewViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityGroupInvitationBinding.InviteLinkClickListener()) : mActivityInviteLinkKotlinAndroidViewViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.activityGroupInvitationHamsterLayout.setOnClickListener(activityInviteHamsterKotlinAndroidViewViewViewOnClickListener);
            this.activityGroupInvitationLinkLayout.setOnClickListener(activityInviteLinkKotlinAndroidViewViewViewOnClickListener);
        }
        // These calls run on every pass. Each nested binding decides from its own state whether it
        // has anything to do.
        executeBindingsOn(characterLayout);
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    public static class InviteHamsterClickListener implements android.view.View.OnClickListener{
        /**
         * This is the target for clicks on the first row. A null value makes setValue return null,
         * so the row gets no listener.
         */
        private kr.dralaria.myduty.activities.GroupInvitationDialogActivity value;
        public InviteHamsterClickListener setValue(kr.dralaria.myduty.activities.GroupInvitationDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.inviteHamster(arg0);
        }
    }
    /**
     * The second row uses the same pattern, calling inviteLink on the held activity.
     */
    public static class InviteLinkClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.GroupInvitationDialogActivity value;
        public InviteLinkClickListener setValue(kr.dralaria.myduty.activities.GroupInvitationDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.inviteLink(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): characterLayout
        flag 1 (0x2L): adLayout
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
