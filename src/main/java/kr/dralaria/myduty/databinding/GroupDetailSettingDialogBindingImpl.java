/*
 * Wires the group setting dialog layout to typed view fields and keeps its square ad include in
 * step with it. The constructor gets 13 view slots from mapBindings using sIncludes and
 * sViewsWithIds. It passes them to the parent constructor, registers the ad as a contained binding
 * and invalidates everything so a first pass is scheduled. The only state is mDirtyFlags. It is
 * set under the lock by invalidateAll and by ad changes, and cleared by executeBindings, whose
 * only view work is running the ad binding's pending pass. setActivity stores the reference
 * without scheduling any pass.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

/**
 * Binding for the group setting dialog. The activity sets every click listener itself, so no
 * view reads the activity here.
 */
public class GroupDetailSettingDialogBindingImpl extends ActivityGroupDetailSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 the include, 2 to 12 the views found by id.
        // The included layouts are direct children of the root, so their parent slot is 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 0 is the parent of the include. The include tag named view_ad_square fills slot 1
        // with a ViewAdSquareBinding built from that layout, not with a plain View.
        sIncludes.setIncludes(0, 
            new String[] {"view_ad_square"},
            new int[] {1},
            new int[] {R.layout.view_ad_square});
        // Maps each view id to the slot mapBindings fills for it; these slot numbers must match
        // the indexes the private constructor reads below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_group_detail_setting_bye_view, 2);
        sViewsWithIds.put(R.id.activity_group_detail_setting_change_leader_view, 3);
        sViewsWithIds.put(R.id.activity_group_detail_setting_duty_tag_view, 4);
        sViewsWithIds.put(R.id.activity_group_detail_setting_edit_imageview, 5);
        sViewsWithIds.put(R.id.activity_group_detail_setting_imageview, 6);
        sViewsWithIds.put(R.id.activity_group_detail_setting_invite_view, 7);
        sViewsWithIds.put(R.id.activity_group_detail_setting_name_bottom_line, 8);
        sViewsWithIds.put(R.id.activity_group_detail_setting_name_layout, 9);
        sViewsWithIds.put(R.id.activity_group_detail_setting_name_textview, 10);
        sViewsWithIds.put(R.id.activity_group_detail_setting_share_duty_bottom_line, 11);
        sViewsWithIds.put(R.id.activity_group_detail_setting_share_duty_view, 12);
    }

    /**
     * mapBindings walks the root tree once and returns a 13-entry array, indexed as the static
     * tables describe, which the private constructor unpacks.
     */
    public GroupDetailSettingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GroupDetailSettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the ad binding, reported to
        // onFieldChange as local field 0. Arguments follow the parent constructor's parameter
        // order, not slot order, which is why bindings[0], the root LinearLayout, comes last.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[1]
            , (kr.dralaria.myduty.views.GroupDetailSettingFieldView) bindings[2]
            , (kr.dralaria.myduty.views.GroupDetailSettingFieldView) bindings[3]
            , (kr.dralaria.myduty.views.GroupDetailSettingFieldView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (kr.dralaria.myduty.views.GroupDetailSettingFieldView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (kr.dralaria.myduty.views.GroupDetailSettingFieldView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Links the ad binding to this one so rebind requests from the ad are routed through this
        // binding's pass.
        setContainedBinding(this.activityGroupDetailSettingAd);
        // Clears the root's tag and then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with only the invalidate-all bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, since the invalidate-all bit covers every other bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the ad too, so a full rebind of this dialog also refreshes the include.
        activityGroupDetailSettingAd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits set or the ad include still has work; the lock keeps
        // the read consistent with writers on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityGroupDetailSettingAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the activity variable; any other id returns false so the caller knows it
        // was not bound here.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity Activity) {
        // Stored only, with no dirty bit and no requestRebind, so setting it alone never starts a
        // binding pass.
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the ad include observes the same lifecycle.
        activityGroupDetailSettingAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the ad binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityGroupDetailSettingAd((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityGroupDetailSettingAd(kr.dralaria.myduty.databinding.ViewAdSquareBinding ActivityGroupDetailSettingAd, int fieldId) {
        // Field id 0, the catch-all id, marks the ad bit and returns true so a rebind follows;
        // other field ids are ignored.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Take the bits and clear them under the lock, so a change made after this point sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the ad's pending bindings within this pass.
        executeBindingsOn(activityGroupDetailSettingAd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityGroupDetailSettingAd
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
