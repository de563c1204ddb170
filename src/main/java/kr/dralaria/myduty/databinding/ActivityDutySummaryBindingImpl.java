/*
 * Binds a duty-summary dialog layout to a DutySummaryDialogActivity and wires five clickable views
 * to the activity's done, loadNextSummary, nextMonth, loadPrevSummary and showStats methods.
 * Construction maps the inflated tree into a 19-slot array and passes the typed views to the base
 * class. A long bitmask then records what changed: setActivity, invalidateAll and change notices
 * from the two included layouts each set a bit. executeBindings reads and clears that mask under
 * the object's lock, reattaches the listeners when needed, and runs the pending work of the
 * included character and square-ad bindings. Those two bindings are also invalidated, given the
 * lifecycle owner and polled for pending work together with this one, so all three stay in step.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class ActivityDutySummaryBindingImpl extends ActivityDutySummaryBinding {

    /**
     * Says which views hold included layouts: the root at slot 0 holds view_dialog_character,
     * placed in slot 8, and slot 7 holds view_ad_square, placed in slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have an id but no bound expression to slots 10 through
     * 18, so mapBindings can place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 must equal the slot count passed to mapBindings: slots 0 to 7 are tagged views, 8 and
        // 9 are the included bindings, and 10 to 18 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {8},
            new int[] {R.layout.view_dialog_character});
        sIncludes.setIncludes(7, 
            new String[] {"view_ad_square"},
            new int[] {9},
            new int[] {R.layout.view_ad_square});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 10);
        sViewsWithIds.put(R.id.header_layout, 11);
        sViewsWithIds.put(R.id.activity_duty_summary_month_textview, 12);
        sViewsWithIds.put(R.id.activity_duty_summary_year_textview, 13);
        sViewsWithIds.put(R.id.activity_duty_summary_scrollview, 14);
        sViewsWithIds.put(R.id.activity_duty_summary_rv_layout, 15);
        sViewsWithIds.put(R.id.activity_duty_summary_rv_name_textview, 16);
        sViewsWithIds.put(R.id.activity_duty_summary_rv_count_textview, 17);
        sViewsWithIds.put(R.id.activity_duty_summary_button_layout, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityDoneAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on first need in executeBindings and reused on every later
     * pass; only its target activity is replaced.
     */
    private OnClickListenerImpl1 mActivityNextSummaryAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityNextMonthAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActivityPrevSummaryAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActivityShowStatsAndroidViewViewOnClickListener;

    public ActivityDutySummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the array that the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDutySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields and matches the two cases in onFieldChange; the
        // casts must follow the base constructor's parameter order, so bindings[9] is the ad
        // binding and bindings[8] is the character binding.
        super(bindingComponent, root, 2
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Registering the included binding links it to this one, so its changes reach
        // onFieldChange and its pending work is counted here.
        setContainedBinding(this.activityDutySummaryAd);
        // mapBindings finds these views by their layout tags; once the views are placed, the tags
        // are reset to null.
        this.activityDutySummaryDoneTextview.setTag(null);
        this.activityDutySummaryListLayout.setTag(null);
        this.activityDutySummaryNextImageview.setTag(null);
        this.activityDutySummaryNextMonthTextview.setTag(null);
        this.activityDutySummaryPrevImageview.setTag(null);
        this.activityDutySummaryStatsImageview.setTag(null);
        this.bottomLayout.setTag(null);
        setContainedBinding(this.characterLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so looking up the binding for that view later
        // returns this instance.
        setRootTag(root);
        // Schedules the first binding pass so the listeners are attached without waiting for
        // setActivity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough, because bit 0x8 alone passes the 0xc
                // test in executeBindings and so redoes all listener work.
                mDirtyFlags = 0x8L;
        }
        characterLayout.invalidateAll();
        activityDutySummaryAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or if either included binding reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterLayout.hasPendingBindings()) {
            return true;
        }
        if (activityDutySummaryAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is recognised; any other id leaves the state unchanged and returns
        // false.
        boolean variableSet = true;
        // 1 is the binding id of the activity variable
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.DutySummaryDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.DutySummaryDialogActivity Activity) {
        // Sets bit 0x4, tells observers that property 1 changed, and asks for a rebind; the views
        // get their new listeners only on the next executeBindings pass.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both included bindings so they observe the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        characterLayout.setLifecycleOwner(lifecycleOwner);
        activityDutySummaryAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the character binding and 1 is the ad binding; returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAdSquareLayout((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        // 0 is the id that stands for all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0xc mask, so a change in the character layout alone
                    // triggers a pass that runs its child bindings but leaves the listeners as
                    // they are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdSquareLayout(kr.dralaria.myduty.databinding.ViewAdSquareBinding AdSquareLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is likewise outside 0xc and only leads to the included ad binding
                    // being executed again.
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
            // Taking and clearing the mask in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ActivityDoneAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ActivityNextSummaryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ActivityNextMonthAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ActivityPrevSummaryAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ActivityShowStatsAndroidViewViewOnClickListener = null;
        kr.dralaria.myduty.activities.DutySummaryDialogActivity activity = this.activity;

        // 0xc combines the activity bit 0x4 and the invalidate-all bit 0x8; for example, after
        // only setActivity the flags are 0x4, 0x4 & 0xc = 4, and the listeners are rebuilt, while
        // after only a character change the flags are 0x1, 0x1 & 0xc = 0, and this block is
        // skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null activity all five locals stay null, so the block below removes the
                // click handlers from the views.
                if (activity != null) {
                    // read activity::done(view)
                    ActivityDoneAndroidViewViewOnClickListener = (((mActivityDoneAndroidViewViewOnClickListener == null) ? (mActivityDoneAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityDoneAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::loadNextSummary(view)
                    ActivityNextSummaryAndroidViewViewOnClickListener = (((mActivityNextSummaryAndroidViewViewOnClickListener == null) ? (mActivityNextSummaryAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityNextSummaryAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::nextMonth(view)
                    ActivityNextMonthAndroidViewViewOnClickListener = (((mActivityNextMonthAndroidViewViewOnClickListener == null) ? (mActivityNextMonthAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityNextMonthAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::loadPrevSummary(view)
                    ActivityPrevSummaryAndroidViewViewOnClickListener = (((mActivityPrevSummaryAndroidViewViewOnClickListener == null) ? (mActivityPrevSummaryAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityPrevSummaryAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showStats(view)
                    ActivityShowStatsAndroidViewViewOnClickListener = (((mActivityShowStatsAndroidViewViewOnClickListener == null) ? (mActivityShowStatsAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActivityShowStatsAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Same test as above; it applies the listeners built there, or null ones, to the five
        // views.
        if ((dirtyFlags & 0xcL) != 0) {

            this.activityDutySummaryDoneTextview.setOnClickListener(ActivityDoneAndroidViewViewOnClickListener);
            this.activityDutySummaryNextImageview.setOnClickListener(ActivityNextSummaryAndroidViewViewOnClickListener);
            this.activityDutySummaryNextMonthTextview.setOnClickListener(ActivityNextMonthAndroidViewViewOnClickListener);
            this.activityDutySummaryPrevImageview.setOnClickListener(ActivityPrevSummaryAndroidViewViewOnClickListener);
            this.activityDutySummaryStatsImageview.setOnClickListener(ActivityShowStatsAndroidViewViewOnClickListener);
        }
        // The included bindings are executed on every pass, whatever bits were set.
        executeBindingsOn(characterLayout);
        executeBindingsOn(activityDutySummaryAd);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.DutySummaryDialogActivity value;
        @Override
        public void onClick(View arg0) {
            // value is non-null here whenever the listener is installed, because executeBindings
            // calls setValue only with a non-null activity.
            value.done(arg0); 
        }

        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.DutySummaryDialogActivity value) {
            this.value = value; 
            // Returning null for a null activity means the caller ends up installing no listener
            // instead of one with no target.
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to loadNextSummary.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.DutySummaryDialogActivity value;
        @Override
        public void onClick(View arg0) {
            value.loadNextSummary(arg0); 
        }

        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.DutySummaryDialogActivity value) {
            this.value = value; 
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to nextMonth.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.DutySummaryDialogActivity value;
        @Override
        public void onClick(View arg0) {
            value.nextMonth(arg0); 
        }

        public OnClickListenerImpl2 setValue(kr.dralaria.myduty.activities.DutySummaryDialogActivity value) {
            this.value = value; 
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to loadPrevSummary.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.DutySummaryDialogActivity value;
        @Override
        public void onClick(View arg0) {
            value.loadPrevSummary(arg0); 
        }

        public OnClickListenerImpl3 setValue(kr.dralaria.myduty.activities.DutySummaryDialogActivity value) {
            this.value = value; 
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding clicks to showStats.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.DutySummaryDialogActivity value;
        @Override
        public void onClick(View arg0) {
            value.showStats(arg0); 
        }

        public OnClickListenerImpl4 setValue(kr.dralaria.myduty.activities.DutySummaryDialogActivity value) {
            this.value = value; 
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): characterLayout
        flag 1 (0x2L): activityDutySummaryAd
        flag 2 (0x4L): activity
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
