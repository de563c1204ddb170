/*
 * Loads images into ImageViews through Glide and saves a remote image to the device. The URL-based
 * loadImage and loadIcon overloads first get a RequestManager from an Activity or an attached
 * Fragment, and return silently when none is available. They then reach loadInto, either directly
 * or through loadCenterCrop or loadWithScale, and loadInto sets the placeholder and the scale
 * option. Cache freshness is controlled only by changing the request URL: CacheRefreshPolicy adds
 * a timestamp or date parameter, and appendRegisterTime sets a registerTime parameter. A changed
 * URL forces a new download, while an unchanged one is served from Glide's disk cache.
 * downloadImage fetches in a background task and reports the result with toasts on the UI thread.
 */
package kr.dralaria.myduty.misc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DateTimeUtils;

public class ImageLoader {

    /* 업데이트 타입 */
    public enum CacheRefreshPolicy {
        /**
         * Adds the current millisecond count on every call, so each request URL differs and never
         * matches an earlier disk-cache entry.
         */
        ALWAYS,
        /**
         * Adds today's date, so the URL, and with it the cache entry, changes once per calendar
         * day.
         */
        DAILY,
        /**
         * Adds nothing, so the plain URL is cached after the first download and reused from then
         * on.
         */
        ONCE;

        // ex: DAILY -> "?updateDay=20240523"
        public static String getParamString(CacheRefreshPolicy cacheRefreshPolicy) {
            // A null policy throws NullPointerException here, because switching on a null enum
            // fails.
            switch (cacheRefreshPolicy) {
                case ALWAYS:
                    // Example: at millisecond 1716450000000 this returns
                    // "?timestamp=1716450000000".
                    return String.format("?timestamp=%d", System.currentTimeMillis());
                case DAILY:
                    // The full date is used, so the key changes once a day and never repeats;
                    // for example, 23 May 2024 gives "?updateDay=20240523".
                    final Calendar today = DateTimeUtils.getCalendar();
                    return String.format("?updateDay=%d%02d%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
            }

            // Reached only by ONCE, which has no case of its own.
            return "";
        }
    }

    // 특정 이미지만 파라미터로 업데이트시간 체크하여 캐시 업데이트를 강제로 가능하게 한다.
    private static final String REGISTER_TIME_KEY = "registerTime";

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////////////////////////////

    public static void loadIcon(Activity context, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy, ImageView.ScaleType scaleType) {
        // Returns without loading unless the context is an Activity from which Glide can obtain a
        // manager.
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        // Unlike the other URL loads, this uses the notification icon as the placeholder instead
        // of the logo.
        loadInto(requestManager, imageView, imageUrl, cacheRefreshPolicy, scaleType, R.drawable.notification_icon);
    }

    public static void loadImage(Context context, ImageView imageView, Uri imageUri) {
        // No placeholder and no cache-refresh parameter are used here, and the image is always
        // fit-centered.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 최초만 가져오도록
                .fitCenter();
        // Any exception from Glide, for example on a destroyed Activity, is swallowed, and the
        // view is left unchanged.
        try {
            Glide.with(context)
                    .load(imageUri)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as the Uri overload, with an in-memory Bitmap as the source.
     */
    public static void loadImage(Context context, ImageView imageView, Bitmap image) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 최초만 가져오도록
                .fitCenter();
        try {
            Glide.with(context)
                    .load(image)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Loads a drawable resource id with the same fit-center options, and also swallows any
     * exception.
     */
    @Deprecated
    public static void loadImage(Context context, ImageView imageView, @DrawableRes int imageName) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 최초만 가져오도록
                .fitCenter();
        try {
            Glide.with(context)
                    .load(imageName)
                    .apply(requestOptions)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Goes through loadWithScale, so a FIT_CENTER scale type fits the image and any other type
     * center-crops it.
     */
    public static void loadImage(Activity context, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy, ImageView.ScaleType scaleType) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        loadWithScale(requestManager, imageView, imageUrl, cacheRefreshPolicy, scaleType);
    }

    /**
     * Accepts any Context, but getRequestManager returns null for a context that is not an
     * Activity, so such calls load nothing.
     */
    public static void loadImage(Context context, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy, ImageView.ScaleType scaleType) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        loadWithScale(requestManager, imageView, imageUrl, cacheRefreshPolicy, scaleType);
    }

    /**
     * Returns without loading if the fragment has no Activity. Otherwise the request is
     * center-cropped and follows the Fragment's lifecycle.
     */
    public static void loadImage(Fragment fragment, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy) {
        RequestManager requestManager = getFragmentRequestManager(fragment);
        if (requestManager == null) {
            return;
        }
        loadCenterCrop(requestManager, imageView, imageUrl, cacheRefreshPolicy);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy) {
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        loadCenterCrop(requestManager, imageView, imageUrl, cacheRefreshPolicy);
    }

    /* 이미지를 다운로드 한다 */
    public static void downloadImage(final Context context, final String imageUrl) {
        // The toast is shown on the calling thread before any background work starts, so this is
        // meant to be called from the UI thread.
        ToastUtils.showToast(context, context.getString(R.string.saving));
        // Glide's downloadOnly().get() blocks, so it must run off the UI thread. If it fails,
        // the error is shown instead of the "done" toast.
        Task.callInBackground(new Callable<Void>() {
            public Void call() throws Exception {
                // submit().get() waits until Glide has the file in its download cache and returns
                // that cached file. A failure here faults the task.
                final File file = Glide.with(context)
                        .downloadOnly()
                        .load(imageUrl)
                        .submit()
                        .get();

                DebugLog.log("RzImageLoader | file.getAbsolutePath():" + file.getAbsolutePath());
                DebugLog.log("RzImageLoader | file.length():" + file.length()); // bytes

                // Create the output file.
                final Calendar calendar = DateTimeUtils.getCalendar();
                // Example: at 23 May 2024 this builds "download_20240523_<millis>.png" in the
                // app's external DCIM directory. The millisecond suffix keeps repeated saves on
                // the same day distinct.
                final File targetFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/download_" + String.format("%d%02d%d_%d.png",
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.getTimeInMillis()));
                final String targetLocationPath = targetFile.getAbsolutePath();

                // Copies the cached download to the target, so the saved copy does not depend on
                // Glide's cache.
                AndroidUtils.copyFile(file, targetFile);

                DebugLog.log("RzImageLoader | targetFile.length():" + targetFile.length()); // bytes

                // Media-store registration happens only when the copy produced a non-empty file.
                if (targetFile.length() != 0) {
                    AndroidUtils.saveMediaStore(context, file, targetLocationPath); // Media scanner 등록을 위함
                }

                return null;
            }
        }).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                // continueWith runs on the UI thread executor, so the toasts here are safe to
                // show. A faulted task shows the error's string form instead of the done message.
                if (task.isFaulted()) {
                    DebugLog.log("RzImageLoader | download failed: " + task.getError());
                    ToastUtils.showToast(context, String.valueOf(task.getError()));
                    return null;
                }
                ToastUtils.showToast(context, context.getString(R.string.done));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void loadImage(Fragment fragment, ImageView imageView, String imageUrl, String registerTime) {
        // The URL is rewritten before the fragment check. With ONCE as the policy, only a change
        // in registerTime produces a new URL and a fresh download.
        imageUrl = appendRegisterTime(imageUrl, registerTime);
        RequestManager requestManager = getFragmentRequestManager(fragment);
        if (requestManager == null) {
            return;
        }
        loadCenterCrop(requestManager, imageView, imageUrl, CacheRefreshPolicy.ONCE);
    }

    public static void loadImage(Context context, ImageView imageView, String imageUrl, String registerTime) {
        // Same as the Fragment variant, but the request manager comes from the context, which must
        // be an Activity.
        imageUrl = appendRegisterTime(imageUrl, registerTime);
        RequestManager requestManager = getRequestManager(context);
        if (requestManager == null) {
            return;
        }
        loadCenterCrop(requestManager, imageView, imageUrl, CacheRefreshPolicy.ONCE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private Methods
    ///////////////////////////////////////////////////////////////////////////

    static String appendRegisterTime(String imageUrl, String registerTime) {
        // If the URL or the registerTime is null or empty, the URL is returned unchanged.
        if (imageUrl == null || imageUrl.isEmpty() || registerTime == null || registerTime.isEmpty()) {
            return imageUrl;
        }

        int prefixIndex = -1;
        // An existing parameter is searched for first as the first query parameter
        // ("?registerTime=") and then as a later one ("&registerTime=").
        prefixIndex = imageUrl.indexOf("?" + REGISTER_TIME_KEY + "=");
        if (prefixIndex < 0) {
            prefixIndex = imageUrl.indexOf("&" + REGISTER_TIME_KEY + "=");
        }

        if (prefixIndex >= 0) {
            // Skips the separator, the 12-character key and "=" (2 + 12 = 14). For
            // "a?registerTime=1&b=2", the index moves from 1 to 15, where the old value starts.
            prefixIndex += (2 + REGISTER_TIME_KEY.length());

            int suffixIndex = imageUrl.indexOf("&", prefixIndex);
            if (suffixIndex < 0) {
                // With no following parameter, everything after the old value's start is replaced.
                // For example, "a?registerTime=1" becomes "a?registerTime=5".
                imageUrl = imageUrl.substring(0, prefixIndex) + registerTime;
            } else {
                // Keeps the later parameters. For example, "a?registerTime=1&b=2" becomes
                // "a?registerTime=5&b=2".
                imageUrl = imageUrl.substring(0, prefixIndex) + registerTime + imageUrl.substring(suffixIndex);
            }

        } else {
            // Example: "a" becomes "a?registerTime=5", and "a?x=1" becomes "a?x=1&registerTime=5".
            imageUrl += (imageUrl.contains("?") ? "&" : "?") + REGISTER_TIME_KEY + "=" + registerTime;
        }

        return imageUrl;
    }

    /**
     * Only an Activity yields a manager, and a null or non-Activity context gives null. Exceptions
     * from Glide.with also give null, so callers just skip the load.
     */
    private static RequestManager getRequestManager(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            try {
                return Glide.with(context);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    private static RequestManager getFragmentRequestManager(Fragment fragment) {
        // A fragment with no Activity is treated as detached, and no request is made for it.
        if (fragment.getActivity() == null) {
            return null;
        }
        try {
            return Glide.with(fragment);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Forces CENTER_CROP, which in loadInto maps to centerCrop with the logo placeholder.
     */
    private static void loadCenterCrop(RequestManager requestManager, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy) {
        loadWithScale(requestManager, imageView, imageUrl, cacheRefreshPolicy, ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Uses the logo placeholder and passes the caller's scale type through unchanged.
     */
    private static void loadWithScale(RequestManager requestManager, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy, ImageView.ScaleType scaleType) {
        loadInto(requestManager, imageView, imageUrl, cacheRefreshPolicy, scaleType, R.drawable.logo);
    }

    private static void loadInto(RequestManager requestManager, ImageView imageView, String imageUrl, CacheRefreshPolicy cacheRefreshPolicy, ImageView.ScaleType scaleType, @DrawableRes int placeHolderId) {
        // Only URLs containing "http" anywhere are loaded. Otherwise the method returns before the
        // placeholder is set, so the view keeps what it showed before.
        if (imageUrl == null || imageUrl.isEmpty() || !imageUrl.contains("http")) {
            return;
        }

        // 기본값은 crop이므로 fit일때는 fitCenter()를 추가해준다.
        RequestOptions requestOptions = ((scaleType == ImageView.ScaleType.FIT_CENTER) ? new RequestOptions().fitCenter() : new RequestOptions().centerCrop());

        // The policy suffix is appended as "?...", or as "&..." if imageUrl already has a query
        // string, for example one with registerTime. ONCE adds nothing.
        String paramString = CacheRefreshPolicy.getParamString(cacheRefreshPolicy);
        // Example: "a?registerTime=5" with DAILY gives "a?registerTime=5&updateDay=20240523"
        // instead of a second "?".
        if (imageUrl.contains("?") && paramString.startsWith("?")) {
            paramString = "&" + paramString.substring(1);
        }
        // Glide keys its disk cache on this full URL, so the appended parameters decide whether a
        // cached copy is reused.
        RequestBuilder<Drawable> builder = requestManager.load(imageUrl + paramString)
                .placeholder(placeHolderId)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 최초만 가져오도록
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure normally, so the
                        // placeholder stays in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set directly here, and returning false also lets Glide
                        // deliver it to the target with the cross-fade.
                        imageView.setImageDrawable(resource);
                        return false;
                    }
                });
        // Starting a new request into the same view makes Glide cancel any earlier request still
        // running for that view.
        builder.into(imageView);
    }
}
