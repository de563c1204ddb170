/*
 * Implements ActivityDailyBinding by mapping the daily layout's views into an eight-slot bindings
 * array and handing each to the parent constructor, including a nested ViewAdSquareBinding for an
 * included layout. Dirty state lives in mDirtyFlags: invalidateAll sets bit 0x4, a change reported
 * by the nested binding sets bit 0x1, and executeBindings clears the flags and then runs the
 * nested binding's pending work. Its only variable, the DailyActivity, is stored by setActivity
 * and nothing else.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

public class DailyActivityBindingImpl extends ActivityDailyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total. Slot 2 holds the include of view_ad_square, and that include's
        // binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"view_ad_square"},
            new int[] {3},
            new int[] {R.layout.view_ad_square});
        // Views found by id go into slots 4 to 7. Slots 0 and 1 hold the root FrameLayout and
        // mainLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_daily_scrollview, 4);
        sViewsWithIds.put(R.id.debug_option_change_theme, 5);
        sViewsWithIds.put(R.id.debug_option_change_language, 6);
        sViewsWithIds.put(R.id.debug_option_add_auto, 7);
    }

    public DailyActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DailyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, for the nested ad binding. Each cast index must match the slot
        // chosen in the static block, or the cast fails at runtime with a ClassCastException.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.yarolegovich.discretescrollview.DiscreteScrollView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Links the nested ad binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.activityDailyAd);
        this.activityDailyBottomLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks this binding and the nested one dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the invalidate-all bit 0x4 instead of ORing them,
                // which drops any 0x1 already set.
                mDirtyFlags = 0x4L;
        }
        activityDailyAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit, or if the nested ad binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityDailyAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false, so callers can tell the
        // value was not taken. A value of the wrong type fails the cast.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.DailyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.DailyActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set lifecycleOwner to inner bindings
        activityDailyAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdSquare((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdSquare(kr.dralaria.myduty.databinding.ViewAdSquareBinding AdSquare, int fieldId) {
        // fieldId 0 means the whole nested binding changed. Only that case sets bit 0x1 and
        // reports true.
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
        synchronized(this) {
            // Flags are cleared before the nested binding runs, so a change flagged during that
            // run stays pending for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(activityDailyAd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
