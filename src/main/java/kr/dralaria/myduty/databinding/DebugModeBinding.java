/*
 * Binds the debug-mode screen's layout to a DebugModeActivity. The constructor pulls the layout's
 * views out of one mapped array. Each binding pass then gives the clickable views click listeners
 * that forward to matching activity methods. setActivity stores the activity, sets a dirty bit and
 * asks for a rebind; executeBindings later reads and clears the dirty bits under a lock, creates
 * or reuses the listener objects, points them at the activity and attaches them. The nested
 * listener classes share one shape: setValue stores the activity and returns the listener, or null
 * for a null activity, and onClick calls one activity method with the clicked view.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views passed to the superclass constructor are reached through its activityDebugMode fields,
 * and the private final fields below hold the remaining clickable views. Those fields never change
 * after construction, so later passes only swap the click listeners on them.
 */
public class DebugModeBinding extends ActivityDebugModeBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no include sections
     * to resolve when filling the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array for views that have an id but no
     * listener of their own. mapBindings stores each view it finds under the given index, beside
     * the slots it fills from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four id-only views take slots 70 to 73. These sit above the highest slot read for
        // the tagged views (69), which is why the public constructor asks mapBindings for 74
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 70 is cast to ScrollView in the private constructor, so this id must name a
        // ScrollView in the layout or construction fails with ClassCastException.
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_debug_mode_scrollview, 70);
        // Slot 71 is cast to LinearLayout and is the first view handed to the superclass
        // constructor after the field count.
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_change_member_list, 71);
        // Slots 72 and 73 are cast to EditText. This class does nothing with them after passing
        // them to the superclass constructor: it clears no tag and sets no listener on them.
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_debug_mode_show_alarm_snooze, 72);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_debug_mode_show_alarm_from_hour, 73);
    }
    // views
    @NonNull
    private final android.widget.TextView deleteAccountView;
    /**
     * Read from bindings[13]; executeBindings gives it HideDebugViewListener, so a click calls
     * hideDebugView on the bound activity.
     */
    @NonNull
    private final android.widget.TextView hideDebugView;
    /**
     * Read from bindings[15]. Its listener calls clearUpdateMonthlyScheduleDate, which is not the
     * method its field name suggests.
     */
    @NonNull
    private final android.widget.TextView clearMonthlyScheduleDateView;
    /**
     * Read from bindings[16]; a click reaches disableIntroEvent through DisableIntroEventListener.
     */
    @NonNull
    private final android.widget.TextView disableIntroEventView;
    /**
     * Read from bindings[17]; a click reaches clearIntroEvent through ClearIntroEventListener.
     */
    @NonNull
    private final android.widget.TextView clearIntroEventView;
    @NonNull
    private final android.widget.TextView resetMyCareerBadgeView;
    @NonNull
    private final android.widget.TextView deleteTestTabbarBadgeView;
    /**
     * Read from bindings[25]. It and the log views below it (slots 26 to 30) each open one log
     * through their own listener.
     */
    @NonNull
    private final android.widget.TextView dutyAlarmRegisterLogView;
    @NonNull
    private final android.widget.TextView dutyAlarmResultLogView;
    /**
     * Read from bindings[27]; its listener calls compareDutyUnitWithServer on the activity.
     */
    @NonNull
    private final android.widget.TextView compareDutyUnitView;
    @NonNull
    private final android.widget.TextView dutyUnitSyncLogView;
    @NonNull
    private final android.widget.TextView dutyAlarmStateChangeLogView;
    /**
     * Read from bindings[3]; its listener calls clearBririNexTag, while the view in bindings[31]
     * calls showBririNexTag.
     */
    @NonNull
    private final android.widget.TextView clearBririNexTagView;
    @NonNull
    private final android.widget.TextView ttsResultLogView;
    @NonNull
    private final android.widget.TextView bririNexTagView;
    @NonNull
    private final android.widget.TextView stickerDataView;
    /**
     * Read from bindings[33] and paired with clearPushView from bindings[4]; one view calls
     * showPush and the other calls clearPush.
     */
    @NonNull
    private final android.widget.TextView pushView;
    @NonNull
    private final android.widget.TextView clearPushView;
    /**
     * Read from bindings[61] and followed by bindings[62]. These two views call
     * reproduceStickerCme and reproduceCalendarRace respectively.
     */
    @NonNull
    private final android.widget.TextView reproduceStickerCmeView;
    @NonNull
    private final android.widget.TextView reproduceCalendarRaceView;

    // listeners, created lazily and reused between bindings
    private AdBlockDialogListener adBlockDialogListener;
    /**
     * Each field keeps one listener instance alive across passes. executeBindings only replaces
     * the activity it points at, so a view may be handed the same object again.
     */
    private AlarmPermissionListener alarmPermissionListener;
    private ClearIntroEventListener clearIntroEventListener;
    private ColorCorrectionTestListener colorCorrectionTestListener;
    private TtsResultLogListener ttsResultLogListener;
    private MigrateDutyUnitListener migrateDutyUnitListener;

    private VerifyInvalidReceiptListener invalidReceiptListener;
    private DeleteTestTabbarBadgeListener deleteTestTabbarBadgeListener;
    private AppNoticeListener appNoticeListener;
    private LoginListener loginListener;
    private DutyAlarmResultLogListener dutyAlarmResultLogListener;
    private VerifyUserNotExistsListener userNotExistsListener;
    private DeviceIdListener deviceIdListener;
    private HideAdsListener hideAdsListener;
    private FirstUserListener firstUserListener;
    private CalendarEventSyncListener calendarEventSyncListener;
    private ClearPushListener clearPushListener;
    private PopupWebViewListener popupWebViewListener;
    private FullScreenWebViewListener fullScreenWebViewListener;
    private ResetHelpListener resetHelpListener;
    private CompareDutyUnitListener compareDutyUnitListener;
    private DutyAlarmRegisterLogListener dutyAlarmRegisterLogListener;
    private UnderMaintenanceListener underMaintenanceListener;
    private PushListener pushListener;
    private CalendarRaceListener calendarRaceListener;
    private CrashAppListener crashAppListener;
    private AppLockListener appLockListener;
    private TimeZoneListener timeZoneListener;
    private DeleteAccountListener deleteAccountListener;
    private ResetMyCareerBadgeListener resetMyCareerBadgeListener;
    private ClearBririNexRecentColorListener clearBririNexRecentColorListener;
    private CalendarHeightListener calendarHeightListener;
    private PermissionInformationListener permissionInformationListener;
    private UnderMaintenanceWithLogoutListener underMaintenanceWithLogoutListener;
    private OnboardingListener onboardingListener;
    private UserStatusListener userStatusListener;
    private OverlayPermissionListener overlayPermissionListener;
    private ReceiveTestPushListener receiveTestPushListener;
    private WhiteListWebPageListener whiteListWebPageListener;
    private CommunityUrlListener communityUrlListener;
    private BirthdayEventListener birthdayEventListener;
    private StickerCmeListener stickerCmeListener;
    private ReviewListener reviewListener;
    private ServerListener serverListener;
    private PromoCouponListener promoCouponListener;
    private RewardedAdListener rewardedAdListener;
    private BririNexTagListener bririNexTagListener;
    private ClearBririNexTagListener clearBririNexTagListener;
    private WebInterfaceTestListener webInterfaceTestListener;
    private ClearStickerListener clearStickerListener;
    private AlarmListener alarmListener;
    private StickerDataListener stickerDataListener;
    private PremiumModeListener premiumModeListener;
    private NotificationPermissionListener notificationPermissionListener;
    private DisableIntroEventListener disableIntroEventListener;
    private ClearMonthlyScheduleDateListener clearMonthlyScheduleDateListener;
    private JoinMemberTestGroupListener joinMemberTestGroupListener;
    private DutyAlarmStateChangeLogListener dutyAlarmStateChangeLogListener;
    private VerifyPurchasedUserExistsListener purchasedUserExistsListener;
    private MonthlyAccountInfoListener monthlyAccountInfoListener;
    private ResetBirthdayEventListener resetBirthdayEventListener;
    private ChangeFontListener changeFontListener;
    private VerifyProductNotFoundListener productNotFoundListener;
    private DutyUnitSyncLogListener dutyUnitSyncLogListener;
    private HideDebugViewListener hideDebugViewListener;
    private DeviceMemoryListener deviceMemoryListener;
    private UrlSchemeTestListener urlSchemeTestListener;
    private AdBlockDataListener adBlockDataListener;
    private SendErrorReportListener sendErrorReportListener;

    /**
     * Bit 0x1 records that the activity changed and bit 0x2 that everything must be rebound;
     * executeBindings acts when either is set. The field starts with all bits set, and the
     * constructor's invalidateAll call replaces that with 0x2 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Maps the inflated root into one array of 74 slots numbered 0 to 73. Slots 70 to 73 are found
     * through sViewsWithIds and the rest through the layout's binding tags. The result is then
     * handed to the private constructor.
     */
    public DebugModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor body, because every view field is
        // read from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type. A slot holding a view of another type fails here with
     * ClassCastException, so these indices have to agree with the layout.
     */
    private DebugModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields the base binding should watch. It agrees with
        // onFieldChange, which reacts to none.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ScrollView) bindings[70]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[60]
            , (android.widget.EditText) bindings[73]
            , (android.widget.TextView) bindings[37]
            , (android.widget.EditText) bindings[72]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag each superclass view carried for mapBindings. The tags were only needed
        // to locate the views, so the views end up with no leftover tag.
        this.activityDebugModeAppLock.setTag(null);
        this.activityDebugModeChangeCommunityUrl.setTag(null);
        this.activityDebugModeChangeFont.setTag(null);
        this.activityDebugModeChangeRewardedAd.setTag(null);
        this.activityDebugModeChangeServer.setTag(null);
        this.activityDebugModeChangeTimezone.setTag(null);
        this.activityDebugModeChangeUnderMaintenance.setTag(null);
        this.activityDebugModeChangeUnderMaintenanceWithLogout.setTag(null);
        this.activityDebugModeClearSticker.setTag(null);
        this.activityDebugModeColorCorrectionTest.setTag(null);
        this.activityDebugModeCoupon.setTag(null);
        this.activityDebugModeCrashApp.setTag(null);
        this.activityDebugModeDeviceId.setTag(null);
        this.activityDebugModeDeviceMemory.setTag(null);
        this.activityDebugModeErrorReport.setTag(null);
        this.activityDebugModeHideAds.setTag(null);
        this.activityDebugModeIabErrorInvalidReceipt.setTag(null);
        this.activityDebugModeIabErrorProductNotFound.setTag(null);
        this.activityDebugModeIabErrorPurchasedUserExists.setTag(null);
        this.activityDebugModeIabErrorUserNotExists.setTag(null);
        this.activityDebugModeJoinMemberTestGroup.setTag(null);
        this.activityDebugModeMigrateDutyUnit.setTag(null);
        this.activityDebugModeOverlayPermission.setTag(null);
        this.activityDebugModePremium.setTag(null);
        this.activityDebugModeReceiveTestPush.setTag(null);
        this.activityDebugModeResetBirthdayEvent.setTag(null);
        this.activityDebugModeResetHelp.setTag(null);
        this.activityDebugModeResetMycareerBadge.setTag(null);
        this.activityDebugModeSetCalendarHeight.setTag(null);
        this.activityDebugModeShowAdblockData.setTag(null);
        this.activityDebugModeShowAdblockDialog.setTag(null);
        this.activityDebugModeShowAlarm.setTag(null);
        this.activityDebugModeShowAlarmPermission.setTag(null);
        this.activityDebugModeShowAppNotice.setTag(null);
        this.activityDebugModeShowBirthdayEvent.setTag(null);
        this.activityDebugModeShowCalendarEventSyncInformation.setTag(null);
        this.activityDebugModeShowFirstUser.setTag(null);
        this.activityDebugModeShowFullScreenWebview.setTag(null);
        this.activityDebugModeShowLogin.setTag(null);
        this.activityDebugModeShowMonthlyAccountInfo.setTag(null);
        this.activityDebugModeShowNotificationPermissionInformation.setTag(null);
        this.activityDebugModeShowOnboarding.setTag(null);
        this.activityDebugModeShowPermissionInformation.setTag(null);
        this.activityDebugModeShowPopupWebview.setTag(null);
        this.activityDebugModeShowReview.setTag(null);
        this.activityDebugModeShowUrlSchemeWebview.setTag(null);
        this.activityDebugModeShowUserStatus.setTag(null);
        this.activityDebugModeShowWebInterface.setTag(null);
        this.activityDebugModeShowWhitelistWebpageWebview.setTag(null);
        // This class's own fields are assigned after super returns. Each is read from its slot and
        // stripped of its tag in the same way as the superclass views above.
        this.deleteAccountView = (android.widget.TextView) bindings[1];
        this.deleteAccountView.setTag(null);
        this.hideDebugView = (android.widget.TextView) bindings[13];
        this.hideDebugView.setTag(null);
        this.clearMonthlyScheduleDateView = (android.widget.TextView) bindings[15];
        this.clearMonthlyScheduleDateView.setTag(null);
        this.disableIntroEventView = (android.widget.TextView) bindings[16];
        this.disableIntroEventView.setTag(null);
        this.clearIntroEventView = (android.widget.TextView) bindings[17];
        this.clearIntroEventView.setTag(null);
        this.resetMyCareerBadgeView = (android.widget.TextView) bindings[2];
        this.resetMyCareerBadgeView.setTag(null);
        this.deleteTestTabbarBadgeView = (android.widget.TextView) bindings[21];
        this.deleteTestTabbarBadgeView.setTag(null);
        this.dutyAlarmRegisterLogView = (android.widget.TextView) bindings[25];
        this.dutyAlarmRegisterLogView.setTag(null);
        this.dutyAlarmResultLogView = (android.widget.TextView) bindings[26];
        this.dutyAlarmResultLogView.setTag(null);
        this.compareDutyUnitView = (android.widget.TextView) bindings[27];
        this.compareDutyUnitView.setTag(null);
        this.dutyUnitSyncLogView = (android.widget.TextView) bindings[28];
        this.dutyUnitSyncLogView.setTag(null);
        this.dutyAlarmStateChangeLogView = (android.widget.TextView) bindings[29];
        this.dutyAlarmStateChangeLogView.setTag(null);
        this.clearBririNexTagView = (android.widget.TextView) bindings[3];
        this.clearBririNexTagView.setTag(null);
        this.ttsResultLogView = (android.widget.TextView) bindings[30];
        this.ttsResultLogView.setTag(null);
        this.bririNexTagView = (android.widget.TextView) bindings[31];
        this.bririNexTagView.setTag(null);
        this.stickerDataView = (android.widget.TextView) bindings[32];
        this.stickerDataView.setTag(null);
        this.pushView = (android.widget.TextView) bindings[33];
        this.pushView.setTag(null);
        this.clearPushView = (android.widget.TextView) bindings[4];
        this.clearPushView.setTag(null);
        this.reproduceStickerCmeView = (android.widget.TextView) bindings[61];
        this.reproduceStickerCmeView.setTag(null);
        this.reproduceCalendarRaceView = (android.widget.TextView) bindings[62];
        this.reproduceCalendarRaceView.setTag(null);
        // The root in slot 0 was located the same way, so its tag is cleared as well.
        this.root.setTag(null);
        // Records this binding on the root view so the data binding library can find it from the
        // view, for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks everything dirty so a first pass runs even if setActivity is never called. If no
        // activity has been set by then, that pass leaves every view without a click listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of ORing. A pending 0x1 is dropped, but 0x2 alone
     * still passes the 0x3 mask in executeBindings, so nothing the pass needs is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind only schedules the pass, and executeBindings
        // takes the lock itself when it reads the flags.
        requestRebind();
    }

    /**
     * There are no included child bindings, so the dirty flags alone decide the answer. Right
     * after construction this returns true because of the 0x2 set by invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock gives a consistent read against setActivity and executeBindings, which change
        // the flags from other code paths.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and it is routed to setActivity. Any other id returns false
     * and leaves the binding unchanged. A value under id 1 that is not a DebugModeActivity throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.DebugModeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. A null activity makes the next pass install null listeners, which removes
     * every click handler on the screen.
     */
    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.DebugModeActivity Activity) {
        // The activity is stored before the dirty bit is set. Any pass triggered by the bit
        // therefore sees the new value.
        this.mActivity = Activity;
        synchronized(this) {
            // ORs in 0x1 so a pending 0x2 is kept. For example, a setActivity call before the
            // first pass leaves 0x2 | 0x1 = 0x3, and one pass handles both bits.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 hear about the change. The requestRebind that follows schedules
        // the pass, and repeated calls before it runs share that one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Returns false for every field id because the constructor registered no observable fields, so
     * no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags inside the lock. A setActivity that arrives while the pass is
     * running then sets bits that survive for the next pass instead of being wiped by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the activity once into a local, so all listeners in this pass point at the same
        // activity even if setActivity runs at the same time.
        kr.dralaria.myduty.activities.DebugModeActivity activity = mActivity;
        // Every local starts null and stays null unless the activity is non-null below. Null is
        // what the second block then installs, which removes that view's click listener.
        AdBlockDialogListener activityAdBlockDialogListener = null;
        AlarmPermissionListener activityAlarmPermissionListener = null;
        ClearIntroEventListener activityClearIntroEventListener = null;
        ColorCorrectionTestListener activityColorCorrectionTestListener = null;
        TtsResultLogListener activityTtsResultLogListener = null;
        MigrateDutyUnitListener activityMigrateDutyUnitListener = null;
        VerifyInvalidReceiptListener activityVerifyInvalidReceiptListener = null;
        DeleteTestTabbarBadgeListener activityDeleteTestTabbarBadgeListener = null;
        AppNoticeListener activityAppNoticeListener = null;
        LoginListener activityLoginListener = null;
        DutyAlarmResultLogListener activityDutyAlarmResultLogListener = null;
        VerifyUserNotExistsListener activityVerifyUserNotExistsListener = null;
        DeviceIdListener activityDeviceIdListener = null;
        HideAdsListener activityHideAdsListener = null;
        FirstUserListener activityFirstUserListener = null;
        CalendarEventSyncListener activityCalendarEventSyncListener = null;
        ClearPushListener activityClearPushListener = null;
        PopupWebViewListener activityPopupWebViewListener = null;
        FullScreenWebViewListener activityFullScreenWebViewListener = null;
        ResetHelpListener activityResetHelpListener = null;
        CompareDutyUnitListener activityCompareDutyUnitListener = null;
        DutyAlarmRegisterLogListener activityDutyAlarmRegisterLogListener = null;
        UnderMaintenanceListener activityUnderMaintenanceListener = null;
        PushListener activityPushListener = null;
        CalendarRaceListener activityCalendarRaceListener = null;
        CrashAppListener activityCrashAppListener = null;
        AppLockListener activityAppLockListener = null;
        TimeZoneListener activityTimeZoneListener = null;
        DeleteAccountListener activityDeleteAccountListener = null;
        ResetMyCareerBadgeListener activityResetMyCareerBadgeListener = null;
        ClearBririNexRecentColorListener activityClearBririNexRecentColorListener = null;
        CalendarHeightListener activityCalendarHeightListener = null;
        PermissionInformationListener activityPermissionInformationListener = null;
        UnderMaintenanceWithLogoutListener activityUnderMaintenanceWithLogoutListener = null;
        OnboardingListener activityOnboardingListener = null;
        UserStatusListener activityUserStatusListener = null;
        OverlayPermissionListener activityOverlayPermissionListener = null;
        ReceiveTestPushListener activityReceiveTestPushListener = null;
        WhiteListWebPageListener activityWhiteListWebPageListener = null;
        CommunityUrlListener activityCommunityUrlListener = null;
        BirthdayEventListener activityBirthdayEventListener = null;
        StickerCmeListener activityStickerCmeListener = null;
        ReviewListener activityReviewListener = null;
        ServerListener activityServerListener = null;
        PromoCouponListener activityPromoCouponListener = null;
        RewardedAdListener activityRewardedAdListener = null;
        BririNexTagListener activityBririNexTagListener = null;
        ClearBririNexTagListener activityClearBririNexTagListener = null;
        WebInterfaceTestListener activityWebInterfaceTestListener = null;
        ClearStickerListener activityClearStickerListener = null;
        AlarmListener activityAlarmListener = null;
        StickerDataListener activityStickerDataListener = null;
        PremiumModeListener activityPremiumModeListener = null;
        NotificationPermissionListener activityNotificationPermissionListener = null;
        DisableIntroEventListener activityDisableIntroEventListener = null;
        ClearMonthlyScheduleDateListener activityClearMonthlyScheduleDateListener = null;
        JoinMemberTestGroupListener activityJoinMemberTestGroupListener = null;
        DutyAlarmStateChangeLogListener activityDutyAlarmStateChangeLogListener = null;
        VerifyPurchasedUserExistsListener activityVerifyPurchasedUserExistsListener = null;
        MonthlyAccountInfoListener activityMonthlyAccountInfoListener = null;
        ResetBirthdayEventListener activityResetBirthdayEventListener = null;
        ChangeFontListener activityChangeFontListener = null;
        VerifyProductNotFoundListener activityVerifyProductNotFoundListener = null;
        DutyUnitSyncLogListener activityDutyUnitSyncLogListener = null;
        HideDebugViewListener activityHideDebugViewListener = null;
        DeviceMemoryListener activityDeviceMemoryListener = null;
        UrlSchemeTestListener activityUrlSchemeTestListener = null;
        AdBlockDataListener activityAdBlockDataListener = null;
        SendErrorReportListener activitySendErrorReportListener = null;

        // The 0x3 mask covers both the activity bit and the invalidate-all bit. After construction
        // the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs; after only setActivity they are
        // 0x1, also non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity this block is skipped. The cached listener objects are left
                // untouched and the locals stay null.
                if (activity != null) {
                    // Creates the listener on first use and reuses it on later passes, so
                    // rebinding allocates nothing once every listener exists. The same
                    // create-or-reuse step repeats for each listener below.
                    adBlockDialogListener = (adBlockDialogListener == null) ? new AdBlockDialogListener() : adBlockDialogListener;
                    // setValue points the cached listener at the current activity. Because
                    // activity is non-null here, it returns the listener itself rather than null.
                    activityAdBlockDialogListener = adBlockDialogListener.setValue(activity);
                    alarmPermissionListener = (alarmPermissionListener == null) ? new AlarmPermissionListener() : alarmPermissionListener;
                    activityAlarmPermissionListener = alarmPermissionListener.setValue(activity);
                    clearIntroEventListener = (clearIntroEventListener == null) ? new ClearIntroEventListener() : clearIntroEventListener;
                    activityClearIntroEventListener = clearIntroEventListener.setValue(activity);
                    colorCorrectionTestListener = (colorCorrectionTestListener == null) ? new ColorCorrectionTestListener() : colorCorrectionTestListener;
                    activityColorCorrectionTestListener = colorCorrectionTestListener.setValue(activity);
                    ttsResultLogListener = (ttsResultLogListener == null) ? new TtsResultLogListener() : ttsResultLogListener;
                    activityTtsResultLogListener = ttsResultLogListener.setValue(activity);
                    migrateDutyUnitListener = (migrateDutyUnitListener == null) ? new MigrateDutyUnitListener() : migrateDutyUnitListener;
                    activityMigrateDutyUnitListener = migrateDutyUnitListener.setValue(activity);

                    // The purchase-verification listeners follow the same pattern. Their field
                    // names drop the Verify prefix that their class names carry.
                    invalidReceiptListener = (invalidReceiptListener == null) ? new VerifyInvalidReceiptListener() : invalidReceiptListener;
                    activityVerifyInvalidReceiptListener = invalidReceiptListener.setValue(activity);
                    deleteTestTabbarBadgeListener = (deleteTestTabbarBadgeListener == null) ? new DeleteTestTabbarBadgeListener() : deleteTestTabbarBadgeListener;
                    activityDeleteTestTabbarBadgeListener = deleteTestTabbarBadgeListener.setValue(activity);
                    appNoticeListener = (appNoticeListener == null) ? new AppNoticeListener() : appNoticeListener;
                    activityAppNoticeListener = appNoticeListener.setValue(activity);
                    loginListener = (loginListener == null) ? new LoginListener() : loginListener;
                    activityLoginListener = loginListener.setValue(activity);
                    dutyAlarmResultLogListener = (dutyAlarmResultLogListener == null) ? new DutyAlarmResultLogListener() : dutyAlarmResultLogListener;
                    activityDutyAlarmResultLogListener = dutyAlarmResultLogListener.setValue(activity);
                    userNotExistsListener = (userNotExistsListener == null) ? new VerifyUserNotExistsListener() : userNotExistsListener;
                    activityVerifyUserNotExistsListener = userNotExistsListener.setValue(activity);
                    deviceIdListener = (deviceIdListener == null) ? new DeviceIdListener() : deviceIdListener;
                    activityDeviceIdListener = deviceIdListener.setValue(activity);
                    hideAdsListener = (hideAdsListener == null) ? new HideAdsListener() : hideAdsListener;
                    activityHideAdsListener = hideAdsListener.setValue(activity);
                    firstUserListener = (firstUserListener == null) ? new FirstUserListener() : firstUserListener;
                    activityFirstUserListener = firstUserListener.setValue(activity);
                    calendarEventSyncListener = (calendarEventSyncListener == null) ? new CalendarEventSyncListener() : calendarEventSyncListener;
                    activityCalendarEventSyncListener = calendarEventSyncListener.setValue(activity);
                    clearPushListener = (clearPushListener == null) ? new ClearPushListener() : clearPushListener;
                    activityClearPushListener = clearPushListener.setValue(activity);
                    popupWebViewListener = (popupWebViewListener == null) ? new PopupWebViewListener() : popupWebViewListener;
                    activityPopupWebViewListener = popupWebViewListener.setValue(activity);
                    fullScreenWebViewListener = (fullScreenWebViewListener == null) ? new FullScreenWebViewListener() : fullScreenWebViewListener;
                    activityFullScreenWebViewListener = fullScreenWebViewListener.setValue(activity);
                    resetHelpListener = (resetHelpListener == null) ? new ResetHelpListener() : resetHelpListener;
                    activityResetHelpListener = resetHelpListener.setValue(activity);
                    compareDutyUnitListener = (compareDutyUnitListener == null) ? new CompareDutyUnitListener() : compareDutyUnitListener;
                    activityCompareDutyUnitListener = compareDutyUnitListener.setValue(activity);
                    dutyAlarmRegisterLogListener = (dutyAlarmRegisterLogListener == null) ? new DutyAlarmRegisterLogListener() : dutyAlarmRegisterLogListener;
                    activityDutyAlarmRegisterLogListener = dutyAlarmRegisterLogListener.setValue(activity);
                    underMaintenanceListener = (underMaintenanceListener == null) ? new UnderMaintenanceListener() : underMaintenanceListener;
                    activityUnderMaintenanceListener = underMaintenanceListener.setValue(activity);
                    pushListener = (pushListener == null) ? new PushListener() : pushListener;
                    activityPushListener = pushListener.setValue(activity);
                    calendarRaceListener = (calendarRaceListener == null) ? new CalendarRaceListener() : calendarRaceListener;
                    activityCalendarRaceListener = calendarRaceListener.setValue(activity);
                    crashAppListener = (crashAppListener == null) ? new CrashAppListener() : crashAppListener;
                    activityCrashAppListener = crashAppListener.setValue(activity);
                    appLockListener = (appLockListener == null) ? new AppLockListener() : appLockListener;
                    activityAppLockListener = appLockListener.setValue(activity);
                    timeZoneListener = (timeZoneListener == null) ? new TimeZoneListener() : timeZoneListener;
                    activityTimeZoneListener = timeZoneListener.setValue(activity);
                    deleteAccountListener = (deleteAccountListener == null) ? new DeleteAccountListener() : deleteAccountListener;
                    activityDeleteAccountListener = deleteAccountListener.setValue(activity);
                    resetMyCareerBadgeListener = (resetMyCareerBadgeListener == null) ? new ResetMyCareerBadgeListener() : resetMyCareerBadgeListener;
                    activityResetMyCareerBadgeListener = resetMyCareerBadgeListener.setValue(activity);
                    clearBririNexRecentColorListener = (clearBririNexRecentColorListener == null) ? new ClearBririNexRecentColorListener() : clearBririNexRecentColorListener;
                    activityClearBririNexRecentColorListener = clearBririNexRecentColorListener.setValue(activity);
                    calendarHeightListener = (calendarHeightListener == null) ? new CalendarHeightListener() : calendarHeightListener;
                    activityCalendarHeightListener = calendarHeightListener.setValue(activity);
                    permissionInformationListener = (permissionInformationListener == null) ? new PermissionInformationListener() : permissionInformationListener;
                    activityPermissionInformationListener = permissionInformationListener.setValue(activity);
                    underMaintenanceWithLogoutListener = (underMaintenanceWithLogoutListener == null) ? new UnderMaintenanceWithLogoutListener() : underMaintenanceWithLogoutListener;
                    activityUnderMaintenanceWithLogoutListener = underMaintenanceWithLogoutListener.setValue(activity);
                    onboardingListener = (onboardingListener == null) ? new OnboardingListener() : onboardingListener;
                    activityOnboardingListener = onboardingListener.setValue(activity);
                    userStatusListener = (userStatusListener == null) ? new UserStatusListener() : userStatusListener;
                    activityUserStatusListener = userStatusListener.setValue(activity);
                    overlayPermissionListener = (overlayPermissionListener == null) ? new OverlayPermissionListener() : overlayPermissionListener;
                    activityOverlayPermissionListener = overlayPermissionListener.setValue(activity);
                    receiveTestPushListener = (receiveTestPushListener == null) ? new ReceiveTestPushListener() : receiveTestPushListener;
                    activityReceiveTestPushListener = receiveTestPushListener.setValue(activity);
                    whiteListWebPageListener = (whiteListWebPageListener == null) ? new WhiteListWebPageListener() : whiteListWebPageListener;
                    activityWhiteListWebPageListener = whiteListWebPageListener.setValue(activity);
                    communityUrlListener = (communityUrlListener == null) ? new CommunityUrlListener() : communityUrlListener;
                    activityCommunityUrlListener = communityUrlListener.setValue(activity);
                    birthdayEventListener = (birthdayEventListener == null) ? new BirthdayEventListener() : birthdayEventListener;
                    activityBirthdayEventListener = birthdayEventListener.setValue(activity);
                    stickerCmeListener = (stickerCmeListener == null) ? new StickerCmeListener() : stickerCmeListener;
                    activityStickerCmeListener = stickerCmeListener.setValue(activity);
                    reviewListener = (reviewListener == null) ? new ReviewListener() : reviewListener;
                    activityReviewListener = reviewListener.setValue(activity);
                    serverListener = (serverListener == null) ? new ServerListener() : serverListener;
                    activityServerListener = serverListener.setValue(activity);
                    promoCouponListener = (promoCouponListener == null) ? new PromoCouponListener() : promoCouponListener;
                    activityPromoCouponListener = promoCouponListener.setValue(activity);
                    rewardedAdListener = (rewardedAdListener == null) ? new RewardedAdListener() : rewardedAdListener;
                    activityRewardedAdListener = rewardedAdListener.setValue(activity);
                    bririNexTagListener = (bririNexTagListener == null) ? new BririNexTagListener() : bririNexTagListener;
                    activityBririNexTagListener = bririNexTagListener.setValue(activity);
                    clearBririNexTagListener = (clearBririNexTagListener == null) ? new ClearBririNexTagListener() : clearBririNexTagListener;
                    activityClearBririNexTagListener = clearBririNexTagListener.setValue(activity);
                    webInterfaceTestListener = (webInterfaceTestListener == null) ? new WebInterfaceTestListener() : webInterfaceTestListener;
                    activityWebInterfaceTestListener = webInterfaceTestListener.setValue(activity);
                    clearStickerListener = (clearStickerListener == null) ? new ClearStickerListener() : clearStickerListener;
                    activityClearStickerListener = clearStickerListener.setValue(activity);
                    alarmListener = (alarmListener == null) ? new AlarmListener() : alarmListener;
                    activityAlarmListener = alarmListener.setValue(activity);
                    stickerDataListener = (stickerDataListener == null) ? new StickerDataListener() : stickerDataListener;
                    activityStickerDataListener = stickerDataListener.setValue(activity);
                    premiumModeListener = (premiumModeListener == null) ? new PremiumModeListener() : premiumModeListener;
                    activityPremiumModeListener = premiumModeListener.setValue(activity);
                    notificationPermissionListener = (notificationPermissionListener == null) ? new NotificationPermissionListener() : notificationPermissionListener;
                    activityNotificationPermissionListener = notificationPermissionListener.setValue(activity);
                    disableIntroEventListener = (disableIntroEventListener == null) ? new DisableIntroEventListener() : disableIntroEventListener;
                    activityDisableIntroEventListener = disableIntroEventListener.setValue(activity);
                    clearMonthlyScheduleDateListener = (clearMonthlyScheduleDateListener == null) ? new ClearMonthlyScheduleDateListener() : clearMonthlyScheduleDateListener;
                    activityClearMonthlyScheduleDateListener = clearMonthlyScheduleDateListener.setValue(activity);
                    joinMemberTestGroupListener = (joinMemberTestGroupListener == null) ? new JoinMemberTestGroupListener() : joinMemberTestGroupListener;
                    activityJoinMemberTestGroupListener = joinMemberTestGroupListener.setValue(activity);
                    dutyAlarmStateChangeLogListener = (dutyAlarmStateChangeLogListener == null) ? new DutyAlarmStateChangeLogListener() : dutyAlarmStateChangeLogListener;
                    activityDutyAlarmStateChangeLogListener = dutyAlarmStateChangeLogListener.setValue(activity);
                    purchasedUserExistsListener = (purchasedUserExistsListener == null) ? new VerifyPurchasedUserExistsListener() : purchasedUserExistsListener;
                    activityVerifyPurchasedUserExistsListener = purchasedUserExistsListener.setValue(activity);
                    monthlyAccountInfoListener = (monthlyAccountInfoListener == null) ? new MonthlyAccountInfoListener() : monthlyAccountInfoListener;
                    activityMonthlyAccountInfoListener = monthlyAccountInfoListener.setValue(activity);
                    resetBirthdayEventListener = (resetBirthdayEventListener == null) ? new ResetBirthdayEventListener() : resetBirthdayEventListener;
                    activityResetBirthdayEventListener = resetBirthdayEventListener.setValue(activity);
                    changeFontListener = (changeFontListener == null) ? new ChangeFontListener() : changeFontListener;
                    activityChangeFontListener = changeFontListener.setValue(activity);
                    productNotFoundListener = (productNotFoundListener == null) ? new VerifyProductNotFoundListener() : productNotFoundListener;
                    activityVerifyProductNotFoundListener = productNotFoundListener.setValue(activity);
                    dutyUnitSyncLogListener = (dutyUnitSyncLogListener == null) ? new DutyUnitSyncLogListener() : dutyUnitSyncLogListener;
                    activityDutyUnitSyncLogListener = dutyUnitSyncLogListener.setValue(activity);
                    hideDebugViewListener = (hideDebugViewListener == null) ? new HideDebugViewListener() : hideDebugViewListener;
                    activityHideDebugViewListener = hideDebugViewListener.setValue(activity);
                    deviceMemoryListener = (deviceMemoryListener == null) ? new DeviceMemoryListener() : deviceMemoryListener;
                    activityDeviceMemoryListener = deviceMemoryListener.setValue(activity);
                    urlSchemeTestListener = (urlSchemeTestListener == null) ? new UrlSchemeTestListener() : urlSchemeTestListener;
                    activityUrlSchemeTestListener = urlSchemeTestListener.setValue(activity);
                    adBlockDataListener = (adBlockDataListener == null) ? new AdBlockDataListener() : adBlockDataListener;
                    activityAdBlockDataListener = adBlockDataListener.setValue(activity);
                    sendErrorReportListener = (sendErrorReportListener == null) ? new SendErrorReportListener() : sendErrorReportListener;
                    activitySendErrorReportListener = sendErrorReportListener.setValue(activity);
                }
        }
        // The same mask is tested again, outside the null check, so the setters also run when the
        // activity is null; that is how the listeners get removed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view is paired with its listener only here. Changing which action a button
            // triggers means changing this block, not the listener classes.
            this.activityDebugModeAppLock.setOnClickListener(activityAppLockListener);
            this.activityDebugModeChangeCommunityUrl.setOnClickListener(activityCommunityUrlListener);
            this.activityDebugModeChangeFont.setOnClickListener(activityChangeFontListener);
            this.activityDebugModeChangeRewardedAd.setOnClickListener(activityRewardedAdListener);
            this.activityDebugModeChangeServer.setOnClickListener(activityServerListener);
            this.activityDebugModeChangeTimezone.setOnClickListener(activityTimeZoneListener);
            this.activityDebugModeChangeUnderMaintenance.setOnClickListener(activityUnderMaintenanceListener);
            this.activityDebugModeChangeUnderMaintenanceWithLogout.setOnClickListener(activityUnderMaintenanceWithLogoutListener);
            this.activityDebugModeClearSticker.setOnClickListener(activityClearStickerListener);
            this.activityDebugModeColorCorrectionTest.setOnClickListener(activityColorCorrectionTestListener);
            this.activityDebugModeCoupon.setOnClickListener(activityPromoCouponListener);
            this.activityDebugModeCrashApp.setOnClickListener(activityCrashAppListener);
            this.activityDebugModeDeviceId.setOnClickListener(activityDeviceIdListener);
            this.activityDebugModeDeviceMemory.setOnClickListener(activityDeviceMemoryListener);
            this.activityDebugModeErrorReport.setOnClickListener(activitySendErrorReportListener);
            this.activityDebugModeHideAds.setOnClickListener(activityHideAdsListener);
            this.activityDebugModeIabErrorInvalidReceipt.setOnClickListener(activityVerifyInvalidReceiptListener);
            this.activityDebugModeIabErrorProductNotFound.setOnClickListener(activityVerifyProductNotFoundListener);
            this.activityDebugModeIabErrorPurchasedUserExists.setOnClickListener(activityVerifyPurchasedUserExistsListener);
            this.activityDebugModeIabErrorUserNotExists.setOnClickListener(activityVerifyUserNotExistsListener);
            this.activityDebugModeJoinMemberTestGroup.setOnClickListener(activityJoinMemberTestGroupListener);
            this.activityDebugModeMigrateDutyUnit.setOnClickListener(activityMigrateDutyUnitListener);
            this.activityDebugModeOverlayPermission.setOnClickListener(activityOverlayPermissionListener);
            this.activityDebugModePremium.setOnClickListener(activityPremiumModeListener);
            this.activityDebugModeReceiveTestPush.setOnClickListener(activityReceiveTestPushListener);
            this.activityDebugModeResetBirthdayEvent.setOnClickListener(activityResetBirthdayEventListener);
            this.activityDebugModeResetHelp.setOnClickListener(activityResetHelpListener);
            this.activityDebugModeResetMycareerBadge.setOnClickListener(activityResetMyCareerBadgeListener);
            this.activityDebugModeSetCalendarHeight.setOnClickListener(activityCalendarHeightListener);
            this.activityDebugModeShowAdblockData.setOnClickListener(activityAdBlockDataListener);
            this.activityDebugModeShowAdblockDialog.setOnClickListener(activityAdBlockDialogListener);
            this.activityDebugModeShowAlarm.setOnClickListener(activityAlarmListener);
            this.activityDebugModeShowAlarmPermission.setOnClickListener(activityAlarmPermissionListener);
            this.activityDebugModeShowAppNotice.setOnClickListener(activityAppNoticeListener);
            this.activityDebugModeShowBirthdayEvent.setOnClickListener(activityBirthdayEventListener);
            this.activityDebugModeShowCalendarEventSyncInformation.setOnClickListener(activityCalendarEventSyncListener);
            this.activityDebugModeShowFirstUser.setOnClickListener(activityFirstUserListener);
            this.activityDebugModeShowFullScreenWebview.setOnClickListener(activityFullScreenWebViewListener);
            this.activityDebugModeShowLogin.setOnClickListener(activityLoginListener);
            this.activityDebugModeShowMonthlyAccountInfo.setOnClickListener(activityMonthlyAccountInfoListener);
            this.activityDebugModeShowNotificationPermissionInformation.setOnClickListener(activityNotificationPermissionListener);
            this.activityDebugModeShowOnboarding.setOnClickListener(activityOnboardingListener);
            this.activityDebugModeShowPermissionInformation.setOnClickListener(activityPermissionInformationListener);
            this.activityDebugModeShowPopupWebview.setOnClickListener(activityPopupWebViewListener);
            this.activityDebugModeShowReview.setOnClickListener(activityReviewListener);
            this.activityDebugModeShowUrlSchemeWebview.setOnClickListener(activityUrlSchemeTestListener);
            this.activityDebugModeShowUserStatus.setOnClickListener(activityUserStatusListener);
            this.activityDebugModeShowWebInterface.setOnClickListener(activityWebInterfaceTestListener);
            this.activityDebugModeShowWhitelistWebpageWebview.setOnClickListener(activityWhiteListWebPageListener);
            // Views held in this class's own fields are wired after the superclass views. The
            // order between the two groups has no effect, because each call touches only its own
            // view.
            this.deleteAccountView.setOnClickListener(activityDeleteAccountListener);
            this.hideDebugView.setOnClickListener(activityHideDebugViewListener);
            this.clearMonthlyScheduleDateView.setOnClickListener(activityClearMonthlyScheduleDateListener);
            this.disableIntroEventView.setOnClickListener(activityDisableIntroEventListener);
            this.clearIntroEventView.setOnClickListener(activityClearIntroEventListener);
            this.resetMyCareerBadgeView.setOnClickListener(activityClearBririNexRecentColorListener);
            this.deleteTestTabbarBadgeView.setOnClickListener(activityDeleteTestTabbarBadgeListener);
            this.dutyAlarmRegisterLogView.setOnClickListener(activityDutyAlarmRegisterLogListener);
            this.dutyAlarmResultLogView.setOnClickListener(activityDutyAlarmResultLogListener);
            this.compareDutyUnitView.setOnClickListener(activityCompareDutyUnitListener);
            this.dutyUnitSyncLogView.setOnClickListener(activityDutyUnitSyncLogListener);
            this.dutyAlarmStateChangeLogView.setOnClickListener(activityDutyAlarmStateChangeLogListener);
            this.clearBririNexTagView.setOnClickListener(activityClearBririNexTagListener);
            this.ttsResultLogView.setOnClickListener(activityTtsResultLogListener);
            this.bririNexTagView.setOnClickListener(activityBririNexTagListener);
            this.stickerDataView.setOnClickListener(activityStickerDataListener);
            this.pushView.setOnClickListener(activityPushListener);
            this.clearPushView.setOnClickListener(activityClearPushListener);
            this.reproduceStickerCmeView.setOnClickListener(activityStickerCmeListener);
            this.reproduceCalendarRaceView.setOnClickListener(activityCalendarRaceListener);
        }
    }

    /**
     * Calls showAdBlockDialog on the bound activity with the clicked view; attached to
     * activityDebugModeShowAdblockDialog. Like the other listeners, it is a static nested class,
     * so it refers to the activity but not to the enclosing binding.
     */
    public static class AdBlockDialogListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        /**
         * Dereferences value without a null check. executeBindings calls setValue only with a
         * non-null activity before attaching the listener, so value is set whenever a click can
         * reach this method.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showAdBlockDialog(arg0);
        }

        /**
         * Stores the activity even when it is null and returns null in that case. A caller that
         * installs the return value therefore removes the click handler instead of keeping one
         * whose onClick would dereference null.
         */
        public AdBlockDialogListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showAlarmPermission on the activity with the clicked view; attached to
     * activityDebugModeShowAlarmPermission.
     */
    public static class AlarmPermissionListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showAlarmPermission(arg0);
        }

        public AlarmPermissionListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls clearIntroEvent on the activity with the clicked view; attached to
     * clearIntroEventView, which the constructor reads from bindings[17].
     */
    public static class ClearIntroEventListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearIntroEvent(arg0);
        }

        public ClearIntroEventListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showColorCorrectionTestActivity on the activity with the clicked view; attached to
     * activityDebugModeColorCorrectionTest.
     */
    public static class ColorCorrectionTestListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showColorCorrectionTestActivity(arg0);
        }

        public ColorCorrectionTestListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showTTSResultLog on the activity with the clicked view. It is attached to
     * ttsResultLogView, read from bindings[30], so the method name differs in case from the class
     * name.
     */
    public static class TtsResultLogListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showTTSResultLog(arg0);
        }

        public TtsResultLogListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls migrateDutyUnit on the activity with the clicked view; attached to
     * activityDebugModeMigrateDutyUnit.
     */
    public static class MigrateDutyUnitListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.migrateDutyUnit(arg0);
        }

        public MigrateDutyUnitListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Calls showVerifyPurchaseErrorInvalidReceipt on the activity with the clicked view. It is
     * attached to activityDebugModeIabErrorInvalidReceipt and cached in the field
     * invalidReceiptListener.
     */
    public static class VerifyInvalidReceiptListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showVerifyPurchaseErrorInvalidReceipt(arg0);
        }

        public VerifyInvalidReceiptListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls deleteTestTabbarBadge on the activity with the clicked view; attached to
     * deleteTestTabbarBadgeView from bindings[21].
     */
    public static class DeleteTestTabbarBadgeListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteTestTabbarBadge(arg0);
        }

        public DeleteTestTabbarBadgeListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showAppNotice on the activity with the clicked view; attached to
     * activityDebugModeShowAppNotice.
     */
    public static class AppNoticeListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showAppNotice(arg0);
        }

        public AppNoticeListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showLogin on the activity with the clicked view; attached to
     * activityDebugModeShowLogin.
     */
    public static class LoginListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showLogin(arg0);
        }

        public LoginListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showDutyAlarmResultLog on the activity with the clicked view; attached to
     * dutyAlarmResultLogView from bindings[26].
     */
    public static class DutyAlarmResultLogListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDutyAlarmResultLog(arg0);
        }

        public DutyAlarmResultLogListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showVerifyPurchaseErrorUserNotExists on the activity with the clicked view. It is
     * attached to activityDebugModeIabErrorUserNotExists and cached in userNotExistsListener.
     */
    public static class VerifyUserNotExistsListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showVerifyPurchaseErrorUserNotExists(arg0);
        }

        public VerifyUserNotExistsListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showDeviceId on the activity with the clicked view; attached to
     * activityDebugModeDeviceId.
     */
    public static class DeviceIdListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDeviceId(arg0);
        }

        public DeviceIdListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls hideAds on the activity with the clicked view; attached to activityDebugModeHideAds.
     */
    public static class HideAdsListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hideAds(arg0);
        }

        public HideAdsListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showFirstUser on the activity with the clicked view; attached to
     * activityDebugModeShowFirstUser.
     */
    public static class FirstUserListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showFirstUser(arg0);
        }

        public FirstUserListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showCalendarEventSyncInformation on the activity with the clicked view; attached to
     * activityDebugModeShowCalendarEventSyncInformation.
     */
    public static class CalendarEventSyncListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showCalendarEventSyncInformation(arg0);
        }

        public CalendarEventSyncListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls clearPush on the activity with the clicked view; attached to clearPushView from
     * bindings[4].
     */
    public static class ClearPushListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearPush(arg0);
        }

        public ClearPushListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showPopupWebView on the activity with the clicked view; attached to
     * activityDebugModeShowPopupWebview.
     */
    public static class PopupWebViewListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showPopupWebView(arg0);
        }

        public PopupWebViewListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showFullScreenWebView on the activity with the clicked view; attached to
     * activityDebugModeShowFullScreenWebview.
     */
    public static class FullScreenWebViewListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showFullScreenWebView(arg0);
        }

        public FullScreenWebViewListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls resetHelp on the activity with the clicked view; attached to
     * activityDebugModeResetHelp.
     */
    public static class ResetHelpListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.resetHelp(arg0);
        }

        public ResetHelpListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls compareDutyUnitWithServer on the activity with the clicked view; attached to
     * compareDutyUnitView from bindings[27].
     */
    public static class CompareDutyUnitListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.compareDutyUnitWithServer(arg0);
        }

        public CompareDutyUnitListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showDutyAlarmRegisterLog on the activity with the clicked view; attached to
     * dutyAlarmRegisterLogView from bindings[25].
     */
    public static class DutyAlarmRegisterLogListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDutyAlarmRegisterLog(arg0);
        }

        public DutyAlarmRegisterLogListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeUnderMaintenance on the activity with the clicked view; attached to
     * activityDebugModeChangeUnderMaintenance. UnderMaintenanceWithLogoutListener calls a separate
     * method.
     */
    public static class UnderMaintenanceListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeUnderMaintenance(arg0);
        }

        public UnderMaintenanceListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showPush on the activity with the clicked view; attached to pushView from
     * bindings[33].
     */
    public static class PushListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showPush(arg0);
        }

        public PushListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls reproduceCalendarRace on the activity with the clicked view; attached to
     * reproduceCalendarRaceView from bindings[62].
     */
    public static class CalendarRaceListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.reproduceCalendarRace(arg0);
        }

        public CalendarRaceListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls crashApp on the activity with the clicked view; attached to activityDebugModeCrashApp.
     * Any exception thrown there propagates out of onClick, since no call is wrapped.
     */
    public static class CrashAppListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.crashApp(arg0);
        }

        public CrashAppListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showAppLock on the activity with the clicked view; attached to
     * activityDebugModeAppLock.
     */
    public static class AppLockListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showAppLock(arg0);
        }

        public AppLockListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeTimeZone on the activity with the clicked view; attached to
     * activityDebugModeChangeTimezone.
     */
    public static class TimeZoneListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeTimeZone(arg0);
        }

        public TimeZoneListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls deleteAccount on the activity with the clicked view; attached to deleteAccountView
     * from bindings[1].
     */
    public static class DeleteAccountListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.deleteAccount(arg0);
        }

        public DeleteAccountListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls resetMyCareerBadge on the activity with the clicked view; attached to
     * activityDebugModeResetMycareerBadge.
     */
    public static class ResetMyCareerBadgeListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.resetMyCareerBadge(arg0);
        }

        public ResetMyCareerBadgeListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls clearBririNexRecentColor on the activity with the clicked view. Like the others, it
     * only forwards the click and does not look at the view.
     */
    public static class ClearBririNexRecentColorListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearBririNexRecentColor(arg0);
        }

        public ClearBririNexRecentColorListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeCalendarHeight on the activity with the clicked view; attached to
     * activityDebugModeSetCalendarHeight.
     */
    public static class CalendarHeightListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeCalendarHeight(arg0);
        }

        public CalendarHeightListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showPermissionInformation on the activity with the clicked view; attached to
     * activityDebugModeShowPermissionInformation.
     */
    public static class PermissionInformationListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showPermissionInformation(arg0);
        }

        public PermissionInformationListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeUnderMaintenanceWithLogout on the activity with the clicked view; attached to
     * activityDebugModeChangeUnderMaintenanceWithLogout.
     */
    public static class UnderMaintenanceWithLogoutListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeUnderMaintenanceWithLogout(arg0);
        }

        public UnderMaintenanceWithLogoutListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showOnboarding on the activity with the clicked view; attached to
     * activityDebugModeShowOnboarding.
     */
    public static class OnboardingListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showOnboarding(arg0);
        }

        public OnboardingListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showUserStatus on the activity with the clicked view; attached to
     * activityDebugModeShowUserStatus.
     */
    public static class UserStatusListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showUserStatus(arg0);
        }

        public UserStatusListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls overlayPermission on the activity with the clicked view; attached to
     * activityDebugModeOverlayPermission.
     */
    public static class OverlayPermissionListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.overlayPermission(arg0);
        }

        public OverlayPermissionListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls receiveTestPush on the activity with the clicked view; attached to
     * activityDebugModeReceiveTestPush.
     */
    public static class ReceiveTestPushListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.receiveTestPush(arg0);
        }

        public ReceiveTestPushListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showNoWhiteListWebPage on the activity with the clicked view; attached to
     * activityDebugModeShowWhitelistWebpageWebview. The called method's name adds No to the class
     * name.
     */
    public static class WhiteListWebPageListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showNoWhiteListWebPage(arg0);
        }

        public WhiteListWebPageListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeCommunityUrl on the activity with the clicked view; attached to
     * activityDebugModeChangeCommunityUrl.
     */
    public static class CommunityUrlListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeCommunityUrl(arg0);
        }

        public CommunityUrlListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showBirthdayEvent on the activity with the clicked view; attached to
     * activityDebugModeShowBirthdayEvent. ResetBirthdayEventListener calls a separate method.
     */
    public static class BirthdayEventListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showBirthdayEvent(arg0);
        }

        public BirthdayEventListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls reproduceStickerCme on the activity with the clicked view; attached to
     * reproduceStickerCmeView from bindings[61].
     */
    public static class StickerCmeListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.reproduceStickerCme(arg0);
        }

        public StickerCmeListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showReview on the activity with the clicked view; attached to
     * activityDebugModeShowReview.
     */
    public static class ReviewListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showReview(arg0);
        }

        public ReviewListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeServer on the activity with the clicked view; attached to
     * activityDebugModeChangeServer.
     */
    public static class ServerListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeServer(arg0);
        }

        public ServerListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls usePromoCoupon on the activity with the clicked view; attached to
     * activityDebugModeCoupon.
     */
    public static class PromoCouponListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.usePromoCoupon(arg0);
        }

        public PromoCouponListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeRewardedAd on the activity with the clicked view; attached to
     * activityDebugModeChangeRewardedAd.
     */
    public static class RewardedAdListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeRewardedAd(arg0);
        }

        public RewardedAdListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showBririNexTag on the activity with the clicked view; attached to bririNexTagView
     * from bindings[31].
     */
    public static class BririNexTagListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showBririNexTag(arg0);
        }

        public BririNexTagListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls clearBririNexTag on the activity with the clicked view; attached to
     * clearBririNexTagView from bindings[3].
     */
    public static class ClearBririNexTagListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearBririNexTag(arg0);
        }

        public ClearBririNexTagListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showWebInterfaceTest on the activity with the clicked view; attached to
     * activityDebugModeShowWebInterface.
     */
    public static class WebInterfaceTestListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showWebInterfaceTest(arg0);
        }

        public WebInterfaceTestListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls clearSticker on the activity with the clicked view; attached to
     * activityDebugModeClearSticker.
     */
    public static class ClearStickerListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearSticker(arg0);
        }

        public ClearStickerListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showAlarm on the activity with the clicked view. It is attached to
     * activityDebugModeShowAlarm, not to the two EditText views in slots 72 and 73.
     */
    public static class AlarmListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showAlarm(arg0);
        }

        public AlarmListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showStickerData on the activity with the clicked view; attached to stickerDataView
     * from bindings[32].
     */
    public static class StickerDataListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showStickerData(arg0);
        }

        public StickerDataListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls enablePremiumMode on the activity with the clicked view; attached to
     * activityDebugModePremium.
     */
    public static class PremiumModeListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.enablePremiumMode(arg0);
        }

        public PremiumModeListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showNotificationPermissionInformation on the activity with the clicked view; attached
     * to activityDebugModeShowNotificationPermissionInformation.
     */
    public static class NotificationPermissionListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showNotificationPermissionInformation(arg0);
        }

        public NotificationPermissionListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls disableIntroEvent on the activity with the clicked view; attached to
     * disableIntroEventView from bindings[16].
     */
    public static class DisableIntroEventListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.disableIntroEvent(arg0);
        }

        public DisableIntroEventListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls clearUpdateMonthlyScheduleDate on the activity with the clicked view; attached to
     * clearMonthlyScheduleDateView from bindings[15].
     */
    public static class ClearMonthlyScheduleDateListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearUpdateMonthlyScheduleDate(arg0);
        }

        public ClearMonthlyScheduleDateListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls joinMemberTestGroup on the activity with the clicked view; attached to
     * activityDebugModeJoinMemberTestGroup.
     */
    public static class JoinMemberTestGroupListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.joinMemberTestGroup(arg0);
        }

        public JoinMemberTestGroupListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showDutyAlarmStateChangeLog on the activity with the clicked view; attached to
     * dutyAlarmStateChangeLogView from bindings[29].
     */
    public static class DutyAlarmStateChangeLogListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDutyAlarmStateChangeLog(arg0);
        }

        public DutyAlarmStateChangeLogListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showVerifyPurchaseErrorPurchasedUserExists on the activity with the clicked view. It
     * is attached to activityDebugModeIabErrorPurchasedUserExists and cached in
     * purchasedUserExistsListener.
     */
    public static class VerifyPurchasedUserExistsListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showVerifyPurchaseErrorPurchasedUserExists(arg0);
        }

        public VerifyPurchasedUserExistsListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showMonthlyAccountInfo on the activity with the clicked view; attached to
     * activityDebugModeShowMonthlyAccountInfo.
     */
    public static class MonthlyAccountInfoListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showMonthlyAccountInfo(arg0);
        }

        public MonthlyAccountInfoListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls resetBirthdayEvent on the activity with the clicked view; attached to
     * activityDebugModeResetBirthdayEvent.
     */
    public static class ResetBirthdayEventListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.resetBirthdayEvent(arg0);
        }

        public ResetBirthdayEventListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls changeFont on the activity with the clicked view; attached to
     * activityDebugModeChangeFont.
     */
    public static class ChangeFontListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeFont(arg0);
        }

        public ChangeFontListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showVerifyPurchaseErrorProductNotFound on the activity with the clicked view. It is
     * attached to activityDebugModeIabErrorProductNotFound and cached in productNotFoundListener.
     */
    public static class VerifyProductNotFoundListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showVerifyPurchaseErrorProductNotFound(arg0);
        }

        public VerifyProductNotFoundListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showDutyUnitSyncLog on the activity with the clicked view; attached to
     * dutyUnitSyncLogView from bindings[28].
     */
    public static class DutyUnitSyncLogListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDutyUnitSyncLog(arg0);
        }

        public DutyUnitSyncLogListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls hideDebugView on the activity with the clicked view; attached to the hideDebugView
     * field from bindings[13], which shares the method's name.
     */
    public static class HideDebugViewListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hideDebugView(arg0);
        }

        public HideDebugViewListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showDeviceMemory on the activity with the clicked view; attached to
     * activityDebugModeDeviceMemory.
     */
    public static class DeviceMemoryListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showDeviceMemory(arg0);
        }

        public DeviceMemoryListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showUrlSchemeTest on the activity with the clicked view; attached to
     * activityDebugModeShowUrlSchemeWebview.
     */
    public static class UrlSchemeTestListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showUrlSchemeTest(arg0);
        }

        public UrlSchemeTestListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls showAdBlockData on the activity with the clicked view; attached to
     * activityDebugModeShowAdblockData. AdBlockDialogListener calls a separate method.
     */
    public static class AdBlockDataListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showAdBlockData(arg0);
        }

        public AdBlockDataListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Calls sendErrorReport on the activity with the clicked view; attached to
     * activityDebugModeErrorReport. It is the last listener executeBindings creates in each pass,
     * though creation order has no effect on the result.
     */
    public static class SendErrorReportListener implements android.view.View.OnClickListener {
        private kr.dralaria.myduty.activities.DebugModeActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendErrorReport(arg0);
        }

        /**
         * Like every setValue here, it is called on each pass with an activity, so one instance
         * can serve successive activities without being recreated.
         */
        public SendErrorReportListener setValue(kr.dralaria.myduty.activities.DebugModeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
