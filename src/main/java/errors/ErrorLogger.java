/*
 * Logs a throwable at error level under the given tag with a fixed message.
 */
package errors;

import android.util.Log;

public final class ErrorLogger {
    public static void log(String tag, Throwable error) {
        Log.e(tag, "Failed", error);
    }
}
