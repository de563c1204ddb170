/*
 * Binds the alarm-detail screen's views into fields inherited from AlarmDetailActivity, routes
 * taps on three views to that class's onClick(View), and offers an IntentBuilder_ for launching
 * the screen. onCreate installs this instance's notifier, registers the activity as its listener,
 * and lets the layout be set. Every setContentView then notifies that listener, so onViewChanged
 * looks up each view by id, attaches listeners and calls init(). The fields are therefore unbound
 * until a content view has been set, and init() must not be relied on before then.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.views.FullRadioGroupView;
import kr.dralaria.myduty.views.ScheduleFieldNoteView;
import kr.dralaria.myduty.views.ScheduleFieldView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AlarmDetailActivity_
  extends AlarmDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Each activity instance keeps its own notifier, so binding one screen never touches another
   * instance's fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped before init_ so that the registration inside init_ lands on
    // this instance's notifier rather than on whichever was current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier after super.onCreate confines the swap to this call.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Unless super.onCreate set this layout itself, it is set here; setting it fires onViewChanged,
    // which binds the view fields.
    if (((ViewGroup) findViewById(android.R.id.content)).getChildCount() == 0) {
      setContentView(R.layout.activity_alarm_detail);
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each of the three setContentView variants notifies after the view is in place, so a second
    // call re-binds every field and runs init() again.
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a view of the wrong class fails with ClassCastException at the
    // caller's assignment, not here.
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id missing from the current layout leaves its field null; only the click-wiring below
    // checks for that.
    alarmDetailLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.activity_alarm_detail_layout));
    dutyBadgeTextView = ((TextView) hasViews.internalFindViewById(R.id.view_alarm_detail_duty_badge_textview));
    alarmFieldView = ((ScheduleFieldView) hasViews.internalFindViewById(R.id.view_alarm_detail_alarm_field_view));
    alarmRadioGroupView = ((FullRadioGroupView) hasViews.internalFindViewById(R.id.view_alarm_detail_alarm_radiogroup_view));
    noteView = ((ScheduleFieldNoteView) hasViews.internalFindViewById(R.id.view_alarm_detail_note_view));
    soundTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_alarm_detail_sound_textview));
    songTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_alarm_detail_song_textview));
    myDutySoundTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_alarm_detail_myduty_sound_textview));
    mySoundTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_alarm_detail_my_sound_textview));
    vibrationTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_alarm_detail_vibration_title));
    vibrationDescriptionTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_alarm_detail_vibration_description));
    vibrationCheckLayout = hasViews.internalFindViewById(R.id.activity_alarm_detail_vibration_check_layout);
    vibrationToggleButton = ((ToggleButton) hasViews.internalFindViewById(R.id.activity_alarm_detail_vibration_check_togglebutton));
    volumeTextView = ((TextView) hasViews.internalFindViewById(R.id.activity_alarm_detail_volume_textview));
    volumeSeekBar = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.activity_alarm_detail_volume_seekbar));
    adRootLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_root_layout));
    adViewLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.view_ad_view_layout));
    adImageView = ((ImageView) hasViews.internalFindViewById(R.id.view_ad_imageview));
    {
      // The vibration row is looked up only to attach a listener and is not kept in a field.
      View view = hasViews.internalFindViewById(R.id.activity_alarm_detail_vibration_layout);
      if (view!= null) {
        view.setOnClickListener(new OnClickListener() {


          @Override
          public void onClick(View view) {
            AlarmDetailActivity_.this.onClick(view);
          }

        }
        );
      }
    }
    if (myDutySoundTextView!= null) {
      myDutySoundTextView.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AlarmDetailActivity_.this.onClick(view);
        }

      }
      );
    }
    if (mySoundTextView!= null) {
      mySoundTextView.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          AlarmDetailActivity_.this.onClick(view);
        }

      }
      );
    }
    // init() runs last, after every field is bound and every listener is attached.
    init();
  }

  /**
   * The three factories differ only in what the builder later uses to start the activity.
   */
  public static AlarmDetailActivity_ .IntentBuilder_ intent(Context context) {
    return new AlarmDetailActivity_ .IntentBuilder_(context);
  }

  public static AlarmDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new AlarmDetailActivity_ .IntentBuilder_(fragment);
  }

  public static AlarmDetailActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new AlarmDetailActivity_ .IntentBuilder_(supportFragment);
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<kr.dralaria.myduty.activities.AlarmDetailActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment supportFragment_;

    public IntentBuilder_(Context context) {
      super(context, AlarmDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // A framework fragment supplies its activity as the context and is also kept so that results
      // come back to the fragment.
      super(fragment.getActivity(), AlarmDetailActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), AlarmDetailActivity_.class);
      supportFragment_ = supportFragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launchers are tried in a fixed order: support fragment, framework fragment, an Activity
      // context, and finally any other Context.
      if (supportFragment_!= null) {
        // The launch options are passed on this path as well.
        supportFragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            // A non-Activity context starts the screen with no request code, so no result is
            // delivered for requestCode.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
