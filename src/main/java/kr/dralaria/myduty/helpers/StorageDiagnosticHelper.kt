/*
 * Logs a debug-only breakdown of the app's disk use. It first lists fixed storage locations with
 * their recursive sizes, then each direct child of the data directory from largest to smallest. A
 * recursive walk that adds file lengths supplies every size, and any error is reported as a
 * non-fatal, which ends the log early.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import kr.dralaria.core.misc.DebugLog
import java.io.File

/**
 * DEBUG 전용 저장소 진단 로그 유틸.
 *
 * 앱의 주요 저장 경로들과 dataDir 하위 항목들의 용량을 분해해서 기록한다.
 */
object StorageDiagnosticHelper {

    // 용량이 큰 순서로 정렬
    private class SizeDescendingComparator : Comparator<File> {
        /**
         * The arguments are swapped so that larger sizes sort first: sizes 10 and 30 give
         * compareValues(30, 10) > 0, which places the 10-byte file after the other. Each
         * comparison walks both trees again.
         */
        override fun compare(lhs: File, rhs: File): Int {
            return compareValues(directorySize(rhs), directorySize(lhs))
        }
    }

    /**
     * One named location. file is null when the platform returns no directory, as the external
     * ones may, and bytes is then 0.
     */
    data class Entry(
        val name: String,
        val file: File?,
        val bytes: Long)

    @JvmStatic
    fun logStorageBreakdown(context: Context) {
        /**
         * Outside debug builds the method returns before touching the disk.
         */
        if (!DebugMenu.isDebugVersion) {
            return
        }

        try {
            val dataDir = context.dataDir
            val entries = buildEntries(context)
            DebugLog.log("StorageDiagnostic | START")

            // The entries overlap: databases, shared_prefs and app_webview lie inside dataDir, so
            // their bytes are already part of the dataDir line, and the lines should not be
            // summed.
            for (entry in entries) {
                val size = StorageCleanupHelper.formatSize(context, entry.bytes)
                DebugLog.log(
                    "StorageDiagnostic | " + entry.name +
                        " | size=" + size +
                        " | bytes=" + entry.bytes +
                        " | exists=" + (entry.file != null && entry.file.exists()) +
                        " | path=" + (entry.file?.absolutePath ?: "null")
                )
            }

            logChildren(context, "dataDirChildren", dataDir)
            DebugLog.log("StorageDiagnostic | END")
        } catch (th : Throwable) {
            StorageCleanupHelper.reportNonFatal("StorageDiagnosticHelper | logStorageBreakdown", th)
        }
    }

    private fun buildEntries(context: Context): List<Entry> {
        val dataDir = context.dataDir

        return listOf(
            createEntry("dataDir", dataDir),
            createEntry("databases", File(dataDir, "databases")),
            createEntry("shared_prefs", File(dataDir, "shared_prefs")),
            createEntry("files", context.filesDir),
            createEntry("app_webview", File(dataDir, "app_webview")),
            createEntry("cache", context.cacheDir),
            createEntry("code_cache", context.codeCacheDir),
            createEntry("external_files", context.getExternalFilesDir(null)),
            createEntry("external_cache", context.externalCacheDir)
        )
    }

    private fun createEntry(
        name: String,
        file: File?): Entry {
        return Entry(
            name = name,
            file = file,
            bytes = directorySize(file)
        )
    }

    private fun logChildren(
        context: Context,
        label: String,
        root: File?) {
        if (root == null || !root.exists()) {
            return
        }

        // listFiles returns null when root is not a readable directory, and then nothing is
        // logged.
        val children = root.listFiles() ?: return

        children.sortedWith(SizeDescendingComparator()).forEach { child ->
            val bytes = directorySize(child)

            DebugLog.log(
                "StorageDiagnostic | " + label +
                    " | name=" + child.name +
                    " | size=" + StorageCleanupHelper.formatSize(context, bytes) +
                    " | bytes=" + bytes +
                    " | path=" + child.absolutePath
            )
        }
    }

    private fun directorySize(file: File?): Long {
        if (file == null || !file.exists()) {
            return 0L
        }

        if (file.isFile) {
            return file.length()
        }

        // An unreadable directory counts as 0 instead of failing, so totals can be lower than real
        // usage.
        val children = file.listFiles() ?: return 0L

        var total = 0L

        // For a directory holding files of 100 and 250 bytes and an empty subdirectory, the total
        // is 350.
        for (child in children) {
            total += directorySize(child)
        }

        return total
    }
}
