/*
 * Abstract holder for the change-member dialog layout: it keeps final references to the layout's
 * views plus one activity variable, and offers static factories that either inflate the layout
 * resource or attach to an already inflated view. Each factory without a component argument passes
 * DataBindingUtil's default component to its overload that takes one, so there is a single
 * creation path per style. Subclasses supply setActivity and decide how a change reaches the
 * views.
 */
package kr.dralaria.myduty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

public abstract class ActivityChangeMemberBinding extends ViewDataBinding {
    /**
     * Holds the binding of an included layout rather than a plain view, so that layout's own views
     * are reached through this object.
     */
    @NonNull
    public final CharacterLayoutBinding characterLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MyDutyDialogTitlebarView titlebarLayout;

    /**
     * Protected so the implementing subclass can assign it in setActivity; getActivity returns
     * whatever was last stored, which may be null.
     */
    @Bindable
    protected ChangeMemberDialogActivity activity;

    protected ActivityChangeMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CharacterLayoutBinding characterLayout, LinearLayout listLayout, LinearLayout rootLayout,
        MyDutyDialogTitlebarView titlebarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.characterLayout = characterLayout;
        this.listLayout = listLayout;
        this.rootLayout = rootLayout;
        this.titlebarLayout = titlebarLayout;
    }

    /**
     * Each implementation decides whether setting this marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setActivity(@Nullable ChangeMemberDialogActivity activity);

    @Nullable
    public ChangeMemberDialogActivity getActivity() {
        return activity;
    }

    @NonNull
    public static ActivityChangeMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned binding's root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangeMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangeMemberBinding>inflateInternal(inflater, R.layout.activity_change_member, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChangeMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangeMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the inflated tree takes no layout parameters from a
        // parent and comes back detached.
        return ViewDataBinding.<ActivityChangeMemberBinding>inflateInternal(inflater, R.layout.activity_change_member, null, false, component);
    }

    public static ActivityChangeMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChangeMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by this layout id, so the view must come from the same layout; the
        // cast assumes the returned binding has this type.
        return (ActivityChangeMemberBinding)bind(component, view, R.layout.activity_change_member);
    }
}
