/*
 * Binds the hamster detail screen's root, join row and table, sends join-row clicks to the
 * activity's onClick, and then calls setup(). The activity registers on its own notifier during
 * onCreate, and every setContentView override fires it, so binding runs whenever a layout is
 * installed. Here onCreate installs the layout every time rather than only when the content view
 * is empty. IntentBuilder_ launches the screen for a result via a support fragment, a platform
 * fragment or the context, in that order.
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

public final class SetupHamsterDetailActivity_
  extends SetupHamsterDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Only this activity is registered, so onViewChanged is its sole receiver.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Made current only while registering and running super.onCreate, then replaced by the
    // notifier that was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set without a child-count check: if super.onCreate already set a layout, it is replaced here
    // and onViewChanged with setup() runs a second time.
    setContentView(R.layout.activity_setup_hamster_detail);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the layout is attached lets onViewChanged find the new views.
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

  public static SetupHamsterDetailActivity_.IntentBuilder_ intent(Context context) {
    return new SetupHamsterDetailActivity_.IntentBuilder_(context);
  }

  public static SetupHamsterDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SetupHamsterDetailActivity_.IntentBuilder_(fragment);
  }

  public static SetupHamsterDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new SetupHamsterDetailActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_hamster_detail_layout));
    this.joinLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_hamster_detail_join_layout));
    // tableLayout is typed only as a ViewGroup here, so only ViewGroup members are reachable
    // through this reference.
    this.tableLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_hamster_detail_table_layout));
    // Only the join row gets a listener; a layout without it skips this and still reaches setup().
    if (this.joinLayout!= null) {
      this.joinLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetupHamsterDetailActivity_.this.onClick(view);
        }

      }
      );
    }
    // Last step, so setup() can rely on the three fields already holding the current layout's
    // views or null.
    this.setup();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SetupHamsterDetailActivity_ .IntentBuilder_>
  {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, SetupHamsterDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The builder's context is whatever activity hosts the fragment at this point.
      super(fragment.getActivity(), SetupHamsterDetailActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SetupHamsterDetailActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // Reached only when the builder was made from a context; an Activity context gets the
          // result through ActivityCompat.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context),  intent, requestCode, lastOptions);
          } else {
            // Any other context starts the screen without a result, ignoring requestCode.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
