/*
 * Dialog-style screen that shows a reminder for one scheduled event passed in as JSON. After the
 * views are bound, setUpViews paints the root white and colours the title bar to the current
 * screen colour. If the "serializedEventModel" extra is non-empty, it parses it with Gson into an
 * EventModel and writes the event's title and start time into the message view. The title bar's
 * close icon finishes the activity.
 */
package kr.dralaria.myduty.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.views.MyDutyDialogTitlebarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_notification_schedule)
public class NotificationScheduleDialogActivity extends BaseActivity implements View.OnClickListener
{

// Layout Views
    @ViewById(R.id.activity_notification_schedule_layout) protected ViewGroup rootLayout;

    @ViewById(R.id.activity_notification_schedule_titlebar_layout) protected MyDutyDialogTitlebarView titleBar;

    @ViewById(R.id.activity_notification_schedule_textview) protected TextView messageTextView;

// Override Methods (Activity Lifecycle)
    @AfterViews
    protected void setUpViews()
    {
        rootLayout.setBackgroundColor(resources.getColor(R.color.common_color_white));
        titleBar.setBackgroundColor(getBackgroundColorByCurrentScreenColor());
        titleBar.setTitle("호이호이! 알림!");

        String serializedEvent = getIntent().getStringExtra("serializedEventModel");
        // With a null or empty extra, parsing is skipped and the message view keeps its layout
        // text.
        if (serializedEvent != null && serializedEvent.length() != 0)
        {
            Gson gson = GsonProvider.getInstance();
            EventModel eventModel = gson.fromJson(serializedEvent, EventModel.class);

            // For example, title "Meeting" yields "[Meeting] 일정이 " + time + "에 있습니다!", where time
            // is the start formatted by getHHmmWithMeridiem.
            String time = DateTimeUtils.getHHmmWithMeridiem(eventModel.start);
            String format = String.format("[%s] 일정이 %s에 있습니다!", eventModel.title, time);
            messageTextView.setText(format);
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

// Click Events
    @Click(R.id.view_dialog_titlebar_close_imageview)
    @Override
    public void onClick(View v)
    {
        // The close icon is the only id routed here.
        switch(v.getId())
        {
            case R.id.view_dialog_titlebar_close_imageview:
                finish();
                break;
        }
    }
}
