/*
 * Binds the share-duty range option layout: a share enable and disable pair, plus two date rows,
 * from and to, each with a title, a text, a delete icon and a bottom line. The public constructor
 * resolves 18 slots with mapBindings. The private one passes them to the base type, moves the
 * root's tag to this binding and calls invalidateAll. That leaves flag 0x2 set, so
 * hasPendingBindings reports true until the first executeBindings clears it.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding with no expressions. Views are only located by id, and setActivity only stores
 * the activity.
 */
public class ActivityShareDutyRangeOptionBindingImpl extends ActivityShareDutyRangeOptionBinding  {

    /**
     * Null because the layout includes no other layout, so mapBindings only resolves ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * 17 ids map to slots 1 to 17. With the root at 0, that gives the 18 slots passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 7 hold the share toggle views, 8 to 12 the from-date row and 13 to 17 the
        // to-date row.
        sViewsWithIds.put(kr.dralaria.myduty.R.id.main_layout, 1);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.share_duty_title, 2);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.share_duty_enable_layout, 3);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.share_duty_enable_imageview, 4);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.share_duty_disable_layout, 5);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.share_duty_disable_imageview, 6);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.share_duty_bottom_line, 7);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.from_date_layout, 8);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.from_date_title, 9);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.from_date_textview, 10);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.from_date_delete_imageview, 11);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.from_date_bottom_line, 12);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.to_date_layout, 13);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.to_date_title, 14);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.to_date_textview, 15);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.to_date_delete_imageview, 16);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.to_date_bottom_line, 17);
    }
    // Fields for this binding only
    private long mDirtyFlags = -1L;

    public ActivityShareDutyRangeOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one; adding an id at slot 18 would mean raising this to
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityShareDutyRangeOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // fromDateBottomLine is slot 12 and mainLayout is slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // The root, slot 0, is rootLayout. Its layout tag is cleared, and setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that every view field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag used. executeBindings just clears it.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, but the constructor's invalidateAll narrows it
            // to 0x2 before any caller can ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 is the activity; other ids return false and change nothing.
            setActivity((kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores only, with no dirty flag or rebind. getActivity returns it, and executeBindings never
     * reads it.
     */
    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with a local field count of 0 nothing is observed.
        return false;
    }

    /**
     * Writes no view. It only clears the pending flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll writes under.
            mDirtyFlags = 0;
        }
    }
}
