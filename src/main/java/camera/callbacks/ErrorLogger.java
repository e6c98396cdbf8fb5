/*
 * Writes error lines to the Android log under the ErrorLogger tag, including a note when a handler
 * is shutting down.
 */
package camera.callbacks;

import android.os.Handler;
import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void reportHandlerFailure(Handler handler) {
        Log.e(TAG, handler + " is shutting down");
    }
}
