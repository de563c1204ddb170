/*
 * Binds the find-account screen. It caches its views from one mapBindings pass and tracks which
 * inputs changed in a bit mask. On executeBindings it wires click listeners and shows or hides the
 * KakaoTalk row. The activity and view-model setters mark bits 0x1 and 0x2 and request a rebind,
 * while invalidateAll sets 0x4, meaning everything. Email and name-and-group clicks go straight to
 * the activity through reusable listener stubs. Facebook and KakaoTalk clicks pass through
 * OnClickCallback instances that call back into _internalCallbackOnClick by source id.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.viewmodels.FindAccountViewModel;

public class ActivityFindAccountBindingImpl extends ActivityFindAccountBinding implements kr.dralaria.myduty.generated.callback.OnClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that carry no binding tag to fixed slots in the bindings array, here slots 7
     * and 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(kr.dralaria.myduty.R.id.main_layout, 7);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_find_account_facebook_button, 8);
    }
    // listeners
    private ActivityFindAccountBindingImpl.EmailClickListener emailClickListener;
    private ActivityFindAccountBindingImpl.NameAndGroupClickListener nameAndGroupClickListener;

    @Nullable
    private final android.view.View.OnClickListener facebookClickListener;
    @Nullable
    private final android.view.View.OnClickListener kakaotalkClickListener;
    // Fields for this binding only
    private long mDirtyFlags = -1L;

    public ActivityFindAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the slot count of the bindings array; the private constructor reads views back
        // by these indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFindAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.facebook.login.widget.LoginButton) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tags on the mapped views leaves them as ordinary views once the binding has
        // located them.
        this.activityFindAccountEmailTextview.setTag(null);
        this.activityFindAccountFacebookTextview.setTag(null);
        this.activityFindAccountKakaotalkBottomLine.setTag(null);
        this.activityFindAccountKakaotalkLayout.setTag(null);
        this.activityFindAccountKakaotalkTextview.setTag(null);
        this.activityFindAccountNameAndGroupTextview.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        facebookClickListener = new kr.dralaria.myduty.generated.callback.OnClickCallback(this, 1);
        kakaotalkClickListener = new kr.dralaria.myduty.generated.callback.OnClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because 0x4 alone satisfies every mask checked
                // in executeBindings (0x5, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 maps to the activity variable and 2 to the view model. Any other id returns false
        // so the caller knows it was not handled, and a wrong object type fails at the cast.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.FindAccountActivity) variable);
        }
        else if (2 == variableId) {
            setViewModel((FindAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.FindAccountActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only the activity bit is marked, so the next pass rewires the email and
            // name-and-group listeners without recomputing visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FindAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the view-model bit is marked, so the next pass recomputes the KakaoTalk
            // visibility but leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // viewModel
                FindAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A null view model makes the Facebook click do nothing instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.findFacebook();
                }
                break;
            }
            case 2: {
                // activity
                kr.dralaria.myduty.activities.FindAccountActivity activity = mActivity;
                // viewModel
                FindAccountViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The activity is read at click time and may be null; it is passed on as is.
                    viewModel.findKakaoTalk(activity);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a setter running during this
        // pass marks its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // activity
        kr.dralaria.myduty.activities.FindAccountActivity activity = mActivity;
        // activity.findByNameAndGroup(v)
        android.view.View.OnClickListener androidViewViewOnClickListenerActivityFindByNameAndGroupViv = null;
        // activity.findByEmail(v)
        android.view.View.OnClickListener androidViewViewOnClickListenerActivityFindByEmailVViv = null;
        // viewModel
        FindAccountViewModel viewModel = mViewModel;
        // view_model.isCurrentLanguageKorean()
        boolean viewModelIsCurrentLanguageKorean = false;

        // Mask 0x5 covers an activity change or a full rebind. With a null activity both listener
        // locals stay null, so the setOnClickListener calls below detach the old listeners.
        if ((dirtyFlags & 0x5L) != 0 && activity != null) {

                // read activity.findByEmail(v)
                androidViewViewOnClickListenerActivityFindByEmailVViv = (((emailClickListener == null) ? (emailClickListener = new ActivityFindAccountBindingImpl.EmailClickListener()) : emailClickListener).setValue(activity));

                // read activity.findByNameAndGroup(v)
                androidViewViewOnClickListenerActivityFindByNameAndGroupViv = (((nameAndGroupClickListener == null) ? (nameAndGroupClickListener = new ActivityFindAccountBindingImpl.NameAndGroupClickListener()) : nameAndGroupClickListener).setValue(activity));
        }
        // Mask 0x6 covers a view-model change or a full rebind, and a null view model counts as
        // not Korean. For example, after setViewModel alone dirtyFlags is 0x2: 0x6 matches while
        // 0x5 and 0x4 do not, so only the visibility lines run.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                viewModelIsCurrentLanguageKorean = viewModel.isCurrentLanguageKorean();
            }
            if (viewModelIsCurrentLanguageKorean) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.activityFindAccountEmailTextview.setOnClickListener(androidViewViewOnClickListenerActivityFindByEmailVViv);
            this.activityFindAccountNameAndGroupTextview.setOnClickListener(androidViewViewOnClickListenerActivityFindByNameAndGroupViv);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // These are attached only on a full rebind, since the callbacks read mActivity and
            // mViewModel at click time and need no rewiring when either changes.
            this.activityFindAccountFacebookTextview.setOnClickListener(facebookClickListener);
            this.activityFindAccountKakaotalkTextview.setOnClickListener(kakaotalkClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Korean shows both the bottom line and the KakaoTalk layout; otherwise both become
            // GONE and take no space.
            this.activityFindAccountKakaotalkBottomLine.setVisibility(((viewModelIsCurrentLanguageKorean) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.activityFindAccountKakaotalkLayout.setVisibility(((viewModelIsCurrentLanguageKorean) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // Listener Stub Implementations
    public static class EmailClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.FindAccountActivity value;
        public EmailClickListener setValue(kr.dralaria.myduty.activities.FindAccountActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass null to setOnClickListener,
            // removing the listener instead of installing one that would fail.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // This relies on setValue having stored a non-null activity, since the stub is
            // installed only in that case.
            this.value.findByEmail(view);
        }
    }
    public static class NameAndGroupClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.FindAccountActivity value;
        public NameAndGroupClickListener setValue(kr.dralaria.myduty.activities.FindAccountActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.findByNameAndGroup(view);
        }
    }
}
