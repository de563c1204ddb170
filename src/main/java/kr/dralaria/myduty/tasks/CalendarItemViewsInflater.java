/*
 * Builds a cache of pre-inflated calendar cell views off the main thread. run() inflates four
 * lists of VIEW_COUNT item views each and appends them to the shared static list, and
 * getCalendarItemViewsList hands that list out only when no run is in progress. The running flag
 * both stops overlapping runs and hides a half-filled list. It is cleared when the work ends,
 * either after a failure that empties the list or just before EVENT_CALENDAR_CREATE_ITEM_VIEWS is
 * posted to tell subscribers the views are ready.
 */
package kr.dralaria.myduty.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.models.EventBusModel;

public class CalendarItemViewsInflater {

    private static final int VIEW_COUNT = 42;
    /**
     * The running flag is volatile, read from the main thread and written from worker threads.
     */
    private static volatile boolean running = false;

    private static ArrayList<ArrayList<View>> calendarItemViews = new ArrayList<ArrayList<View>>(4);

    static ArrayList getItemViews() { return calendarItemViews; }
    static void setRunning(boolean value) { running = value; }

    public static ArrayList<ArrayList<View>> getCalendarItemViewsList() {
        // Returns null both while inflating and before any run has finished, so callers must
        // handle null and wait for the event.
        if (running || calendarItemViews.size() == 0) {
            return null;
        }
        return calendarItemViews;
    }

    public static void run() {
        // A second call while a run is active returns at once. A call after completion appends
        // four more lists, because success does not clear the list.
        if (running) {
            return;
        } else {
            running = true;
        }
        DebugLog.log("InflateCalendarItemViewsTask Start!!");

        final Context context = MyDuty.getInstance().getContext();

        // counter 사용
        final AtomicInteger count = new AtomicInteger(0);

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return Task.forResult(null).continueWhile(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        // count goes 0, 1, 2, 3 over four iterations, so a full run creates 4 × 42
                        // = 168 views.
                        return count.get() < 4; // Loop conditional logic
                    }
                }, new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        ArrayList<View> eachMonthViews = new ArrayList<View>(VIEW_COUNT);

                        // View들을 inflate 한다 - itemview 42개
                        for (int i = 0; i < VIEW_COUNT; i++) {
                            // 1. inflate 및 typeface setting
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated with a null parent and the context from MyDuty, off the
                            // main thread. Fonts are applied here, so consumers get views that are
                            // already styled.
                            View view = inflater.inflate(R.layout.view_myduty_caldroid_item, null);
                            FontManager.getInstance().changeTypeface((ViewGroup) view);
                            eachMonthViews.add(view);
                        }
                        getItemViews().add(eachMonthViews);

                        count.incrementAndGet();
                        return null;
                    }
                }, Executors.newCachedThreadPool()).continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        // An exception in any iteration faults the loop. The partial lists are
                        // then discarded, so getCalendarItemViewsList keeps returning null rather
                        // than an incomplete set.
                        if (task.isFaulted()) {
                            DebugLog.log("InflateCalendarItemViewsTask Failed!!");
                            getItemViews().clear();
                            setRunning(false);
                            return null;
                        }
                        DebugLog.log("InflateCalendarItemViewsTask End!!");

                        // Running is cleared before the event is posted, so a subscriber that
                        // reads the list immediately in response to this event receives it.
                        setRunning(false);
                        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CALENDAR_CREATE_ITEM_VIEWS, null));
                        return null;
                    }
                });
            }
        });
    }
}
