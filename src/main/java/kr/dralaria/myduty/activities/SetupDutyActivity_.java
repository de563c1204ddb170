/*
 * Opens the duty setup screen, binds its root layout and hands control to setup() once a layout is
 * in place. onCreate makes this activity a listener on its own notifier. Every setContentView
 * override fires that notifier, so the layout lookup and setup() follow whichever call installs
 * the content. IntentBuilder_ launches the screen from a context or a fragment, preferring a
 * fragment when one was given.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupDutyActivity_
  extends SetupDutyActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Owned by this activity alone; the setContentView overrides are its only senders.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The current notifier is swapped in only for the registration and the super call, then
    // restored so later registrations go where they went before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Unless super.onCreate set a layout itself, setting it here triggers onViewChanged, which in
    // turn calls setup().
    if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
      setContentView(R.layout.activity_setup_duty);
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null for an id not found in the current content view.
    return ((T) findViewById(id));
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires on every layout change, so a second setContentView rebinds layout and runs setup()
    // again.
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

  public static SetupDutyActivity_.IntentBuilder_ intent(Context context) {
    return new SetupDutyActivity_.IntentBuilder_(context);
  }

  public static SetupDutyActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SetupDutyActivity_.IntentBuilder_(fragment);
  }

  public static SetupDutyActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new SetupDutyActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Only the root layout is bound here, and no click listeners are attached.
    this.layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_duty_layout));
    this.setup();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SetupDutyActivity_.IntentBuilder_>
  {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, SetupDutyActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity at this moment becomes the builder's context.
      super(fragment.getActivity(), SetupDutyActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SetupDutyActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Support fragment wins over platform fragment, which wins over the context, so the first
      // non-null one gets the result for requestCode.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context),  intent, requestCode, lastOptions);
          } else {
            // The plain-context fallback starts the screen without a request code, so no result
            // comes back.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Built on the stored context whichever branch did the launch.
      return new PostActivityStarter(context);
    }

  }

}
