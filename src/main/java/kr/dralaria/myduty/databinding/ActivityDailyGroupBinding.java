/*
 * Binds the daily-group layout and nests the binding of its included ad layout inside this one.
 * The constructor maps the inflated tree into four slots and hands the typed views to the parent
 * class. It then links the ad binding as contained and calls invalidateAll to schedule a first
 * pass. Dirty bits in mDirtyFlags come from invalidateAll or from a change reported by the ad
 * binding. executeBindings clears them and runs the ad binding's pending work, since this layout
 * applies no expressions of its own.
 */
package kr.dralaria.myduty.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

public class ActivityDailyGroupBinding extends DailyGroupBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four slots in all: 0 is the root, 1 the included ad binding, 2 and 3 plain views found
        // by id. The include entry records that slot 0's layout holds view_ad, bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {1},
            new int[] {R.layout.view_ad});
        // Key is a view's resource id, value the slot that the private constructor casts from the
        // mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_daily_group_list_layout, 3);
        sViewsWithIds.put(R.id.scrollview, 2);
    }

    // bit 0 (0x1L): included ad binding changed, bit 2 (0x4L): invalidate all
    private long mDirtyFlags = -1L;

    public ActivityDailyGroupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The slot count of 4 must be one more than the highest index used (3), or the casts below
        // would read past the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDailyGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the ad binding is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            );
        // Links the ad binding to this one as its container before invalidateAll, which
        // invalidates it too.
        setContainedBinding(this.activityDailyGroupAd);
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced by the full-invalidate bit
            // alone.
            mDirtyFlags = 0x4L;
        }
        // The nested ad binding is invalidated as well, so its own state is dirty when this pass
        // runs it.
        activityDailyGroupAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 0x4 set by invalidateAll both count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the ad binding counts here because executeBindings runs it.
        if (activityDailyGroupAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and changes nothing, and a
        // wrong object type for id 1 fails the cast.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.DailyGroupActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.DailyGroupActivity Activity) {
        // Only stores the reference: no dirty bit, no property notification and no rebind request
        // follow.
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The ad binding gets the same lifecycle owner as this one.
        activityDailyGroupAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ad binding; any other local field reports no change.
                return onChangeActivityDailyGroupAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityDailyGroupAd(kr.dralaria.myduty.databinding.ViewAdBinding ActivityDailyGroupAd, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; other field ids
        // are ignored.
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
            // Flags are cleared before the nested pass, so a change reported while it runs sets
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(activityDailyGroupAd);
    }
}
