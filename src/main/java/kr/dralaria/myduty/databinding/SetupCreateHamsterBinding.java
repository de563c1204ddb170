/*
 * Binds the setup-create-hamster layout. Twelve circle images and a photo layout get click
 * listeners that call back into the activity, and an included ad layout is bound as a child
 * binding. Slots 0 to 13 are found through view tags, slot 14 through the include table and slots
 * 15 to 19 by id. One dirty flag word tracks three bits: ad layout, activity and invalidate-all.
 * setActivity and invalidateAll set bits and request a rebind; executeBindings snapshots and
 * clears the word, refreshes listeners only for the activity or invalidate-all bit, then binds the
 * ad layout.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class SetupCreateHamsterBinding extends ActivitySetupCreateHamsterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 must match the slot count passed to mapBindings; entry 0 says the root contains one
        // include, the view_ad layout, whose binding lands in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {14},
            new int[] {R.layout.view_ad});
        // Only slots 15 to 19 come from ids; slots 1 to 13, whose tags the constructor clears, are
        // located through those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 15);
        sViewsWithIds.put(R.id.activity_setup_create_hamster_name_edtitext, 16);
        sViewsWithIds.put(R.id.activity_setup_create_hamster_imageview, 17);
        sViewsWithIds.put(R.id.activity_setup_create_hamster_photo_imageview, 18);
        sViewsWithIds.put(R.id.activity_setup_create_hamster_line, 19);
    }
    // listeners
    private SetupCreateHamsterBinding.ChooseDefaultImageListener chooseDefaultImageListener;
    /**
     * Both listener fields start null, are created on the first rebind with a non-null activity,
     * and are then reused with the new activity swapped in.
     */
    private SetupCreateHamsterBinding.ShowPhotoListener showPhotoListener;

    public SetupCreateHamsterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SetupCreateHamsterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included ad binding. Arguments follow the
        // parent's parameter order, so views from slots 17, 19, 16 and 18 come after the twelve
        // images in slots 2 to 13.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[2]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[3]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[4]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[5]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[6]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[7]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[8]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[9]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[10]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[11]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[12]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[13]
            , (kr.dralaria.myduty.misc.CircleImageView) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags used to locate these views, now that each is held in a field.
        this.activitySetupCreateHamster01Imageview.setTag(null);
        this.activitySetupCreateHamster02Imageview.setTag(null);
        this.activitySetupCreateHamster03Imageview.setTag(null);
        this.activitySetupCreateHamster04Imageview.setTag(null);
        this.activitySetupCreateHamster05Imageview.setTag(null);
        this.activitySetupCreateHamster06Imageview.setTag(null);
        this.activitySetupCreateHamster07Imageview.setTag(null);
        this.activitySetupCreateHamster08Imageview.setTag(null);
        this.activitySetupCreateHamster09Imageview.setTag(null);
        this.activitySetupCreateHamster10Imageview.setTag(null);
        this.activitySetupCreateHamster11Imageview.setTag(null);
        this.activitySetupCreateHamster12Imageview.setTag(null);
        this.activitySetupCreateHamsterPhotoLayout.setTag(null);
        // Makes this binding the container of adLayout, so the child's rebinds run through
        // executeBindingsOn here.
        setContainedBinding(this.adLayout);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit; it falls inside the 0x6 mask in
                // executeBindings, so listeners get refreshed.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also rebinds the ad layout.
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // clear.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.SetupCreateHamsterActivity) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.SetupCreateHamsterActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity as changed, which makes executeBindings reassign the
            // click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included ad binding, registered by the local field count of 1.
            case 0 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdBinding AdLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the ad bit 0x1 and reports a change; other ids return false and
            // leave the flags alone.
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
            // Snapshot and reset under the lock, so a flag set by another thread during binding
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.SetupCreateHamsterActivity activity = mActivity;
        android.view.View.OnClickListener activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityShowPhotoActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the activity bit 0x2 and the invalidate-all bit 0x4 but not the ad bit
        // 0x1. Example: after only an ad change, dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so
        // listeners are untouched. After setActivity it is 0x2 and 0x2 & 0x6 is 0x2, so they are
        // refreshed.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null activity both listener locals stay null, so the block below removes
                // the click listeners from all thirteen views.
                if (activity != null) {
                    // read activity::chooseDefaultImage
                    activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener = (((chooseDefaultImageListener == null) ? (chooseDefaultImageListener = new ChooseDefaultImageListener()) : chooseDefaultImageListener).setValue(activity));
                    // read activity::showPhoto
                    activityShowPhotoActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener = (((showPhotoListener == null) ? (showPhotoListener = new ShowPhotoListener()) : showPhotoListener).setValue(activity));
                }
        }
        // All twelve image views share one listener instance; only the clicked view passed along
        // distinguishes them.
        if ((dirtyFlags & 0x6L) != 0) {
            this.activitySetupCreateHamster01Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster02Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster03Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster04Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster05Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster06Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster07Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster08Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster09Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster10Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster11Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamster12Imageview.setOnClickListener(activityChooseDefaultImageActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
            this.activitySetupCreateHamsterPhotoLayout.setOnClickListener(activityShowPhotoActivitySetupCreateHamsterJavaLangObjectAndroidViewViewAndroidViewViewOnClickListener);
        }
        // Called on every pass whatever bits were set, after this binding's own views are updated.
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    public static class ChooseDefaultImageListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupCreateHamsterActivity value;
        /**
         * Returns null for a null activity, so the result can go straight to setOnClickListener;
         * otherwise it stores the activity and returns this.
         */
        public ChooseDefaultImageListener setValue(kr.dralaria.myduty.activities.SetupCreateHamsterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity; a listener reaches a view only after
            // setValue stored a non-null activity, since setValue returns null otherwise.
            this.value.chooseDefaultImage(arg0); 
        }
    }
    public static class ShowPhotoListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupCreateHamsterActivity value;
        public ShowPhotoListener setValue(kr.dralaria.myduty.activities.SetupCreateHamsterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same pattern as ChooseDefaultImageListener, forwarding photo-layout clicks to
            // showPhoto.
            this.value.showPhoto(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
