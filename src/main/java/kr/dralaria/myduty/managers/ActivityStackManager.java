/*
 * Keeps one process-wide list of Activity objects, filled by addActivity and emptied by
 * removeActivity, so that removeAllActivity can finish every tracked screen in one call. The list
 * is a CopyOnWriteArrayList, so a loop reads a snapshot and removing entries inside it does not
 * throw. isTopPackage does not use the list: it asks the system ActivityManager whether this app's
 * package is in a foreground process.
 */
package kr.dralaria.myduty.managers;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;

// ============================================================ //
// Activity StackManager
// ============================================================ //

public class ActivityStackManager
{
	/**
	 * Entries keep the order they were added in, and add does no duplicate check, so the same
	 * Activity can be listed twice.
	 */
	private CopyOnWriteArrayList<Activity> activities = new CopyOnWriteArrayList<>();

	// Singleton
	public static ActivityStackManager getInstance()
	{
		return ActivityStackHolder.get();
	}
	
	/**
	 * Holder idiom: the JVM initialises this nested class, and so the single instance, on the
	 * first getInstance call, and class initialisation runs only once even with concurrent
	 * callers.
	 */
	private static class ActivityStackHolder
	{
		private final static ActivityStackManager instance = new ActivityStackManager();
		static ActivityStackManager get() { return instance; }
	}
	
	private ActivityStackManager()
	{
	}

	// ========================================
	// Public Methods - Activity Control
	// ========================================
	public void addActivity(Activity activity)
	{
		if (this.activities == null)
		{
			this.activities = new CopyOnWriteArrayList<>();
		}

		this.activities.add(activity);
	}

	public int getActivityListCount()
	{
		if (this.activities == null)
		{
			// -1 marks a missing list, so callers can tell it apart from 0 for an empty one.
			return -1;
		}
		else
		{
			return this.activities.size();
		}
	}

	public boolean isTopPackage()
	{
		final MyDuty myDuty = MyDuty.getInstance();
		final Context context = myDuty.getContext();

		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final Set<String> pkgs = new HashSet<>();

		final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

		if(procInfos == null)
		{
			return false;
		}

		// Collects the package names of each process with foreground importance; one process can
		// host several packages, hence the whole pkgList is added.
		for(final ActivityManager.RunningAppProcessInfo procInfo : procInfos){
			if(procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
				pkgs.addAll(Arrays.asList(procInfo.pkgList));
			}
		}

		for(final String topPackageName : pkgs){
			final String packageName = context.getPackageName();
			if(packageName.equals(topPackageName))
			{
				return true;
			}
		}

		return false;
	}
	
	public void removeActivity(Activity activity)
	{
		if (this.activities == null)
		{
			return;
		}

		this.activities.remove(activity);
	}
	
	
	public void removeAllActivity()
	{
		if(activities == null)
			activities = new CopyOnWriteArrayList<>();
		DebugLog.log(this);
		for(Activity a : activities)
		{
			// Only activities not already finishing get finish(); either way the entry is removed,
			// and the snapshot iteration means no element is skipped.
			if(a != null && !a.isFinishing()){
				a.finish();
				activities.remove(a);
			}
			else{
				activities.remove(a);
			}
		}
		this.activities.clear();
	}
}
