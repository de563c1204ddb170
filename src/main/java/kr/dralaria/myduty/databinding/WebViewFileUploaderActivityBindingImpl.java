/*
 * Implements ActivityWebviewFileUploaderBinding. It maps seven view slots, including a nested
 * CharacterLayoutBinding for the included view_dialog_character layout, and wires the camera and
 * gallery TextViews to the bound WebViewFileUploaderActivity. setActivity stores the activity,
 * sets dirty bit 0x2 and requests a rebind. executeBindings then reads the flags; when bit 0x2 or
 * the invalidate-all bit 0x4 is set, it points the camera text at the activity's takePhoto and the
 * gallery text at choosePhoto through two reusable listener objects. A change reported by the
 * nested binding only sets bit 0x1, which leaves the click listeners alone.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

public class WebViewFileUploaderActivityBindingImpl extends ActivityWebviewFileUploaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The include sits on slot 0, the root cameraLayout, and the include's
        // binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {3},
            new int[] {R.layout.view_dialog_character});
        // Slots 4 to 6 are views found by id; slots 1 and 2 are the camera and gallery TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_webview_file_uploader_titlebar_layout, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
        sViewsWithIds.put(R.id.activity_webview_file_uploader_camera_bottom_line, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout cameraLayout;
    // variables
    private WebViewFileUploaderActivityBindingImpl.ChoosePhotoClickListener choosePhotoListener;
    /**
     * Each listener is created lazily in executeBindings and reused on later passes; only its
     * target activity is replaced.
     */
    private WebViewFileUploaderActivityBindingImpl.TakePhotoClickListener takePhotoListener;

    public WebViewFileUploaderActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WebViewFileUploaderActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast indexes must match the slots in the static block; swapping two would fail at
        // runtime with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.activityWebviewFileUploaderCameraTextview.setTag(null);
        setContainedBinding(this.activityWebviewFileUploaderCharacterLayout);
        this.activityWebviewFileUploaderGalleryTextview.setTag(null);
        // The root LinearLayout is kept in this class's own field because the parent constructor
        // does not take it.
        this.cameraLayout = (android.widget.LinearLayout) bindings[0];
        this.cameraLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, which passes the 0x6 mask, so the first executeBindings
        // wires the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        activityWebviewFileUploaderCharacterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityWebviewFileUploaderCharacterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.WebViewFileUploaderActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.WebViewFileUploaderActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity as changed, so the next executeBindings rebuilds the
            // click listeners.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 1, the same id setVariable maps to the activity, then
        // schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set lifecycleOwner to inner bindings
        activityWebviewFileUploaderCharacterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        // fieldId 0 means all of the nested binding changed. Bit 0x1 on its own does not pass the
        // 0x6 mask, so the listeners are not rewired.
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
        synchronized(this) {
            // The flags are read and cleared under the lock, so bits set by a setActivity call
            // during this pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.WebViewFileUploaderActivity activity = this.activity;
        WebViewFileUploaderActivityBindingImpl.ChoosePhotoClickListener androidViewViewOnClickListenerActivityChoosePhotoViewAndroidViewView = null;
        WebViewFileUploaderActivityBindingImpl.TakePhotoClickListener androidViewViewOnClickListenerActivityTakePhotoViewAndroidViewView = null;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 = 4, so the listeners are
        // rebuilt. After only a nested change they are 0x1, and 0x1 & 0x6 = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null activity both listener locals stay null, so the assignments below
                // clear any earlier click handlers.
                if (activity != null) {
                    // read activity::choosePhoto
                    androidViewViewOnClickListenerActivityChoosePhotoViewAndroidViewView = (((choosePhotoListener == null) ? (choosePhotoListener = new WebViewFileUploaderActivityBindingImpl.ChoosePhotoClickListener()) : choosePhotoListener).setValue(activity));
                    // read activity::takePhoto
                    androidViewViewOnClickListenerActivityTakePhotoViewAndroidViewView = (((takePhotoListener == null) ? (takePhotoListener = new WebViewFileUploaderActivityBindingImpl.TakePhotoClickListener()) : takePhotoListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.activityWebviewFileUploaderCameraTextview.setOnClickListener(androidViewViewOnClickListenerActivityTakePhotoViewAndroidViewView);
            this.activityWebviewFileUploaderGalleryTextview.setOnClickListener(androidViewViewOnClickListenerActivityChoosePhotoViewAndroidViewView);
        }
        // Runs the nested character binding after this binding's own work.
        executeBindingsOn(activityWebviewFileUploaderCharacterLayout);
    }
    // Listener Stub Implementations
    public static class TakePhotoClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewFileUploaderActivity value;
        /**
         * Returns this when a target is given and null otherwise, so a null activity yields no
         * listener.
         */
        public TakePhotoClickListener setValue(kr.dralaria.myduty.activities.WebViewFileUploaderActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity stored by setValue, which runs before the
            // listener is attached.
            this.value.takePhoto(arg0);
        }
    }
    public static class ChoosePhotoClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewFileUploaderActivity value;
        /**
         * Same contract as TakePhotoClickListener.setValue: returns null for a null activity,
         * otherwise this.
         */
        public ChoosePhotoClickListener setValue(kr.dralaria.myduty.activities.WebViewFileUploaderActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the stored activity's choosePhoto.
            this.value.choosePhoto(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
