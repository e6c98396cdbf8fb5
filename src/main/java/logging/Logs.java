/*
 * Thin wrappers over the Android log for info and warning lines, plus a check of whether debug
 * logging is on for a tag.
 */
package logging;

import android.util.Log;

public final class Logs {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static boolean isEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }
}
