/*
 * Binds the theme-preview layout. mapBindings fills a 10-slot array, and the private constructor
 * hands its views to the superclass, with the included view_ad layout held as a nested binding in
 * slot 2. No binding expression reads the activity, so executeBindings only clears the dirty bits
 * and runs the ad binding. Dirty bits, guarded by synchronizing on this object, use 0x1 for a
 * change in the ad binding and 0x4 for a full invalidation.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;

public class ActivityThemePreviewBindingImpl extends ActivityThemePreviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots: 0 is the outer LinearLayout, 1 the LinearLayout holding the view_ad include, 2
        // that include's binding, and 3 to 9 the id-only icon and six images.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"view_ad"},
            new int[] {2},
            new int[] {R.layout.view_ad});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_theme_preview_icon, 3);
        sViewsWithIds.put(R.id.activity_theme_preview_image_01, 4);
        sViewsWithIds.put(R.id.activity_theme_preview_image_02, 5);
        sViewsWithIds.put(R.id.activity_theme_preview_image_03, 6);
        sViewsWithIds.put(R.id.activity_theme_preview_image_04, 7);
        sViewsWithIds.put(R.id.activity_theme_preview_image_05, 8);
        sViewsWithIds.put(R.id.activity_theme_preview_image_06, 9);
    }

    public ActivityThemePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityThemePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the ad binding, observed as local field 0. Each cast must
        // match the slot contents from mapBindings, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Registers the ad binding as contained by this one, so rebinds it requests are handled
        // through this binding.
        setContainedBinding(this.activityThemePreviewAd);
        // Only the two tagged LinearLayouts have their tags cleared; the other views come from
        // sViewsWithIds.
        this.mainLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x4, invalidates the ad binding and schedules a rebind. The constructor
     * relies on this to replace the all-ones starting flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        activityThemePreviewAd.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or the nested ad binding has pending work of its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityThemePreviewAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.ThemePreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the activity: no dirty bit is set and no rebind is requested, and
     * executeBindings reads nothing from it.
     */
    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.ThemePreviewActivity Activity) {
        this.mActivity = Activity;
    }

    /**
     * Passes the owner on so the ad binding observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        activityThemePreviewAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityThemePreviewAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeActivityThemePreviewAd(kr.dralaria.myduty.databinding.ViewAdBinding ActivityThemePreviewAd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every bit under the lock without reading them, since no view here depends on a bound
     * value. It then always re-runs the ad binding so that binding's own changes are applied.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(activityThemePreviewAd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
