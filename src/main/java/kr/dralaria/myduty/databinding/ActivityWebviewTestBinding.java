/*
 * Wires the web view test layout's eleven TextViews to click handlers on a WebViewTestActivity,
 * using one reusable forwarding listener per view. setActivity stores the activity, sets dirty bit
 * 0x1, notifies property 1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes a snapshot of the flags and clears them. If either bit was set, it points
 * each listener at the current activity and installs it, or installs null on those views when
 * there is no activity. Each nested listener class forwards onClick, with the clicked view, to one
 * activity method.
 */
package kr.dralaria.myduty.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

/**
 * Views arrive from a thirteen-slot array: slot 0 is a LinearLayout, slots 1 to 11 the TextViews,
 * slot 12 the WebView.
 */
public class ActivityWebviewTestBinding extends WebViewTestBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the web view is located by id, at slot 12; the TextViews in slots 1 to 11 are found
        // without this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_webview_test_webview, 12);
    }

    /**
     * Listener fields start null and are created on the first pass that sees a non-null activity,
     * then reused on later passes with only their target replaced.
     */
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestLogcatListener mActivityLogcatAndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep1Listener mActivityTestStep1AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep10Listener mActivityTestStep10AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep2Listener mActivityTestStep2AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep3Listener mActivityTestStep3AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep4Listener mActivityTestStep4AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep5Listener mActivityTestStep5AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep6Listener mActivityTestStep6AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep7Listener mActivityTestStep7AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep8Listener mActivityTestStep8AndroidViewViewOnClickListener;
    private kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep9Listener mActivityTestStep9AndroidViewViewOnClickListener;

    // bit 0 (0x1L): activity changed, bit 1 (0x2L): invalidate all
    private long mDirtyFlags = -1L;

    public ActivityWebviewTestBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count 13 covers indices 0 to 12 used by the casts below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityWebviewTestBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle. Argument
        // order must match the parent constructor; slot 11 is passed third, between slots 2 and 3.
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (WebView) bindings[12],
                (LinearLayout) bindings[0]);
        // Clears the tags on the views that carry click listeners; the web view is not touched
        // here.
        this.activityWebviewTestLog.setTag(null);
        this.activityWebviewTestStep1.setTag(null);
        this.activityWebviewTestStep10.setTag(null);
        this.activityWebviewTestStep2.setTag(null);
        this.activityWebviewTestStep3.setTag(null);
        this.activityWebviewTestStep4.setTag(null);
        this.activityWebviewTestStep5.setTag(null);
        this.activityWebviewTestStep6.setTag(null);
        this.activityWebviewTestStep7.setTag(null);
        this.activityWebviewTestStep8.setTag(null);
        this.activityWebviewTestStep9.setTag(null);
        // With the root's tag cleared, setRootTag then records this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which installs listeners if an activity has been set by then
        // and null listeners otherwise.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 alone; that bit passes the 0x3 check in executeBindings,
            // so the next pass reinstalls all eleven listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no nested bindings, so only the flag word decides; the initial -1 counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 goes through setActivity so the dirty bit, notification and rebind request all
        // happen; any other id returns false.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.WebViewTestActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.WebViewTestActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORed in, so a pending 0x2 from invalidateAll is kept alongside the change bit.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id setVariable accepts, so observers of this binding hear of
        // the new activity.
        notifyPropertyChanged(1);
        // Because the flags are ORed, several setActivity calls made before the pass runs are all
        // handled by one pass reading the combined bits.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot of the flags for this pass; later changes go to mDirtyFlags and are seen on the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the same lock as the read, so a setActivity on another thread either
            // lands before the snapshot or sets bits for the next pass, never lost between the
            // two.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Activity != null
        boolean ActivityJavaLangObjectNull = false;
        // Activity
        kr.dralaria.myduty.activities.WebViewTestActivity Activity = mActivity;
        // Activity.logcat(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestLogcatListener ActivityLogcatAndroidViewViewOnClickListener = null;
        // Activity.testStep5(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep5Listener ActivityTestStep5AndroidViewViewOnClickListener = null;
        // Activity.testStep10(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep10Listener ActivityTestStep10AndroidViewViewOnClickListener = null;
        // Activity.testStep6(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep6Listener ActivityTestStep6AndroidViewViewOnClickListener = null;
        // Activity.testStep7(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep7Listener ActivityTestStep7AndroidViewViewOnClickListener = null;
        // Activity.testStep1(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep1Listener ActivityTestStep1AndroidViewViewOnClickListener = null;
        // Activity.testStep4(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep4Listener ActivityTestStep4AndroidViewViewOnClickListener = null;
        // Activity.testStep8(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep8Listener ActivityTestStep8AndroidViewViewOnClickListener = null;
        // Activity.testStep3(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep3Listener ActivityTestStep3AndroidViewViewOnClickListener = null;
        // Activity.testStep9(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep9Listener ActivityTestStep9AndroidViewViewOnClickListener = null;
        // Activity.testStep2(view)
        kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep2Listener ActivityTestStep2AndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. After setActivity the flags are 0x1, and 0x1 & 0x3 = 1, so
        // listeners are rebuilt. With flags 0, 0 & 0x3 = 0, and the views keep their current
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // Activity != null
                ActivityJavaLangObjectNull = (Activity) != (null);
            // With a null activity no listener is created or retargeted, so every local listener
            // stays null.
            if (ActivityJavaLangObjectNull) {

                // Each line creates its field on first need, then calls setValue, which stores the
                // activity and, since it is non-null here, returns that same listener; so each
                // view keeps one listener instance for the binding's life.
                ActivityLogcatAndroidViewViewOnClickListener = (((mActivityLogcatAndroidViewViewOnClickListener == null) ? (mActivityLogcatAndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestLogcatListener()) : mActivityLogcatAndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep5AndroidViewViewOnClickListener = (((mActivityTestStep5AndroidViewViewOnClickListener == null) ? (mActivityTestStep5AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep5Listener()) : mActivityTestStep5AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep10AndroidViewViewOnClickListener = (((mActivityTestStep10AndroidViewViewOnClickListener == null) ? (mActivityTestStep10AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep10Listener()) : mActivityTestStep10AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep6AndroidViewViewOnClickListener = (((mActivityTestStep6AndroidViewViewOnClickListener == null) ? (mActivityTestStep6AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep6Listener()) : mActivityTestStep6AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep7AndroidViewViewOnClickListener = (((mActivityTestStep7AndroidViewViewOnClickListener == null) ? (mActivityTestStep7AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep7Listener()) : mActivityTestStep7AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep1AndroidViewViewOnClickListener = (((mActivityTestStep1AndroidViewViewOnClickListener == null) ? (mActivityTestStep1AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep1Listener()) : mActivityTestStep1AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep4AndroidViewViewOnClickListener = (((mActivityTestStep4AndroidViewViewOnClickListener == null) ? (mActivityTestStep4AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep4Listener()) : mActivityTestStep4AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep8AndroidViewViewOnClickListener = (((mActivityTestStep8AndroidViewViewOnClickListener == null) ? (mActivityTestStep8AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep8Listener()) : mActivityTestStep8AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep3AndroidViewViewOnClickListener = (((mActivityTestStep3AndroidViewViewOnClickListener == null) ? (mActivityTestStep3AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep3Listener()) : mActivityTestStep3AndroidViewViewOnClickListener).setValue(Activity));
                ActivityTestStep9AndroidViewViewOnClickListener = (((mActivityTestStep9AndroidViewViewOnClickListener == null) ? (mActivityTestStep9AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep9Listener()) : mActivityTestStep9AndroidViewViewOnClickListener).setValue(Activity));
                // The eleventh and last forwarder; its order here differs from the install order
                // below, which does not matter because the two loops are independent.
                ActivityTestStep2AndroidViewViewOnClickListener = (((mActivityTestStep2AndroidViewViewOnClickListener == null) ? (mActivityTestStep2AndroidViewViewOnClickListener = new kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep2Listener()) : mActivityTestStep2AndroidViewViewOnClickListener).setValue(Activity));
            }
        }
        // Same mask as above. When it is set, each of the eleven views receives its local, and
        // null locals clear any click handler installed on an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The log view gets the logcat forwarder; each step view below gets the forwarder of
            // the same step number.
            this.activityWebviewTestLog.setOnClickListener(ActivityLogcatAndroidViewViewOnClickListener);
            this.activityWebviewTestStep1.setOnClickListener(ActivityTestStep1AndroidViewViewOnClickListener);
            this.activityWebviewTestStep10.setOnClickListener(ActivityTestStep10AndroidViewViewOnClickListener);
            this.activityWebviewTestStep2.setOnClickListener(ActivityTestStep2AndroidViewViewOnClickListener);
            this.activityWebviewTestStep3.setOnClickListener(ActivityTestStep3AndroidViewViewOnClickListener);
            this.activityWebviewTestStep4.setOnClickListener(ActivityTestStep4AndroidViewViewOnClickListener);
            this.activityWebviewTestStep5.setOnClickListener(ActivityTestStep5AndroidViewViewOnClickListener);
            this.activityWebviewTestStep6.setOnClickListener(ActivityTestStep6AndroidViewViewOnClickListener);
            this.activityWebviewTestStep7.setOnClickListener(ActivityTestStep7AndroidViewViewOnClickListener);
            this.activityWebviewTestStep8.setOnClickListener(ActivityTestStep8AndroidViewViewOnClickListener);
            // The web view in slot 12 gets no listener; only the eleven TextViews are wired.
            this.activityWebviewTestStep9.setOnClickListener(ActivityTestStep9AndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class WebViewTestLogcatListener implements android.view.View.OnClickListener{
        /**
         * Activity that clicks are forwarded to; written only by setValue, so onClick relies on
         * setValue having stored a non-null activity first.
         */
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        /**
         * Passes the clicked view to the activity's logcat method.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.logcat(arg0);
        }

        /**
         * Returns null for a null activity so the caller can install the result directly and clear
         * clicks; the field is overwritten either way.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestLogcatListener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same forwarding pattern as the logcat listener, aimed at testStep1.
     */
    public static class WebViewTestStep1Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep1(arg0);
        }

        /**
         * Stores the activity and returns this listener, or null when the activity is null.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep1Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep10; installed on the step 10 view.
     */
    public static class WebViewTestStep10Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep10(arg0);
        }

        /**
         * Same null rule: a null activity yields a null listener for the caller to install.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep10Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep2.
     */
    public static class WebViewTestStep2Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep2(arg0);
        }

        /**
         * Returns this listener only for a non-null activity.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep2Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep3.
     */
    public static class WebViewTestStep3Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep3(arg0);
        }

        /**
         * Same contract as the other setValue methods: store, then return this or null.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep3Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep4.
     */
    public static class WebViewTestStep4Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep4(arg0);
        }

        /**
         * A null activity returns null, which executeBindings never passes in because it checks
         * for null first.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep4Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep5.
     */
    public static class WebViewTestStep5Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep5(arg0);
        }

        /**
         * Store the target, return this for a non-null target.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep5Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep6.
     */
    public static class WebViewTestStep6Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep6(arg0);
        }

        /**
         * Returns null for a null activity, else this same instance.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep6Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep7.
     */
    public static class WebViewTestStep7Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep7(arg0);
        }

        /**
         * Same store-then-return rule as the other listeners.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep7Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep8.
     */
    public static class WebViewTestStep8Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep8(arg0);
        }

        /**
         * Returns this listener for a non-null activity, null otherwise.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep8Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks to testStep9.
     */
    public static class WebViewTestStep9Listener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.WebViewTestActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.testStep9(arg0);
        }

        /**
         * Same contract: the returned value is what the view receives as its listener.
         */
        public kr.dralaria.myduty.databinding.ActivityWebviewTestBinding.WebViewTestStep9Listener setValue(kr.dralaria.myduty.activities.WebViewTestActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
