/*
 * Manages an image cache folder under the app's external Pictures files directory. getCacheFile
 * resolves a file in that folder and creates the folder if needed. clearOldCache runs at most once
 * per day since the stored time, and then deletes cached files older than 21 days.
 */
package com.tnkfactory.ad.pub.widget;

import android.content.Context;
import android.os.Environment;

import com.tnkfactory.ad.Logger;

import java.io.File;

public class FileCacheUtils {
	public static File getCacheFile(Context context, String fileName) {

        File cacheDir = null;
        try {
            cacheDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tnkpub");
            if (!cacheDir.exists()) cacheDir.mkdirs();

        } catch (Exception e) {
            Logger.e("error #1001 : " + e.toString());
            cacheDir = null;
        }

        // Null only when building or creating the folder threw, so callers must handle a null
        // file.
        if (cacheDir == null) return null;
        else return new File(cacheDir, fileName);
	}
	
	public static void clearOldCache(Context ctx) {
		AdTracker adTracker = AdTracker.getInstance(ctx);
		long lastRead = AdTracker.getPrefs(adTracker.context).getLong("__tnk_0007_", 0);		
		long interval = System.currentTimeMillis() - lastRead;
		
		// interval = 1일
		if (interval < 1000 * 60 * 60 * 24) return;
		
		// 3주 이상 된것은 삭제한다.
		Logger.d("info #1005");
		try {
			long expireTime = System.currentTimeMillis() - (21L * 1000 * 60 * 60 * 24);
            File cacheDir = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tnkpub");

				if (cacheDir.listFiles() != null) {
					for(File f: cacheDir.listFiles()) {
						if (f.exists() && f.isFile() && f.lastModified() < expireTime) {
							Logger.d("info #1006 : " + f.getName());
							f.delete();
						}
					}
				}
		} catch(Exception e) {
			Logger.e("error #1005 : " + e.toString());
		}

		// The current time is saved through AdTracker even when listing or deleting failed.
		adTracker.saveCurrentTime();
	}
}
