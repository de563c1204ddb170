/*
 * Lazily creates one shared holder of an Android Handler and a Gson instance, and reports the
 * default locale's language name.
 */
package kr.dralaria.myduty.managers;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Locale;

public class CommonManager {
	public static final String DISPLAY_LANGUAGE_KOREAN = "한국";

	private static class CommonManagerHolder {
		private static final CommonManager INSTANCE = new CommonManager();

		static CommonManager get() {
			return INSTANCE;
		}
	}

	public static CommonManager getInstance() {
		return CommonManagerHolder.get();
	}

	private final Handler handler;
	private final Gson gson;

	public CommonManager() {
		// The no-argument Handler binds to the creating thread's Looper, so the first
		// getInstance() call must come from a thread that has one.
		handler = new Handler();
		gson = new Gson();
	}

	public String getCurrentDisplayLanguage() {
		return Locale.getDefault().getDisplayLanguage();
	}

	public Gson getGson() {
		return gson;
	}

	public Handler getHandler() {
		return handler;
	}
}
