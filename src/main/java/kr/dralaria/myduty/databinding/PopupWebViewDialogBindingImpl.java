/*
 * Wires up the popup_web_view_dialog binding: a root LinearLayout that includes a character layout
 * binding, a bottom LinearLayout that includes a square ad binding, plus a web view, a progress
 * bar and a top layout looked up by id. A bit set in mDirtyFlags records each pending change. The
 * two included bindings are local fields 0 and 1, and a field change on either marks its bit.
 * executeBindings only clears the flags and runs the children's bindings, because this layout
 * binds no expressions of its own. setActivity stores the activity without marking anything dirty.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.dralaria.myduty.R;

public class PopupWebViewDialogBindingImpl extends PopupWebViewDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots: 0 and 1 are the two hosting layouts, 2 and 3 are the
        // included bindings, and 4 to 6 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The root view at slot 0 hosts view_dialog_character, whose binding is placed in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {2},
            new int[] {R.layout.view_dialog_character});
        // The bottom layout at slot 1 hosts view_ad_square, whose binding is placed in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_ad_square"},
            new int[] {3},
            new int[] {R.layout.view_ad_square});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.webview, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupWebViewDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a seven-element array using the
        // include and id tables above; the private constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupWebViewDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves the local field slots that onFieldChange uses: 0 for
        // characterLayout and 1 for ad.
        super(bindingComponent, root, 2
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.webkit.WebView) bindings[5]
            );
        // Links the child binding to this one so that its changes propagate here as field changes.
        setContainedBinding(this.ad);
        // Clears the view tags that the inflation step used to locate views, so they are free for
        // other use.
        this.bottomLayout.setTag(null);
        setContainedBinding(this.characterLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies outside the two mapped flags, so the binding counts as pending without
                // any one child being marked.
                mDirtyFlags = 0x8L;
        }
        characterLayout.invalidateAll();
        ad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the whole binding pending even if this binding's own flags are
        // zero.
        if (characterLayout.hasPendingBindings()) {
            return true;
        }
        if (ad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity; a value of another type throws a ClassCastException at
        // this cast, and any other id returns false.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.PopupWebViewDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.PopupWebViewDialogActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings so that they observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        characterLayout.setLifecycleOwner(lifecycleOwner);
        ad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAd((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAd(kr.dralaria.myduty.databinding.ViewAdSquareBinding Ad, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 of the ad binding is tracked; other ids return false and
                        // leave the flags unchanged.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        switch (fieldId) {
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
            // Flags are reset before the children execute, so a change made during their execution
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(characterLayout);
        executeBindingsOn(ad);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): characterLayout
        flag 1 (0x2L): ad
    flag mapping end*/
}
