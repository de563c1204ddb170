/*
 * Binds the search screen, whose layout includes view_ad as a nested ViewAdBinding. It keeps that
 * nested binding in step with its own by forwarding invalidation, pending-binding checks,
 * lifecycle owner and execution to adLayout. A change reported by adLayout marks this binding
 * dirty. The activity variable is only stored and drives no view.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots are used in total: the include at slot 1 sits inside the root at slot 0 and
        // is inflated from view_ad.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"view_ad"}
            , new int[] {1}
            , new int[] {kr.dralaria.myduty.R.layout.view_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.dralaria.myduty.R.id.main_layout, 2);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.search_tab_view, 3);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.fragment_layout, 4);
    }
    // Fields for this binding only
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. adLayout is local field 0, which is how its
        // changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (kr.dralaria.myduty.views.FullRadioGroupView) bindings[3]
            );
        // This registers adLayout as a child binding so it is tracked together with this one.
        setContainedBinding(this.adLayout);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes the next pass rebuild the ad views, not only this
        // layout.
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
        // Pending work in the ad binding counts as pending here, even when this binding's own
        // flags are clear.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.SearchActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so lifecycle-aware observations inside it
        // follow this screen.
        adLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdLayoutChanged((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAdLayoutChanged(kr.dralaria.myduty.databinding.ViewAdBinding AdLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // This marks bit 0x1 and returns true, which tells the framework a rebind
                        // is needed when the ad binding signals field 0.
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
            mDirtyFlags = 0;
        }
        // Clearing the flags and then running the child's pending bindings is all a pass does
        // here.
        executeBindingsOn(adLayout);
    }
}
