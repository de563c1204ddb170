/*
 * Binds the push-notification information dialog, whose only bound expression attaches the
 * activity's agree method as the click handler of agreeTextview. The layout has no includes and no
 * observed fields, so the dirty mask holds just two bits: the activity bit, set by setActivity,
 * and the invalidate-all bit, set at construction. executeBindings takes and clears the mask under
 * the lock and reattaches the listener when either bit is set, using one cached listener object
 * whose target is swapped.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class PushNotificationInformationDialogActivityBindingImpl extends ActivityPushNotificationInformationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Views with an id but no bound expression go to slots 2 to 5; slot 1, agreeTextview, is
        // found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar_layout, 2);
        sViewsWithIds.put(R.id.root_layout, 3);
        sViewsWithIds.put(R.id.description_textview, 4);
        sViewsWithIds.put(R.id.button_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityAgreeAndroidViewViewOnClickListener;

    public PushNotificationInformationDialogActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 is the root, 1 is agreeTextview, and 2 to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PushNotificationInformationDialogActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[2]
            );
        // The tags used to locate these views are reset to null once mapping is done.
        this.agreeTextview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with the invalidate bit set, so a null listener is applied before
        // any activity is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and alone passes the 0x3 test in executeBindings.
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
        // With no included bindings, only the local mask decides whether work is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the activity variable
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.PushNotificationInformationDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.PushNotificationInformationDialogActivity Activity) {
        this.activity = Activity;
        // Sets bit 0x1; after notifying property 1, the rebind request makes the next pass attach
        // a listener that targets the new activity.
        synchronized(this) {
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
        android.view.View.OnClickListener ActivityAgreeAndroidViewViewOnClickListener = null;
        kr.dralaria.myduty.activities.PushNotificationInformationDialogActivity activity = this.activity;

        // 0x3 covers both bits; for example, after setActivity alone the flags are 0x1, 0x1 & 0x3
        // = 1, and the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null activity leaves the local null, so the handler is removed from
                // agreeTextview below.
                if (activity != null) {
                    // read activity::agree(view)
                    ActivityAgreeAndroidViewViewOnClickListener = (((mActivityAgreeAndroidViewViewOnClickListener == null) ? (mActivityAgreeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityAgreeAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same test as above guards applying the listener, so a pass with no bits set
            // leaves the view untouched.
            this.agreeTextview.setOnClickListener(ActivityAgreeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.PushNotificationInformationDialogActivity value;
        @Override
        public void onClick(View arg0) {
            value.agree(arg0); 
        }

        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.PushNotificationInformationDialogActivity value) {
            this.value = value; 
            // A null activity yields null, so no listener is installed that would have no target.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
