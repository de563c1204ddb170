/*
 * Binds the ringing alarm screen: it wires the snooze and stop layouts to the activity's click
 * methods and keeps an included ad layout bound with it. Setting the activity raises a dirty bit
 * and requests a rebind. executeBindings then reuses two listener objects, points them at the
 * activity and assigns them to the two layouts. Invalidation, pending checks and the lifecycle
 * owner also pass to adLayout, and every pass ends by running the ad layout's own bindings.
 * mDirtyFlags keeps three bits, for the ad layout, the activity and invalidate all, under the
 * binding's lock.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

/**
 * Binding for the ringing alarm: the snooze and stop buttons go to the activity, and the ad is an
 * included layout.
 */
public class ShowAlarmActivityBinding extends ShowAlarmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 the include, 2 to 12 the views found by id.
        // The included layouts are direct children of the root, so their parent slot is 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include at slot 1 comes from R.layout.view_ad, so bindings[1] is a ViewAdBinding,
        // matching the cast in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_show_alarm_animationview, 2);
        sViewsWithIds.put(R.id.activity_show_alarm_comment_textview, 3);
        sViewsWithIds.put(R.id.activity_show_alarm_duty_badge_textview, 4);
        sViewsWithIds.put(R.id.activity_show_alarm_snooze_layout, 5);
        sViewsWithIds.put(R.id.activity_show_alarm_snooze_textview, 6);
        sViewsWithIds.put(R.id.activity_show_alarm_stop_layout, 7);
        sViewsWithIds.put(R.id.activity_show_alarm_stop_textview, 8);
        sViewsWithIds.put(R.id.activity_show_alarm_time_bottom_line, 9);
        sViewsWithIds.put(R.id.activity_show_textclock, 10);
        sViewsWithIds.put(R.id.activity_show_textclock_preview, 11);
        sViewsWithIds.put(R.id.main_layout, 12);
    }
    // listeners
    private OnClickListenerImpl mActivityClickSnoozeAndroidViewViewOnClickListener;
    /**
     * Both listeners are made on first use and kept. Later rebinds only change their target
     * activity instead of creating new objects.
     */
    private OnClickListenerImpl1 mActivityClickStopAndroidViewViewOnClickListener;

    public ShowAlarmActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ShowAlarmActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base class: slots 2 to 11 are the id views, then the include
        // from slot 1, main_layout from slot 12, and the root from slot 0 as rootLayout. The 1
        // reserves the local field that setContainedBinding fills with adLayout.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (kr.dralaria.myduty.views.AutoResizeTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextClock) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            );
        setContainedBinding(this.adLayout);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full pass, because the 0x6 mask in executeBindings
                // includes it.
                mDirtyFlags = 0x4L;
        }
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
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ShowAlarmActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ShowAlarmActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity. It is ORed in so that a pending ad layout change at 0x1
            // is kept.
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same id that setVariable maps to the activity.
        notifyPropertyChanged(1);
        // The requested rebind reaches executeBindings, where the click listeners are rebuilt for
        // the new activity.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdLayout((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdLayout(kr.dralaria.myduty.databinding.ViewAdBinding AdLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1 is set, and the 0x6 mask ignores it. An ad layout change
                    // therefore leaves the click listeners alone and only reruns the ad layout's
                    // bindings.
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
        kr.dralaria.myduty.activities.ShowAlarmActivity activity = this.activity;
        android.view.View.OnClickListener activityClickSnoozeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityClickStopAndroidViewViewOnClickListener = null;

        // 0x6 covers the activity bit and the invalidate-all bit. For example, after setActivity
        // the flags hold 0x2, and 0x2 & 0x6 = 2, so the listeners are rebuilt. After only an ad
        // layout change they hold 0x1, and 0x1 & 0x6 = 0, so this branch is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null activity the listeners stay null and the views lose their click
                // handlers.
                if (activity != null) {
                    // read activity::clickSnooze
                    activityClickSnoozeAndroidViewViewOnClickListener = ((mActivityClickSnoozeAndroidViewViewOnClickListener == null) ? (mActivityClickSnoozeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickSnoozeAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickStop
                    activityClickStopAndroidViewViewOnClickListener = ((mActivityClickStopAndroidViewViewOnClickListener == null) ? (mActivityClickStopAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityClickStopAndroidViewViewOnClickListener).setValue(activity);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same mask gates the assignment, so the layouts only get new listeners on a pass
            // that recomputed them.
            this.activityShowAlarmSnoozeLayout.setOnClickListener(activityClickSnoozeAndroidViewViewOnClickListener);
            this.activityShowAlarmStopLayout.setOnClickListener(activityClickStopAndroidViewViewOnClickListener);
        }
        // This runs on every pass whatever the flags are, so the ad layout's pending work is
        // flushed here.
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ShowAlarmActivity value;
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.ShowAlarmActivity value) {
            this.value = value;
            // It returns null for a null activity, so the caller's listener ends up null rather
            // than a listener with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Sends the click, with the clicked view, to the activity's clickSnooze.
            this.value.clickSnooze(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ShowAlarmActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.ShowAlarmActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Follows the same pattern as OnClickListenerImpl, but forwards the click to
            // clickStop.
            this.value.clickStop(arg0); 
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
