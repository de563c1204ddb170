/*
 * Binds the members duty unit list screen, whose root layout includes the view_ad layout as a
 * nested binding. The constructor resolves the root, the ad include and three views with ids,
 * registers the ad binding as contained, and schedules a first bind. The activity variable is only
 * stored, so executeBindings just clears the dirty flags and runs the ad binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the ad binding so the
 * two stay in step.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MembersDutyUnitListActivity;

public class MembersDutyUnitListActivityBinding extends MembersDutyUnitListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the view_ad include inside slot 0, the root, becomes slot 1 and is
        // bound by its own ViewAdBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"view_ad"}
            , new int[] {1}
            , new int[] {R.layout.view_ad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.activity_members_duty_unit_checked_count_textview, 3);
        sViewsWithIds.put(R.id.activity_members_duty_unit_list_listview, 4);
    }

    public MembersDutyUnitListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MembersDutyUnitListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: observed field 0 is the included ad binding, whose
        // changes arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Makes this binding the container of the ad binding, so a rebind requested by the ad runs
        // through this binding's executeBindings.
        setContainedBinding(this.activityMembersDutyUnitListAd);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh; the ad binding is invalidated too so it refreshes on
                // the same pass.
                mDirtyFlags = 0x4L;
        }
        activityMembersDutyUnitListAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the ad include also counts as pending for this screen.
        if (activityMembersDutyUnitListAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the ad binding observes LiveData against the same owner.
        activityMembersDutyUnitListAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((MembersDutyUnitListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MembersDutyUnitListActivity Activity) {
        // Only stored: no dirty bit is set and no rebind is requested, since executeBindings never
        // reads the activity.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included ad binding.
                return onChangeAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAd(kr.dralaria.myduty.databinding.ViewAdBinding Ad, int fieldId) {
        switch (fieldId) {
            // Field id 0 means any property of the ad binding changed; it sets bit 0x1, and
            // returning true asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing every bit at once is enough because the only work left is the ad binding's.
            mDirtyFlags = 0;
        }
        // batch executeBindings
        kr.dralaria.myduty.databinding.ViewAdBinding.executeBindingsOn(activityMembersDutyUnitListAd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
