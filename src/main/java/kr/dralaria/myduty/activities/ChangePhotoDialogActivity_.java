/*
 * Builds the change-photo dialog screen on top of ChangePhotoDialogActivity. When the superclass
 * has not set a layout, it inflates activity_change_photo, binds the title bar, camera, gallery
 * and delete views, and sends clicks from four views to one inherited onClick. Every
 * setContentView override fires viewChangedNotifier, which calls onViewChanged on this activity,
 * so binding and afterViews follow each layout change. IntentBuilder starts the screen from a
 * context, a platform fragment or a support fragment and delivers the result to that caller.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as the HasViews source and the OnViewChangedListener for its own notifier, so onViewChanged
 * resolves ids against this activity's window.
 */
public final class ChangePhotoDialogActivity_
        extends ChangePhotoDialogActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that this activity registers with during onCreate and that each
     * setContentView override fires.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * The swap, registration, super.onCreate and restore must keep this order. Only while
     * viewChangedNotifier is installed does registration reach it, and restoring afterwards puts
     * the outer notifier back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier while the superclass initializes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Adds this activity to the notifier installed just above.
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_change_photo);
        }
    }

    /**
     * The unchecked cast lets one method serve TextView, View and custom view fields alike. A
     * wrong class fails at the assignment, and an unknown id returns null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The superclass sets the view before the notification, so onViewChanged finds the new views.
     * A later layout change rebinds all fields and calls afterViews once more.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Returns a new builder whose intent targets ChangePhotoDialogActivity_, so the started
     * activity binds its views here.
     */
    public static ChangePhotoDialogActivity_.IntentBuilder intent(Context context) {
        return new ChangePhotoDialogActivity_.IntentBuilder(context);
    }

    /**
     * The fragment's getActivity() is the context, so the fragment should be attached when this is
     * called.
     */
    public static ChangePhotoDialogActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new ChangePhotoDialogActivity_.IntentBuilder(fragment);
    }

    public static ChangePhotoDialogActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChangePhotoDialogActivity_.IntentBuilder(supportFragment);
    }

    /**
     * All six fields are assigned first. The last three listener blocks read cameraTextView,
     * galleryTextView and deleteTextView, so moving an assignment below its block would leave that
     * view without a listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_change_photo_layout));
        titlebarView = ((MyDutyDialogTitlebarView) hasViews.internalFindViewById(R.id.activity_change_photo_titlebar_layout));
        cameraTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_photo_camera_textview));
        galleryTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_photo_gallery_textview));
        // Kept as a plain View with no cast. Unlike deleteTextView, it gets no click listener
        // here.
        deleteView = hasViews.internalFindViewById(R.id.activity_change_photo_delete_view);
        deleteTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_change_photo_delete_textview));
        {
            View view = hasViews.internalFindViewById(R.id.view_dialog_titlebar_close_imageview);
            // Null when the layout lacks this id, and then no listener is set.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangePhotoDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Reuses the field bound above rather than searching again; if the field is null, the
            // block does nothing.
            View view = cameraTextView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The camera, gallery, delete and close views all call the same onClick,
                        // which has to tell them apart from the view it receives, for example by
                        // id.
                        ChangePhotoDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = galleryTextView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangePhotoDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            // Same pattern as the camera and gallery blocks, applied to the delete text view.
            View view = deleteTextView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangePhotoDialogActivity_.this.onClick(view);
                    }
                });
            }
        }
        // Runs once per notification, after every listener is attached.
        afterViews();
    }

    /**
     * At most one fragment field is set, because each constructor assigns at most one. A builder
     * made from a context has neither and starts from the context.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<ChangePhotoDialogActivity_.IntentBuilder> {
        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ChangePhotoDialogActivity_.class);
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePhotoDialogActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChangePhotoDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes priority, then the platform fragment, then the context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // An Activity context gets the result through ActivityCompat. Any other
                    // context uses startActivity, and requestCode has no effect.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Built from the same context on every branch.
            return new PostActivityStarter(context);
        }
    }
}
