/*
 * Static Android helpers with no shared state, so each method can be called alone and in any
 * order. A few build on one another: the two version getters share getPackageInfo,
 * getSystemLanguage reads getSystemLocale, and getAppInfoForBugReport combines both. The file
 * helpers chain too: saveMediaStore streams through copyFile, the File-to-File copyFile wraps the
 * stream version, and both bitmap savers write through writeBitmap.
 */
package kr.dralaria.myduty.misc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import kr.dralaria.myduty.enums.SupportLanguageEnum;

/**
 * Android helpers of the app: colours, sizes, app and system info, network, language, clipboard,
 * keyboard, files and the store page.
 */
public final class AndroidUtils {
    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private AndroidUtils() {
    }

    // ============================================ //
    // Colour and size
    // ============================================ //

    /**
     * "#RRGGBB" for an opaque colour, "#AARRGGBB" otherwise.
     */
    public static String getColorIntToHex(int color) {
        // The unsigned shift isolates alpha as 0..255; a signed shift would give -1 for an opaque
        // colour. 0xFFFF0000 gives "#FF0000", while 0x80FF0000 keeps its alpha as "#80FF0000".
        if ((color >>> 24) == 0xFF) {
            return String.format("#%06X", 0xFFFFFF & color);
        }
        return String.format("#%08X", color);
    }

    public static int getColor(Context context, @ColorRes int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds the float result to the nearest pixel: at density 1.5, 10dp is 15.0 and gives 15,
        // and 3dp is 4.5 and gives 5.
        return Math.round(dpToPx(context, (float) dp));
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int pxToDp(Context context, int px) {
        // density is a float, so this is float division before rounding: 15px at density 1.5 gives
        // 10dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Width in px of a badge showing text: the text measured at 12sp plus paddingDp on each side,
     * never narrower than the minimum width dimension.
     */
    public static int getCalculatedWidth(Context context, String text, @DimenRes int minimumWidthResId, int paddingDp) {
        // The minimum is already in pixels, so it is comparable with the measured width below.
        int minimumWidth = context.getResources().getDimensionPixelSize(minimumWidthResId);
        if (text == null || text.isEmpty()) {
            return minimumWidth;
        }

        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        // The measured width is rounded up so the text is never clipped. Text measuring 30.2px
        // with paddingDp 4 at density 2 gives 31 + 8 * 2 = 47, unless the minimum is larger.
        int width = (int) Math.ceil(paint.measureText(text)) + dpToPx(context, paddingDp) * 2;
        return Math.max(minimumWidth, width);
    }

    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // A minus sign passes only at index 0 and only when more characters follow. So "-12"
            // is true, while "-" and "1-2" are false. Character.isDigit also accepts digits from
            // non-Latin scripts.
            if (!Character.isDigit(text.charAt(i)) && !(i == 0 && text.charAt(i) == '-' && text.length() > 1)) {
                return false;
            }
        }
        return true;
    }

    // ============================================ //
    // App and system
    // ============================================ //

    public static String getApplicationVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Returns "" both when the package lookup fails and when no versionName is set.
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getApplicationVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // The int versionCode field is deprecated, hence the suppression; a failed lookup gives 0.
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only; a failed lookup is reported to both
            // callers as null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Name of the process this code runs in.
     */
    public static String getProcessName(Context context) {
        // From API 28 the process name is available directly. Before that, the running processes
        // are searched for this pid.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Used when no entry matches; the package name is the name of the app's default process.
        return context.getPackageName();
    }

    public static Locale getSystemLocale() {
        // Resources.getSystem() carries the device configuration, so this is the device language
        // even after setLanguage has changed the app's resources.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * The system language as a SupportLanguageEnum code: the language, and for Chinese the
     * language with its region ("zh-rTW").
     */
    public static String getSystemLanguage() {
        Locale locale = getSystemLocale();
        // A zh_TW system gives "zh-rTW", matching the region form of resource folders; en_US gives
        // just "en".
        if ("zh".equals(locale.getLanguage())) {
            return String.format("%s-r%s", locale.getLanguage(), locale.getCountry());
        }
        return locale.getLanguage();
    }

    /**
     * Applies the language to the app's default locale and to the context's resources, and returns
     * a context configured with it.
     */
    @SuppressWarnings("deprecation")
    public static Context setLanguage(Context context, SupportLanguageEnum languageEnum) {
        String code = languageEnum.getCode();
        Locale locale;
        // Requiring the index to be above 0 keeps a code that starts with "-r" from being split.
        // "zh-rTW" has index 2, giving Locale("zh", "TW").
        int regionIndex = code.indexOf("-r");
        if (regionIndex > 0) {
            locale = new Locale(code.substring(0, regionIndex), code.substring(regionIndex + 2));
        } else {
            locale = new Locale(code);
        }
        // The default locale is process-wide, so it also changes formatting outside this context.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        // The copy lets the new locale be set without editing the configuration object the
        // resources hold.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Updates these resources in place; the returned context is built separately from the same
        // configuration.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Only the active network is checked. The INTERNET capability says the network should
        // reach the internet, not that it has been verified to.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Text for a bug report mail: app version, device and user.
     */
    public static String getAppInfoForBugReport(Activity activity, String userId) {
        // The leading blank lines and rule keep the info apart from whatever the user types above
        // it in the mail.
        return "\n\n\n----------\n"
                + "App Version : " + getApplicationVersionName(activity) + " (" + getApplicationVersionCode(activity) + ")\n"
                + "Device : " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "OS Version : Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\n"
                + "Language : " + getSystemLanguage() + "\n"
                + "User ID : " + userId + "\n";
    }

    // ============================================ //
    // Input
    // ============================================ //

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // "text" is the clip's label, not its content.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies the window token that
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first because the keyboard is shown for the focused view.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ============================================ //
    // Store
    // ============================================ //

    public static String getPlayStoreUrl(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void goToPlayStore(Activity activity) {
        try {
            // The market scheme opens an installed store app; without one, the web page at
            // getPlayStoreUrl is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreUrl(activity))));
        }
    }

    // ============================================ //
    // Files
    // ============================================ //

    public static void copyFile(File source, OutputStream outputStream) throws IOException {
        try (InputStream inputStream = new FileInputStream(source)) {
            // Copies in 8 KiB chunks and writes only the bytes read. The output stream belongs to
            // the caller, so it is flushed but not closed.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder is still missing, the
            // FileOutputStream below throws.
            parent.mkdirs();
        }
        // An existing target file is overwritten.
        try (OutputStream outputStream = new FileOutputStream(target)) {
            copyFile(source, outputStream);
        }
    }

    /**
     * Adds the image file to the shared pictures under the name of targetPath, so galleries list
     * it.
     */
    public static void saveMediaStore(Context context, File file, String targetPath) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, new File(targetPath).getName());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists from Android Q, so only there is the image placed in DCIM/myduty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/myduty");
        }

        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // insert returns null when the entry cannot be created, so nothing is written.
        if (uri == null) {
            return;
        }
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
            if (outputStream != null) {
                copyFile(file, outputStream);
            }
        } catch (IOException e) {
            // Removes the entry a failed copy left behind, so galleries do not list a broken
            // image.
            contentResolver.delete(uri, null, null);
        }
    }

    /**
     * Writes the bitmap as PNG into the app's cache; null when it cannot be written.
     */
    public static File convertBitmapToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The name comes from the current millisecond, so two calls in the same millisecond use
        // the same file.
        File file = new File(context.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".png");
        return writeBitmap(bitmap, file) ? file : null;
    }

    /**
     * Writes the bitmap as PNG into the app's pictures folder; the path, or "" when it cannot be
     * written.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // getExternalFilesDir returns null when shared storage is not available; internal files
        // are used then.
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            directory = context.getFilesDir();
        }
        File file = new File(directory, "screenshot_" + System.currentTimeMillis() + ".png");
        return writeBitmap(bitmap, file) ? file.getAbsolutePath() : "";
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        try (OutputStream outputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; the result of compress
            // decides success.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            return false;
        }
    }
}
