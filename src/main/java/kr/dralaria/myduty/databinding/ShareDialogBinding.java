/*
 * Concrete binding for the share dialog, built on ActivityShareBinding. A static table maps 17
 * binding slots, and two included layouts (a character layout in slot 5 and a square ad in slot 6)
 * are tracked as observed local fields 0 and 1. setActivity sets dirty bit 0x4 and requests a
 * rebind. executeBindings then takes a snapshot of the flags and, when the activity or
 * invalidate-all bit is set, points three cached click-listener stubs at the activity and installs
 * them on the delete-link, image and link layouts. The child bindings run on every pass.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

public class ShareDialogBinding extends ActivityShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 17 slots. The include at index 0 places view_dialog_character in slot 5, and
        // the include at index 1 places view_ad_square, nested in the view in slot 1, in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {5},
            new int[] {R.layout.view_dialog_character});
        sIncludes.setIncludes(1, 
            new String[] {"view_ad_square"},
            new int[] {6},
            new int[] {R.layout.view_ad_square});
        // Slots 7 to 16 are found by view id. Slots 0 to 4 come from binding tags, which the
        // constructor clears once they are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar_layout, 7);
        sViewsWithIds.put(R.id.activity_share_image_textview, 8);
        sViewsWithIds.put(R.id.activity_share_image_bottom_line, 9);
        sViewsWithIds.put(R.id.activity_share_link_textview, 10);
        sViewsWithIds.put(R.id.activity_share_group_layout, 11);
        sViewsWithIds.put(R.id.activity_share_group_togglebutton, 12);
        sViewsWithIds.put(R.id.activity_share_group_textview, 13);
        sViewsWithIds.put(R.id.activity_share_group_bottom_line, 14);
        sViewsWithIds.put(R.id.activity_share_delete_link_textview, 15);
        sViewsWithIds.put(R.id.activity_share_delete_link_bottom_line, 16);
    }
    // views
    @NonNull
    private final LinearLayout mainLayout;
    // variables
    private DeleteLinkClickListener deleteLinkListener;
    /**
     * The listener stubs are created lazily in executeBindings and reused on later passes, so a
     * rebind does not allocate new ones.
     */
    private ShareLinkClickListener shareLinkListener;
    private ShareImageClickListener shareImageListener;
    /**
     * All bits start set so the binding counts as pending from construction onward.
     */
    private long mDirtyFlags = -1L;

    public ShareDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 17-element array that the private constructor hands out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 covers characterLayout (local field 0) and adLayout (local field
        // 1).
        super(bindingComponent, root, 2
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ToggleButton) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[6]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[7]
            );
        this.activityShareDeleteLinkLayout.setTag(null);
        this.activityShareImageLayout.setTag(null);
        this.activityShareLinkLayout.setTag(null);
        // Both included bindings are registered as contained, so their rebind requests go through
        // this binding.
        setContainedBinding(this.adLayout);
        setContainedBinding(this.characterLayout);
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends with a full invalidate, so the first executeBindings installs the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and it falls inside the 0xc mask that
                // executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        characterLayout.invalidateAll();
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set, otherwise if either included child still has work.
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
        // Variable id 1 is the activity; any other id returns false and stores nothing.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ShareDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        characterLayout.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as this binding.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ShareDialogActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x4 marks the activity as changed, so the next pass rebuilds the three click
            // listeners.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property callbacks on this binding that variable 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the character child and 1 is the ad child; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The child bits 0x1 and 0x2 only mark this binding dirty. They fall outside
                    // the 0xc mask, so they do not touch the listeners.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdSquareBinding AdLayout, int fieldId) {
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
            // The flags are read and reset in one locked step, so an update during the pass
            // re-dirties the binding for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        kr.dralaria.myduty.activities.ShareDialogActivity activity = this.activity;
        kr.dralaria.myduty.databinding.ShareDialogBinding.DeleteLinkClickListener activityDeleteLinkActivityJavaLangObjectNullActivityDeleteLink = null;
        kr.dralaria.myduty.databinding.ShareDialogBinding.ShareLinkClickListener activityShareLinkActivityJavaLangObjectNullActivityShareLink = null;
        kr.dralaria.myduty.databinding.ShareDialogBinding.ShareImageClickListener activityShareImageActivityJavaLangObjectNullActivityShareImage = null;

        // 0xc combines the activity bit (0x4) and invalidate-all (0x8). After construction the
        // flags are 0x8, and 0x8 & 0xc is non-zero, so the listeners are set; after only a
        // character-child change the flags are 0x1, and 0x1 & 0xc is 0, so the listeners are left
        // as they are.
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null activity all three locals stay null, so the calls below remove any
                // click handlers.
                if (activity != null) {
                    // read activity::deleteLink
                    if (deleteLinkListener == null) {
                        deleteLinkListener = new DeleteLinkClickListener();
                    }
                    // setValue retargets the cached stub at the current activity and returns that
                    // same stub.
                    activityDeleteLinkActivityJavaLangObjectNullActivityDeleteLink = deleteLinkListener.setValue(activity);
                    // read activity::shareLink
                    if (shareLinkListener == null) {
                        shareLinkListener = new ShareLinkClickListener();
                    }
                    activityShareLinkActivityJavaLangObjectNullActivityShareLink = shareLinkListener.setValue(activity);
                    // read activity::shareImage
                    if (shareImageListener == null) {
                        shareImageListener = new ShareImageClickListener();
                    }
                    activityShareImageActivityJavaLangObjectNullActivityShareImage = shareImageListener.setValue(activity);
                }
            // Each layout gets its own action: delete-link, image and link go to deleteLink,
            // shareImage and shareLink.
            this.activityShareDeleteLinkLayout.setOnClickListener(activityDeleteLinkActivityJavaLangObjectNullActivityDeleteLink);
            this.activityShareImageLayout.setOnClickListener(activityShareImageActivityJavaLangObjectNullActivityShareImage);
            this.activityShareLinkLayout.setOnClickListener(activityShareLinkActivityJavaLangObjectNullActivityShareLink);
        }
        // The included bindings run on every pass, and their own dirty state decides what they
        // update.
        executeBindingsOn(characterLayout);
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    public static class DeleteLinkClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ShareDialogActivity activity;
        /**
         * Returns null for a null activity, so the caller installs no listener at all rather than
         * one whose onClick would reach a null field.
         */
        public DeleteLinkClickListener setValue(kr.dralaria.myduty.activities.ShareDialogActivity activity) {
            this.activity = activity;
            if (activity == null) { return null; }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the activity's deleteLink.
            this.activity.deleteLink(arg0);
        }
    }
    /**
     * Same stub pattern as the delete-link listener, except that clicks go to shareLink.
     */
    public static class ShareLinkClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ShareDialogActivity activity;
        public ShareLinkClickListener setValue(kr.dralaria.myduty.activities.ShareDialogActivity activity) {
            this.activity = activity;
            if (activity == null) { return null; }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.shareLink(arg0);
        }
    }
    /**
     * Same stub pattern, except that clicks go to shareImage with the clicked view.
     */
    public static class ShareImageClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ShareDialogActivity activity;
        public ShareImageClickListener setValue(kr.dralaria.myduty.activities.ShareDialogActivity activity) {
            this.activity = activity;
            if (activity == null) { return null; }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.activity.shareImage(arg0);
        }
    }
    /* Flag for the binding. Must be one of:
     * 0x1: characterLayout
     * 0x2: adLayout
     * 0x4: activity
     * 0x8: invalidate all
     */
}
