/*
 * Template for calendar AsyncTasks: execute() runs the subclass's performWork on a background
 * thread, then onWorkDone on the main thread, where subclasses call their listeners.
 */
package kr.dralaria.myduty.tasks;

import android.content.Context;
import android.os.AsyncTask;

import kr.dralaria.myduty.managers.CalendarManager;

abstract class BaseCalendarTask extends AsyncTask<Void, Void, Boolean> {

    protected Context context;
    protected CalendarManager manager;

    protected BaseCalendarTask(Context context, CalendarManager manager) {
        super();

        this.context = context;
        this.manager = manager;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        performWork();
        // The result is always FALSE and onPostExecute ignores it, so any outcome must be tracked
        // by the subclass.
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        onWorkDone();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected abstract void performWork();

    protected abstract void onWorkDone();
}
