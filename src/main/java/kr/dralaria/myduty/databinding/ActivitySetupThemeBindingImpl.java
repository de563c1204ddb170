/*
 * Connects the theme setup screen's layout to a SetupThemeActivity. The public constructor walks
 * the inflated view tree into 85 numbered slots, hands the views to the superclass fields, and
 * schedules a first bind. Each pass of executeBindings takes a snapshot of the dirty bits; when
 * the activity changed or everything was invalidated, it points every color swatch, every free and
 * premium theme thumbnail and the font licence text at a cached listener that forwards the click
 * to the matching activity method. One included ad binding is nested inside and is invalidated,
 * bound and given the lifecycle owner along with this one. mDirtyFlags is the state shared between
 * setters and the bind pass, guarded by synchronizing on this binding: 0x1 marks an ad change, 0x2
 * a new activity and 0x4 a full invalidation.
 */
package kr.dralaria.myduty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the theme setup layout. The view fields it fills and the mActivity variable
 * it reads are inherited from ActivitySetupThemeBinding rather than declared here.
 */
public class ActivitySetupThemeBindingImpl extends ActivitySetupThemeBinding {

    /**
     * Describes the one include in this layout: the root view at slot 0 contains a view_ad layout,
     * and that layout's binding goes into slot 74. mapBindings uses this to build a nested
     * ViewAdBinding in that slot instead of storing a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 75 to 84. These are views that have an id but no binding expression,
     * so mapBindings places them in the slot array by id lookup rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 85 is the size of the slot array and matches the count passed to mapBindings in the
        // public constructor. Slots run from 0 to 84, so adding a slot beyond 84 means raising
        // both numbers.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(85);
        // The arguments are parallel arrays of include names, target slots and layout resources,
        // all under parent slot 0. Index i of each array describes the same include, so the three
        // arrays must keep equal length and matching order.
        sIncludes.setIncludes(0, 
            new String[] {"view_ad"},
            new int[] {74},
            new int[] {kr.dralaria.myduty.R.layout.view_ad});
        // The id-only slots start above every slot used by tagged views and the include (0 to 74),
        // so the two ways of placing views never write to the same slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_scrollview, 75);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_theme_header, 76);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_theme_bottom_line, 77);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_premium_layout, 78);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_premium_theme_bottom_line, 79);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_free_theme_horizontalscrollview, 80);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_free_layout, 81);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.activity_setup_theme_font_header, 82);
        // The two debug option text views get slots 83 and 84 and reach the superclass as TextView
        // fields. This class sets no listener or value on them.
        sViewsWithIds.put(kr.dralaria.myduty.R.id.debug_option_change_theme, 83);
        sViewsWithIds.put(kr.dralaria.myduty.R.id.debug_option_change_language, 84);
    }
    // variables
    private SetupThemeSkyClickListener mActivityChooseSkyKotlinAndroidViewViewOnClickListener;
    /**
     * Cached listener instances, one per activity method. Each stays null until the first bind
     * pass that sees a non-null activity creates it. After that, the same object is reused and
     * only gets the current activity through setValue.
     */
    private SetupThemeWhiteClickListener mActivityChooseWhiteKotlinAndroidViewViewOnClickListener;
    private SetupThemeBlackClickListener mActivityChooseBlackKotlinAndroidViewViewOnClickListener;
    private SetupThemeNavyClickListener mActivityChooseNavyKotlinAndroidViewViewOnClickListener;
    private SetupThemeAliceClickListener mActivityChooseAliceKotlinAndroidViewViewOnClickListener;
    private SetupThemeAnimalsClickListener mActivityChooseAnimalsKotlinAndroidViewViewOnClickListener;
    private SetupThemeAutumnClickListener mActivityChooseAutumnKotlinAndroidViewViewOnClickListener;
    private SetupThemeCampingClickListener mActivityChooseCampingKotlinAndroidViewViewOnClickListener;
    private SetupThemeFrogClickListener mActivityChooseFrogKotlinAndroidViewViewOnClickListener;
    private SetupThemeGardenClickListener mActivityChooseGardenKotlinAndroidViewViewOnClickListener;
    private SetupThemeElephantClickListener mActivityChooseElephantKotlinAndroidViewViewOnClickListener;
    private SetupThemeFontLicenceClickListener mActivityShowFontLicenceKotlinAndroidViewViewOnClickListener;
    private SetupThemePinkClickListener mActivityChoosePinkKotlinAndroidViewViewOnClickListener;
    private SetupThemeGreenClickListener mActivityChooseGreenKotlinAndroidViewViewOnClickListener;
    private SetupThemeJorengClickListener mActivityChooseJorengKotlinAndroidViewViewOnClickListener;
    private SetupThemeHomeHobbyClickListener mActivityChooseHomeHobbyKotlinAndroidViewViewOnClickListener;
    private SetupThemeHkClickListener mActivityChooseHkKotlinAndroidViewViewOnClickListener;
    private SetupThemeHalloweenClickListener mActivityChooseHalloweenKotlinAndroidViewViewOnClickListener;
    private SetupThemeGermanyClickListener mActivityChooseGermanyKotlinAndroidViewViewOnClickListener;
    private SetupThemeGbClickListener mActivityChooseGbKotlinAndroidViewViewOnClickListener;
    private SetupThemeKimkkiClickListener mActivityChooseKimkkiKotlinAndroidViewViewOnClickListener;
    private SetupThemeMeowClickListener mActivityChooseMeowKotlinAndroidViewViewOnClickListener;
    private SetupThemeOnedayClickListener mActivityChooseOnedayKotlinAndroidViewViewOnClickListener;
    private SetupThemePastelClickListener mActivityChoosePastelKotlinAndroidViewViewOnClickListener;
    private SetupThemePuppyClickListener mActivityChoosePuppyKotlinAndroidViewViewOnClickListener;
    private SetupThemeRestClickListener mActivityChooseRestKotlinAndroidViewViewOnClickListener;
    private SetupThemeRussiaClickListener mActivityChooseRussiaKotlinAndroidViewViewOnClickListener;
    private SetupThemeSchoolClickListener mActivityChooseSchoolKotlinAndroidViewViewOnClickListener;
    private SetupThemeSpaceClickListener mActivityChooseSpaceKotlinAndroidViewViewOnClickListener;
    private SetupThemeTheDuckClickListener mActivityChooseTheDuckKotlinAndroidViewViewOnClickListener;
    private SetupThemeWinterClickListener mActivityChooseWinterKotlinAndroidViewViewOnClickListener;
    private SetupThemeXmasClickListener mActivityChooseXmasKotlinAndroidViewViewOnClickListener;
    private SetupThemeLifeClickListener mActivityChooseLifeKotlinAndroidViewViewOnClickListener;
    private SetupThemeHospitalClickListener mActivityChooseHospitalKotlinAndroidViewViewOnClickListener;
    private SetupThemeMongleClickListener mActivityChooseMongleKotlinAndroidViewViewOnClickListener;
    private SetupThemeStrawberryCakeClickListener mActivityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener;
    private SetupThemeSfClickListener mActivityChooseSfKotlinAndroidViewViewOnClickListener;
    private SetupThemeSummerClickListener mActivityChooseSummerKotlinAndroidViewViewOnClickListener;
    private SetupThemeKoreaClickListener mActivityChooseKoreaKotlinAndroidViewViewOnClickListener;
    private SetupThemeBrownClickListener mActivityChooseBrownKotlinAndroidViewViewOnClickListener;
    /**
     * Pending-change bits: 0x1 means the included ad binding changed, 0x2 means the activity
     * variable was set, and 0x4 means a full invalidation. The field starts with every bit set,
     * but the constructor's invalidateAll replaces it with 0x4 before any pass runs. It is read
     * and written only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    /**
     * Public entry point. mapBindings walks root and returns an Object array of 85 slots holding
     * each tagged view, each id-listed view and the included ad binding; the private constructor
     * then unpacks that array.
     */
    public ActivitySetupThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into the superclass fields, clears the mapping tags, links the ad
     * binding as a child and schedules the first bind. The invalidateAll at its end is what arms
     * the first pass, so it has to stay the last step.
     */
    private ActivitySetupThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks: only the included ad
        // binding, at local field id 0, as handled in onFieldChange. The other arguments are
        // positional and follow the superclass constructor's order. Each cast picks the slot given
        // to that view, for example slot 74 for the ad binding, 75 for the ScrollView and 0 for
        // the root LinearLayout. Giving a view the wrong slot fails at the cast or binds the wrong
        // view.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (kr.dralaria.myduty.databinding.ViewAdBinding) bindings[74]
            , (android.widget.TextView) bindings[82]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.HorizontalScrollView) bindings[80]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[79]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ScrollView) bindings[75]
            , (android.view.View) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[83]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Tags were only needed to locate these views during mapping. Each tag is reset to null
        // once the view is held in its field.
        this.activitySetupScreenColorBlackView.setTag(null);
        this.activitySetupScreenColorBrownView.setTag(null);
        this.activitySetupScreenColorFreshBlueView.setTag(null);
        this.activitySetupScreenColorGreenView.setTag(null);
        this.activitySetupScreenColorNavyBlueView.setTag(null);
        this.activitySetupScreenColorSoftRedView.setTag(null);
        this.activitySetupScreenColorWhiteView.setTag(null);
        // Registers the included ad binding as a child of this binding, so its rebind requests are
        // handled through this one. Its bindings then run from executeBindingsOn at the end of
        // each pass here.
        setContainedBinding(this.activitySetupThemeAd);
        // The font section container has its tag cleared like the other bound views, although
        // executeBindings sets no listener on it.
        this.activitySetupThemeFontLayout.setTag(null);
        this.activitySetupThemeFontLicenceTextview.setTag(null);
        // Free-theme thumbnails. In executeBindings, each one receives the same listener object as
        // its premium counterpart, so tapping either version of a theme calls the same activity
        // method.
        this.activitySetupThemeFreeAlice.setTag(null);
        this.activitySetupThemeFreeAnimals.setTag(null);
        this.activitySetupThemeFreeAutumn.setTag(null);
        this.activitySetupThemeFreeCamping.setTag(null);
        this.activitySetupThemeFreeElephant.setTag(null);
        this.activitySetupThemeFreeFrog.setTag(null);
        this.activitySetupThemeFreeGarden.setTag(null);
        this.activitySetupThemeFreeGb.setTag(null);
        this.activitySetupThemeFreeGermany.setTag(null);
        this.activitySetupThemeFreeHalloween.setTag(null);
        this.activitySetupThemeFreeHk.setTag(null);
        this.activitySetupThemeFreeHomehobby.setTag(null);
        this.activitySetupThemeFreeHospital.setTag(null);
        this.activitySetupThemeFreeJoreng.setTag(null);
        this.activitySetupThemeFreeKimkki.setTag(null);
        this.activitySetupThemeFreeKorea.setTag(null);
        this.activitySetupThemeFreeLife.setTag(null);
        this.activitySetupThemeFreeMeow.setTag(null);
        this.activitySetupThemeFreeMongle.setTag(null);
        this.activitySetupThemeFreeOneday.setTag(null);
        this.activitySetupThemeFreePastel.setTag(null);
        this.activitySetupThemeFreePuppy.setTag(null);
        this.activitySetupThemeFreeRest.setTag(null);
        this.activitySetupThemeFreeRussia.setTag(null);
        this.activitySetupThemeFreeSchool.setTag(null);
        this.activitySetupThemeFreeSf.setTag(null);
        this.activitySetupThemeFreeSpace.setTag(null);
        this.activitySetupThemeFreeStrawberrycake.setTag(null);
        this.activitySetupThemeFreeSummer.setTag(null);
        this.activitySetupThemeFreeTheduck.setTag(null);
        this.activitySetupThemeFreeWinter.setTag(null);
        this.activitySetupThemeFreeXmas.setTag(null);
        // Premium-theme thumbnails, cleared the same way. Their clicks use the listener instances
        // shared with the free row.
        this.activitySetupThemePremiumAlice.setTag(null);
        this.activitySetupThemePremiumAnimals.setTag(null);
        this.activitySetupThemePremiumAutumn.setTag(null);
        this.activitySetupThemePremiumCamping.setTag(null);
        this.activitySetupThemePremiumElephant.setTag(null);
        this.activitySetupThemePremiumFrog.setTag(null);
        this.activitySetupThemePremiumGarden.setTag(null);
        this.activitySetupThemePremiumGb.setTag(null);
        this.activitySetupThemePremiumGermany.setTag(null);
        this.activitySetupThemePremiumHalloween.setTag(null);
        this.activitySetupThemePremiumHk.setTag(null);
        this.activitySetupThemePremiumHomehobby.setTag(null);
        this.activitySetupThemePremiumHospital.setTag(null);
        this.activitySetupThemePremiumJoreng.setTag(null);
        this.activitySetupThemePremiumKimkki.setTag(null);
        this.activitySetupThemePremiumKorea.setTag(null);
        this.activitySetupThemePremiumLife.setTag(null);
        this.activitySetupThemePremiumMeow.setTag(null);
        this.activitySetupThemePremiumMongle.setTag(null);
        this.activitySetupThemePremiumOneday.setTag(null);
        this.activitySetupThemePremiumPastel.setTag(null);
        this.activitySetupThemePremiumPuppy.setTag(null);
        this.activitySetupThemePremiumRest.setTag(null);
        this.activitySetupThemePremiumRussia.setTag(null);
        this.activitySetupThemePremiumSchool.setTag(null);
        this.activitySetupThemePremiumSf.setTag(null);
        this.activitySetupThemePremiumSpace.setTag(null);
        this.activitySetupThemePremiumStrawberrycake.setTag(null);
        this.activitySetupThemePremiumSummer.setTag(null);
        this.activitySetupThemePremiumTheduck.setTag(null);
        this.activitySetupThemePremiumWinter.setTag(null);
        this.activitySetupThemePremiumXmas.setTag(null);
        // The root LinearLayout from slot 0 also carried a tag that mapping used.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so code that holds only the root can look the
        // binding up again.
        setRootTag(root);
        // Arms the first bind by setting the dirty bits to 0x4 and requesting a rebind. If
        // setActivity has not been called by the time that pass runs, every click listener is set
        // to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so a pending 0x1 or 0x2 bit is dropped. That loses
        // nothing: 0x4 alone passes the 0x6 mask in executeBindings and forces every listener to
        // be rebound, and the ad binding is invalidated just below.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included ad binding too, because its own pending state is not covered by
        // this binding's bits.
        activitySetupThemeAd.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the pass collapse into one bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has any dirty bit or the ad binding has pending
        // work of its own. The lock covers only the read of mDirtyFlags; the child is queried
        // after it is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activitySetupThemeAd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter that looks a layout variable up by id. Only id 1, the activity variable, is
     * accepted; any other id leaves the state unchanged and returns false. A value that is not a
     * SetupThemeActivity fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((kr.dralaria.myduty.activities.SetupThemeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.dralaria.myduty.activities.SetupThemeActivity Activity) {
        // The reference is stored before the lock is taken. executeBindings reads it into a local
        // only after claiming the dirty bits, so a pass that starts later sees this value.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 passes the 0x6 mask, so the next pass rebuilds every click listener around
            // this activity. Setting the same activity again, or null, still forces that pass.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change observers that field id 1, the activity variable, changed; this
        // happens before the rebind is requested.
        notifyPropertyChanged(1);
        // Calls the superclass version explicitly, and that call schedules the pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0, the included ad binding, is the only observed field. Any other id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeActivitySetupThemeAd((kr.dralaria.myduty.databinding.ViewAdBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitySetupThemeAd(kr.dralaria.myduty.databinding.ViewAdBinding ActivitySetupThemeAd, int fieldId) {
        // 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes hasPendingBindings true and leads to a pass, but it lies
                    // outside the 0x6 mask. That pass therefore skips listener wiring and only
                    // runs executeBindingsOn for the ad binding. For example, with dirty bits 0x1,
                    // the check 0x1 & 0x6 gives 0.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the superclass that this binding needs to be rebound.
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // After the superclass stores the lifecycle owner, it is passed on to the included ad
        // binding, so both bindings observe the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        activitySetupThemeAd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock at the start. A setter that runs during
        // this pass therefore sets fresh bits that survive and trigger another pass, instead of
        // being wiped by a clear at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every listener local starts as null and gets a value only when the activity is non-null.
        // With a null activity, the assignments below remove every click handler.
        SetupThemeWhiteClickListener activityChooseWhiteKotlinAndroidViewViewOnClickListener = null;
        // The activity is read once into a local, so every listener refreshed in this pass is tied
        // to the same activity even if setActivity runs meanwhile.
        kr.dralaria.myduty.activities.SetupThemeActivity activity = mActivity;
        SetupThemeHospitalClickListener activityChooseHospitalKotlinAndroidViewViewOnClickListener = null;
        SetupThemePinkClickListener activityChoosePinkKotlinAndroidViewViewOnClickListener = null;
        SetupThemeJorengClickListener activityChooseJorengKotlinAndroidViewViewOnClickListener = null;
        SetupThemeSpaceClickListener activityChooseSpaceKotlinAndroidViewViewOnClickListener = null;
        SetupThemeSkyClickListener activityChooseSkyKotlinAndroidViewViewOnClickListener = null;
        SetupThemeBlackClickListener activityChooseBlackKotlinAndroidViewViewOnClickListener = null;
        SetupThemeRestClickListener activityChooseRestKotlinAndroidViewViewOnClickListener = null;
        SetupThemeNavyClickListener activityChooseNavyKotlinAndroidViewViewOnClickListener = null;
        SetupThemeFrogClickListener activityChooseFrogKotlinAndroidViewViewOnClickListener = null;
        SetupThemeStrawberryCakeClickListener activityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener = null;
        SetupThemeLifeClickListener activityChooseLifeKotlinAndroidViewViewOnClickListener = null;
        SetupThemeKoreaClickListener activityChooseKoreaKotlinAndroidViewViewOnClickListener = null;
        SetupThemeXmasClickListener activityChooseXmasKotlinAndroidViewViewOnClickListener = null;
        SetupThemeWinterClickListener activityChooseWinterKotlinAndroidViewViewOnClickListener = null;
        SetupThemeElephantClickListener activityChooseElephantKotlinAndroidViewViewOnClickListener = null;
        SetupThemeOnedayClickListener activityChooseOnedayKotlinAndroidViewViewOnClickListener = null;
        SetupThemeCampingClickListener activityChooseCampingKotlinAndroidViewViewOnClickListener = null;
        SetupThemeSchoolClickListener activityChooseSchoolKotlinAndroidViewViewOnClickListener = null;
        SetupThemeGbClickListener activityChooseGbKotlinAndroidViewViewOnClickListener = null;
        SetupThemePuppyClickListener activityChoosePuppyKotlinAndroidViewViewOnClickListener = null;
        SetupThemeAliceClickListener activityChooseAliceKotlinAndroidViewViewOnClickListener = null;
        SetupThemeSfClickListener activityChooseSfKotlinAndroidViewViewOnClickListener = null;
        SetupThemeAutumnClickListener activityChooseAutumnKotlinAndroidViewViewOnClickListener = null;
        SetupThemeKimkkiClickListener activityChooseKimkkiKotlinAndroidViewViewOnClickListener = null;
        SetupThemeMongleClickListener activityChooseMongleKotlinAndroidViewViewOnClickListener = null;
        SetupThemeGreenClickListener activityChooseGreenKotlinAndroidViewViewOnClickListener = null;
        SetupThemeGermanyClickListener activityChooseGermanyKotlinAndroidViewViewOnClickListener = null;
        SetupThemeAnimalsClickListener activityChooseAnimalsKotlinAndroidViewViewOnClickListener = null;
        SetupThemeSummerClickListener activityChooseSummerKotlinAndroidViewViewOnClickListener = null;
        SetupThemeMeowClickListener activityChooseMeowKotlinAndroidViewViewOnClickListener = null;
        SetupThemeHalloweenClickListener activityChooseHalloweenKotlinAndroidViewViewOnClickListener = null;
        SetupThemeHomeHobbyClickListener activityChooseHomeHobbyKotlinAndroidViewViewOnClickListener = null;
        SetupThemeFontLicenceClickListener activityShowFontLicenceKotlinAndroidViewViewOnClickListener = null;
        SetupThemeGardenClickListener activityChooseGardenKotlinAndroidViewViewOnClickListener = null;
        SetupThemeHkClickListener activityChooseHkKotlinAndroidViewViewOnClickListener = null;
        SetupThemePastelClickListener activityChoosePastelKotlinAndroidViewViewOnClickListener = null;
        SetupThemeBrownClickListener activityChooseBrownKotlinAndroidViewViewOnClickListener = null;
        SetupThemeRussiaClickListener activityChooseRussiaKotlinAndroidViewViewOnClickListener = null;
        SetupThemeTheDuckClickListener activityChooseTheDuckKotlinAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers 0x2 (activity set) and 0x4 (full invalidation) but not 0x1 (ad change).
        // After setActivity, the bits are 0x2 and 0x2 & 0x6 = 0x2, so listeners are rebuilt. After
        // invalidateAll, 0x4 & 0x6 = 0x4 gives the same result. After only an ad change, 0x1 & 0x6
        // = 0, so this block and the assignment block below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // Each line below reuses the cached listener field if it is set; otherwise it creates
            // the listener and stores it in the field. setValue then points the listener at this
            // activity and returns the listener itself, because the value is non-null here. The
            // same object survives across passes, so a new activity only replaces the reference
            // inside it.
            if (activity != null) {
                // read activity::chooseBrown
                activityChooseBrownKotlinAndroidViewViewOnClickListener = (mActivityChooseBrownKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseBrownKotlinAndroidViewViewOnClickListener = new SetupThemeBrownClickListener()).setValue(activity) : mActivityChooseBrownKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseWhite
                activityChooseWhiteKotlinAndroidViewViewOnClickListener = (mActivityChooseWhiteKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseWhiteKotlinAndroidViewViewOnClickListener = new SetupThemeWhiteClickListener()).setValue(activity) : mActivityChooseWhiteKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseBlack
                activityChooseBlackKotlinAndroidViewViewOnClickListener = (mActivityChooseBlackKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseBlackKotlinAndroidViewViewOnClickListener = new SetupThemeBlackClickListener()).setValue(activity) : mActivityChooseBlackKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseNavy
                activityChooseNavyKotlinAndroidViewViewOnClickListener = (mActivityChooseNavyKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseNavyKotlinAndroidViewViewOnClickListener = new SetupThemeNavyClickListener()).setValue(activity) : mActivityChooseNavyKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseAlice
                activityChooseAliceKotlinAndroidViewViewOnClickListener = (mActivityChooseAliceKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseAliceKotlinAndroidViewViewOnClickListener = new SetupThemeAliceClickListener()).setValue(activity) : mActivityChooseAliceKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseAnimals
                activityChooseAnimalsKotlinAndroidViewViewOnClickListener = (mActivityChooseAnimalsKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseAnimalsKotlinAndroidViewViewOnClickListener = new SetupThemeAnimalsClickListener()).setValue(activity) : mActivityChooseAnimalsKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseAutumn
                activityChooseAutumnKotlinAndroidViewViewOnClickListener = (mActivityChooseAutumnKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseAutumnKotlinAndroidViewViewOnClickListener = new SetupThemeAutumnClickListener()).setValue(activity) : mActivityChooseAutumnKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseCamping
                activityChooseCampingKotlinAndroidViewViewOnClickListener = (mActivityChooseCampingKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseCampingKotlinAndroidViewViewOnClickListener = new SetupThemeCampingClickListener()).setValue(activity) : mActivityChooseCampingKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseFrog
                activityChooseFrogKotlinAndroidViewViewOnClickListener = (mActivityChooseFrogKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseFrogKotlinAndroidViewViewOnClickListener = new SetupThemeFrogClickListener()).setValue(activity) : mActivityChooseFrogKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseGarden
                activityChooseGardenKotlinAndroidViewViewOnClickListener = (mActivityChooseGardenKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseGardenKotlinAndroidViewViewOnClickListener = new SetupThemeGardenClickListener()).setValue(activity) : mActivityChooseGardenKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseElephant
                activityChooseElephantKotlinAndroidViewViewOnClickListener = (mActivityChooseElephantKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseElephantKotlinAndroidViewViewOnClickListener = new SetupThemeElephantClickListener()).setValue(activity) : mActivityChooseElephantKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseSky
                activityChooseSkyKotlinAndroidViewViewOnClickListener = (mActivityChooseSkyKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseSkyKotlinAndroidViewViewOnClickListener = new SetupThemeSkyClickListener()).setValue(activity) : mActivityChooseSkyKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::showFontLicence
                activityShowFontLicenceKotlinAndroidViewViewOnClickListener = (mActivityShowFontLicenceKotlinAndroidViewViewOnClickListener == null) ? (mActivityShowFontLicenceKotlinAndroidViewViewOnClickListener = new SetupThemeFontLicenceClickListener()).setValue(activity) : mActivityShowFontLicenceKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::choosePink
                activityChoosePinkKotlinAndroidViewViewOnClickListener = (mActivityChoosePinkKotlinAndroidViewViewOnClickListener == null) ? (mActivityChoosePinkKotlinAndroidViewViewOnClickListener = new SetupThemePinkClickListener()).setValue(activity) : mActivityChoosePinkKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseGreen
                activityChooseGreenKotlinAndroidViewViewOnClickListener = (mActivityChooseGreenKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseGreenKotlinAndroidViewViewOnClickListener = new SetupThemeGreenClickListener()).setValue(activity) : mActivityChooseGreenKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseJoreng
                activityChooseJorengKotlinAndroidViewViewOnClickListener = (mActivityChooseJorengKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseJorengKotlinAndroidViewViewOnClickListener = new SetupThemeJorengClickListener()).setValue(activity) : mActivityChooseJorengKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseHomeHobby
                activityChooseHomeHobbyKotlinAndroidViewViewOnClickListener = (mActivityChooseHomeHobbyKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseHomeHobbyKotlinAndroidViewViewOnClickListener = new SetupThemeHomeHobbyClickListener()).setValue(activity) : mActivityChooseHomeHobbyKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseHk
                activityChooseHkKotlinAndroidViewViewOnClickListener = (mActivityChooseHkKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseHkKotlinAndroidViewViewOnClickListener = new SetupThemeHkClickListener()).setValue(activity) : mActivityChooseHkKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseHalloween
                activityChooseHalloweenKotlinAndroidViewViewOnClickListener = (mActivityChooseHalloweenKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseHalloweenKotlinAndroidViewViewOnClickListener = new SetupThemeHalloweenClickListener()).setValue(activity) : mActivityChooseHalloweenKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseGermany
                activityChooseGermanyKotlinAndroidViewViewOnClickListener = (mActivityChooseGermanyKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseGermanyKotlinAndroidViewViewOnClickListener = new SetupThemeGermanyClickListener()).setValue(activity) : mActivityChooseGermanyKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseGb
                activityChooseGbKotlinAndroidViewViewOnClickListener = (mActivityChooseGbKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseGbKotlinAndroidViewViewOnClickListener = new SetupThemeGbClickListener()).setValue(activity) : mActivityChooseGbKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseKimkki
                activityChooseKimkkiKotlinAndroidViewViewOnClickListener = (mActivityChooseKimkkiKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseKimkkiKotlinAndroidViewViewOnClickListener = new SetupThemeKimkkiClickListener()).setValue(activity) : mActivityChooseKimkkiKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseMeow
                activityChooseMeowKotlinAndroidViewViewOnClickListener = (mActivityChooseMeowKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseMeowKotlinAndroidViewViewOnClickListener = new SetupThemeMeowClickListener()).setValue(activity) : mActivityChooseMeowKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseOneday
                activityChooseOnedayKotlinAndroidViewViewOnClickListener = (mActivityChooseOnedayKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseOnedayKotlinAndroidViewViewOnClickListener = new SetupThemeOnedayClickListener()).setValue(activity) : mActivityChooseOnedayKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::choosePastel
                activityChoosePastelKotlinAndroidViewViewOnClickListener = (mActivityChoosePastelKotlinAndroidViewViewOnClickListener == null) ? (mActivityChoosePastelKotlinAndroidViewViewOnClickListener = new SetupThemePastelClickListener()).setValue(activity) : mActivityChoosePastelKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::choosePuppy
                activityChoosePuppyKotlinAndroidViewViewOnClickListener = (mActivityChoosePuppyKotlinAndroidViewViewOnClickListener == null) ? (mActivityChoosePuppyKotlinAndroidViewViewOnClickListener = new SetupThemePuppyClickListener()).setValue(activity) : mActivityChoosePuppyKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseRest
                activityChooseRestKotlinAndroidViewViewOnClickListener = (mActivityChooseRestKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseRestKotlinAndroidViewViewOnClickListener = new SetupThemeRestClickListener()).setValue(activity) : mActivityChooseRestKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseRussia
                activityChooseRussiaKotlinAndroidViewViewOnClickListener = (mActivityChooseRussiaKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseRussiaKotlinAndroidViewViewOnClickListener = new SetupThemeRussiaClickListener()).setValue(activity) : mActivityChooseRussiaKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseSchool
                activityChooseSchoolKotlinAndroidViewViewOnClickListener = (mActivityChooseSchoolKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseSchoolKotlinAndroidViewViewOnClickListener = new SetupThemeSchoolClickListener()).setValue(activity) : mActivityChooseSchoolKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseSf
                activityChooseSfKotlinAndroidViewViewOnClickListener = (mActivityChooseSfKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseSfKotlinAndroidViewViewOnClickListener = new SetupThemeSfClickListener()).setValue(activity) : mActivityChooseSfKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseSpace
                activityChooseSpaceKotlinAndroidViewViewOnClickListener = (mActivityChooseSpaceKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseSpaceKotlinAndroidViewViewOnClickListener = new SetupThemeSpaceClickListener()).setValue(activity) : mActivityChooseSpaceKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseStrawberryCake
                activityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener = (mActivityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener = new SetupThemeStrawberryCakeClickListener()).setValue(activity) : mActivityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseSummer
                activityChooseSummerKotlinAndroidViewViewOnClickListener = (mActivityChooseSummerKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseSummerKotlinAndroidViewViewOnClickListener = new SetupThemeSummerClickListener()).setValue(activity) : mActivityChooseSummerKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseTheDuck
                activityChooseTheDuckKotlinAndroidViewViewOnClickListener = (mActivityChooseTheDuckKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseTheDuckKotlinAndroidViewViewOnClickListener = new SetupThemeTheDuckClickListener()).setValue(activity) : mActivityChooseTheDuckKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseWinter
                activityChooseWinterKotlinAndroidViewViewOnClickListener = (mActivityChooseWinterKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseWinterKotlinAndroidViewViewOnClickListener = new SetupThemeWinterClickListener()).setValue(activity) : mActivityChooseWinterKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseXmas
                activityChooseXmasKotlinAndroidViewViewOnClickListener = (mActivityChooseXmasKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseXmasKotlinAndroidViewViewOnClickListener = new SetupThemeXmasClickListener()).setValue(activity) : mActivityChooseXmasKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseLife
                activityChooseLifeKotlinAndroidViewViewOnClickListener = (mActivityChooseLifeKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseLifeKotlinAndroidViewViewOnClickListener = new SetupThemeLifeClickListener()).setValue(activity) : mActivityChooseLifeKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseHospital
                activityChooseHospitalKotlinAndroidViewViewOnClickListener = (mActivityChooseHospitalKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseHospitalKotlinAndroidViewViewOnClickListener = new SetupThemeHospitalClickListener()).setValue(activity) : mActivityChooseHospitalKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseMongle
                activityChooseMongleKotlinAndroidViewViewOnClickListener = (mActivityChooseMongleKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseMongleKotlinAndroidViewViewOnClickListener = new SetupThemeMongleClickListener()).setValue(activity) : mActivityChooseMongleKotlinAndroidViewViewOnClickListener.setValue(activity);
                // read activity::chooseKorea
                activityChooseKoreaKotlinAndroidViewViewOnClickListener = (mActivityChooseKoreaKotlinAndroidViewViewOnClickListener == null) ? (mActivityChooseKoreaKotlinAndroidViewViewOnClickListener = new SetupThemeKoreaClickListener()).setValue(activity) : mActivityChooseKoreaKotlinAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        // Uses the same mask as the block above. When it passes, every view gets its listener or
        // null; when it fails, the existing handlers stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            // Color swatches. The pairings do not follow the names one for one: the fresh-blue
            // view calls chooseSky and the soft-red view calls choosePink.
            this.activitySetupScreenColorBlackView.setOnClickListener(activityChooseBlackKotlinAndroidViewViewOnClickListener);
            this.activitySetupScreenColorBrownView.setOnClickListener(activityChooseBrownKotlinAndroidViewViewOnClickListener);
            this.activitySetupScreenColorFreshBlueView.setOnClickListener(activityChooseSkyKotlinAndroidViewViewOnClickListener);
            this.activitySetupScreenColorGreenView.setOnClickListener(activityChooseGreenKotlinAndroidViewViewOnClickListener);
            this.activitySetupScreenColorNavyBlueView.setOnClickListener(activityChooseNavyKotlinAndroidViewViewOnClickListener);
            this.activitySetupScreenColorSoftRedView.setOnClickListener(activityChoosePinkKotlinAndroidViewViewOnClickListener);
            this.activitySetupScreenColorWhiteView.setOnClickListener(activityChooseWhiteKotlinAndroidViewViewOnClickListener);
            // The font licence text view opens showFontLicence rather than choosing a theme.
            this.activitySetupThemeFontLicenceTextview.setOnClickListener(activityShowFontLicenceKotlinAndroidViewViewOnClickListener);
            // Free row. Each theme listener here is the same object as the one set on the matching
            // premium view further down, so changing one of these listeners changes both rows.
            this.activitySetupThemeFreeAlice.setOnClickListener(activityChooseAliceKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeAnimals.setOnClickListener(activityChooseAnimalsKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeAutumn.setOnClickListener(activityChooseAutumnKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeCamping.setOnClickListener(activityChooseCampingKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeElephant.setOnClickListener(activityChooseElephantKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeFrog.setOnClickListener(activityChooseFrogKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeGarden.setOnClickListener(activityChooseGardenKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeGb.setOnClickListener(activityChooseGbKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeGermany.setOnClickListener(activityChooseGermanyKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeHalloween.setOnClickListener(activityChooseHalloweenKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeHk.setOnClickListener(activityChooseHkKotlinAndroidViewViewOnClickListener);
            // The Homehobby view uses the HomeHobby listener; the two names differ only in case,
            // as do Strawberrycake and Theduck further down.
            this.activitySetupThemeFreeHomehobby.setOnClickListener(activityChooseHomeHobbyKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeHospital.setOnClickListener(activityChooseHospitalKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeJoreng.setOnClickListener(activityChooseJorengKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeKimkki.setOnClickListener(activityChooseKimkkiKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeKorea.setOnClickListener(activityChooseKoreaKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeLife.setOnClickListener(activityChooseLifeKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeMeow.setOnClickListener(activityChooseMeowKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeMongle.setOnClickListener(activityChooseMongleKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeOneday.setOnClickListener(activityChooseOnedayKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreePastel.setOnClickListener(activityChoosePastelKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreePuppy.setOnClickListener(activityChoosePuppyKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeRest.setOnClickListener(activityChooseRestKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeRussia.setOnClickListener(activityChooseRussiaKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeSchool.setOnClickListener(activityChooseSchoolKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeSf.setOnClickListener(activityChooseSfKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeSpace.setOnClickListener(activityChooseSpaceKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeStrawberrycake.setOnClickListener(activityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeSummer.setOnClickListener(activityChooseSummerKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeTheduck.setOnClickListener(activityChooseTheDuckKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeWinter.setOnClickListener(activityChooseWinterKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemeFreeXmas.setOnClickListener(activityChooseXmasKotlinAndroidViewViewOnClickListener);
            // Premium row, reusing the listener instances from the free row. A theme tapped in
            // either row reaches the same activity method, and the clicked view passed as the
            // argument is the only thing that differs between the rows.
            this.activitySetupThemePremiumAlice.setOnClickListener(activityChooseAliceKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumAnimals.setOnClickListener(activityChooseAnimalsKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumAutumn.setOnClickListener(activityChooseAutumnKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumCamping.setOnClickListener(activityChooseCampingKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumElephant.setOnClickListener(activityChooseElephantKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumFrog.setOnClickListener(activityChooseFrogKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumGarden.setOnClickListener(activityChooseGardenKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumGb.setOnClickListener(activityChooseGbKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumGermany.setOnClickListener(activityChooseGermanyKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumHalloween.setOnClickListener(activityChooseHalloweenKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumHk.setOnClickListener(activityChooseHkKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumHomehobby.setOnClickListener(activityChooseHomeHobbyKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumHospital.setOnClickListener(activityChooseHospitalKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumJoreng.setOnClickListener(activityChooseJorengKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumKimkki.setOnClickListener(activityChooseKimkkiKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumKorea.setOnClickListener(activityChooseKoreaKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumLife.setOnClickListener(activityChooseLifeKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumMeow.setOnClickListener(activityChooseMeowKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumMongle.setOnClickListener(activityChooseMongleKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumOneday.setOnClickListener(activityChooseOnedayKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumPastel.setOnClickListener(activityChoosePastelKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumPuppy.setOnClickListener(activityChoosePuppyKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumRest.setOnClickListener(activityChooseRestKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumRussia.setOnClickListener(activityChooseRussiaKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumSchool.setOnClickListener(activityChooseSchoolKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumSf.setOnClickListener(activityChooseSfKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumSpace.setOnClickListener(activityChooseSpaceKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumStrawberrycake.setOnClickListener(activityChooseStrawberryCakeKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumSummer.setOnClickListener(activityChooseSummerKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumTheduck.setOnClickListener(activityChooseTheDuckKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumWinter.setOnClickListener(activityChooseWinterKotlinAndroidViewViewOnClickListener);
            this.activitySetupThemePremiumXmas.setOnClickListener(activityChooseXmasKotlinAndroidViewViewOnClickListener);
        }
        // Runs outside the mask check, so the ad binding's pending work runs on every pass,
        // including passes caused only by bit 0x1.
        executeBindingsOn(activitySetupThemeAd);
    }
    // Listener Stub Implementations
    public static class SetupThemeSkyClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the activity that clicks on the fresh-blue color swatch are sent to. This
         * reference is the listener's only state, and each pass that passes the mask replaces it
         * through setValue.
         */
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        /**
         * Stores the activity and returns this listener, or null when given null, so the result
         * can go straight into setOnClickListener and a null activity leaves no handler at all.
         * The field is updated even in the null case.
         */
        public SetupThemeSkyClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to chooseSky on the stored activity; that view is
            // the swatch this listener is attached to.
            this.value.chooseSky(arg0); 
        }
    }
    /**
     * Listener for the white color swatch; onClick calls chooseWhite with the swatch view. The
     * binding keeps one instance in a field and only swaps the activity it holds.
     */
    public static class SetupThemeWhiteClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeWhiteClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            // Same contract as every listener's setValue: a non-null activity returns this
            // listener, and null returns null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseWhite(arg0); 
        }
    }
    /**
     * Listener for the black color swatch, forwarding to chooseBlack. Like the other listeners, it
     * does nothing beyond holding the activity reference and delegating.
     */
    public static class SetupThemeBlackClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeBlackClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseBlack(arg0); 
        }
    }
    /**
     * Listener attached to the navy-blue color swatch; onClick delegates to chooseNavy.
     */
    public static class SetupThemeNavyClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeNavyClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseNavy(arg0); 
        }
    }
    /**
     * Shared by the free and premium Alice thumbnails, so both views call chooseAlice; the view
     * argument shows which one was tapped.
     */
    public static class SetupThemeAliceClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeAliceClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseAlice(arg0); 
        }
    }
    /**
     * Shared by the free and premium Animals thumbnails; every click reaches chooseAnimals with
     * the tapped view.
     */
    public static class SetupThemeAnimalsClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeAnimalsClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseAnimals(arg0); 
        }
    }
    /**
     * Listener set on both Autumn thumbnails, free and premium; onClick calls chooseAutumn.
     */
    public static class SetupThemeAutumnClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeAutumnClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseAutumn(arg0); 
        }
    }
    /**
     * Listener set on both Camping thumbnails; clicks go to chooseCamping.
     */
    public static class SetupThemeCampingClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeCampingClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseCamping(arg0); 
        }
    }
    /**
     * Serves the free and premium Frog thumbnails and forwards to chooseFrog.
     */
    public static class SetupThemeFrogClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeFrogClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseFrog(arg0); 
        }
    }
    /**
     * Serves both Garden thumbnails and forwards to chooseGarden.
     */
    public static class SetupThemeGardenClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeGardenClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseGarden(arg0); 
        }
    }
    /**
     * Serves both Elephant thumbnails and forwards to chooseElephant.
     */
    public static class SetupThemeElephantClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeElephantClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseElephant(arg0); 
        }
    }
    /**
     * Listener for the font licence text view. Unlike the theme listeners, it calls
     * showFontLicence, and it is attached to only one view.
     */
    public static class SetupThemeFontLicenceClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeFontLicenceClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            // Cached and refreshed exactly like the theme listeners, in the same pass and under
            // the same 0x6 mask.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showFontLicence(arg0); 
        }
    }
    /**
     * Attached to the soft-red color swatch even though it calls choosePink, so the soft-red
     * handler is found here.
     */
    public static class SetupThemePinkClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemePinkClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.choosePink(arg0); 
        }
    }
    /**
     * Listener for the green color swatch, forwarding to chooseGreen.
     */
    public static class SetupThemeGreenClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeGreenClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseGreen(arg0); 
        }
    }
    /**
     * Used by the free and premium Joreng thumbnails; onClick calls chooseJoreng.
     */
    public static class SetupThemeJorengClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeJorengClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseJoreng(arg0); 
        }
    }
    /**
     * Attached to the Homehobby thumbnails in both rows; onClick calls chooseHomeHobby.
     */
    public static class SetupThemeHomeHobbyClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeHomeHobbyClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseHomeHobby(arg0); 
        }
    }
    /**
     * Used by both Hk thumbnails; onClick calls chooseHk.
     */
    public static class SetupThemeHkClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeHkClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseHk(arg0); 
        }
    }
    /**
     * Used by both Halloween thumbnails; onClick calls chooseHalloween.
     */
    public static class SetupThemeHalloweenClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeHalloweenClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseHalloween(arg0); 
        }
    }
    /**
     * Used by both Germany thumbnails; onClick calls chooseGermany.
     */
    public static class SetupThemeGermanyClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeGermanyClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseGermany(arg0); 
        }
    }
    /**
     * Used by both Gb thumbnails; onClick calls chooseGb.
     */
    public static class SetupThemeGbClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeGbClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseGb(arg0); 
        }
    }
    /**
     * Used by both Kimkki thumbnails; onClick calls chooseKimkki.
     */
    public static class SetupThemeKimkkiClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeKimkkiClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseKimkki(arg0); 
        }
    }
    /**
     * Used by both Meow thumbnails; onClick calls chooseMeow.
     */
    public static class SetupThemeMeowClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeMeowClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseMeow(arg0); 
        }
    }
    /**
     * Used by both Oneday thumbnails; onClick calls chooseOneday.
     */
    public static class SetupThemeOnedayClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeOnedayClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseOneday(arg0); 
        }
    }
    /**
     * Used by both Pastel thumbnails; onClick calls choosePastel.
     */
    public static class SetupThemePastelClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemePastelClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.choosePastel(arg0); 
        }
    }
    /**
     * Used by both Puppy thumbnails; onClick calls choosePuppy.
     */
    public static class SetupThemePuppyClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemePuppyClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.choosePuppy(arg0); 
        }
    }
    /**
     * Used by both Rest thumbnails; onClick calls chooseRest.
     */
    public static class SetupThemeRestClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeRestClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseRest(arg0); 
        }
    }
    /**
     * Used by both Russia thumbnails; onClick calls chooseRussia.
     */
    public static class SetupThemeRussiaClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeRussiaClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseRussia(arg0); 
        }
    }
    /**
     * Used by both School thumbnails; onClick calls chooseSchool.
     */
    public static class SetupThemeSchoolClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeSchoolClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseSchool(arg0); 
        }
    }
    /**
     * Used by both Space thumbnails; onClick calls chooseSpace.
     */
    public static class SetupThemeSpaceClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeSpaceClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseSpace(arg0); 
        }
    }
    /**
     * Attached to the Theduck thumbnails in both rows; onClick calls chooseTheDuck.
     */
    public static class SetupThemeTheDuckClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeTheDuckClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseTheDuck(arg0); 
        }
    }
    /**
     * Used by both Winter thumbnails; onClick calls chooseWinter.
     */
    public static class SetupThemeWinterClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeWinterClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseWinter(arg0); 
        }
    }
    /**
     * Used by both Xmas thumbnails; onClick calls chooseXmas.
     */
    public static class SetupThemeXmasClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeXmasClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseXmas(arg0); 
        }
    }
    /**
     * Used by both Life thumbnails; onClick calls chooseLife.
     */
    public static class SetupThemeLifeClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeLifeClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseLife(arg0); 
        }
    }
    /**
     * Used by both Hospital thumbnails; onClick calls chooseHospital.
     */
    public static class SetupThemeHospitalClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeHospitalClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseHospital(arg0); 
        }
    }
    /**
     * Used by both Mongle thumbnails; onClick calls chooseMongle.
     */
    public static class SetupThemeMongleClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeMongleClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseMongle(arg0); 
        }
    }
    /**
     * Attached to the Strawberrycake thumbnails in both rows; onClick calls chooseStrawberryCake.
     */
    public static class SetupThemeStrawberryCakeClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeStrawberryCakeClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseStrawberryCake(arg0); 
        }
    }
    /**
     * Used by both Sf thumbnails; onClick calls chooseSf.
     */
    public static class SetupThemeSfClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeSfClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseSf(arg0); 
        }
    }
    /**
     * Used by both Summer thumbnails; onClick calls chooseSummer.
     */
    public static class SetupThemeSummerClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeSummerClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseSummer(arg0); 
        }
    }
    /**
     * Used by both Korea thumbnails; onClick calls chooseKorea.
     */
    public static class SetupThemeKoreaClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeKoreaClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseKorea(arg0); 
        }
    }
    /**
     * Listener for the brown color swatch, forwarding to chooseBrown. It is the first listener
     * refreshed in each pass, but the order of refreshing has no effect because every listener is
     * assigned only after all of them are built.
     */
    public static class SetupThemeBrownClickListener implements android.view.View.OnClickListener{
        private kr.dralaria.myduty.activities.SetupThemeActivity value;
        public SetupThemeBrownClickListener setValue(kr.dralaria.myduty.activities.SetupThemeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseBrown(arg0); 
        }
    }
}
