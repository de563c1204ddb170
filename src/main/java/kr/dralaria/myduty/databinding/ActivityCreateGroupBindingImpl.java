/*
 * Binds the create-group layout to a CreateGroupActivity. The constructor unpacks the 27-slot
 * array from mapBindings into the superclass fields, and click listeners forward to the activity's
 * chooseDefaultColor, chooseDefaultImage and showPhoto methods. A long of dirty bits, guarded by
 * synchronizing on this binding, records what changed: 0x1 for the included ad binding, 0x2 for a
 * new activity and 0x4 for a full invalidation. Setters and change callbacks set bits and request
 * a rebind. executeBindings later takes and clears the bits, rebuilds the listeners when the
 * activity or everything changed, and always ends by running the included ad binding.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

public class ActivityCreateGroupBindingImpl extends ActivityCreateGroupBinding {

    /**
     * Include table built in the static block and passed to mapBindings, so the included ad layout
     * comes back as its own binding object rather than a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped from resource id to their slot in
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the bindings array size: slots 0 to 21 hold tagged views, 22 the included ad
        // binding and 23 to 26 the id-only views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Include index 0 places view_ad inside the view in slot 0, the outermost LinearLayout
        // passed last to super; the include's binding goes into slot 22.
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {22},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 23);
        sViewsWithIds.put(R.id.activity_create_group_name_edtitext, 24);
        sViewsWithIds.put(R.id.activity_create_group_imageview, 25);
        sViewsWithIds.put(R.id.activity_create_group_photo_imageview, 26);
    }
    /**
     * Each of these three listeners is created on first bind and then cached; later binds only
     * repoint it at the current activity through setValue.
     */
    private OnClickListenerImpl1 mActivityOnClickChooseDefaultImageAndroidViewViewOnClickListener;
    private OnClickListenerImpl mActivityOnClickChooseDefaultColorAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityOnClickShowPhotoAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view tree, fills a 27-element array using sIncludes and
     * sViewsWithIds, and the private constructor unpacks it.
     */
    public ActivityCreateGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityCreateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; local field 0 is the included ad binding,
        // whose changes arrive in onFieldChange. Each cast must match what mapBindings put in that
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.EditText) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the view tags that mapBindings used to find the tagged views, now that each one
        // is held in a field.
        this.activityCreateGroupColorDarkGrayView.setTag(null);
        this.activityCreateGroupColorLightBlueView.setTag(null);
        this.activityCreateGroupColorLightGreenView.setTag(null);
        this.activityCreateGroupColorMoerateBlueView.setTag(null);
        this.activityCreateGroupColorOrangeView.setTag(null);
        this.activityCreateGroupColorPinkView.setTag(null);
        this.activityCreateGroupColorPurpleView.setTag(null);
        this.activityCreateGroupColorVividRedView.setTag(null);
        this.activityCreateGroupColorYellowGreenView.setTag(null);
        this.activityCreateGroupColorYellowView.setTag(null);
        this.activityCreateGroupImageBridgeView.setTag(null);
        this.activityCreateGroupImageBrownView.setTag(null);
        this.activityCreateGroupImageCameraView.setTag(null);
        this.activityCreateGroupImageCloudView.setTag(null);
        this.activityCreateGroupImageFlowerView.setTag(null);
        this.activityCreateGroupImageFruitView.setTag(null);
        this.activityCreateGroupImageRedView.setTag(null);
        this.activityCreateGroupImageTriangleView.setTag(null);
        this.activityCreateGroupImageWaveView.setTag(null);
        this.activityCreateGroupImageWindowView.setTag(null);
        this.activityCreateGroupPhotoLayout.setTag(null);
        // Registers the included ad binding as contained by this one, so rebinds it requests are
        // handled through this binding.
        setContainedBinding(this.adLayout);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this object.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, which replaces the all-ones
        // starting flags with 0x4.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing it in; executeBindings treats 0x4 like a new
     * activity through its 0x6 mask. The ad binding is invalidated too before the rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        adLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included ad binding still has
     * its own. The own flags are read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 1 is the activity variable and goes to setActivity; any other id returns false and
     * changes nothing. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.CreateGroupActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity and sets bit 0x2 so the next executeBindings rebuilds the listeners. It
     * then notifies observers of variable 1 and schedules a rebind. Null is allowed; the next bind
     * then removes the click listeners.
     */
    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.CreateGroupActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included ad binding observes the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the ad binding, is observed; any other id returns false and sets no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; other ids return false. Bit 0x1 alone falls
     * outside executeBindings' 0x6 mask, so it only causes the ad binding to be re-run.
     */
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdBinding AdLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change arriving while bindings run then sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every listener in this pass points at the same activity.
        kr.dralaria.myduty.activities.CreateGroupActivity activity = mActivity;
        android.view.View.OnClickListener activityOnClickChooseDefaultImageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnClickChooseDefaultColorAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityOnClickShowPhotoAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers a new activity (0x2) and full invalidation (0x4). Example: after
        // setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so the listeners are rebuilt. After
        // only an ad change the flags are 0x1, and 0x1 & 0x6 = 0, so this is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null activity the three locals stay null, so the block below clears the
                // listeners. Otherwise each cached listener is created on first use, and setValue
                // points it at the activity and returns it.
                if (activity != null) {
                    // read activity::chooseDefaultImage
                    activityOnClickChooseDefaultImageAndroidViewViewOnClickListener = ((mActivityOnClickChooseDefaultImageAndroidViewViewOnClickListener == null) ? (mActivityOnClickChooseDefaultImageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityOnClickChooseDefaultImageAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::chooseDefaultColor
                    activityOnClickChooseDefaultColorAndroidViewViewOnClickListener = ((mActivityOnClickChooseDefaultColorAndroidViewViewOnClickListener == null) ? (mActivityOnClickChooseDefaultColorAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityOnClickChooseDefaultColorAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::showPhoto
                    activityOnClickShowPhotoAndroidViewViewOnClickListener = ((mActivityOnClickShowPhotoAndroidViewViewOnClickListener == null) ? (mActivityOnClickShowPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityOnClickShowPhotoAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        // Same mask as above: listeners are reassigned only when they were recomputed, so a pass
        // caused by the ad binding alone leaves the existing listeners in place.
        if ((dirtyFlags & 0x6L) != 0) {

            // All ten color views share one listener, which passes the clicked View to
            // chooseDefaultColor.
            this.activityCreateGroupColorDarkGrayView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorLightBlueView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorLightGreenView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorMoerateBlueView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorOrangeView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorPinkView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorPurpleView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorVividRedView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorYellowGreenView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            this.activityCreateGroupColorYellowView.setOnClickListener(activityOnClickChooseDefaultColorAndroidViewViewOnClickListener);
            // The ten image views likewise share the chooseDefaultImage listener and differ only
            // in the View argument it receives.
            this.activityCreateGroupImageBridgeView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageBrownView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageCameraView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageCloudView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageFlowerView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageFruitView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageRedView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageTriangleView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageWaveView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            this.activityCreateGroupImageWindowView.setOnClickListener(activityOnClickChooseDefaultImageAndroidViewViewOnClickListener);
            // The photo layout is the one view wired to showPhoto.
            this.activityCreateGroupPhotoLayout.setOnClickListener(activityOnClickShowPhotoAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whichever bits were set, so the included ad binding applies its own
        // pending changes.
        executeBindingsOn(adLayout);
    }
    /**
     * Adapts View.OnClickListener to the activity's chooseDefaultColor; the next two classes do
     * the same for chooseDefaultImage and showPhoto.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CreateGroupActivity value;
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.CreateGroupActivity value) {
            this.value = value;
            // Returns null for a null activity so the caller attaches no listener; otherwise it
            // returns this, so the call can sit inside the assignment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever activity setValue stored last; because the listener object is
            // reused, a newly bound activity takes over without a new listener.
            this.value.chooseDefaultColor(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to chooseDefaultImage.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CreateGroupActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.CreateGroupActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseDefaultImage(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to showPhoto.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CreateGroupActivity value;
        public OnClickListenerImpl2 setValue(kr.dralaria.myduty.activities.CreateGroupActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showPhoto(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
