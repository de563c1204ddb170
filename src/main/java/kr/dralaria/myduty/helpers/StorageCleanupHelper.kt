/*
 * Measures and deletes app-owned disposable files in four places: the internal cache, the external
 * cache, prefixed entries in the app's DCIM folder, and WebView data directories named for other
 * process ids. calculateSummary and clear walk the same targets through matching size and delete
 * functions. Both recurse file by file and consult isProtected, so excluded paths and downloaded
 * sound files are skipped in sizing and kept in deletion. clear also wipes Glide's disk cache,
 * which the summary does not count. A failure on a single entry is reported to Crashlytics as
 * non-fatal and counted as size 0 or not deleted, so the walk goes on.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.os.Environment
import android.os.Process
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object StorageCleanupHelper {

    /**
     * Tells isProtected which rule applies; CACHE and STALE_WEBVIEW have no protection rule.
     */
    private enum class CleanupTarget {
        CACHE,
        EXTERNAL_CACHE,
        DCIM,
        STALE_WEBVIEW
    }

    data class CleanupSummary(val bytes: Long)

    private const val MB_IN_BYTES = 1024 * 1024L
    private const val GB_IN_BYTES = 1024 * 1024 * 1024L
    /**
     * GB is used only above 500 MB, so 600 MB shows as 0.58GB (629145600 / 1073741824 = 0.5859,
     * cut down to 0.58).
     */
    private const val GB_THRESHOLD_BYTES = 500 * MB_IN_BYTES
    /**
     * Matches app_webview_ followed only by digits, for example app_webview_1234.
     */
    private val WEBVIEW_DIR_PATTERN = Regex("""^app_webview_\d+$""")

    @JvmStatic
    fun calculateSummary(context: Context, excludedPath: String?): CleanupSummary {
        val bytes =
            getTargetsSize(context.cacheDir, CleanupTarget.CACHE, excludedPath) +
                getTargetsSize(context.externalCacheDir, CleanupTarget.EXTERNAL_CACHE, excludedPath) +
                getDcimTargetsSize(context, excludedPath) +
                getStaleWebViewSize(context)
        return CleanupSummary(bytes)
    }

    @JvmStatic
    fun clear(context: Context, excludedPath: String?) {
        deleteTargetsIn(context.cacheDir, CleanupTarget.CACHE, excludedPath)
        deleteTargetsIn(context.externalCacheDir, CleanupTarget.EXTERNAL_CACHE, excludedPath)
        deleteDcimTargets(context, excludedPath)
        deleteStaleWebViewDirs(context)

        try {
            // Runs after the file walks; a failure here is only reported, and the deletions
            // already made stay.
            Glide.get(context).clearDiskCache()
        } catch (e: Exception) {
            reportNonFatal("StorageCleanupHelper | clearDiskCache", e)
        }
    }

    @JvmStatic
    fun clearMemoryCache(context: Context) {
        try {
            // Drops only in-memory images; no files are touched.
            Glide.get(context).clearMemory()
        } catch (e: Exception) {
            reportNonFatal("StorageCleanupHelper | clearMemoryCache", e)
        }
    }

    @JvmStatic
    fun formatSize(context: Context, sizeBytes: Long): String {
        // A negative size is shown as 0MB.
        val safeSize = sizeBytes.coerceAtLeast(0L)
        val locale = getLocale(context)
        val useGb = safeSize > GB_THRESHOLD_BYTES
        val divisor = if (useGb) GB_IN_BYTES else MB_IN_BYTES
        val suffix = if (useGb) "GB" else "MB"
        // The division cuts to two decimals without rounding up; for example, 1572864 bytes /
        // 1048576 gives 1.50, which prints as 1.5MB.
        val value = BigDecimal.valueOf(safeSize)
            .divide(BigDecimal.valueOf(divisor), 2, RoundingMode.DOWN)
        val formatter = NumberFormat.getNumberInstance(locale)

        // The locale's formatter supplies the decimal and grouping separators; the other branch
        // prints the plain digits with no trailing zeros.
        return if (formatter is DecimalFormat) {
            formatter.apply {
                minimumFractionDigits = 0
                maximumFractionDigits = 2
                roundingMode = RoundingMode.DOWN
            }.format(value) + suffix
        } else {
            value.stripTrailingZeros().toPlainString() + suffix
        }
    }

    private fun getLocale(context: Context): Locale {
        val config = context.resources.configuration
        // Falls back to the JVM default locale when the configuration lists none.
        return if (config.locales.isEmpty) {
            Locale.getDefault()
        } else {
            config.locales.get(0)
        }
    }

    private fun getTargetsSize(file: File?, target: CleanupTarget, excludedPath: String?): Long {
        if (file == null || !file.exists()) return 0
        // listFiles gives null for an unreadable path or a non-directory, which counts as 0. Only
        // the children are measured, so the cache root itself is never checked for protection.
        val children = file.listFiles() ?: return 0
        return children.sumOf { getTargetSize(it, target, excludedPath) }
    }

    private fun getDcimTargetsSize(context: Context, excludedPath: String?): Long {
        val dcimDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: return 0
        if (!dcimDir.exists()) return 0
        val children = dcimDir.listFiles() ?: return 0
        var size = 0L
        // Each child has its own try, so one failure drops only that child's size. The name-prefix
        // filter applies to top-level entries only.
        children.forEach { child ->
            try {
                if (isDcimTarget(child, excludedPath)) {
                    size += getTargetSize(child, CleanupTarget.DCIM, excludedPath)
                }
            } catch (e: Exception) {
                reportNonFatal("StorageCleanupHelper | getDcimTargetsSize | ${describePath(child)}", e)
            }
        }
        return size
    }

    private fun getTargetSize(file: File?, target: CleanupTarget, excludedPath: String?): Long {
        // Missing or protected entries count 0, a file counts its length, and a directory counts
        // the sum of its children. Protection is checked at every level, so a sound file nested in
        // an external cache subfolder is skipped too.
        if (file == null || !file.exists()) return 0

        return try {
            if (isProtected(file, target, excludedPath)) return 0
            if (file.isFile) return file.length()

            // An unreadable directory counts 0 instead of raising an error.
            val children = file.listFiles() ?: return 0
            var size = 0L
            for (child in children) {
                size += getTargetSize(child, target, excludedPath)
            }
            size
        } catch (e: Exception) {
            reportNonFatal("StorageCleanupHelper | getTargetSize | ${describePath(file)}", e)
            0
        }
    }

    private fun getStaleWebViewSize(context: Context): Long {
        // Only the direct children of the app data root are checked.
        val dataDir = context.dataDir ?: return 0
        val children = dataDir.listFiles() ?: return 0
        return children
            .filter { isStaleWebViewDir(context, it) }
            .sumOf { getTargetSize(it, CleanupTarget.STALE_WEBVIEW, null) }
    }

    private fun deleteTargetsIn(file: File?, target: CleanupTarget, excludedPath: String?) {
        if (file == null || !file.exists()) return
        // Only the children are deleted; the cache directory itself stays.
        file.listFiles()?.forEach { child ->
            deleteTarget(child, target, excludedPath)
        }
    }

    private fun deleteDcimTargets(context: Context, excludedPath: String?) {
        val dcimDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: return
        if (!dcimDir.exists()) return
        dcimDir.listFiles()?.forEach { child ->
            try {
                if (isDcimTarget(child, excludedPath)) {
                    deleteTarget(child, CleanupTarget.DCIM, excludedPath)
                }
            } catch (e: Exception) {
                reportNonFatal("StorageCleanupHelper | deleteDcimTargets | ${describePath(child)}", e)
            }
        }
    }

    /**
     * Returns false for missing, protected or failing entries. It returns true once a file's
     * delete has been called, when any child returned true, or when the directory is gone.
     */
    private fun deleteTarget(file: File?, target: CleanupTarget, excludedPath: String?): Boolean {
        if (file == null || !file.exists()) return false

        try {
            if (isProtected(file, target, excludedPath)) return false
            if (file.isFile) {
                file.delete()
                return true
            }

            var deletedAnyChild = false
            file.listFiles()?.forEach { child ->
                if (deleteTarget(child, target, excludedPath)) deletedAnyChild = true
            }

            // A directory is removed only once it is empty, so a folder still holding a protected
            // file is kept along with it.
            if (isEmptyDirectory(file)) {
                file.delete()
            }
            // For example, a folder with one sound file and one other file loses the other file,
            // stays on disk, and returns true.
            return deletedAnyChild || !file.exists()
        } catch (e: Exception) {
            reportNonFatal("StorageCleanupHelper | deleteTarget | ${describePath(file)}", e)
            return false
        }
    }

    private fun deleteStaleWebViewDirs(context: Context) {
        val dataDir = context.dataDir ?: return
        dataDir.listFiles()?.forEach { child ->
            if (isStaleWebViewDir(context, child)) {
                deleteTarget(child, CleanupTarget.STALE_WEBVIEW, null)
            }
        }
    }

    // Downloaded sounds in the external cache and the excluded DCIM file are never removed.
    private fun isProtected(file: File?, target: CleanupTarget, excludedPath: String?): Boolean {
        // A null file counts as protected, so callers neither measure nor delete it.
        if (file == null) return true
        // Sound files are kept only in the external cache; the same name in the internal cache is
        // deleted.
        if (target == CleanupTarget.EXTERNAL_CACHE && isSoundFile(file)) return true
        // Matched by exact absolute-path string, so only a path given in that same form excludes a
        // file.
        if (target == CleanupTarget.DCIM && isExcludedPath(file, excludedPath)) return true
        return false
    }

    private fun isEmptyDirectory(file: File?): Boolean {
        if (file == null || !file.isDirectory) return false
        val children = file.listFiles()
        // A null listing counts as empty, so deletion of the directory is still tried.
        return children == null || children.isEmpty()
    }

    private fun isExcludedPath(file: File?, excludedPath: String?): Boolean {
        // A null or empty excludedPath excludes nothing.
        if (file == null || excludedPath.isNullOrEmpty()) return false
        return excludedPath == file.absolutePath
    }

    private fun isSoundFile(file: File?): Boolean {
        if (file == null) return false
        val name = file.name
        if (name.isEmpty()) return false
        return name.startsWith("download_sound_") && name.endsWith(".m2d")
    }

    private fun isDcimTarget(file: File?, excludedPath: String?): Boolean {
        if (file == null) return false
        val name = file.name
        if (name.isEmpty()) return false
        if (isExcludedPath(file, excludedPath)) return false
        // Only top-level names are tested; everything inside a matching folder is treated as a
        // target unless protected.
        return name.startsWith("myduty_") ||
            name.startsWith("download_") ||
            name.startsWith("screenshot_")
    }

    // A WebView data directory that does not belong to the current process.
    private fun isStaleWebViewDir(context: Context, file: File?): Boolean {
        if (file == null || !file.isDirectory) return false
        val name = file.name
        if (!WEBVIEW_DIR_PATTERN.matches(name)) return false
        // The current process's directory is kept: with pid 1234, app_webview_1234 stays and
        // app_webview_987 is removed.
        return name != "app_webview_${Process.myPid()}"
    }

    private fun describePath(file: File?): String {
        // Gives the literal text "null" so the report message can still be built.
        return file?.absolutePath ?: "null"
    }

    @JvmStatic
    fun reportNonFatal(message: String, throwable: Throwable?) {
        try {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException(message, throwable))
        } catch (ignored: Exception) {
        }
    }
}
