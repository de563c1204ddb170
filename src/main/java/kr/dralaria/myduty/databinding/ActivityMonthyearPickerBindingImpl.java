/*
 * Binds the month-year picker layout to a MonthYearPickerDialogActivity. The twelve month cells,
 * the previous and next year buttons and the today label get click listeners that call the
 * activity's moveMonth, movePrevYear, moveNextYear and moveToday. The views come from a 25-slot
 * array built from sIncludes and sViewsWithIds. Two included layouts are wrapped as well, and
 * invalidation, pending checks, the lifecycle owner and rebinds are passed on to them. setActivity
 * sets a dirty bit and queues a rebind; executeBindings then reads the bits once under the lock,
 * builds or reuses one listener per action and sets them on the views.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

public class ActivityMonthyearPickerBindingImpl extends ActivityMonthyearPickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 matches the bindings array size. setIncludes puts the character dialog layout in slot
        // 19 and the ad layout in slot 20, both nested under the root at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character", "view_ad_square"},
            new int[] {19, 20},
            new int[] { kr.dralaria.myduty.R.layout.view_dialog_character,
                            kr.dralaria.myduty.R.layout.view_ad_square});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 18 are the month cells, January to December. Slots 1 to 6 hold the year
        // buttons, the three table rows and the today label; these are found without this table.
        sViewsWithIds.put(R.id.activity_monthyear_picker_jan_layout, 7);
        sViewsWithIds.put(R.id.activity_monthyear_picker_feb_layout, 8);
        sViewsWithIds.put(R.id.activity_monthyear_picker_mar_layout, 9);
        sViewsWithIds.put(R.id.activity_monthyear_picker_apr_layout, 10);
        sViewsWithIds.put(R.id.activity_monthyear_picker_may_layout, 11);
        sViewsWithIds.put(R.id.activity_monthyear_picker_jun_layout, 12);
        sViewsWithIds.put(R.id.activity_monthyear_picker_jul_layout, 13);
        sViewsWithIds.put(R.id.activity_monthyear_picker_aug_layout, 14);
        sViewsWithIds.put(R.id.activity_monthyear_picker_sep_layout, 15);
        sViewsWithIds.put(R.id.activity_monthyear_picker_oct_layout, 16);
        sViewsWithIds.put(R.id.activity_monthyear_picker_nov_layout, 17);
        sViewsWithIds.put(R.id.activity_monthyear_picker_dec_layout, 18);
        sViewsWithIds.put(R.id.root_layout, 21);
        sViewsWithIds.put(R.id.activity_monthyear_picker_year_layout, 22);
        sViewsWithIds.put(R.id.activity_monthyear_picker_year_textview, 23);
        sViewsWithIds.put(R.id.activity_monthyear_picker_line_view, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The table rows come from slots 3 to 5 and are kept only so their tags can be cleared.
     */
    @NonNull
    private final android.widget.TableRow mboundView1;
    @NonNull
    private final android.widget.TableRow mboundView2;
    @NonNull
    private final android.widget.TableRow mboundView3;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnClickListenerImpl;
    /**
     * One cached listener per activity method. Each is created on first use in executeBindings and
     * reused after that, with setValue changing its target.
     */
    private OnClickListenerImpl1 mAndroidViewViewOnClickListenerImpl1;
    private OnClickListenerImpl2 mAndroidViewViewOnClickListenerImpl2;
    private OnClickListenerImpl3 mAndroidViewViewOnClickListenerImpl3;

    public ActivityMonthyearPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 25-slot array is filled once, before the private constructor reads from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMonthyearPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched local fields that onFieldChange handles: 0 for the
        // character layout, 1 for the ad layout.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[20]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            );
        // These views were found through binding tags, so the tags are cleared once the views are
        // held.
        this.activityMonthyearPickerNextImagebutton.setTag(null);
        this.activityMonthyearPickerPrevImagebutton.setTag(null);
        this.activityMonthyearPickerTodayTextview.setTag(null);
        // Registers both included bindings as children of this one.
        setContainedBinding(this.adLayout);
        setContainedBinding(this.characterLayout);
        // Slot 0 is the root LinearLayout; the fields named 1 to 3 come from slots 3, 4 and 5.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TableRow) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TableRow) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TableRow) bindings[5];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. executeBindings tests 0xc (0x4 | 0x8), so this bit
                // alone makes it set the listeners even if setActivity was never called. The
                // included bindings are invalidated too, so the refresh reaches them.
                mDirtyFlags = 0x8L;
        }
        characterLayout.invalidateAll();
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either included binding still has work; any one of them is
        // enough.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterLayout.hasPendingBindings()) {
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
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.MonthYearPickerDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.MonthYearPickerDialogActivity Activity) {
        this.mActivity = Activity;
        // OR-ing in 0x4 keeps bits already pending, so an earlier full refresh is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 1 is the activity variable id, the same one setVariable checks. Observers are told
        // before the rebind is queued.
        notifyPropertyChanged(1);
        // Only queues the rebind; the listeners change when executeBindings runs later.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterLayout.setLifecycleOwner(lifecycleOwner);
        this.adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the character layout and 1 is the ad layout, matching the 2 given to
        // the parent constructor; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCharacter((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeActivityResultAd((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCharacter(kr.dralaria.myduty.databinding.CharacterLayoutBinding IncludeCharacter, int fieldId) {
        // fieldId 0 stands for the whole object. Only then is 0x1 set and true returned, so a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityResultAd(kr.dralaria.myduty.databinding.ViewAdSquareBinding ActivityResultAd, int fieldId) {
        // Same rule as for the character layout, but this sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means changes made while this runs set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every listener below targets the same activity even if setActivity runs
        // meanwhile.
        kr.dralaria.myduty.activities.MonthYearPickerDialogActivity activity = mActivity;
        android.view.View.OnClickListener androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2 = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerImplActivityMovePrevYearAndroidViewViewOnClickListenerImpl3 = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerImplActivityMoveNextYearAndroidViewViewOnClickListenerImpl = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerImplActivityMoveTodayAndroidViewViewOnClickListenerImpl1 = null;

        // 0xc is 0x4 (activity) plus 0x8 (full refresh). Example: if only 0x2 is set, 0x2 & 0xc =
        // 0 and this block is skipped; the included layouts' bits never touch the listeners.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null activity all four locals stay null, so the views below have their
                // click listeners removed.
                if (activity != null) {
                    // read activity::moveMonth
                    androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2 = (((mAndroidViewViewOnClickListenerImpl2 == null) ? (mAndroidViewViewOnClickListenerImpl2 = new OnClickListenerImpl2()) : mAndroidViewViewOnClickListenerImpl2).setValue(activity));
                    // read activity::movePrevYear
                    androidViewViewOnClickListenerImplActivityMovePrevYearAndroidViewViewOnClickListenerImpl3 = (((mAndroidViewViewOnClickListenerImpl3 == null) ? (mAndroidViewViewOnClickListenerImpl3 = new OnClickListenerImpl3()) : mAndroidViewViewOnClickListenerImpl3).setValue(activity));
                    // read activity::moveNextYear
                    androidViewViewOnClickListenerImplActivityMoveNextYearAndroidViewViewOnClickListenerImpl = (((mAndroidViewViewOnClickListenerImpl == null) ? (mAndroidViewViewOnClickListenerImpl = new OnClickListenerImpl()) : mAndroidViewViewOnClickListenerImpl).setValue(activity));
                    // read activity::moveToday
                    androidViewViewOnClickListenerImplActivityMoveTodayAndroidViewViewOnClickListenerImpl1 = (((mAndroidViewViewOnClickListenerImpl1 == null) ? (mAndroidViewViewOnClickListenerImpl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnClickListenerImpl1).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // All twelve month cells share one listener, and moveMonth receives the clicked view
            // as its argument.
            this.activityMonthyearPickerAprLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerAugLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerDecLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerFebLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerJanLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerJulLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerJunLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerMarLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerMayLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerNextImagebutton.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveNextYearAndroidViewViewOnClickListenerImpl);
            this.activityMonthyearPickerNovLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerOctLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerPrevImagebutton.setOnClickListener(androidViewViewOnClickListenerImplActivityMovePrevYearAndroidViewViewOnClickListenerImpl3);
            this.activityMonthyearPickerSepLayout.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveMonthAndroidViewViewOnClickListenerImpl2);
            this.activityMonthyearPickerTodayTextview.setOnClickListener(androidViewViewOnClickListenerImplActivityMoveTodayAndroidViewViewOnClickListenerImpl1);
        }
        // The included bindings run after this binding's own views, on every pass, whatever bits
        // were set.
        executeBindingsOn(characterLayout);
        executeBindingsOn(adLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value;
        /**
         * Returns null for a null activity, so the caller installs no listener; otherwise it
         * returns itself for use in the assignment.
         */
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null while this is installed, because setValue returns this only for a
            // non-null activity.
            this.value.moveNextYear(arg0); 
        }
    }
    /**
     * Calls moveToday, with the same setValue rule as the next-year listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.moveToday(arg0); 
        }
    }
    /**
     * The one instance shared by all twelve month cells.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value;
        public OnClickListenerImpl2 setValue(kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.moveMonth(arg0); 
        }
    }
    /**
     * Set only on the previous-year button.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value;
        public OnClickListenerImpl3 setValue(kr.dralaria.myduty.activities.MonthYearPickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.movePrevYear(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): characterLayout
        flag 1 (0x2L): adLayout
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
