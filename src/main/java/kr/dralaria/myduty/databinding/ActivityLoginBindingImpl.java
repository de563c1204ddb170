/*
 * Binds the login screen layout to a LoginActivity. The constructor collects 21 views, found by id
 * or by binding tag, into an array, hands them to the superclass and schedules a first rebind.
 * setActivity raises dirty bit 0 and requests a rebind; executeBindings snapshots and clears the
 * flags and, when bit 0 or 1 was set, attaches one click listener to each of eight views. Each
 * listener is a cached small object that forwards its click to one method of the current activity,
 * and all eight are null when no activity is set.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 20 come from view ids; slots 0 to 7 hold the root and the views found by
        // binding tags, which the constructor later clears with setTag(null).
        sViewsWithIds.put(R.id.activity_login_done, 8);
        sViewsWithIds.put(R.id.activity_login_register, 9);
        sViewsWithIds.put(R.id.login_scrollview, 10);
        sViewsWithIds.put(R.id.activity_intro_imageview, 11);
        sViewsWithIds.put(R.id.activity_login_email_top_line, 12);
        sViewsWithIds.put(R.id.activity_login_email, 13);
        sViewsWithIds.put(R.id.activity_login_email_bottom_line, 14);
        sViewsWithIds.put(R.id.activity_login_password, 15);
        sViewsWithIds.put(R.id.activity_login_password_bottom_line, 16);
        sViewsWithIds.put(R.id.activity_login_bottom_line, 17);
        sViewsWithIds.put(R.id.activity_login_separator, 18);
        sViewsWithIds.put(R.id.activity_login_server_info, 19);
        sViewsWithIds.put(R.id.activity_login_facebook_button, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl5 mActivityClearFieldDataKtAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null, is created on the first rebind that has an activity, and is
     * then reused, with setValue pointing it at the activity of each later pass.
     */
    private OnClickListenerImpl mActivityLoginDoneKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mActivityLoginFacebookKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mActivityLoginForgotAccountKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mActivityLoginForgotPasswordKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mActivityLoginHideNoticeKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mActivityLoginKakaoKtAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mActivityLoginRegisterKtAndroidViewViewOnClickListener;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root and tagged views in slots 0 to 7 plus the 13 id-found
        // views in slots 8 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.login.widget.LoginButton) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to locate these views, once the array has
        // been filled.
        this.activityLoginClearFieldData.setTag(null);
        this.activityLoginFacebook.setTag(null);
        this.activityLoginForgotAccount.setTag(null);
        this.activityLoginForgotPassword.setTag(null);
        this.activityLoginHideNotice.setTag(null);
        this.activityLoginKakao.setTag(null);
        // Slot 1 is kept in this class rather than the superclass, and its tag is cleared like the
        // others.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later bind call on that view returns this
        // object.
        setRootTag(root);
        // Ends construction with a pending rebind, so the first executeBindings attaches listeners
        // even if no activity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, yet bit 1 alone still passes the 0x3 mask in
                // executeBindings, so every listener is re-applied; e.g. flags 0x1 become 0x2, and
                // 0x2 & 0x3 = 0x2, which is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setActivity or invalidateAll call until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; the same number is passed to notifyPropertyChanged in
        // setActivity.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable kr.dralaria.myduty.activities.LoginActivity Activity) {
        // Stored before bit 0 is raised and a rebind requested, so that rebind reads this value,
        // null included.
        this.activity = Activity;
        synchronized(this) {
            // ORed so a pending bit 1 from invalidateAll survives; e.g. 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for property 1 before the views are
        // rebound.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so field changes never mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setActivity arriving during the rest of this pass
        // sets a fresh bit and triggers its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all eight listeners target the same activity in this pass.
        kr.dralaria.myduty.activities.LoginActivity activity = this.activity;
        // All eight stay null unless an activity is present; passing null to setOnClickListener
        // leaves that view with no click handler.
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener2 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener4 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener5 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener6 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener7 = null;
        android.view.View.OnClickListener androidViewViewOnClickListener8 = null;

        // 0x3 covers bit 0 (activity changed) and bit 1 (full invalidate); with neither set, the
        // views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // Without an activity every local stays null, so the second block strips the click
                // handlers from all eight views.
                if (activity != null) {
                    // read activity::forgotAccount
                    androidViewViewOnClickListener = (((mActivityLoginForgotAccountKtAndroidViewViewOnClickListener == null) ? (mActivityLoginForgotAccountKtAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mActivityLoginForgotAccountKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::loginFacebook
                    androidViewViewOnClickListener1 = (((mActivityLoginFacebookKtAndroidViewViewOnClickListener == null) ? (mActivityLoginFacebookKtAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityLoginFacebookKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::clearFieldData
                    androidViewViewOnClickListener2 = (((mActivityClearFieldDataKtAndroidViewViewOnClickListener == null) ? (mActivityClearFieldDataKtAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mActivityClearFieldDataKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::hideNotice
                    androidViewViewOnClickListener4 = (((mActivityLoginHideNoticeKtAndroidViewViewOnClickListener == null) ? (mActivityLoginHideNoticeKtAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mActivityLoginHideNoticeKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::loginKakao
                    androidViewViewOnClickListener5 = (((mActivityLoginKakaoKtAndroidViewViewOnClickListener == null) ? (mActivityLoginKakaoKtAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityLoginKakaoKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::forgotPassword
                    androidViewViewOnClickListener6 = (((mActivityLoginForgotPasswordKtAndroidViewViewOnClickListener == null) ? (mActivityLoginForgotPasswordKtAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityLoginForgotPasswordKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::login
                    androidViewViewOnClickListener7 = (((mActivityLoginDoneKtAndroidViewViewOnClickListener == null) ? (mActivityLoginDoneKtAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityLoginDoneKtAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::register
                    androidViewViewOnClickListener8 = (((mActivityLoginRegisterKtAndroidViewViewOnClickListener == null) ? (mActivityLoginRegisterKtAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActivityLoginRegisterKtAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Same mask as the block above, so listeners are applied exactly on the passes that
        // computed them, the all-null case included.
        if ((dirtyFlags & 0x3L) != 0) {

            this.activityLoginClearFieldData.setOnClickListener(androidViewViewOnClickListener2);
            // The done view is wired to the activity's login method.
            this.activityLoginDone.setOnClickListener(androidViewViewOnClickListener7);
            this.activityLoginFacebook.setOnClickListener(androidViewViewOnClickListener1);
            this.activityLoginForgotAccount.setOnClickListener(androidViewViewOnClickListener);
            this.activityLoginForgotPassword.setOnClickListener(androidViewViewOnClickListener6);
            this.activityLoginHideNotice.setOnClickListener(androidViewViewOnClickListener4);
            this.activityLoginKakao.setOnClickListener(androidViewViewOnClickListener5);
            this.activityLoginRegister.setOnClickListener(androidViewViewOnClickListener8);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        /**
         * Returns null for a null activity and this cached object otherwise; executeBindings only
         * calls it with a non-null activity.
         */
        public OnClickListenerImpl setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to login on whichever activity the last setValue stored.
            this.value.login(arg0); 
        }
    }
    /**
     * Same shape as the class above; this and the remaining listener classes differ only in the
     * activity method they call.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        public OnClickListenerImpl1 setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to loginFacebook with the clicked view.
            this.value.loginFacebook(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        public OnClickListenerImpl2 setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to loginKakao with the clicked view.
            this.value.loginKakao(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        public OnClickListenerImpl3 setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to forgotPassword with the clicked view.
            this.value.forgotPassword(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        public OnClickListenerImpl4 setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to register; this listener is attached to the register view.
            this.value.register(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        public OnClickListenerImpl5 setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to clearFieldData with the clicked view.
            this.value.clearFieldData(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        public OnClickListenerImpl6 setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to forgotAccount with the clicked view.
            this.value.forgotAccount(arg0); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.LoginActivity value;
        public OnClickListenerImpl7 setValue(kr.dralaria.myduty.activities.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to hideNotice with the clicked view.
            this.value.hideNotice(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
