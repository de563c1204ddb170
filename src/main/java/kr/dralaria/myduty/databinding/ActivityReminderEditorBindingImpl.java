/*
 * Binds the reminder editor dialog layout to a ReminderEditorDialogActivity and gives four views
 * click handlers. The constructor gathers 11 views into an array and schedules a first rebind, and
 * setActivity raises dirty bit 0 and requests another. executeBindings snapshots and clears the
 * flags and, when bit 0 or 1 was set, attaches cached listeners that forward clicks to changeHour,
 * changeDay, changeMinute and done on the current activity, or null listeners when no activity is
 * set.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class ActivityReminderEditorBindingImpl extends ActivityReminderEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 come from view ids; slots 0 to 4 hold the root and the four clickable
        // views, found by binding tags that the constructor then clears.
        sViewsWithIds.put(R.id.activity_reminder_editor_time_textview, 5);
        sViewsWithIds.put(R.id.activity_reminder_editor_result_textview, 6);
        sViewsWithIds.put(R.id.activity_reminder_editor_edittext, 7);
        sViewsWithIds.put(R.id.activity_reminder_editor_edittext_bottom_line, 8);
        sViewsWithIds.put(R.id.activity_reminder_editor_line, 9);
        sViewsWithIds.put(R.id.activity_reminder_editor_done_textview, 10);
    }
    // listeners
    private OnClickListenerImpl2 mActivityReminderEditorBottomLayoutKtAndroidViewViewOnClickListener;
    /**
     * Each listener object is built on first use and kept; later passes only retarget it through
     * setValue.
     */
    private OnClickListenerImpl1 mActivityReminderEditorDayTextviewKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl mActivityReminderEditorHourTextviewKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActivityReminderEditorMinuteTextviewKtAndroidViewViewOnClickListener;

    public ActivityReminderEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root and four tagged views in 0 to 4, and the six id-found views in 5 to
        // 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityReminderEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Removes the binding tags that located these views during mapBindings.
        this.activityReminderEditorBottomLayout.setTag(null);
        this.activityReminderEditorDayTextview.setTag(null);
        this.activityReminderEditorHourTextview.setTag(null);
        this.activityReminderEditorMinuteTextview.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The pending rebind attaches listeners on the first executeBindings even with no activity
        // set, in which case all four get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the 0x3 check in executeBindings, so all four listeners are
                // re-applied on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setActivity or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable; other ids return false and leave the binding
        // unchanged.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ReminderEditorDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable kr.dralaria.myduty.activities.ReminderEditorDialogActivity Activity) {
        // Stored before the flag is raised, so the requested rebind reads this value, null
        // included.
        this.activity = Activity;
        synchronized(this) {
            // ORed so a pending bit 1 is kept; e.g. 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for property 1 before the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change arriving mid-pass sets a new bit and gets
        // a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.dralaria.myduty.activities.ReminderEditorDialogActivity activity = this.activity;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener2 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener3 = null;

        // Skipped when neither bit 0 nor bit 1 is set, leaving the current listeners in place.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null activity leaves all four locals null, which removes the handlers in the
                // block below.
                if (activity != null) {
                    // read activity::changeHour
                    androidViewViewOnClickListener = (((mActivityReminderEditorHourTextviewKtAndroidViewViewOnClickListener == null) ? (mActivityReminderEditorHourTextviewKtAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityReminderEditorHourTextviewKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::changeDay
                    androidViewViewOnClickListener1 = (((mActivityReminderEditorDayTextviewKtAndroidViewViewOnClickListener == null) ? (mActivityReminderEditorDayTextviewKtAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityReminderEditorDayTextviewKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::done
                    androidViewViewOnClickListener2 = (((mActivityReminderEditorBottomLayoutKtAndroidViewViewOnClickListener == null) ? (mActivityReminderEditorBottomLayoutKtAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityReminderEditorBottomLayoutKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::changeMinute
                    androidViewViewOnClickListener3 = (((mActivityReminderEditorMinuteTextviewKtAndroidViewViewOnClickListener == null) ? (mActivityReminderEditorMinuteTextviewKtAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityReminderEditorMinuteTextviewKtAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Same mask as above, so listeners are applied on exactly the passes that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            // The bottom layout carries the done handler.
            this.activityReminderEditorBottomLayout.setOnClickListener(androidViewViewOnClickListener2);
            this.activityReminderEditorDayTextview.setOnClickListener(androidViewViewOnClickListener1);
            this.activityReminderEditorHourTextview.setOnClickListener(androidViewViewOnClickListener);
            this.activityReminderEditorMinuteTextview.setOnClickListener(androidViewViewOnClickListener3);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ReminderEditorDialogActivity value;
        /**
         * Null yields a null listener, which setOnClickListener treats as removal; a non-null
         * activity returns this cached object.
         */
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.ReminderEditorDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls changeHour on whichever activity the last setValue stored.
            this.value.changeHour(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ReminderEditorDialogActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.ReminderEditorDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to changeDay with the clicked view.
            this.value.changeDay(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ReminderEditorDialogActivity value;
        public OnClickListenerImpl2 setValue(kr.dralaria.myduty.activities.ReminderEditorDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to done; this listener sits on the bottom layout.
            this.value.done(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.ReminderEditorDialogActivity value;
        public OnClickListenerImpl3 setValue(kr.dralaria.myduty.activities.ReminderEditorDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to changeMinute with the clicked view.
            this.value.changeMinute(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
