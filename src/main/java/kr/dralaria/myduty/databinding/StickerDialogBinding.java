/*
 * Binds the sticker dialog's layout to a StickerDialogActivity, wiring each of 31 sticker-pack
 * images to a click listener that calls the matching show method on that activity. The public
 * constructor collects the layout's views into a 99-slot array with mapBindings, passes the named
 * ones up to StickerBinding, keeps the FrameLayout containers itself and then calls invalidateAll.
 * Setting the activity or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reuses or creates one listener object per
 * pack, points it at the activity and attaches it to the pack's image. An included ad layout
 * binding is invalidated, given the lifecycle owner and executed together with this binding.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.StickerDialogActivity;

/**
 * Concrete binding for the sticker dialog. The public view fields and the activity variable come
 * from StickerBinding; this class adds the dirty-flag bookkeeping, the view-slot tables and the
 * listener wiring. Slot layout in the bindings array: 0 is the root, even slots 2 to 62 are the 31
 * sticker images, odd slots 3 to 61 are FrameLayouts, 63 to 92 are 30 badge views, 93 is the ad
 * binding and 94 to 98 are the remaining named views.
 */
public class StickerDialogBinding extends StickerBinding  {

    /**
     * Sized 99 to match the slot count given to mapBindings. Its only entry, set in the static
     * block, records the layout included under slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(99);
    /**
     * Maps view ids to slots for views that have an id but no binding expression, so mapBindings
     * can still place them in the array. It covers slots 63 to 98, except 93.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout from slot 0. It is held only so the constructor can clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The 30 FrameLayouts at the odd slots 3 to 61 are declared below. Each is stored only so its
     * tag can be cleared in the constructor; nothing else in this class reads them.
     */
    @NonNull
    private final FrameLayout mboundView11;
    @NonNull
    private final FrameLayout mboundView13;
    @NonNull
    private final FrameLayout mboundView15;
    @NonNull
    private final FrameLayout mboundView17;
    @NonNull
    private final FrameLayout mboundView19;
    @NonNull
    private final FrameLayout mboundView21;
    @NonNull
    private final FrameLayout mboundView23;
    @NonNull
    private final FrameLayout mboundView25;
    @NonNull
    private final FrameLayout mboundView27;
    @NonNull
    private final FrameLayout mboundView29;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView31;
    @NonNull
    private final FrameLayout mboundView33;
    @NonNull
    private final FrameLayout mboundView35;
    @NonNull
    private final FrameLayout mboundView37;
    @NonNull
    private final FrameLayout mboundView39;
    @NonNull
    private final FrameLayout mboundView41;
    @NonNull
    private final FrameLayout mboundView43;
    @NonNull
    private final FrameLayout mboundView45;
    @NonNull
    private final FrameLayout mboundView47;
    @NonNull
    private final FrameLayout mboundView49;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final FrameLayout mboundView51;
    @NonNull
    private final FrameLayout mboundView53;
    @NonNull
    private final FrameLayout mboundView55;
    @NonNull
    private final FrameLayout mboundView57;
    @NonNull
    private final FrameLayout mboundView59;
    @NonNull
    private final FrameLayout mboundView61;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final FrameLayout mboundView9;

    static {
        // The view_ad layout is included inside the view at slot 1, and its binding goes into slot
        // 93, which the constructor casts to ViewAdBinding. The id array and the layout array must
        // stay the same length and order.
        sIncludes.setIncludes
            (1, new String[]{"view_ad"}, new int[]{93}, new int[]{R.layout.view_ad});
        // Built once per class load and shared by every instance. Adding a new id-only view means
        // picking a free slot below 99, or raising the 99 used in sIncludes and mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Slots 63 to 92 hold one badge view for each sticker pack except the recent one. The
        // constructor passes each badge to the parent right after its image.
        sViewsWithIds.put(R.id.sticker_puppy_badge, 63);
        sViewsWithIds.put(R.id.sticker_oneday_badge, 64);
        sViewsWithIds.put(R.id.sticker_hospital_badge, 65);
        sViewsWithIds.put(R.id.sticker_camping_badge, 66);
        sViewsWithIds.put(R.id.sticker_meow_badge, 67);
        sViewsWithIds.put(R.id.sticker_special_badge, 68);
        sViewsWithIds.put(R.id.sticker_diary_badge, 69);
        sViewsWithIds.put(R.id.sticker_food_badge, 70);
        sViewsWithIds.put(R.id.sticker_face_badge, 71);
        sViewsWithIds.put(R.id.sticker_holiday_badge, 72);
        sViewsWithIds.put(R.id.sticker_sports_badge, 73);
        sViewsWithIds.put(R.id.sticker_nurskiny_badge, 74);
        sViewsWithIds.put(R.id.sticker_mary_badge, 75);
        sViewsWithIds.put(R.id.sticker_doori_badge, 76);
        sViewsWithIds.put(R.id.sticker_autumn_badge, 77);
        sViewsWithIds.put(R.id.sticker_theduck_badge, 78);
        sViewsWithIds.put(R.id.sticker_alice_badge, 79);
        sViewsWithIds.put(R.id.sticker_kimkkiface_badge, 80);
        sViewsWithIds.put(R.id.sticker_kimkkinurse_badge, 81);
        sViewsWithIds.put(R.id.sticker_kimkkipose_badge, 82);
        sViewsWithIds.put(R.id.sticker_kimkkirest_badge, 83);
        sViewsWithIds.put(R.id.sticker_xmas_badge, 84);
        sViewsWithIds.put(R.id.sticker_school_badge, 85);
        sViewsWithIds.put(R.id.sticker_cute_badge, 86);
        sViewsWithIds.put(R.id.sticker_winter_badge, 87);
        sViewsWithIds.put(R.id.sticker_celebratelife_badge, 88);
        sViewsWithIds.put(R.id.sticker_internationalday_badge, 89);
        sViewsWithIds.put(R.id.sticker_medicalhealth_badge, 90);
        sViewsWithIds.put(R.id.sticker_metime_badge, 91);
        sViewsWithIds.put(R.id.sticker_schoolstudy_badge, 92);
        // Slots 94 to 98 hold the title bar, the pack layout, the bottom line, the free-sticker
        // text view and the RecyclerView, in that order. The constructor casts each one to its
        // concrete type.
        sViewsWithIds.put(R.id.activity_sticker_titlebar_layout, 94);
        sViewsWithIds.put(R.id.activity_sticker_pack_layout, 95);
        sViewsWithIds.put(R.id.activity_sticker_pack_bottom_line, 96);
        sViewsWithIds.put(R.id.activity_sticker_free_textview, 97);
        sViewsWithIds.put(R.id.recyclerview, 98);
    }
    /**
     * One cached listener per sticker pack, 31 in all. Each is created on the first rebind with a
     * non-null activity and reused on later rebinds, so the view keeps the same listener object
     * and only its target activity changes.
     */
    private CampingClickListener mCampingListener;
    private NurskinyClickListener mNurskinyListener;
    private TheDuckClickListener mTheDuckListener;
    private SportsClickListener mSportsListener;
    private RecentClickListener mRecentListener;
    private FoodClickListener mFoodListener;
    private DiaryClickListener mDiaryListener;
    private PuppyClickListener mPuppyListener;
    private KimKkiNurseClickListener mKimKkiNurseListener;
    private WinterClickListener mWinterListener;
    private CuteClickListener mCuteListener;
    private AliceClickListener mAliceListener;
    private FaceClickListener mFaceListener;
    private HolidayClickListener mHolidayListener;
    private AutumnClickListener mAutumnListener;
    private SchoolStudyClickListener mSchoolStudyListener;
    private MeowClickListener mMeowListener;
    private DooriClickListener mDooriListener;
    private KimKkiPoseClickListener mKimKkiPoseListener;
    private MeTimeClickListener mMeTimeListener;
    private HospitalClickListener mHospitalListener;
    private KimKkiFaceClickListener mKimKkiFaceListener;
    private MedicalHealthClickListener mMedicalHealthListener;
    private SpecialClickListener mSpecialListener;
    private XmasClickListener mXmasListener;
    private SchoolClickListener mSchoolListener;
    private OnedayClickListener mOnedayListener;
    private KimKkiRestClickListener mKimKkiRestListener;
    private InternationalDayClickListener mInternationalDayListener;
    private CelebrateLifeClickListener mCelebrateLifeListener;
    private MaryClickListener mMaryListener;
    /**
     * Bit 0x1 means the ad binding reported a change, 0x2 means the activity was set and 0x4 means
     * a full invalidation. It starts at -1 (all bits set), and the constructor's invalidateAll
     * replaces that with 0x4. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 99-element array. It finds bound views by their
     * tags, id-only views through sViewsWithIds and the included ad layout through sIncludes. The
     * private constructor then reads that array by index.
     */
    public StickerDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 99, sIncludes, sViewsWithIds));
    }
    /**
     * The third argument to super, 1, is the number of observed local fields. The only one, id 0,
     * is the included ad binding, whose changes arrive in onFieldChange.
     */
    private StickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[93]
            , (android.widget.TextView) bindings[97]
            , (android.view.View) bindings[96]
            , (android.widget.LinearLayout) bindings[95]
            , (kr.dralaria.myduty.views.MyDutyDialogTitlebarView) bindings[94]
            , (androidx.recyclerview.widget.RecyclerView) bindings[98]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[79]
            , (android.widget.ImageView) bindings[32]
            , (android.view.View) bindings[77]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[66]
            , (android.widget.ImageView) bindings[54]
            , (android.view.View) bindings[88]
            , (android.widget.ImageView) bindings[50]
            , (android.view.View) bindings[86]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[69]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[76]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[71]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[70]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[72]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[65]
            , (android.widget.ImageView) bindings[56]
            , (android.view.View) bindings[89]
            , (android.widget.ImageView) bindings[38]
            , (android.view.View) bindings[80]
            , (android.widget.ImageView) bindings[40]
            , (android.view.View) bindings[81]
            , (android.widget.ImageView) bindings[42]
            , (android.view.View) bindings[82]
            , (android.widget.ImageView) bindings[44]
            , (android.view.View) bindings[83]
            , (android.widget.ImageView) bindings[28]
            , (android.view.View) bindings[75]
            , (android.widget.ImageView) bindings[58]
            , (android.view.View) bindings[90]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[67]
            , (android.widget.ImageView) bindings[60]
            , (android.view.View) bindings[91]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[74]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[64]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[63]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[48]
            , (android.view.View) bindings[85]
            , (android.widget.ImageView) bindings[62]
            , (android.view.View) bindings[92]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[68]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[73]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[78]
            , (android.widget.ImageView) bindings[52]
            , (android.view.View) bindings[87]
            , (android.widget.ImageView) bindings[46]
            , (android.view.View) bindings[84]
            );
        // Marks the ad binding as contained in this one, so its rebinds run from this binding's
        // executeBindings through executeBindingsOn rather than on their own schedule.
        setContainedBinding(this.activityStickerAd);
        // Each cast has to match the view type at that slot in the layout. If a layout edit moves
        // a view to another slot or changes its type, construction fails here with a
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which leaves the view's tag free
        // for other code.
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.FrameLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.FrameLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.FrameLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.FrameLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.FrameLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.FrameLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (android.widget.FrameLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.FrameLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.FrameLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (android.widget.FrameLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.widget.FrameLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView41 = (android.widget.FrameLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (android.widget.FrameLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (android.widget.FrameLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (android.widget.FrameLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView49 = (android.widget.FrameLayout) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (android.widget.FrameLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView53 = (android.widget.FrameLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView55 = (android.widget.FrameLayout) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView57 = (android.widget.FrameLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView59 = (android.widget.FrameLayout) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView61 = (android.widget.FrameLayout) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // The tags on the parent-owned views are cleared too. These are the root layout and the 31
        // sticker images that executeBindings attaches listeners to.
        this.rootLayout.setTag(null);
        this.stickerAlice.setTag(null);
        this.stickerAutumn.setTag(null);
        this.stickerCamping.setTag(null);
        this.stickerCelebratelife.setTag(null);
        this.stickerCute.setTag(null);
        this.stickerDiary.setTag(null);
        this.stickerDoori.setTag(null);
        this.stickerFace.setTag(null);
        this.stickerFood.setTag(null);
        this.stickerHoliday.setTag(null);
        this.stickerHospital.setTag(null);
        this.stickerInternationalday.setTag(null);
        this.stickerKimkkiface.setTag(null);
        this.stickerKimkkinurse.setTag(null);
        this.stickerKimkkipose.setTag(null);
        this.stickerKimkkirest.setTag(null);
        this.stickerMary.setTag(null);
        this.stickerMedicalhealth.setTag(null);
        this.stickerMeow.setTag(null);
        this.stickerMetime.setTag(null);
        this.stickerNurskiny.setTag(null);
        this.stickerOneday.setTag(null);
        this.stickerPuppy.setTag(null);
        this.stickerRecent.setTag(null);
        this.stickerSchool.setTag(null);
        this.stickerSchoolstudy.setTag(null);
        this.stickerSpecial.setTag(null);
        this.stickerSports.setTag(null);
        this.stickerTheduck.setTag(null);
        this.stickerWinter.setTag(null);
        this.stickerXmas.setTag(null);
        // Stores this binding on the root view so the data binding utilities can find it again
        // from the view.
        setRootTag(root);
        // Forces a first binding pass. Because the activity is still null at this point, that
        // first pass attaches null listeners to every sticker image.
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x4 rather than OR-ing into them. This is enough because 0x4
     * falls inside the 0x6 mask that executeBindings tests, and the ad binding is executed on
     * every pass whatever the flags. The ad binding is invalidated as well, so its own state is
     * rebuilt on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        activityStickerAd.invalidateAll();
        requestRebind();
    }
    /**
     * Returns true while this binding has any flag set or the ad binding has work pending. Just
     * after executeBindings clears the flags to 0, it returns false unless the ad binding reports
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityStickerAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 1. Any other id returns false, which tells the caller this layout
     * has no such variable. A non-null value of the wrong type fails the cast with a
     * ClassCastException; null passes and clears the activity.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the "activity" variable
        if (1 == variableId) {
            setActivity((StickerDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, then sets bit 0x2 so the next executeBindings rebuilds all 31
     * listeners. notifyPropertyChanged(1) tells observers of this binding that the activity
     * changed, and requestRebind schedules the pass.
     */
    @Override
    public void setActivity(@Nullable StickerDialogActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // OR keeps any bits already pending. For example, flags of 0x1 become 0x3, and that
            // value passes the 0x6 test in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included ad binding, so any lifecycle-aware observers there
     * follow the dialog's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        activityStickerAd.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the only observed field, the ad binding. Any other id returns false, which
     * means no rebind is requested. Returning true lets the parent schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityStickerAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true. Any other field id returns false. Bit 0x1
     * lies outside the 0x6 mask, so this kind of change never reattaches the sticker listeners; it
     * only causes another pass in which executeBindingsOn runs.
     */
    private boolean onChangeActivityStickerAd(kr.dralaria.myduty.databinding.ViewAdBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and clears them under the lock before doing any work. A setActivity that
     * arrives mid-pass therefore sets a fresh bit and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the activity once, so all 31 listeners in this pass point at the same object even
        // if setActivity runs meanwhile.
        StickerDialogActivity activity = this.activity;
        // All listener locals start as null. When the activity is null they stay null, and the
        // setOnClickListener calls below then remove every sticker click handler.
        CampingClickListener activityShowStickerCampingAndroidViewViewOnClickListener = null;
        NurskinyClickListener activityShowStickerNurskinyAndroidViewViewOnClickListener = null;
        TheDuckClickListener activityShowStickerTheDuckAndroidViewViewOnClickListener = null;
        SportsClickListener activityShowStickerSportsAndroidViewViewOnClickListener = null;
        RecentClickListener activityShowRecentStickerAndroidViewViewOnClickListener = null;
        FoodClickListener activityShowStickerFoodAndroidViewViewOnClickListener = null;
        DiaryClickListener activityShowStickerDiaryAndroidViewViewOnClickListener = null;
        PuppyClickListener activityShowStickerPuppyAndroidViewViewOnClickListener = null;
        KimKkiNurseClickListener activityShowStickerKimKkiNurseAndroidViewViewOnClickListener = null;
        WinterClickListener activityShowStickerWinterAndroidViewViewOnClickListener = null;
        CuteClickListener activityShowStickerCuteAndroidViewViewOnClickListener = null;
        AliceClickListener activityShowStickerAliceAndroidViewViewOnClickListener = null;
        FaceClickListener activityShowStickerFaceAndroidViewViewOnClickListener = null;
        HolidayClickListener activityShowStickerHolidayAndroidViewViewOnClickListener = null;
        AutumnClickListener activityShowStickerAutumnAndroidViewViewOnClickListener = null;
        SchoolStudyClickListener activityShowStickerSchoolStudtyAndroidViewViewOnClickListener = null;
        MeowClickListener activityShowStickerMeowAndroidViewViewOnClickListener = null;
        DooriClickListener activityShowStickerDooriAndroidViewViewOnClickListener = null;
        KimKkiPoseClickListener activityShowStickerKimKkiPoseAndroidViewViewOnClickListener = null;
        MeTimeClickListener activityShowStickerMeTimeAndroidViewViewOnClickListener = null;
        HospitalClickListener activityShowStickerHospitalAndroidViewViewOnClickListener = null;
        KimKkiFaceClickListener activityShowStickerKimKkiFaceAndroidViewViewOnClickListener = null;
        MedicalHealthClickListener activityShowStickerMedicalHealthAndroidViewViewOnClickListener = null;
        SpecialClickListener activityShowStickerSpecialAndroidViewViewOnClickListener = null;
        XmasClickListener activityShowStickerXmasAndroidViewViewOnClickListener = null;
        SchoolClickListener activityShowStickerSchoolAndroidViewViewOnClickListener = null;
        OnedayClickListener activityShowStickerOnedayAndroidViewViewOnClickListener = null;
        KimKkiRestClickListener activityShowStickerKimKkiRestAndroidViewViewOnClickListener = null;
        InternationalDayClickListener activityShowStickerInternationalDayAndroidViewViewOnClickListener = null;
        CelebrateLifeClickListener activityShowStickerCelebrateLifeAndroidViewViewOnClickListener = null;
        MaryClickListener activityShowStickerMaryAndroidViewViewOnClickListener = null;

        // The 0x6 mask covers the activity bit 0x2 and the invalidate bit 0x4. Flags of 0x4 give
        // 0x4 & 0x6 = 4 and rebuild the listeners; flags of 0x1 give 0 and skip them.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null activity, setValue is not called, so each cached listener keeps its
            // previous target. That target is never reached, because the views receive null
            // listeners in this pass.
            if (activity != null) {
                // read activity::showStickerCamping
                CampingClickListener androidViewViewOnClickListenerTemp = mCampingListener;
                // Creates the listener only when the cache field is empty and stores it there in
                // the same expression. Later passes take the cached instance.
                activityShowStickerCampingAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp == null) ? (mCampingListener = new CampingClickListener()) : androidViewViewOnClickListenerTemp;
                // setValue returns the listener itself here because the activity is non-null, so
                // the local ends up holding a usable listener.
                activityShowStickerCampingAndroidViewViewOnClickListener = activityShowStickerCampingAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerNurskiny
                NurskinyClickListener androidViewViewOnClickListenerTemp2 = mNurskinyListener;
                activityShowStickerNurskinyAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp2 == null) ? (mNurskinyListener = new NurskinyClickListener()) : androidViewViewOnClickListenerTemp2;
                activityShowStickerNurskinyAndroidViewViewOnClickListener = activityShowStickerNurskinyAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerTheDuck
                TheDuckClickListener androidViewViewOnClickListenerTemp3 = mTheDuckListener;
                activityShowStickerTheDuckAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp3 == null) ? (mTheDuckListener = new TheDuckClickListener()) : androidViewViewOnClickListenerTemp3;
                activityShowStickerTheDuckAndroidViewViewOnClickListener = activityShowStickerTheDuckAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerSports
                SportsClickListener androidViewViewOnClickListenerTemp4 = mSportsListener;
                activityShowStickerSportsAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp4 == null) ? (mSportsListener = new SportsClickListener()) : androidViewViewOnClickListenerTemp4;
                activityShowStickerSportsAndroidViewViewOnClickListener = activityShowStickerSportsAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showRecentSticker
                RecentClickListener androidViewViewOnClickListenerTemp5 = mRecentListener;
                // The recent pack's listener calls showRecentSticker, not a method following the
                // showSticker pattern.
                activityShowRecentStickerAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp5 == null) ? (mRecentListener = new RecentClickListener()) : androidViewViewOnClickListenerTemp5;
                activityShowRecentStickerAndroidViewViewOnClickListener = activityShowRecentStickerAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerFood
                FoodClickListener androidViewViewOnClickListenerTemp6 = mFoodListener;
                activityShowStickerFoodAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp6 == null) ? (mFoodListener = new FoodClickListener()) : androidViewViewOnClickListenerTemp6;
                activityShowStickerFoodAndroidViewViewOnClickListener = activityShowStickerFoodAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerDiary
                DiaryClickListener androidViewViewOnClickListenerTemp7 = mDiaryListener;
                activityShowStickerDiaryAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp7 == null) ? (mDiaryListener = new DiaryClickListener()) : androidViewViewOnClickListenerTemp7;
                activityShowStickerDiaryAndroidViewViewOnClickListener = activityShowStickerDiaryAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerPuppy
                PuppyClickListener androidViewViewOnClickListenerTemp8 = mPuppyListener;
                activityShowStickerPuppyAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp8 == null) ? (mPuppyListener = new PuppyClickListener()) : androidViewViewOnClickListenerTemp8;
                activityShowStickerPuppyAndroidViewViewOnClickListener = activityShowStickerPuppyAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerKimKkiNurse
                KimKkiNurseClickListener androidViewViewOnClickListenerTemp9 = mKimKkiNurseListener;
                activityShowStickerKimKkiNurseAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp9 == null) ? (mKimKkiNurseListener = new KimKkiNurseClickListener()) : androidViewViewOnClickListenerTemp9;
                activityShowStickerKimKkiNurseAndroidViewViewOnClickListener = activityShowStickerKimKkiNurseAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerWinter
                WinterClickListener androidViewViewOnClickListenerTemp10 = mWinterListener;
                activityShowStickerWinterAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp10 == null) ? (mWinterListener = new WinterClickListener()) : androidViewViewOnClickListenerTemp10;
                activityShowStickerWinterAndroidViewViewOnClickListener = activityShowStickerWinterAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerCute
                CuteClickListener androidViewViewOnClickListenerTemp11 = mCuteListener;
                activityShowStickerCuteAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp11 == null) ? (mCuteListener = new CuteClickListener()) : androidViewViewOnClickListenerTemp11;
                activityShowStickerCuteAndroidViewViewOnClickListener = activityShowStickerCuteAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerAlice
                AliceClickListener androidViewViewOnClickListenerTemp12 = mAliceListener;
                activityShowStickerAliceAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp12 == null) ? (mAliceListener = new AliceClickListener()) : androidViewViewOnClickListenerTemp12;
                activityShowStickerAliceAndroidViewViewOnClickListener = activityShowStickerAliceAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerFace
                FaceClickListener androidViewViewOnClickListenerTemp13 = mFaceListener;
                activityShowStickerFaceAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp13 == null) ? (mFaceListener = new FaceClickListener()) : androidViewViewOnClickListenerTemp13;
                activityShowStickerFaceAndroidViewViewOnClickListener = activityShowStickerFaceAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerHoliday
                HolidayClickListener androidViewViewOnClickListenerTemp14 = mHolidayListener;
                activityShowStickerHolidayAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp14 == null) ? (mHolidayListener = new HolidayClickListener()) : androidViewViewOnClickListenerTemp14;
                activityShowStickerHolidayAndroidViewViewOnClickListener = activityShowStickerHolidayAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerAutumn
                AutumnClickListener androidViewViewOnClickListenerTemp15 = mAutumnListener;
                activityShowStickerAutumnAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp15 == null) ? (mAutumnListener = new AutumnClickListener()) : androidViewViewOnClickListenerTemp15;
                activityShowStickerAutumnAndroidViewViewOnClickListener = activityShowStickerAutumnAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerSchoolStudty
                SchoolStudyClickListener androidViewViewOnClickListenerTemp16 = mSchoolStudyListener;
                // The SchoolStudy listener targets the method spelled showStickerSchoolStudty on
                // the activity. The local variable carries the same spelling.
                activityShowStickerSchoolStudtyAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp16 == null) ? (mSchoolStudyListener = new SchoolStudyClickListener()) : androidViewViewOnClickListenerTemp16;
                activityShowStickerSchoolStudtyAndroidViewViewOnClickListener = activityShowStickerSchoolStudtyAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerMeow
                MeowClickListener androidViewViewOnClickListenerTemp17 = mMeowListener;
                activityShowStickerMeowAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp17 == null) ? (mMeowListener = new MeowClickListener()) : androidViewViewOnClickListenerTemp17;
                activityShowStickerMeowAndroidViewViewOnClickListener = activityShowStickerMeowAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerDoori
                DooriClickListener androidViewViewOnClickListenerTemp18 = mDooriListener;
                activityShowStickerDooriAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp18 == null) ? (mDooriListener = new DooriClickListener()) : androidViewViewOnClickListenerTemp18;
                activityShowStickerDooriAndroidViewViewOnClickListener = activityShowStickerDooriAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerKimKkiPose
                KimKkiPoseClickListener androidViewViewOnClickListenerTemp19 = mKimKkiPoseListener;
                activityShowStickerKimKkiPoseAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp19 == null) ? (mKimKkiPoseListener = new KimKkiPoseClickListener()) : androidViewViewOnClickListenerTemp19;
                activityShowStickerKimKkiPoseAndroidViewViewOnClickListener = activityShowStickerKimKkiPoseAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerMeTime
                MeTimeClickListener androidViewViewOnClickListenerTemp20 = mMeTimeListener;
                activityShowStickerMeTimeAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp20 == null) ? (mMeTimeListener = new MeTimeClickListener()) : androidViewViewOnClickListenerTemp20;
                activityShowStickerMeTimeAndroidViewViewOnClickListener = activityShowStickerMeTimeAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerHospital
                HospitalClickListener androidViewViewOnClickListenerTemp21 = mHospitalListener;
                activityShowStickerHospitalAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp21 == null) ? (mHospitalListener = new HospitalClickListener()) : androidViewViewOnClickListenerTemp21;
                activityShowStickerHospitalAndroidViewViewOnClickListener = activityShowStickerHospitalAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerKimKkiFace
                KimKkiFaceClickListener androidViewViewOnClickListenerTemp22 = mKimKkiFaceListener;
                activityShowStickerKimKkiFaceAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp22 == null) ? (mKimKkiFaceListener = new KimKkiFaceClickListener()) : androidViewViewOnClickListenerTemp22;
                activityShowStickerKimKkiFaceAndroidViewViewOnClickListener = activityShowStickerKimKkiFaceAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerMedicalHealth
                MedicalHealthClickListener androidViewViewOnClickListenerTemp23 = mMedicalHealthListener;
                activityShowStickerMedicalHealthAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp23 == null) ? (mMedicalHealthListener = new MedicalHealthClickListener()) : androidViewViewOnClickListenerTemp23;
                activityShowStickerMedicalHealthAndroidViewViewOnClickListener = activityShowStickerMedicalHealthAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerSpecial
                SpecialClickListener androidViewViewOnClickListenerTemp24 = mSpecialListener;
                activityShowStickerSpecialAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp24 == null) ? (mSpecialListener = new SpecialClickListener()) : androidViewViewOnClickListenerTemp24;
                activityShowStickerSpecialAndroidViewViewOnClickListener = activityShowStickerSpecialAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerXmas
                XmasClickListener androidViewViewOnClickListenerTemp25 = mXmasListener;
                activityShowStickerXmasAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp25 == null) ? (mXmasListener = new XmasClickListener()) : androidViewViewOnClickListenerTemp25;
                activityShowStickerXmasAndroidViewViewOnClickListener = activityShowStickerXmasAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerSchool
                SchoolClickListener androidViewViewOnClickListenerTemp26 = mSchoolListener;
                activityShowStickerSchoolAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp26 == null) ? (mSchoolListener = new SchoolClickListener()) : androidViewViewOnClickListenerTemp26;
                activityShowStickerSchoolAndroidViewViewOnClickListener = activityShowStickerSchoolAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerOneday
                OnedayClickListener androidViewViewOnClickListenerTemp27 = mOnedayListener;
                activityShowStickerOnedayAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp27 == null) ? (mOnedayListener = new OnedayClickListener()) : androidViewViewOnClickListenerTemp27;
                activityShowStickerOnedayAndroidViewViewOnClickListener = activityShowStickerOnedayAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerKimKkiRest
                KimKkiRestClickListener androidViewViewOnClickListenerTemp28 = mKimKkiRestListener;
                activityShowStickerKimKkiRestAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp28 == null) ? (mKimKkiRestListener = new KimKkiRestClickListener()) : androidViewViewOnClickListenerTemp28;
                activityShowStickerKimKkiRestAndroidViewViewOnClickListener = activityShowStickerKimKkiRestAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerInternationalDay
                InternationalDayClickListener androidViewViewOnClickListenerTemp29 = mInternationalDayListener;
                activityShowStickerInternationalDayAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp29 == null) ? (mInternationalDayListener = new InternationalDayClickListener()) : androidViewViewOnClickListenerTemp29;
                activityShowStickerInternationalDayAndroidViewViewOnClickListener = activityShowStickerInternationalDayAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerCelebrateLife
                CelebrateLifeClickListener androidViewViewOnClickListenerTemp30 = mCelebrateLifeListener;
                activityShowStickerCelebrateLifeAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp30 == null) ? (mCelebrateLifeListener = new CelebrateLifeClickListener()) : androidViewViewOnClickListenerTemp30;
                activityShowStickerCelebrateLifeAndroidViewViewOnClickListener = activityShowStickerCelebrateLifeAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showStickerMary
                MaryClickListener androidViewViewOnClickListenerTemp31 = mMaryListener;
                activityShowStickerMaryAndroidViewViewOnClickListener = (androidViewViewOnClickListenerTemp31 == null) ? (mMaryListener = new MaryClickListener()) : androidViewViewOnClickListenerTemp31;
                activityShowStickerMaryAndroidViewViewOnClickListener = activityShowStickerMaryAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        // Tests the same mask a second time. All 31 listeners are resolved in the block above
        // before any is attached here, so in any one pass every sticker image gets either its
        // listener or null.
        if ((dirtyFlags & 0x6L) != 0) {

            // Each sticker image gets the listener for its own pack. A new pack needs a listener
            // class, a cache field, a resolve step above and a line here.
            this.stickerAlice.setOnClickListener(activityShowStickerAliceAndroidViewViewOnClickListener);
            this.stickerAutumn.setOnClickListener(activityShowStickerAutumnAndroidViewViewOnClickListener);
            this.stickerCamping.setOnClickListener(activityShowStickerCampingAndroidViewViewOnClickListener);
            this.stickerCelebratelife.setOnClickListener(activityShowStickerCelebrateLifeAndroidViewViewOnClickListener);
            this.stickerCute.setOnClickListener(activityShowStickerCuteAndroidViewViewOnClickListener);
            this.stickerDiary.setOnClickListener(activityShowStickerDiaryAndroidViewViewOnClickListener);
            this.stickerDoori.setOnClickListener(activityShowStickerDooriAndroidViewViewOnClickListener);
            this.stickerFace.setOnClickListener(activityShowStickerFaceAndroidViewViewOnClickListener);
            this.stickerFood.setOnClickListener(activityShowStickerFoodAndroidViewViewOnClickListener);
            this.stickerHoliday.setOnClickListener(activityShowStickerHolidayAndroidViewViewOnClickListener);
            this.stickerHospital.setOnClickListener(activityShowStickerHospitalAndroidViewViewOnClickListener);
            this.stickerInternationalday.setOnClickListener(activityShowStickerInternationalDayAndroidViewViewOnClickListener);
            this.stickerKimkkiface.setOnClickListener(activityShowStickerKimKkiFaceAndroidViewViewOnClickListener);
            this.stickerKimkkinurse.setOnClickListener(activityShowStickerKimKkiNurseAndroidViewViewOnClickListener);
            this.stickerKimkkipose.setOnClickListener(activityShowStickerKimKkiPoseAndroidViewViewOnClickListener);
            this.stickerKimkkirest.setOnClickListener(activityShowStickerKimKkiRestAndroidViewViewOnClickListener);
            this.stickerMary.setOnClickListener(activityShowStickerMaryAndroidViewViewOnClickListener);
            this.stickerMedicalhealth.setOnClickListener(activityShowStickerMedicalHealthAndroidViewViewOnClickListener);
            this.stickerMeow.setOnClickListener(activityShowStickerMeowAndroidViewViewOnClickListener);
            this.stickerMetime.setOnClickListener(activityShowStickerMeTimeAndroidViewViewOnClickListener);
            this.stickerNurskiny.setOnClickListener(activityShowStickerNurskinyAndroidViewViewOnClickListener);
            this.stickerOneday.setOnClickListener(activityShowStickerOnedayAndroidViewViewOnClickListener);
            this.stickerPuppy.setOnClickListener(activityShowStickerPuppyAndroidViewViewOnClickListener);
            // The recent-sticker image is the one pack in this list without a badge slot in
            // sViewsWithIds.
            this.stickerRecent.setOnClickListener(activityShowRecentStickerAndroidViewViewOnClickListener);
            this.stickerSchool.setOnClickListener(activityShowStickerSchoolAndroidViewViewOnClickListener);
            this.stickerSchoolstudy.setOnClickListener(activityShowStickerSchoolStudtyAndroidViewViewOnClickListener);
            this.stickerSpecial.setOnClickListener(activityShowStickerSpecialAndroidViewViewOnClickListener);
            this.stickerSports.setOnClickListener(activityShowStickerSportsAndroidViewViewOnClickListener);
            this.stickerTheduck.setOnClickListener(activityShowStickerTheDuckAndroidViewViewOnClickListener);
            this.stickerWinter.setOnClickListener(activityShowStickerWinterAndroidViewViewOnClickListener);
            this.stickerXmas.setOnClickListener(activityShowStickerXmasAndroidViewViewOnClickListener);
        }
        // Runs on every pass whatever this binding's flags are. The ad binding checks its own
        // dirty state to decide what to refresh.
        executeBindingsOn(activityStickerAd);
    }
    // Listener Stub Implementations
    public static class CampingClickListener implements android.view.View.OnClickListener{
        /**
         * Target activity, set by setValue during executeBindings. Each listener class below uses
         * the same pattern.
         */
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the activity. The value is non-null whenever a click
            // can arrive, because executeBindings attaches this listener only after setValue
            // returned it for a non-null activity.
            this.value.showStickerCamping(view); 
        }

        /**
         * Stores the activity and returns this, or returns null when the activity is null. That
         * null lets the caller attach no listener at all rather than one with an empty target.
         */
        public CampingClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerNurskiny image to showStickerNurskiny. It is cached in
     * mNurskinyListener and retargeted by setValue on each rebind that has a non-null activity.
     */
    public static class NurskinyClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerNurskiny(view); 
        }

        /**
         * Returns null for a null activity, so a click can never reach onClick with an empty
         * target.
         */
        public NurskinyClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerTheduck image to showStickerTheDuck. It is cached in
     * mTheDuckListener, so the view keeps the same listener object across rebinds.
     */
    public static class TheDuckClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerTheDuck(view); 
        }

        /**
         * The returned value becomes the view's click listener in executeBindings: this for a real
         * activity, null otherwise.
         */
        public TheDuckClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerSports image to showStickerSports. It is cached in
     * mSportsListener and created at most once per binding instance.
     */
    public static class SportsClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerSports(view); 
        }

        public SportsClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerRecent image to showRecentSticker. This is the only listener
     * whose target method does not start with showSticker.
     */
    public static class RecentClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showRecentSticker(view); 
        }

        /**
         * Rebinding with a new activity updates the cached instance in place, so the
         * already-attached view calls the new activity on its next click.
         */
        public RecentClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerFood image to showStickerFood. It is kept in mFoodListener
     * between passes.
     */
    public static class FoodClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerFood(view); 
        }

        public FoodClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerDiary image to showStickerDiary. It is kept in mDiaryListener
     * between passes.
     */
    public static class DiaryClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerDiary(view); 
        }

        public DiaryClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerPuppy image to showStickerPuppy. It is kept in mPuppyListener
     * and retargeted by setValue.
     */
    public static class PuppyClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerPuppy(view); 
        }

        public PuppyClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerKimkkinurse image to showStickerKimKkiNurse. It is kept in
     * mKimKkiNurseListener.
     */
    public static class KimKkiNurseClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerKimKkiNurse(view); 
        }

        public KimKkiNurseClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerWinter image to showStickerWinter. It is kept in
     * mWinterListener.
     */
    public static class WinterClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerWinter(view); 
        }

        public WinterClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerCute image to showStickerCute. It is kept in mCuteListener.
     */
    public static class CuteClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerCute(view); 
        }

        public CuteClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerAlice image to showStickerAlice. It is kept in mAliceListener.
     */
    public static class AliceClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerAlice(view); 
        }

        public AliceClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerFace image to showStickerFace. It is kept in mFaceListener.
     */
    public static class FaceClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerFace(view); 
        }

        public FaceClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerHoliday image to showStickerHoliday. It is kept in
     * mHolidayListener.
     */
    public static class HolidayClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerHoliday(view); 
        }

        public HolidayClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerAutumn image to showStickerAutumn. It is kept in
     * mAutumnListener.
     */
    public static class AutumnClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerAutumn(view); 
        }

        public AutumnClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerSchoolstudy image to the activity method spelled
     * showStickerSchoolStudty. Renaming that method requires changing this call as well.
     */
    public static class SchoolStudyClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerSchoolStudty(view); 
        }

        public SchoolStudyClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerMeow image to showStickerMeow. It is kept in mMeowListener.
     */
    public static class MeowClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerMeow(view); 
        }

        public MeowClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerDoori image to showStickerDoori. It is kept in mDooriListener.
     */
    public static class DooriClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerDoori(view); 
        }

        public DooriClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerKimkkipose image to showStickerKimKkiPose. It is kept in
     * mKimKkiPoseListener.
     */
    public static class KimKkiPoseClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerKimKkiPose(view); 
        }

        public KimKkiPoseClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerMetime image to showStickerMeTime. It is kept in
     * mMeTimeListener.
     */
    public static class MeTimeClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerMeTime(view); 
        }

        public MeTimeClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerHospital image to showStickerHospital. It is kept in
     * mHospitalListener.
     */
    public static class HospitalClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerHospital(view); 
        }

        public HospitalClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerKimkkiface image to showStickerKimKkiFace. It is kept in
     * mKimKkiFaceListener.
     */
    public static class KimKkiFaceClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerKimKkiFace(view); 
        }

        public KimKkiFaceClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerMedicalhealth image to showStickerMedicalHealth. It is kept in
     * mMedicalHealthListener.
     */
    public static class MedicalHealthClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerMedicalHealth(view); 
        }

        public MedicalHealthClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerSpecial image to showStickerSpecial. It is kept in
     * mSpecialListener.
     */
    public static class SpecialClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerSpecial(view); 
        }

        public SpecialClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerXmas image to showStickerXmas. It is kept in mXmasListener.
     */
    public static class XmasClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerXmas(view); 
        }

        public XmasClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerSchool image to showStickerSchool. This is a separate pack and
     * listener from the SchoolStudy one.
     */
    public static class SchoolClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerSchool(view); 
        }

        public SchoolClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerOneday image to showStickerOneday. It is kept in
     * mOnedayListener.
     */
    public static class OnedayClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerOneday(view); 
        }

        public OnedayClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerKimkkirest image to showStickerKimKkiRest. It is kept in
     * mKimKkiRestListener.
     */
    public static class KimKkiRestClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerKimKkiRest(view); 
        }

        public KimKkiRestClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerInternationalday image to showStickerInternationalDay. It is
     * kept in mInternationalDayListener.
     */
    public static class InternationalDayClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerInternationalDay(view); 
        }

        public InternationalDayClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerCelebratelife image to showStickerCelebrateLife. It is kept in
     * mCelebrateLifeListener.
     */
    public static class CelebrateLifeClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerCelebrateLife(view); 
        }

        public CelebrateLifeClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the stickerMary image to showStickerMary. It is the last of the 31 pack
     * listeners resolved in executeBindings.
     */
    public static class MaryClickListener implements android.view.View.OnClickListener{
        private StickerDialogActivity value;
        @Override
        public void onClick(android.view.View view) {
            this.value.showStickerMary(view); 
        }

        /**
         * As with every listener here, a null activity yields a null return, so the view is left
         * with no click handler rather than one that would dereference null.
         */
        public MaryClickListener setValue(StickerDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
