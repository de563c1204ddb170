/*
 * Binds the views of the hamster-creation setup screen, routes clicks on the six colour circles
 * and the photo area to the activity's onClick, and builds the intents that open the screen. In
 * onCreate the activity registers itself on its own OnViewChangedNotifier. Each setContentView
 * override then fires that notifier, so onViewChanged looks up every view, attaches forwarding
 * listeners and finally calls setup(). The nested IntentBuilder_ remembers whether it came from a
 * context, a platform fragment or a support fragment, and startForResult uses that to pick who
 * launches the screen and receives the result.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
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

public final class SetupCreateHamsterActivity_
  extends SetupCreateHamsterActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; only this activity registers on it, so notifyViewChanged reaches
   * onViewChanged here and nowhere else.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener adds to whichever notifier is current, so this one is made
    // current first and the previous one is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewChangedListener(savedInstanceState);
    // Any setContentView call made inside super.onCreate runs through the overrides below and
    // already triggers onViewChanged.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
    // which binds the view fields.
    if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
      setContentView(R.layout.activity_setup_create_hamster);
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong type shows up as a ClassCastException at the caller's
    // assignment, and an id absent from the layout yields null.
    return ((T) findViewById(id));
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super means the new hierarchy already exists when onViewChanged searches it;
    // both overloads below do the same.
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  public static SetupCreateHamsterActivity_.IntentBuilder_ intent(Context context) {
    return new SetupCreateHamsterActivity_.IntentBuilder_(context);
  }

  public static SetupCreateHamsterActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SetupCreateHamsterActivity_.IntentBuilder_(fragment);
  }

  public static SetupCreateHamsterActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new SetupCreateHamsterActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_layout));
    this.emptyImageTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_empty_image_textview));
    this.imageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_imageview));
    this.nameEditText = ((EditText) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_name_edtitext));
    this.brownImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_brown_imageview));
    this.scarletImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_scarlet_imageview));
    this.orangeImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_orange_imageview));
    this.purpleImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_purple_imageview));
    this.lemonImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_lemon_imageview));
    this.pinkImageView = ((CircleImageView) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_pink_imageview));
    this.photoLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_create_hamster_photo_layout));
    // The null checks let a layout that lacks one of these views still bind the rest; that view
    // simply gets no listener.
    if (this.brownImageView!= null) {
      this.brownImageView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // All seven listeners forward to the one onClick, so the activity has to tell the views
          // apart, for example by id.
          SetupCreateHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    if (this.scarletImageView!= null) {
      this.scarletImageView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetupCreateHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    if (this.orangeImageView!= null) {
      this.orangeImageView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetupCreateHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    if (this.purpleImageView!= null) {
      this.purpleImageView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetupCreateHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    if (this.lemonImageView!= null) {
      this.lemonImageView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetupCreateHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    if (this.pinkImageView!= null) {
      this.pinkImageView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetupCreateHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    if (this.photoLayout!= null) {
      this.photoLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetupCreateHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    // Called last, so setup() sees every field bound and every listener attached.
    this.setup();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SetupCreateHamsterActivity_ .IntentBuilder_>
  {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, SetupCreateHamsterActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity, as it is at construction, becomes the builder's context.
      super(fragment.getActivity(), SetupCreateHamsterActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SetupCreateHamsterActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launcher precedence is support fragment, then platform fragment, then context. For
      // example, intent(fragment).startForResult(7) skips this branch and calls
      // fragment.startActivityForResult, so request code 7 comes back to that fragment.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context),  intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot take a result, so requestCode is dropped
            // here and the screen is only started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
