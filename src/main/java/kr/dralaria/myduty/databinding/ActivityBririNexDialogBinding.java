/*
 * Connects the color pack dialog layout to a BririNexDialogActivity. The constructor maps the
 * layout's 22 views into the superclass fields. Each time the activity is set, one click listener
 * per pack view is installed, and it calls the matching activity method. setActivity and
 * invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock; if bit 0x1 or 0x2 was set, it rebuilds and attaches
 * all seventeen listeners. The listener objects are cached in fields and reused, so only the
 * activity they point to changes.
 */
package kr.dralaria.myduty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BririNexDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

/**
 * Binding for the dialog form of the color pack layout. It fills the superclass's view fields from
 * the mapped views and gives each clickable pack view a listener that forwards to the bound
 * BririNexDialogActivity.
 */
public class ActivityBririNexDialogBinding extends ActivityBririNexBinding  {

    /**
     * No included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding tag, keyed by resource id, each with the slot it takes
     * in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 18 to 21 follow the eighteen tagged views in slots 0 to 17, which is why
        // mapBindings is asked for 22 slots.
        sViewsWithIds = new SparseIntArray();
        // Slot 18 is cast to MyDutyDialogTitlebarView in the constructor, so the view with this id
        // must be of that type.
        sViewsWithIds.put(R.id.titlebar_layout, 18);
        sViewsWithIds.put(R.id.root_layout, 19);
        sViewsWithIds.put(R.id.activity_color_pack_layout, 20);
        // Slots 19 to 21 are only exposed through superclass fields; executeBindings never touches
        // them.
        sViewsWithIds.put(R.id.activity_color_pack_recyclerview, 21);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private ActivityBririNexDialogBinding.ChristmasClickListener mActivityShowBririNexChristmasAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on the first bind that has a non-null activity and is then
     * reused; later binds only swap the activity it holds.
     */
    private ActivityBririNexDialogBinding.RecentBririNexClickListener mActivityShowRecentBririNexAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.WinterClickListener mActivityShowBririNexWinterAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.SummerClickListener mActivityShowBririNexSummerAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.DarkClickListener mActivityShowBririNexDarkAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.EarthClickListener mActivityShowBririNexEarthAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.PurpleClickListener mActivityShowBririNexPurpleAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.OrangeClickListener mActivityShowBririNexOrangeAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.PastelClickListener mActivityShowBririNexPastelAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.SpringClickListener mActivityShowBririNexSpringAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.CoffeeClickListener mActivityShowBririNexCoffeeAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.GrayClickListener mActivityShowBririNexGrayAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.GardenClickListener mActivityShowBririNexGardenAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.LimeClickListener mActivityShowBririNexLimeAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.SpaceClickListener mActivityShowBririNexSpaceAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.FallClickListener mActivityShowBririNexFallAndroidViewViewOnClickListener;
    private ActivityBririNexDialogBinding.TealClickListener mActivityShowBririNexTealAndroidViewViewOnClickListener;

    /**
     * mapBindings walks root and fills a 22-element array: tagged views go in by their tag index,
     * and the ids in sViewsWithIds go in by their mapped slot. The private constructor then casts
     * each slot.
     */
    public ActivityBririNexDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityBririNexDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; slot 1,
        // the only ImageView, is the thirteenth argument. The 0 is the local field count, so no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[21]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[19]
            , (MyDutyDialogTitlebarView) bindings[18]
            );
        // Slot 0 is the root LinearLayout, kept in this class rather than in the superclass.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags drops the binding markers the layout carried for lookup, once
        // mapBindings has used them.
        this.mboundView0.setTag(null);
        this.activityBririNexChristmasTextview.setTag(null);
        this.activityBririNexCoffeeTextview.setTag(null);
        this.activityBririNexDarkTextview.setTag(null);
        this.activityBririNexEarthTextview.setTag(null);
        this.activityBririNexFallTextview.setTag(null);
        this.activityBririNexGardenTextview.setTag(null);
        this.activityBririNexGrayTextview.setTag(null);
        this.activityBririNexLimeTextview.setTag(null);
        this.activityBririNexOrangeTextview.setTag(null);
        this.activityBririNexPastelTextview.setTag(null);
        this.activityBririNexPurpleTextview.setTag(null);
        // The recent-pack control is the only ImageView among the clickable views.
        this.activityBririNexRecentImageview.setTag(null);
        this.activityBririNexSpaceTextview.setTag(null);
        this.activityBririNexSpringTextview.setTag(null);
        this.activityBririNexSummerTextview.setTag(null);
        this.activityBririNexTealTextview.setTag(null);
        this.activityBririNexWinterTextview.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and passes the 0x3 test in executeBindings, so all
                // listeners are reassigned even when the activity is unchanged. This assignment
                // replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from setActivity (0x1) or
            // invalidateAll (0x2).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity variable, the same id that setActivity passes to
        // notifyPropertyChanged. Any other id is rejected by returning false. A value that is not
        // a BririNexDialogActivity makes the cast throw.
        if (1 == variableId) {
            setActivity((BririNexDialogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable BririNexDialogActivity Activity) {
        // mActivity is declared in the superclass; executeBindings reads it once into a local.
        this.mActivity = Activity;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll rather than replacing it.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same id that setVariable accepts, so observers of the activity property learn
        // it changed.
        notifyPropertyChanged(1);
        // Defers the listener update to the next executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setActivity call during the bind raises a
        // fresh bit and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read keeps every listener in this pass on the same activity.
        BririNexDialogActivity activity = mActivity;
        // Each local starts null, so with a null activity the views below receive null listeners
        // and a click calls no listener.
        View.OnClickListener activityShowBririNexChristmasAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowRecentBririNexAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexWinterAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexSummerAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexDarkAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexEarthAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexPurpleAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexOrangeAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexPastelAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexSpringAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexCoffeeAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexGrayAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexGardenAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexLimeAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexSpaceAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexFallAndroidViewViewOnClickListener = null;
        View.OnClickListener activityShowBririNexTealAndroidViewViewOnClickListener = null;

        // Example: after setActivity once the first bind has run, dirtyFlags is 0x1, and 0x1 & 0x3
        // is nonzero, so listeners are rebuilt. A pass that finds the flags at 0 skips both
        // blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // setValue would also return null for a null activity, but this check skips the
                // block entirely and leaves every local null.
                if (activity != null) {
                    // read activity::showBririNexChristmas
                    activityShowBririNexChristmasAndroidViewViewOnClickListener = (((mActivityShowBririNexChristmasAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexChristmasAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.ChristmasClickListener()) : mActivityShowBririNexChristmasAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showRecentBririNex
                    activityShowRecentBririNexAndroidViewViewOnClickListener = (((mActivityShowRecentBririNexAndroidViewViewOnClickListener == null) ? (mActivityShowRecentBririNexAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.RecentBririNexClickListener()) : mActivityShowRecentBririNexAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexWinter
                    activityShowBririNexWinterAndroidViewViewOnClickListener = (((mActivityShowBririNexWinterAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexWinterAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.WinterClickListener()) : mActivityShowBririNexWinterAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexSummer
                    activityShowBririNexSummerAndroidViewViewOnClickListener = (((mActivityShowBririNexSummerAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexSummerAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.SummerClickListener()) : mActivityShowBririNexSummerAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexDark
                    activityShowBririNexDarkAndroidViewViewOnClickListener = (((mActivityShowBririNexDarkAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexDarkAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.DarkClickListener()) : mActivityShowBririNexDarkAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexEarth
                    activityShowBririNexEarthAndroidViewViewOnClickListener = (((mActivityShowBririNexEarthAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexEarthAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.EarthClickListener()) : mActivityShowBririNexEarthAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexPurple
                    activityShowBririNexPurpleAndroidViewViewOnClickListener = (((mActivityShowBririNexPurpleAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexPurpleAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.PurpleClickListener()) : mActivityShowBririNexPurpleAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexOrange
                    activityShowBririNexOrangeAndroidViewViewOnClickListener = (((mActivityShowBririNexOrangeAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexOrangeAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.OrangeClickListener()) : mActivityShowBririNexOrangeAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexPastel
                    activityShowBririNexPastelAndroidViewViewOnClickListener = (((mActivityShowBririNexPastelAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexPastelAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.PastelClickListener()) : mActivityShowBririNexPastelAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexSpring
                    activityShowBririNexSpringAndroidViewViewOnClickListener = (((mActivityShowBririNexSpringAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexSpringAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.SpringClickListener()) : mActivityShowBririNexSpringAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexCoffee
                    activityShowBririNexCoffeeAndroidViewViewOnClickListener = (((mActivityShowBririNexCoffeeAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexCoffeeAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.CoffeeClickListener()) : mActivityShowBririNexCoffeeAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexGray
                    activityShowBririNexGrayAndroidViewViewOnClickListener = (((mActivityShowBririNexGrayAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexGrayAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.GrayClickListener()) : mActivityShowBririNexGrayAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexGarden
                    activityShowBririNexGardenAndroidViewViewOnClickListener = (((mActivityShowBririNexGardenAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexGardenAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.GardenClickListener()) : mActivityShowBririNexGardenAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexLime
                    activityShowBririNexLimeAndroidViewViewOnClickListener = (((mActivityShowBririNexLimeAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexLimeAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.LimeClickListener()) : mActivityShowBririNexLimeAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexSpace
                    activityShowBririNexSpaceAndroidViewViewOnClickListener = (((mActivityShowBririNexSpaceAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexSpaceAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.SpaceClickListener()) : mActivityShowBririNexSpaceAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexFall
                    activityShowBririNexFallAndroidViewViewOnClickListener = (((mActivityShowBririNexFallAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexFallAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.FallClickListener()) : mActivityShowBririNexFallAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::showBririNexTeal
                    activityShowBririNexTealAndroidViewViewOnClickListener = (((mActivityShowBririNexTealAndroidViewViewOnClickListener == null) ? (mActivityShowBririNexTealAndroidViewViewOnClickListener = new ActivityBririNexDialogBinding.TealClickListener()) : mActivityShowBririNexTealAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Same mask as the block above, so views receive exactly the listeners just computed, or
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.activityBririNexChristmasTextview.setOnClickListener(activityShowBririNexChristmasAndroidViewViewOnClickListener);
            this.activityBririNexCoffeeTextview.setOnClickListener(activityShowBririNexCoffeeAndroidViewViewOnClickListener);
            this.activityBririNexDarkTextview.setOnClickListener(activityShowBririNexDarkAndroidViewViewOnClickListener);
            this.activityBririNexEarthTextview.setOnClickListener(activityShowBririNexEarthAndroidViewViewOnClickListener);
            this.activityBririNexFallTextview.setOnClickListener(activityShowBririNexFallAndroidViewViewOnClickListener);
            this.activityBririNexGardenTextview.setOnClickListener(activityShowBririNexGardenAndroidViewViewOnClickListener);
            this.activityBririNexGrayTextview.setOnClickListener(activityShowBririNexGrayAndroidViewViewOnClickListener);
            this.activityBririNexLimeTextview.setOnClickListener(activityShowBririNexLimeAndroidViewViewOnClickListener);
            this.activityBririNexOrangeTextview.setOnClickListener(activityShowBririNexOrangeAndroidViewViewOnClickListener);
            this.activityBririNexPastelTextview.setOnClickListener(activityShowBririNexPastelAndroidViewViewOnClickListener);
            this.activityBririNexPurpleTextview.setOnClickListener(activityShowBririNexPurpleAndroidViewViewOnClickListener);
            // The recent image view is wired to showRecentBririNex, not to a pack-named method.
            this.activityBririNexRecentImageview.setOnClickListener(activityShowRecentBririNexAndroidViewViewOnClickListener);
            this.activityBririNexSpaceTextview.setOnClickListener(activityShowBririNexSpaceAndroidViewViewOnClickListener);
            this.activityBririNexSpringTextview.setOnClickListener(activityShowBririNexSpringAndroidViewViewOnClickListener);
            this.activityBririNexSummerTextview.setOnClickListener(activityShowBririNexSummerAndroidViewViewOnClickListener);
            this.activityBririNexTealTextview.setOnClickListener(activityShowBririNexTealAndroidViewViewOnClickListener);
            this.activityBririNexWinterTextview.setOnClickListener(activityShowBririNexWinterAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class ChristmasClickListener implements View.OnClickListener {
        /**
         * The activity that onClick calls into; it is replaced on each rebind.
         */
        private BririNexDialogActivity value;
        /**
         * Returns this for a non-null activity and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public ChristmasClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is passed through unchanged to the activity method.
            this.value.showBririNexChristmas(arg0); 
        }
    }
    public static class RecentBririNexClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Same contract as the other setValue methods: null in gives null out, so no listener is
         * attached.
         */
        public RecentBririNexClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Calls showRecentBririNex on the activity given at the last bind.
            this.value.showRecentBririNex(arg0); 
        }
    }
    public static class WinterClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public WinterClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexWinter.
            this.value.showBririNexWinter(arg0); 
        }
    }
    public static class SummerClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public SummerClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexSummer.
            this.value.showBririNexSummer(arg0); 
        }
    }
    public static class DarkClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public DarkClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexDark.
            this.value.showBririNexDark(arg0); 
        }
    }
    public static class EarthClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public EarthClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexEarth.
            this.value.showBririNexEarth(arg0); 
        }
    }
    public static class PurpleClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public PurpleClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexPurple.
            this.value.showBririNexPurple(arg0); 
        }
    }
    public static class OrangeClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public OrangeClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexOrange.
            this.value.showBririNexOrange(arg0); 
        }
    }
    public static class PastelClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public PastelClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexPastel.
            this.value.showBririNexPastel(arg0); 
        }
    }
    public static class SpringClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public SpringClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexSpring.
            this.value.showBririNexSpring(arg0); 
        }
    }
    public static class CoffeeClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public CoffeeClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexCoffee.
            this.value.showBririNexCoffee(arg0); 
        }
    }
    public static class GrayClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public GrayClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexGray.
            this.value.showBririNexGray(arg0); 
        }
    }
    public static class GardenClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public GardenClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexGarden.
            this.value.showBririNexGarden(arg0); 
        }
    }
    public static class LimeClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public LimeClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexLime.
            this.value.showBririNexLime(arg0); 
        }
    }
    public static class SpaceClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public SpaceClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexSpace.
            this.value.showBririNexSpace(arg0); 
        }
    }
    public static class FallClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public FallClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexFall.
            this.value.showBririNexFall(arg0); 
        }
    }
    public static class TealClickListener implements View.OnClickListener {
        private BririNexDialogActivity value;
        /**
         * Returns null for a null activity and this otherwise.
         */
        public TealClickListener setValue(BririNexDialogActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to showBririNexTeal.
            this.value.showBririNexTeal(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
