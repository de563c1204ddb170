package kr.dralaria.myduty.helpers;

/**
 * Helper for process-based data directory suffixes.
 */
public final class DataDirectorySuffixHelper {

    private DataDirectorySuffixHelper() {
        // Prevent instantiation.
    }

    private static String buildProcessSuffix(String processName) {
        return "process_" + Integer.toHexString(processName.hashCode());
    }

    /**
     * Builds a stable suffix for a process name.
     *
     * @param packageName Android application package name
     * @param processName current process name
     * @return suffix for the process, or an empty string for the main process
     */
    public static String getDataDirectorySuffix(String packageName, String processName) {
        // Blank or missing names give the main-process result of an empty suffix.
        if (packageName == null || packageName.trim().isEmpty()
                || processName == null || processName.trim().isEmpty()) {
            return "";
        }

        final String normalizedPackageName = packageName.trim();
        final String normalizedProcessName = processName.trim();
        if (normalizedPackageName.equals(normalizedProcessName)) {
            return "";
        }

        // "com.app:remote" with package "com.app" becomes ":remote", then "_remote", then
        // "remote".
        final String processNameWithoutPackage = normalizedProcessName.startsWith(normalizedPackageName)
                ? normalizedProcessName.substring(normalizedPackageName.length())
                : normalizedProcessName;

        String suffix = processNameWithoutPackage.replace(':', '_');
        while (suffix.startsWith("_")) {
            suffix = suffix.substring(1);
        }

        suffix = suffix.trim();
        // If nothing remains, as with "com.app:" giving an empty rest, a hash of the full process
        // name is used so the suffix is not empty.
        return suffix.isEmpty() ? buildProcessSuffix(normalizedProcessName) : suffix;
    }
}
