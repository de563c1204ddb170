/*
 * Binds the colour contrast debug screen: a theme change button and a mode toggle button, plus a
 * content layout and a recycler view found by id. Clicks go through two OnClickCallback objects
 * built once with source ids 1 and 2. Each calls back into _internalCallbackOnClick, which reads
 * the current activity and dispatches by id. Listeners are attached only on a full invalidate
 * (0x2). So when setActivity sets bit 0x1, nothing needs reattaching, because the callbacks look
 * up the new activity at click time.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

/**
 * Binding for the colour contrast debug screen: the two buttons call the activity's handlers,
 * which take no view.
 */
public class DebugColorContrastBindingImpl extends ActivityDebugColorContrastBinding implements kr.dralaria.myduty.generated.callback.OnClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 slots: 0 is the root, 1 to 4 the views found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.mode_toggle_button, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.theme_change_button, 4);
    }
    // callbacks: the lambdas read the activity when they run, so they are made once
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public DebugColorContrastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DebugColorContrastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Arguments are in the base
        // constructor's order: slot 1, 2, 3, then the root at 0, then 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The source ids 1 and 2 must match the case labels in _internalCallbackOnClick: 1 is
        // theme change and 2 is mode toggle. The callbacks are built after super because they take
        // this as their handler.
        mCallback1 = new kr.dralaria.myduty.generated.callback.OnClickCallback(this, 1);
        mCallback2 = new kr.dralaria.myduty.generated.callback.OnClickCallback(this, 2);
        // Called after both callbacks exist, since the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setActivity((kr.dralaria.myduty.activities.DebugColorContrastActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.DebugColorContrastActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity; the pass it requests attaches nothing new.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setActivity alone the flags are 0x1, and 0x1 & 0x2 = 0, so the views keep the
        // callbacks they already hold.
        if ((dirtyFlags & 0x2L) != 0) {

            this.themeChangeButton.setOnClickListener(mCallback1);
            this.modeToggleButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId tells which button fired; an id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                kr.dralaria.myduty.activities.DebugColorContrastActivity activity = this.mActivity;
                // If no activity is set, the click is ignored.
                if (activity != null) {
                    activity.onThemeChangeClick();
                }
                break;
            }
            case 2: {
                kr.dralaria.myduty.activities.DebugColorContrastActivity activity = this.mActivity;
                if (activity != null) {
                    activity.onModeToggleClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
