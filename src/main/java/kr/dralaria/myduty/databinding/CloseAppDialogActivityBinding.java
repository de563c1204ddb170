/*
 * Binds the close-app dialog. setActivity stores the activity, sets bit 0x2, notifies and requests
 * a rebind. executeBindings then points two cached listener objects at that activity and attaches
 * them to the cancel and done views whenever the activity bit or the full-invalidate bit is set.
 * The included ad binding is observed as local field 0, so its change bit 0x1 triggers a pass that
 * leaves the listeners alone. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to the ad binding, and each pass ends by running its pending work.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

/**
 * Binding for the close-app dialog: cancel and done go to the activity, and the square ad is an
 * included layout.
 */
public class CloseAppDialogActivityBinding extends CloseAppBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 slots: 0 is the root, 1 the include, 2 to 5 the views found by id.
        // The included layouts are direct children of the root, so their parent slot is 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The view_ad_square include is bound into slot 1 and cast to ViewAdSquareBinding in the
        // constructor.
        sIncludes.setIncludes(0, 
            new String[] {"view_ad_square"},
            new int[] {1},
            new int[] {R.layout.view_ad_square});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_close_app_cancel, 2);
        sViewsWithIds.put(R.id.activity_close_app_done, 3);
        sViewsWithIds.put(R.id.activity_close_app_title, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // listeners
    private OnClickListenerImpl mActivityCancelAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first use and kept across passes; setValue then only
     * retargets them.
     */
    private OnClickListenerImpl1 mActivityDoneAndroidViewViewOnClickListener;

    public CloseAppDialogActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the highest slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CloseAppDialogActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the ad binding, which onFieldChange
        // dispatches to onChangeAdLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Registers the ad binding as a child, so that its changes arrive through onFieldChange as
        // local field 0.
        setContainedBinding(this.adLayout);
        // The base type has no field for the root view, so it is kept here and its layout tag
        // cleared.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, and the 0x6 mask in executeBindings makes it
                // reattach both listeners.
                mDirtyFlags = 0x4L;
        }
        // Forwarded so that the included ad layout also rebinds completely.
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
        // Pending if either this binding or the included ad binding has work.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.CloseAppDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.CloseAppDialogActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of bindable id 1, the activity, then schedules the pass that
        // reattaches the listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The ad binding gets the same lifecycle owner as this one.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdSquareBinding AdLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; other ids report no
        // change.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both listeners get the same activity within this pass.
        kr.dralaria.myduty.activities.CloseAppDialogActivity activity = this.activity;
        android.view.View.OnClickListener activityCancelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityDoneAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the activity (0x2) and full invalidate (0x4). For example, an ad-only
        // change gives flags 0x1, and 0x1 & 0x6 = 0, so the listeners are skipped. After
        // setActivity the flags are 0x2, and 0x2 & 0x6 = 0x2, so both listeners are rebuilt.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null activity the listeners stay null and the views lose their click
                // handlers.
                if (activity != null) {
                    // read activity::cancel
                    activityCancelAndroidViewViewOnClickListener = ((mActivityCancelAndroidViewViewOnClickListener == null) ? (mActivityCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityCancelAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::done
                    activityDoneAndroidViewViewOnClickListener = ((mActivityDoneAndroidViewViewOnClickListener == null) ? (mActivityDoneAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityDoneAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        // Same mask, so the views receive exactly the listeners built above, null included.
        if ((dirtyFlags & 0x6L) != 0) {

            this.activityCloseAppCancel.setOnClickListener(activityCancelAndroidViewViewOnClickListener);
            this.activityCloseAppDone.setOnClickListener(activityDoneAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whatever the flags, after the listeners are set.
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CloseAppDialogActivity value;
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.CloseAppDialogActivity value) {
            this.value = value;
            // Returns null for a null activity and this otherwise, so the result can be handed
            // straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having stored a non-null activity, and passes the clicked view to
            // cancel.
            this.value.cancel(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CloseAppDialogActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.CloseAppDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same as above, but calls done.
            this.value.done(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
