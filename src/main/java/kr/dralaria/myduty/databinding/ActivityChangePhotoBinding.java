/*
 * Declares the base data-binding class for the activity_change_photo layout. It holds final
 * references to the layout's views and to two nested bindings, plus a bindable
 * ChangePhotoDialogActivity reference. Every static inflate and bind factory goes through
 * ViewDataBinding with that layout id. The concrete class returned from there supplies setActivity
 * and the actual binding logic.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.activities.ChangePhotoDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

public abstract class ActivityChangePhotoBinding extends ViewDataBinding {

    @NonNull
    public final View activityChangePhotoCameraBottomLine;

    @NonNull
    public final TextView activityChangePhotoCameraTextview;

    /**
     * This is a nested binding rather than a plain view, so the included character layout's own
     * views and variables are reached through this object.
     */
    @NonNull
    public final CharacterLayoutBinding activityChangePhotoCharacterLayout;

    @NonNull
    public final View activityChangePhotoDeleteBottomLine;

    @NonNull
    public final TextView activityChangePhotoDeleteTextview;

    @NonNull
    public final View activityChangePhotoGalleryBottomLine;

    @NonNull
    public final TextView activityChangePhotoGalleryTextview;

    @NonNull
    public final MyDutyDialogTitlebarView activityChangePhotoTitlebarLayout;

    /**
     * This is also a nested binding, for the square ad layout included in this screen.
     */
    @NonNull
    public final ViewAdSquareBinding adLayout;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The field is protected so the concrete subclass's setActivity can store into it. getActivity
     * only reads it back and yields null until a value is set.
     */
    @Bindable
    protected ChangePhotoDialogActivity activity;

    /**
     * Only the component, root and observed-field count go to the superclass. The remaining
     * arguments are stored as given, so the subclass must pass each view in exactly this
     * positional order.
     */
    protected ActivityChangePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View activityChangePhotoCameraBottomLine, TextView activityChangePhotoCameraTextview
        , CharacterLayoutBinding activityChangePhotoCharacterLayout
        , View activityChangePhotoDeleteBottomLine, TextView activityChangePhotoDeleteTextview
        , View activityChangePhotoGalleryBottomLine, TextView activityChangePhotoGalleryTextview
        , MyDutyDialogTitlebarView activityChangePhotoTitlebarLayout, ViewAdSquareBinding adLayout
        , LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityChangePhotoCameraBottomLine = activityChangePhotoCameraBottomLine;
        this.activityChangePhotoCameraTextview = activityChangePhotoCameraTextview;
        this.activityChangePhotoCharacterLayout = activityChangePhotoCharacterLayout;
        this.activityChangePhotoDeleteBottomLine = activityChangePhotoDeleteBottomLine;
        this.activityChangePhotoDeleteTextview = activityChangePhotoDeleteTextview;
        this.activityChangePhotoGalleryBottomLine = activityChangePhotoGalleryBottomLine;
        this.activityChangePhotoGalleryTextview = activityChangePhotoGalleryTextview;
        this.activityChangePhotoTitlebarLayout = activityChangePhotoTitlebarLayout;
        this.adLayout = adLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setActivity(@Nullable ChangePhotoDialogActivity activity);

    @Nullable
    public ChangePhotoDialogActivity getActivity() {
        return activity;
    }

    @NonNull
    public static ActivityChangePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This convenience overload fills in the process-wide default binding component and
        // delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // It inflates with a null parent and attachToRoot false, so the caller must add the
        // returned root view to a container itself.
        return (ActivityChangePhotoBinding)ViewDataBinding.inflateInternal(inflater, kr.dralaria.myduty.R.layout.activity_change_photo, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityChangePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityChangePhotoBinding)ViewDataBinding.inflateInternal(inflater, kr.dralaria.myduty.R.layout.activity_change_photo, root, attachToRoot, bindingComponent);
    }

    /**
     * This wraps a view already inflated from this layout instead of inflating a new one, using
     * the default component.
     */
    public static ActivityChangePhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangePhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityChangePhotoBinding)bind(bindingComponent, view, kr.dralaria.myduty.R.layout.activity_change_photo);
    }
}
