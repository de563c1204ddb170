/*
 * Declares the binding type for the activity_color_pack layout. Final fields hold the layout's
 * themed text views, the recent image view, the recycler view, two linear layouts and the dialog
 * title bar, and the constructor sets them once. Callers get an instance through the static
 * inflate or bind factories, which pass the layout id to ViewDataBinding's inflate or bind
 * machinery. That returns a concrete subclass, which implements setActivity. The activity variable
 * lives in the bindable mActivity field: the subclass writes it and getActivity reads it back, and
 * overloads without a component argument use DataBindingUtil's default component.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BririNexDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

/**
 * Abstract because setActivity and the binding execution are left to the concrete subclass that
 * inflate and bind return.
 */
public abstract class ActivityBririNexBinding extends ViewDataBinding {

    @NonNull
    public final TextView activityBririNexChristmasTextview;
    @NonNull
    public final TextView activityBririNexCoffeeTextview;
    @NonNull
    public final TextView activityBririNexDarkTextview;
    @NonNull
    public final TextView activityBririNexEarthTextview;
    @NonNull
    public final TextView activityBririNexFallTextview;
    @NonNull
    public final TextView activityBririNexGardenTextview;
    @NonNull
    public final TextView activityBririNexGrayTextview;
    @NonNull
    public final LinearLayout activityBririNexLayout;
    @NonNull
    public final TextView activityBririNexLimeTextview;
    @NonNull
    public final TextView activityBririNexOrangeTextview;
    @NonNull
    public final TextView activityBririNexPastelTextview;
    @NonNull
    public final TextView activityBririNexPurpleTextview;
    @NonNull
    public final ImageView activityBririNexRecentImageview;
    @NonNull
    public final RecyclerView activityBririNexRecyclerview;
    @NonNull
    public final TextView activityBririNexSpaceTextview;
    @NonNull
    public final TextView activityBririNexSpringTextview;
    @NonNull
    public final TextView activityBririNexSummerTextview;
    @NonNull
    public final TextView activityBririNexTealTextview;
    @NonNull
    public final TextView activityBririNexWinterTextview;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MyDutyDialogTitlebarView titlebarLayout;
    @Bindable
    protected BririNexDialogActivity mActivity;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to track, and the view
     * arguments go straight into final fields, so the views are fixed for the binding's lifetime.
     */
    protected ActivityBririNexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView activityBririNexChristmasTextview, TextView activityBririNexCoffeeTextview
        , TextView activityBririNexDarkTextview, TextView activityBririNexEarthTextview
        , TextView activityBririNexFallTextview, TextView activityBririNexGardenTextview
        , TextView activityBririNexGrayTextview, LinearLayout activityBririNexLayout
        , TextView activityBririNexLimeTextview, TextView activityBririNexOrangeTextview
        , TextView activityBririNexPastelTextview, TextView activityBririNexPurpleTextview
        , ImageView activityBririNexRecentImageview, RecyclerView activityBririNexRecyclerview
        , TextView activityBririNexSpaceTextview, TextView activityBririNexSpringTextview
        , TextView activityBririNexSummerTextview, TextView activityBririNexTealTextview
        , TextView activityBririNexWinterTextview, LinearLayout rootLayout
        , MyDutyDialogTitlebarView titlebarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBririNexChristmasTextview = activityBririNexChristmasTextview;
        this.activityBririNexCoffeeTextview = activityBririNexCoffeeTextview;
        this.activityBririNexDarkTextview = activityBririNexDarkTextview;
        this.activityBririNexEarthTextview = activityBririNexEarthTextview;
        this.activityBririNexFallTextview = activityBririNexFallTextview;
        this.activityBririNexGardenTextview = activityBririNexGardenTextview;
        this.activityBririNexGrayTextview = activityBririNexGrayTextview;
        this.activityBririNexLayout = activityBririNexLayout;
        this.activityBririNexLimeTextview = activityBririNexLimeTextview;
        this.activityBririNexOrangeTextview = activityBririNexOrangeTextview;
        this.activityBririNexPastelTextview = activityBririNexPastelTextview;
        this.activityBririNexPurpleTextview = activityBririNexPurpleTextview;
        this.activityBririNexRecentImageview = activityBririNexRecentImageview;
        this.activityBririNexRecyclerview = activityBririNexRecyclerview;
        this.activityBririNexSpaceTextview = activityBririNexSpaceTextview;
        this.activityBririNexSpringTextview = activityBririNexSpringTextview;
        this.activityBririNexSummerTextview = activityBririNexSummerTextview;
        this.activityBririNexTealTextview = activityBririNexTealTextview;
        this.activityBririNexWinterTextview = activityBririNexWinterTextview;
        this.rootLayout = rootLayout;
        this.titlebarLayout = titlebarLayout;
    }

    /**
     * Implemented by the concrete binding; a null activity is allowed by the annotation.
     */
    public abstract void setActivity(@Nullable BririNexDialogActivity activity);

    @Nullable
    public BririNexDialogActivity getActivity() {
        // Returns whatever the last setActivity stored, or null if none has been set.
        return mActivity;
    }

    @NonNull
    public static ActivityBririNexBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component; when attachToRoot is
        // true the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBririNexBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_color_pack and returns the binding that the
        // data binding mapper creates for that layout, typed as this class.
        return ViewDataBinding.<ActivityBririNexBinding>inflateInternal(inflater, R.layout.activity_color_pack, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBririNexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the two-argument overload, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBririNexBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With root null and attachToRoot false the view is created detached, so the caller must
        // add getRoot() to a container itself.
        return ViewDataBinding.<ActivityBririNexBinding>inflateInternal(inflater, R.layout.activity_color_pack, null, false, bindingComponent);
    }

    public static ActivityBririNexBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBririNexBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id is handed to the data binding mapper, which picks the binding class for
        // that layout before the result is cast.
        return (ActivityBririNexBinding)bind(bindingComponent, view, R.layout.activity_color_pack);
    }
}
