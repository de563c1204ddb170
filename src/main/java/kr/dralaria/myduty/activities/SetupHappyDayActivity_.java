/*
 * Opens the happy-day setup screen, binds its root layout and then runs setup(). During onCreate
 * the activity is registered on a notifier of its own. Each setContentView override fires that
 * notifier after the layout is attached, so binding and setup() follow whichever call sets the
 * content. IntentBuilder_ launches the screen, and for results it prefers a support fragment, then
 * a platform fragment, then the context.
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

public final class SetupHappyDayActivity_
  extends SetupHappyDayActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Private to this instance; setContentView is the only place it is fired.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration goes to the current notifier, so this one is swapped in before it and swapped
    // out after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
    // and with it setup().
    if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
      setContentView(R.layout.activity_setup_happyday);
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Yields null when the id is not in the current content view.
    return ((T) findViewById(id));
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Firing after super.setContentView means every later layout change also reruns setup().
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

  public static SetupHappyDayActivity_.IntentBuilder_ intent(Context context) {
    return new SetupHappyDayActivity_.IntentBuilder_(context);
  }

  public static SetupHappyDayActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SetupHappyDayActivity_.IntentBuilder_(fragment);
  }

  public static SetupHappyDayActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new SetupHappyDayActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The only view bound; no click listeners are attached.
    this.layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_happyday_layout));
    this.setup();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SetupHappyDayActivity_ .IntentBuilder_>
  {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, SetupHappyDayActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Keeps the fragment so startForResult can route the result to it, and takes its host
      // activity as the context.
      super(fragment.getActivity(), SetupHappyDayActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SetupHappyDayActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // For example, a builder from intent(context) with an Activity falls through both fragment
      // checks and calls ActivityCompat.startActivityForResult on that activity.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context),  intent, requestCode, lastOptions);
          } else {
            // With a non-Activity context the screen opens, but requestCode is unused and no
            // result returns.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
