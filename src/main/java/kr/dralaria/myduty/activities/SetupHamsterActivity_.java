/*
 * Runs the hamster setup screen's view binding: it finds the root, the create row and the table,
 * wires two click sources to the activity's onClick, and then calls setup(). onCreate registers
 * the activity on its own notifier, and each setContentView override fires it, so binding always
 * follows the installed layout. IntentBuilder_ opens the screen from a context, a platform
 * fragment or a support fragment, and startForResult picks the launcher in that reverse order.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import kr.dralaria.myduty.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupHamsterActivity_
  extends SetupHamsterActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Receives only this activity as listener, registered during onCreate.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored once super.onCreate returns, so the swap lasts only as
    // long as that call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
    // which ends by calling setup().
    if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
      setContentView(R.layout.activity_setup_hamster);
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; a mismatched type fails at the caller's assignment, and a missing id gives
    // null.
    return ((T) findViewById(id));
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  public static SetupHamsterActivity_.IntentBuilder_ intent(Context context) {
    return new SetupHamsterActivity_.IntentBuilder_(context);
  }

  public static SetupHamsterActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SetupHamsterActivity_.IntentBuilder_(fragment);
  }

  public static SetupHamsterActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new SetupHamsterActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.layout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_hamster_layout));
    this.createLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_setup_hamster_create_layout));
    this.tableLayout = ((TableLayout) hasViews.internalFindViewById(R.id.activity_setup_hamster_table_layout));
    {
      // The explanatory text view is kept only as a local: it gets a click listener but no field,
      // so the activity can reach it only through onClick's argument.
      View view = hasViews.internalFindViewById(R.id.activity_setup_hamster_what_is_hamster_textview);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SetupHamsterActivity_.this.onClick(view);
          }

        }
        );
      }
    }
    // createLayout is bound above; if the layout lacks it, the row gets no listener but setup()
    // still runs.
    if (this.createLayout!= null) {
      this.createLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Both click sources share one onClick, so the activity must branch on the view it
          // receives.
          SetupHamsterActivity_.this.onClick(view);
        }

      }
      );
    }
    // Runs after the three fields are bound and both listeners are attached.
    this.setup();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SetupHamsterActivity_ .IntentBuilder_>
  {

    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, SetupHamsterActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's host activity as the builder's context; this stays fixed after
      // construction.
      super(fragment.getActivity(), SetupHamsterActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SetupHamsterActivity_.class);
      supportFragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // For example, a builder made with intent(supportFragment) always launches here, so the
      // result returns to that support fragment, not to its activity.
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context),  intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot get results, so requestCode is not passed on.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
