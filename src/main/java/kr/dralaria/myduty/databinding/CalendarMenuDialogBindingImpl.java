/*
 * Wires the calendar menu dialog's views to a CalendarMenuDialogActivity. On activity changes it
 * attaches six click listeners that forward to the activity's show methods. The constructor uses
 * mapBindings to fill a 12-slot array from the view tree, hands the slots to
 * ActivityCalendarMenuBinding and then schedules a first bind. Changes are recorded as bits in
 * mDirtyFlags: 0x1 for the character layout, 0x2 for the ad, 0x4 for the activity and 0x8 for a
 * full invalidation. executeBindings later consumes those bits on one pass. The two included
 * layouts are nested bindings whose invalidation, lifecycle owner and execution are forwarded from
 * this binding.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CalendarMenuDialogBindingImpl extends ActivityCalendarMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size 12 matches the binding slots: slot 0 contains the view_dialog_character
        // include placed in slot 8, and slot 1 contains the view_ad_square include placed in slot
        // 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_dialog_character"},
            new int[] {8},
            new int[] {kr.dralaria.myduty.R.layout.view_dialog_character});
        sIncludes.setIncludes(1, 
            new String[] {"view_ad_square"},
            new int[] {9},
            new int[] {kr.dralaria.myduty.R.layout.view_ad_square});
        // The title bar and banner image are found by id and land in slots 10 and 11; slots 2 to 7
        // hold the six menu rows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.dralaria.myduty.R.id.titlebar_layout, 10);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_calendar_menu_myduty_banner_imageview, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    // variables
    private CalendarMenuDialogBindingImpl.ShareClickListener shareListener;
    /**
     * Each listener is created lazily on the first bind with a non-null activity, then reused;
     * setValue repoints it at the current activity.
     */
    private CalendarMenuDialogBindingImpl.CalendarEventClickListener calendarEventListener;
    private CalendarMenuDialogBindingImpl.DutyScheduleClickListener dutyScheduleListener;
    private CalendarMenuDialogBindingImpl.StatsClickListener statsListener;
    private CalendarMenuDialogBindingImpl.SearchClickListener searchListener;
    private CalendarMenuDialogBindingImpl.MemberDutyClickListener memberDutyListener;
    // State
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and returns the 12-slot array that the private
     * constructor casts into fields.
     */
    public CalendarMenuDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CalendarMenuDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two nested bindings, which report changes through
        // onFieldChange ids 0 and 1.
        super(bindingComponent, root, 2
            , (kr.dralaria.myduty.databinding.ViewAdSquareBinding) bindings[9]
            , (kr.dralaria.myduty.views.CalendarMenuFieldView) bindings[3]
            , (kr.dralaria.myduty.views.CalendarMenuFieldView) bindings[2]
            , (kr.dralaria.myduty.views.CalendarMenuFieldView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (kr.dralaria.myduty.views.CalendarMenuFieldView) bindings[7]
            , (kr.dralaria.myduty.views.CalendarMenuFieldView) bindings[6]
            , (kr.dralaria.myduty.views.CalendarMenuFieldView) bindings[5]
            , (kr.dralaria.myduty.databinding.CharacterLayoutBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[10]
            );
        // Links the nested ad binding to this one as its container; characterLayout gets the same
        // below.
        setContainedBinding(this.activityCalendarMenuAd);
        // Clears the tags used to locate these views during mapBindings so they no longer remain
        // on the views.
        this.activityCalendarMenuCalendarEventView.setTag(null);
        this.activityCalendarMenuDutyScheduleView.setTag(null);
        this.activityCalendarMenuMemberDutyView.setTag(null);
        this.activityCalendarMenuSearchView.setTag(null);
        this.activityCalendarMenuShareDutyView.setTag(null);
        this.activityCalendarMenuStatsView.setTag(null);
        setContainedBinding(this.characterLayout);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings applies listeners even
        // before any activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8; that bit alone is enough to make executeBindings
                // reapply every listener.
                mDirtyFlags = 0x8L;
        }
        characterLayout.invalidateAll();
        activityCalendarMenuAd.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when this binding has any dirty bit or when either nested binding still has work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (characterLayout.hasPendingBindings()) {
            return true;
        }
        if (activityCalendarMenuAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable; a value of another type makes the cast throw
        // ClassCastException. Other ids return false so the caller knows this layout lacks that
        // variable.
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.CalendarMenuDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.CalendarMenuDialogActivity Activity) {
        // The field is written before the 0x4 bit is set, so the rebind that requestRebind
        // schedules reads the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of bindable property 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both nested bindings so their lifecycle-aware bindings follow
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        characterLayout.setLifecycleOwner(lifecycleOwner);
        activityCalendarMenuAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the character layout and 1 is the ad; any other id changes nothing and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCharacterLayout((kr.dralaria.myduty.databinding.CharacterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeAd((kr.dralaria.myduty.databinding.ViewAdSquareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCharacterLayout(kr.dralaria.myduty.databinding.CharacterLayoutBinding CharacterLayout, int fieldId) {
        // fieldId 0 stands for the nested binding as a whole; the 0x1 bit is outside the 0xc mask,
        // so it triggers no listener reassignment.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAd(kr.dralaria.myduty.databinding.ViewAdSquareBinding Ad, int fieldId) {
        // Sets bit 0x2 for an ad change; like 0x1, it falls outside the 0xc mask used for
        // listeners.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener activityCalendarMenuMemberDutyViewAndroidViewViewOnClickListenerActivityShowMemberDutyViewerJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener activityCalendarMenuSearchViewAndroidViewViewOnClickListenerActivityShowSearchViewerJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener activityCalendarMenuShareDutyViewAndroidViewViewOnClickListenerActivityShowShareViewerJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener activityCalendarMenuStatsViewAndroidViewViewOnClickListenerActivityShowStatsViewerJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener activityCalendarMenuCalendarEventViewAndroidViewViewOnClickListenerActivityShowCalendarEventViewerJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener activityCalendarMenuDutyScheduleViewAndroidViewViewOnClickListenerActivityShowDutyScheduleViewerJavaLangObjectJavaLangObject = null;

        kr.dralaria.myduty.activities.CalendarMenuDialogActivity activity = mActivity;

        // 0xc is 0x4 or 0x8. After setActivity alone, flags 0x4 & 0xc = 0x4, so listeners are
        // rebuilt; after only an ad change, 0x2 & 0xc = 0, so they are left as they are.
        if ((dirtyFlags & 0xcL) != 0) {

                // With a null activity the locals stay null, so the block below sets null
                // listeners and the rows stop responding to clicks.
                if (activity != null) {
                    // listeners are created once and rebound to the current activity
                    if (shareListener == null) {
                        shareListener = new CalendarMenuDialogBindingImpl.ShareClickListener();
                    }
                    activityCalendarMenuShareDutyViewAndroidViewViewOnClickListenerActivityShowShareViewerJavaLangObjectJavaLangObject = shareListener.setValue(activity);
                    if (calendarEventListener == null) {
                        calendarEventListener = new CalendarMenuDialogBindingImpl.CalendarEventClickListener();
                    }
                    activityCalendarMenuCalendarEventViewAndroidViewViewOnClickListenerActivityShowCalendarEventViewerJavaLangObjectJavaLangObject = calendarEventListener.setValue(activity);
                    if (dutyScheduleListener == null) {
                        dutyScheduleListener = new CalendarMenuDialogBindingImpl.DutyScheduleClickListener();
                    }
                    activityCalendarMenuDutyScheduleViewAndroidViewViewOnClickListenerActivityShowDutyScheduleViewerJavaLangObjectJavaLangObject = dutyScheduleListener.setValue(activity);
                    if (statsListener == null) {
                        statsListener = new CalendarMenuDialogBindingImpl.StatsClickListener();
                    }
                    activityCalendarMenuStatsViewAndroidViewViewOnClickListenerActivityShowStatsViewerJavaLangObjectJavaLangObject = statsListener.setValue(activity);
                    if (searchListener == null) {
                        searchListener = new CalendarMenuDialogBindingImpl.SearchClickListener();
                    }
                    activityCalendarMenuSearchViewAndroidViewViewOnClickListenerActivityShowSearchViewerJavaLangObjectJavaLangObject = searchListener.setValue(activity);
                    if (memberDutyListener == null) {
                        memberDutyListener = new CalendarMenuDialogBindingImpl.MemberDutyClickListener();
                    }
                    activityCalendarMenuMemberDutyViewAndroidViewViewOnClickListenerActivityShowMemberDutyViewerJavaLangObjectJavaLangObject = memberDutyListener.setValue(activity);
                }
        }

        // Uses the same mask as above, so listeners are applied exactly when they were just
        // computed, including the null case.
        if ((dirtyFlags & 0xcL) != 0) {

            this.activityCalendarMenuCalendarEventView.setOnClickListener(activityCalendarMenuCalendarEventViewAndroidViewViewOnClickListenerActivityShowCalendarEventViewerJavaLangObjectJavaLangObject);
            this.activityCalendarMenuDutyScheduleView.setOnClickListener(activityCalendarMenuDutyScheduleViewAndroidViewViewOnClickListenerActivityShowDutyScheduleViewerJavaLangObjectJavaLangObject);
            this.activityCalendarMenuMemberDutyView.setOnClickListener(activityCalendarMenuMemberDutyViewAndroidViewViewOnClickListenerActivityShowMemberDutyViewerJavaLangObjectJavaLangObject);
            this.activityCalendarMenuSearchView.setOnClickListener(activityCalendarMenuSearchViewAndroidViewViewOnClickListenerActivityShowSearchViewerJavaLangObjectJavaLangObject);
            this.activityCalendarMenuShareDutyView.setOnClickListener(activityCalendarMenuShareDutyViewAndroidViewViewOnClickListenerActivityShowShareViewerJavaLangObjectJavaLangObject);
            this.activityCalendarMenuStatsView.setOnClickListener(activityCalendarMenuStatsViewAndroidViewViewOnClickListenerActivityShowStatsViewerJavaLangObjectJavaLangObject);
        }
        // Nested bindings run on every pass, whatever this binding's flags were.
        executeBindingsOn(characterLayout);
        executeBindingsOn(activityCalendarMenuAd);
    }
    // Listener Stub Implementations
    public static class ShareClickListener implements android.view.View.OnClickListener{
        /**
         * Set through setValue; onClick dereferences it, so it must be non-null whenever this
         * listener is attached.
         */
        private kr.dralaria.myduty.activities.CalendarMenuDialogActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to the activity's showShare.
            this.value.showShare(arg0); 
        }
        /**
         * Returns null for a null activity, which is how executeBindings ends up clearing the
         * share row's listener.
         */
        public CalendarMenuDialogBindingImpl.ShareClickListener setValue(kr.dralaria.myduty.activities.CalendarMenuDialogActivity value) { 
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    /**
     * Forwards clicks on the calendar event row to showCalendarEvent; setValue returns null for a
     * null activity.
     */
    public static class CalendarEventClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CalendarMenuDialogActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.showCalendarEvent(arg0); 
        }
        public CalendarMenuDialogBindingImpl.CalendarEventClickListener setValue(kr.dralaria.myduty.activities.CalendarMenuDialogActivity value) { 
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    /**
     * Forwards clicks on the duty schedule row to showDutySchedule, following the same setValue
     * rule.
     */
    public static class DutyScheduleClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CalendarMenuDialogActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.showDutySchedule(arg0); 
        }
        public CalendarMenuDialogBindingImpl.DutyScheduleClickListener setValue(kr.dralaria.myduty.activities.CalendarMenuDialogActivity value) { 
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    /**
     * Forwards clicks on the stats row to showStats, following the same setValue rule.
     */
    public static class StatsClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CalendarMenuDialogActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.showStats(arg0); 
        }
        public CalendarMenuDialogBindingImpl.StatsClickListener setValue(kr.dralaria.myduty.activities.CalendarMenuDialogActivity value) { 
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    /**
     * Forwards clicks on the search row to showSearch, following the same setValue rule.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CalendarMenuDialogActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.showSearch(arg0); 
        }
        public CalendarMenuDialogBindingImpl.SearchClickListener setValue(kr.dralaria.myduty.activities.CalendarMenuDialogActivity value) { 
            this.value = value; 
            return value == null ? null : this; 
        }
    }
    /**
     * Forwards clicks on the member duty row to showMemberDuty; a null activity gives a null
     * listener from setValue.
     */
    public static class MemberDutyClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.CalendarMenuDialogActivity value;
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.showMemberDuty(arg0); 
        }
        public CalendarMenuDialogBindingImpl.MemberDutyClickListener setValue(kr.dralaria.myduty.activities.CalendarMenuDialogActivity value) { 
            this.value = value; 
            return value == null ? null : this; 
        }
    }
}
