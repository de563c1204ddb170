/*
 * Declares the base data-binding class for the share-duty range option layout. It holds final
 * references to the from-date and to-date rows, the enable and disable choices and the containing
 * layouts, plus a bindable ShareDutyRangeOptionActivity. Each date row consists of a title, a text
 * view, a delete image and a bottom line, and each share choice pairs a layout with an image. The
 * static factories inflate or bind with R.layout.activity_share_duty_range_option through
 * ViewDataBinding. The concrete class produced there implements setActivity.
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

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity;

public abstract class ActivityShareDutyRangeOptionBinding extends ViewDataBinding {

    @NonNull
    public final View fromDateBottomLine;

    /**
     * The from-date and to-date rows each carry their own delete image beside the date text.
     */
    @NonNull
    public final ImageView fromDateDeleteImageview;

    @NonNull
    public final LinearLayout fromDateLayout;

    @NonNull
    public final TextView fromDateTextview;

    @NonNull
    public final TextView fromDateTitle;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View shareDutyBottomLine;

    @NonNull
    public final ImageView shareDutyDisableImageview;

    @NonNull
    public final LinearLayout shareDutyDisableLayout;

    @NonNull
    public final ImageView shareDutyEnableImageview;

    @NonNull
    public final LinearLayout shareDutyEnableLayout;

    @NonNull
    public final TextView shareDutyTitle;

    @NonNull
    public final View toDateBottomLine;

    @NonNull
    public final ImageView toDateDeleteImageview;

    @NonNull
    public final LinearLayout toDateLayout;

    @NonNull
    public final TextView toDateTextview;

    @NonNull
    public final TextView toDateTitle;

    /**
     * The concrete subclass's setActivity writes this field, and getActivity returns it, null
     * until set.
     */
    @Bindable
    protected ShareDutyRangeOptionActivity mActivity;

    /**
     * Only the component, root and observed-field count go to the superclass. The eighteen views
     * follow in alphabetical order by field name, and since they are positional the subclass must
     * pass them in exactly this order.
     */
    protected ActivityShareDutyRangeOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View fromDateBottomLine, ImageView fromDateDeleteImageview, LinearLayout fromDateLayout, TextView fromDateTextview
        , TextView fromDateTitle, LinearLayout mainLayout, LinearLayout rootLayout, View shareDutyBottomLine
        , ImageView shareDutyDisableImageview, LinearLayout shareDutyDisableLayout, ImageView shareDutyEnableImageview
        , LinearLayout shareDutyEnableLayout, TextView shareDutyTitle, View toDateBottomLine
        , ImageView toDateDeleteImageview, LinearLayout toDateLayout, TextView toDateTextview
        , TextView toDateTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromDateBottomLine = fromDateBottomLine;
        this.fromDateDeleteImageview = fromDateDeleteImageview;
        this.fromDateLayout = fromDateLayout;
        this.fromDateTextview = fromDateTextview;
        this.fromDateTitle = fromDateTitle;
        this.mainLayout = mainLayout;
        this.rootLayout = rootLayout;
        this.shareDutyBottomLine = shareDutyBottomLine;
        this.shareDutyDisableImageview = shareDutyDisableImageview;
        this.shareDutyDisableLayout = shareDutyDisableLayout;
        this.shareDutyEnableImageview = shareDutyEnableImageview;
        this.shareDutyEnableLayout = shareDutyEnableLayout;
        this.shareDutyTitle = shareDutyTitle;
        this.toDateBottomLine = toDateBottomLine;
        this.toDateDeleteImageview = toDateDeleteImageview;
        this.toDateLayout = toDateLayout;
        this.toDateTextview = toDateTextview;
        this.toDateTitle = toDateTitle;
    }

    public abstract void setActivity(@Nullable ShareDutyRangeOptionActivity activity);

    @Nullable
    public ShareDutyRangeOptionActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityShareDutyRangeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This fills in the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareDutyRangeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // It delegates with the default component, and the resulting root is not attached to any
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareDutyRangeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityShareDutyRangeOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_duty_range_option, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityShareDutyRangeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All non-deprecated inflate overloads still funnel into this one, supplying the default
        // component.
        return (ActivityShareDutyRangeOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_duty_range_option, root, attachToRoot, bindingComponent);
    }

    public static ActivityShareDutyRangeOptionBinding bind(@NonNull View view) {
        // This attaches a binding to a view already inflated from this layout rather than creating
        // new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareDutyRangeOptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component goes first here, matching ViewDataBinding.bind's parameter order, followed
        // by the view and this layout's id.
        return (ActivityShareDutyRangeOptionBinding)bind(bindingComponent, view, R.layout.activity_share_duty_range_option);
    }
}
