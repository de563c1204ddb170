/*
 * Tracks when named data may be refreshed again, keyed by the enum constant's name. Daily and
 * permanent gates persist in SharedPrefs as a day number or a boolean. Volatile gates live only in
 * memory as the next allowed time in milliseconds. Each availableUpdateX() check pairs with an
 * updateX() call after a refresh.
 */
package kr.dralaria.myduty.managers;

import java.util.HashMap;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.DataUpdateTimeEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * 데이터 별 업데이트 주기를 처리 (일간, 영구 주기는 SharedPreference, 단기 주기는 Memory)
 */
public class DataUpdateTimeManager {
	private final long updateIntervalMillis = 10 * 60 * 1000; // 10 minutes
	private Map<String, Long> nextUpdateMillisByName;

	private static class DataUpdateTimeManagerHolder {
		private static final DataUpdateTimeManager INSTANCE = new DataUpdateTimeManager();

		static DataUpdateTimeManager get() {
			return INSTANCE;
		}
	}

	public static DataUpdateTimeManager getInstance() {
		return DataUpdateTimeManagerHolder.get();
	}

	private DataUpdateTimeManager() {
		nextUpdateMillisByName = new HashMap<>();
	}

	/**
	 * A stored day N blocks updates for the rest of that day and allows them again from day N+1. A
	 * missing value (-1), or one above 1000000, counts as never updated.
	 */
	public boolean availableUpdateDaily(DataUpdateTimeEnum name) {
		int nextUpdateDay = SharedPrefs.get(name.name(), -1);

		if (nextUpdateDay > 1000000) {
			nextUpdateDay = -1;
		}

		int currentDay = DateTimeUtils.getDaysFromZeroYear();
		return currentDay > nextUpdateDay;
	}

	/**
	 * Returns the inverse of the stored flag, so it is true only until updatePermanent() has been
	 * called.
	 */
	public boolean availableUpdatePermanent(DataUpdateTimeEnum name) {
		return !SharedPrefs.get(name.name(), false);
	}

	/**
	 * updateVolatile at time t stores t + 600000, so this returns false until that moment. An
	 * unknown name is always available.
	 */
	public boolean availableUpdateVolatile(DataUpdateTimeEnum name) {
		if (!nextUpdateMillisByName.containsKey(name.name())) {
			return true;
		}
		long nextUpdateTime = nextUpdateMillisByName.get(name.name());
		long currentTime = System.currentTimeMillis();
		return currentTime >= nextUpdateTime;
	}

	/**
	 * Both clear() and clearVolatile() empty only the in-memory map; the persisted daily and
	 * permanent gates stay.
	 */
	public void clear() {
		nextUpdateMillisByName.clear();
	}

	public void clearUpdateDaily(DataUpdateTimeEnum name) {
		SharedPrefs.put(name.name(), -1);
	}

	public void clearUpdateVolatile(DataUpdateTimeEnum name) {
		nextUpdateMillisByName.remove(name.name());
	}

	public void clearVolatile() {
		nextUpdateMillisByName.clear();
	}

	public void updateDaily(DataUpdateTimeEnum name) {
		int currentDay = DateTimeUtils.getDaysFromZeroYear();
		SharedPrefs.put(name.name(), currentDay);
		DebugLog.log("DataUpdateTimeManager | updateDaily | name : " + name.name() + ", currentDay:" + currentDay);
	}

	public void updatePermanent(DataUpdateTimeEnum name) {
		SharedPrefs.put(name.name(), true);
		DebugLog.log("DataUpdateTimeManager | updatePermanent | name : " + name.name());
	}

	public void updateVolatile(DataUpdateTimeEnum name) {
		long nextUpdateTime = System.currentTimeMillis() + updateIntervalMillis;
		nextUpdateMillisByName.put(name.name(), nextUpdateTime);
		DebugLog.log("DataUpdateTimeManager | updateVolatile | name : " + name.name() + ", nextUpdateMillis:" + DateTimeUtils.getFormat3339(nextUpdateTime));
	}
}
