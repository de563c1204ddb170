/*
 * Connects the change-photo dialog layout to a ChangePhotoDialogActivity. The constructor maps the
 * inflated view tree into numbered slots, and two included layouts are kept as child bindings. The
 * camera, gallery and delete text views get click listeners that forward to the activity. Pending
 * work is a bit mask of dirty flags guarded by synchronized(this): setActivity, invalidateAll and
 * the child-change callbacks set bits and request a rebind. executeBindings later reads and clears
 * the mask in one locked step and re-applies only what the bits call for. The children are
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * binding.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

/**
 * Concrete binding for the activity_change_photo superclass; it fills the superclass view fields
 * from an 11-slot array and owns the click listeners and the dirty flags.
 */
public class ChangePhotoDialogBindingImpl extends ActivityChangePhotoBinding {

    /**
     * Says which layouts are included under which slots; built once per class and handed to
     * mapBindings by the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots for views found by id rather than by a binding tag; the titlebar
     * and the three bottom lines land in slots 7 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all: 0 to 4 for tagged views, 5 and 6 for the included layouts, 7 to 10
        // for the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The character layout is included under the view in slot 0, and its binding is stored in
        // slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {5},
            new int[] {R.layout.view_dialog_character});
        // The ad layout is included under the view in slot 1 (rootLayout), and its binding is
        // stored in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"view_ad_square"},
            new int[] {6},
            new int[] {R.layout.view_ad_square});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_change_photo_titlebar_layout, 7);
        sViewsWithIds.put(R.id.activity_change_photo_camera_bottom_line, 8);
        sViewsWithIds.put(R.id.activity_change_photo_gallery_bottom_line, 9);
        sViewsWithIds.put(R.id.activity_change_photo_delete_bottom_line, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private CameraClickListener mActivityShowCameraAndroidViewViewOnClickListener;
    private GalleryClickListener mActivityShowGalleryAndroidViewViewOnClickListener;
    private DeleteClickListener mActivityDeleteProfileImageAndroidViewViewOnClickListener;

    /**
     * Used when binding an existing root view: mapBindings walks the tree once and fills the slot
     * array that the private constructor unpacks.
     */
    public ChangePhotoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass constructor expects, in its parameter order;
     * a slot holding another view type fails here with a ClassCastException.
     */
    private ChangePhotoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the two included bindings, which
        // onFieldChange tells apart as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[7]
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clears the tag by which mapping found this view; the other tagged views below are
        // cleared the same way.
        this.activityChangePhotoCameraTextview.setTag(null);
        // Registers the included binding as a child so that its changes reach onFieldChange of
        // this binding.
        setContainedBinding(this.activityChangePhotoCharacterLayout);
        this.activityChangePhotoDeleteTextview.setTag(null);
        this.activityChangePhotoGalleryTextview.setTag(null);
        setContainedBinding(this.adLayout);
        // Slot 0 is the outer LinearLayout, which the superclass does not hold, so it is kept
        // here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first bind; until it runs, the three text views have no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setActivity, onFieldChange and executeBindings also
        // touch inside their own synchronized blocks.
        synchronized(this) {
                // Assigns rather than ORs: the mask starts with every bit set, and this call from
                // the constructor narrows it to flag 3, which lies inside the 0xc mask, so the
                // next pass sets all three listeners.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated too, so a full refresh also rebinds both included layouts.
        activityChangePhotoCharacterLayout.invalidateAll();
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock; the children are asked only when none
            // are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityChangePhotoCharacterLayout.hasPendingBindings()) {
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
        // Id 1 is the activity variable, the same id that setActivity passes to
        // notifyPropertyChanged; an object of another type under id 1 fails the cast.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ChangePhotoDialogActivity) variable);
        }
        else {
            // Any other id is not a variable of this layout, and false tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ChangePhotoDialogActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Flag 2 marks the activity as changed; it falls inside the 0xc mask, so
            // executeBindings re-reads all three listeners.
            mDirtyFlags |= 0x4L;
        }
        // Observers of property 1 on this binding are told before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to both included bindings so they follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        activityChangePhotoCharacterLayout.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ad layout and 1 the character layout, matching flags 0x1 and 0x2;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
            case 1 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdSquareBinding AdLayout, int fieldId) {
        // Only field id 0 marks the ad layout dirty; other field ids return false and request
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0x1 lies outside the 0xc mask, so the pass it triggers leaves the
                    // listeners as they are and only executes the children.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Same handling as for the ad layout, with flag 0x2 for the character layout.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask in one locked step, so flags set after this point wait for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        kr.dralaria.myduty.activities.ChangePhotoDialogActivity activity = this.activity;
        // Listeners start as null, so when the activity is null the views below receive null and
        // lose their click handling.
        android.view.View.OnClickListener activityShowCameraAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityShowGalleryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityDeleteProfileImageAndroidViewViewOnClickListener = null;

        // 0xc covers flag 2 (activity set) and flag 3 (full invalidate); after setActivity the
        // mask is 0x4 and 0x4 & 0xc is 0x4, so listeners are rebuilt, while 0x1 from the ad layout
        // gives 0 and skips this block.
        if ((dirtyFlags & 0xcL) != 0) {
            // Each listener object is created the first time it is needed and then reused, with
            // setValue pointing it at the current activity.
            if (activity != null) {
                // read activity::showCamera
                activityShowCameraAndroidViewViewOnClickListener = (((mActivityShowCameraAndroidViewViewOnClickListener == null) ? (mActivityShowCameraAndroidViewViewOnClickListener = new CameraClickListener()) : mActivityShowCameraAndroidViewViewOnClickListener).setValue(activity));
                // read activity::showGallery
                activityShowGalleryAndroidViewViewOnClickListener = (((mActivityShowGalleryAndroidViewViewOnClickListener == null) ? (mActivityShowGalleryAndroidViewViewOnClickListener = new GalleryClickListener()) : mActivityShowGalleryAndroidViewViewOnClickListener).setValue(activity));
                // read activity::deleteProfileImage
                activityDeleteProfileImageAndroidViewViewOnClickListener = (((mActivityDeleteProfileImageAndroidViewViewOnClickListener == null) ? (mActivityDeleteProfileImageAndroidViewViewOnClickListener = new DeleteClickListener()) : mActivityDeleteProfileImageAndroidViewViewOnClickListener).setValue(activity));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Applied under the same mask check, so a null activity clears the listeners here
            // instead of leaving the old ones attached.
            this.activityChangePhotoCameraTextview.setOnClickListener(activityShowCameraAndroidViewViewOnClickListener);
            this.activityChangePhotoDeleteTextview.setOnClickListener(activityDeleteProfileImageAndroidViewViewOnClickListener);
            this.activityChangePhotoGalleryTextview.setOnClickListener(activityShowGalleryAndroidViewViewOnClickListener);
        }
        // Children are executed on every pass, whichever bits were set.
        executeBindingsOn(activityChangePhotoCharacterLayout);
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    public static class CameraClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to; replaced on each setValue call.
         */
        private kr.dralaria.myduty.activities.ChangePhotoDialogActivity value;
        /**
         * Returns null for a null activity, so the view gets no listener instead of one whose
         * onClick would dereference null.
         */
        public CameraClickListener setValue(kr.dralaria.myduty.activities.ChangePhotoDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the activity's showCamera.
            this.value.showCamera(arg0);
        }
    }
    /**
     * Forwards clicks to the activity's showGallery, with the same null handling in setValue as
     * CameraClickListener.
     */
    public static class GalleryClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ChangePhotoDialogActivity value;
        public GalleryClickListener setValue(kr.dralaria.myduty.activities.ChangePhotoDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showGallery(arg0);
        }
    }
    /**
     * Forwards clicks to the activity's deleteProfileImage, with the same setValue contract as the
     * other two listeners.
     */
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ChangePhotoDialogActivity value;
        public DeleteClickListener setValue(kr.dralaria.myduty.activities.ChangePhotoDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteProfileImage(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): activityChangePhotoCharacterLayout
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
