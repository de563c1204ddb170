/*
 * Connects the birthday layout to its activity. The constructor fills two view slots from the
 * inflated root and then marks the whole layout dirty, so the first rebind runs. setActivity
 * records a dirty bit and schedules a rebind. executeBindings later reads and clears the bits
 * under the object's lock. If either bit was set, it installs a click listener on the animation
 * view that passes taps to the activity's close method.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBirthdayBinding extends BirthdayActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private kr.dralaria.myduty.databinding.ActivityBirthdayBinding.BirthdayClickListener mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityBirthdayBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are used: slot 0 is the root layout and slot 1 is the animation view.
        // There are no includes and no id table, so both views are found through their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBirthdayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags are reset so the views no longer carry the markers used to place them into
        // slots.
        this.activityBirthdayAnimationview.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so that every field above is set before a rebind can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than ORing into them, dropping the all-ones start
            // value. Bit 0x2 means everything; 0x2 & 0x3 is non-zero, so the next pass installs
            // the listener.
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
        // Id 1 is the only variable this layout accepts. Any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.BirthdayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.BirthdayActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed. Because 0x1 & 0x3 is non-zero, the listener
            // is rebuilt on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so there is never a field change to
        // handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter that runs during this
            // pass re-marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.BirthdayActivity activity = this.activity;
        kr.dralaria.myduty.databinding.ActivityBirthdayBinding.BirthdayClickListener activityOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null activity the listener stays null, so the view's click listener is
                // cleared below. The cached listener object is reused across passes; only its
                // target changes.
                if (activity != null) {
                    // read activity::close
                    activityOnClickAndroidViewViewOnClickListener = (((mActivityOnClickAndroidViewViewOnClickListener == null) ? (mActivityOnClickAndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityBirthdayBinding.BirthdayClickListener()) : mActivityOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.activityBirthdayAnimationview.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BirthdayClickListener implements android.view.View.OnClickListener{
        /**
         * This is the activity that clicks are passed to. setValue returns null for a null value,
         * which makes the caller clear the view's listener.
         */
        private kr.dralaria.myduty.activities.BirthdayActivity value;
        public BirthdayClickListener setValue(kr.dralaria.myduty.activities.BirthdayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.close(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
