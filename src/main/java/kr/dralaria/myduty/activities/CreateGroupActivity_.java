/*
 * Wires the create-group screen for AndroidAnnotations. It inflates activity_create_group when the
 * base class sets no layout, binds the base class's view fields by id, and sends every click on
 * ten color swatches, ten preset image views and the photo layout into the single inherited
 * onClick(View). Binding happens in onViewChanged, which this activity's own notifier fires after
 * each setContentView call, and it ends by calling afterViews. The nested IntentBuilder builds
 * intents that target this subclass and starts it from a Context, a support fragment or a
 * framework fragment.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.misc.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateGroupActivity_
    extends CreateGroupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate had it installed as the library's current
     * notifier, this activity among them; the three setContentView overrides fire it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps in this activity's notifier and returns the one that was current.
        // That way the registration below, and anything registered during super.onCreate, attach
        // to viewNotifier rather than to the notifier that was installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere in the process do not
        // land on this activity's notifier. It must follow super.onCreate, because registrations
        // made during that call belong here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
        // which binds the view fields.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
            setContentView(R.layout.activity_create_group);
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so T is whatever the caller assigns to. A view whose class does
        // not match fails with ClassCastException at the explicit cast in onViewChanged. An id
        // absent from the current hierarchy yields null, which is why onViewChanged null-checks
        // before adding listeners.
        return (T) findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current. It reaches viewNotifier only
        // because onCreate installs that notifier before calling this method; the bundle is not
        // used.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged see the new hierarchy. Each
        // call, through any of the three overloads, rebinds every field and runs afterViews again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Entry point for launching this screen. The builder targets CreateGroupActivity_, so the
     * started instance runs this class's binding in onCreate.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * The fragment overloads make startForResult deliver the result to that fragment's
     * onActivityResult instead of to its host activity.
     */
    public static IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before any listener is set, and afterViews runs last, so
        // afterViews can read every bound field. An id missing from the layout leaves its field
        // null.
        layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_create_group_layout));
        emptyImageTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_create_group_empty_image_textview));
        imageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_imageview));
        nameEditText = ((EditText) hasViews.internalFindViewById(R.id.activity_create_group_name_edtitext));
        lightBlueView = hasViews.internalFindViewById(R.id.activity_create_group_color_light_blue_view);
        lightGreenView = hasViews.internalFindViewById(R.id.activity_create_group_color_light_green_view);
        yellowGreenView = hasViews.internalFindViewById(R.id.activity_create_group_color_yellow_green_view);
        moderateBlueView = hasViews.internalFindViewById(R.id.activity_create_group_color_moerate_blue_view);
        pinkView = hasViews.internalFindViewById(R.id.activity_create_group_color_pink_view);
        yellowView = hasViews.internalFindViewById(R.id.activity_create_group_color_yellow_view);
        orangeView = hasViews.internalFindViewById(R.id.activity_create_group_color_orange_view);
        vividRedView = hasViews.internalFindViewById(R.id.activity_create_group_color_vivid_red_view);
        purpleView = hasViews.internalFindViewById(R.id.activity_create_group_color_purple_view);
        darkGrayView = hasViews.internalFindViewById(R.id.activity_create_group_color_dark_gray_view);
        fruitImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_fruit_view));
        bridgeImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_bridge_view));
        windowImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_window_view));
        cameraImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_camera_view));
        flowerImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_flower_view));
        waveImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_wave_view));
        triangleImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_triangle_view));
        redImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_red_view));
        cloudImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_cloud_view));
        brownImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_create_group_image_brown_view));
        photoLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_create_group_photo_layout));
        // Each clickable view gets its own wrapper that forwards the clicked view to the inherited
        // onClick(View), so that method has to branch among the twenty-one sources. A null field
        // is skipped, and that id gets no listener.
        if (lightBlueView!= null) {
            lightBlueView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The outer-class qualifier is needed because an unqualified onClick here
                    // would resolve to this anonymous listener's own method and recurse.
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (lightGreenView!= null) {
            lightGreenView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (yellowGreenView!= null) {
            yellowGreenView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (moderateBlueView!= null) {
            moderateBlueView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (pinkView!= null) {
            pinkView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (yellowView!= null) {
            yellowView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (orangeView!= null) {
            orangeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (vividRedView!= null) {
            vividRedView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (purpleView!= null) {
            purpleView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (darkGrayView!= null) {
            darkGrayView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (fruitImageView!= null) {
            fruitImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (bridgeImageView!= null) {
            bridgeImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (windowImageView!= null) {
            windowImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (cameraImageView!= null) {
            cameraImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (flowerImageView!= null) {
            flowerImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (waveImageView!= null) {
            waveImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (triangleImageView!= null) {
            triangleImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (redImageView!= null) {
            redImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (cloudImageView!= null) {
            cloudImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (brownImageView!= null) {
            brownImageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        if (photoLayout!= null) {
            photoLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateGroupActivity_.this.onClick(view);
                }

            });
        }
        // Runs after every field and listener above is in place. Because onViewChanged fires on
        // each setContentView call, afterViews runs once per call, not once per activity.
        afterViews();
    }

    /**
     * Builds launch intents that target this subclass. On top of the base builder's intent and
     * options, it records which fragment, if any, started it, so results can be routed back there.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<CreateGroupActivity_.IntentBuilder>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CreateGroupActivity_.class);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            // getActivity() supplies the context, so the fragment should be attached when the
            // builder is made; a detached fragment returns null here.
            super(fragment.getActivity(), CreateGroupActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), CreateGroupActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Chooses the starter in a fixed order: support fragment, then framework fragment, then an
         * Activity context. For example, a builder made by intent(supportFragment) with
         * requestCode 7 returns 7 to that fragment's onActivityResult. A plain non-Activity
         * context falls back to startActivity, which drops requestCode and returns no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, which is the host activity for
            // fragment-made builders, so follow-up calls act on that activity.
            return new PostActivityStarter(context);
        }

    }

}
