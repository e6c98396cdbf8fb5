/*
 * Exercises CallbackHandler, whose int constructor argument selects what apply does. Kind 1
 * formats nested arrays, kind 5 logs failed ErrorResults, kind 13 passes through only
 * CaptureSessions, kind 14 unwraps a CameraState, kind 17 writes a debug log, and kind 20 prunes
 * date sets in a Registry.
 */
package camera.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import errors.ErrorResult;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sessions.CaptureSession;

import store.Key;
import store.Registry;

import support.CameraState;

@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {
    @Test
    public void kind1FormatsNestedArrays() {
        CallbackHandler handler = new CallbackHandler(1);
        assertEquals("[a, [b, c]]", handler.apply(new Object[] {"a", new Object[] {"b", "c"}}));
        assertEquals("[]", handler.apply(new Object[0]));
    }

    @Test
    public void failureIsLoggedUnderItsKindsTag() {
        // An ErrorResult whose flag is false is not logged, so only the second call's entry is
        // expected, carrying the exception as its throwable.
        new CallbackHandler(5).apply(new ErrorResult(false, null));
        RuntimeException error = new RuntimeException("lost");
        new CallbackHandler(5).apply(new ErrorResult(true, error));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DeviceOrientationManager.onDeviceOrientationChanged");
        assertEquals(1, logs.size());
        assertSame(error, logs.get(0).throwable);
    }

    @Test
    public void kind13PassesOnlyACaptureSession() {
        CaptureSession session = new CaptureSession();
        assertSame(session, new CallbackHandler(13).apply(session));
        // Any argument that is not a CaptureSession yields null rather than an exception.
        assertNull(new CallbackHandler(13).apply("session"));
    }

    @Test
    public void kind14GivesTheStatesValue() {
        assertEquals(3, new CallbackHandler(14).apply(new CameraState(3)));
    }

    @Test
    public void kind17LogsOnlyWhenCxcpIsLoggable() {
        new CallbackHandler(17).apply(null);
        assertTrue(ShadowLog.getLogsForTag("CXCP").isEmpty());

        // The first call wrote nothing because the tag was not yet loggable at DEBUG; once it is,
        // the same call produces the message.
        ShadowLog.setLoggable("CXCP", Log.DEBUG);
        new CallbackHandler(17).apply(null);
        assertEquals("setTorchIfRequired: torch control completed", ShadowLog.getLogsForTag("CXCP").get(0).msg);
    }

    @Test
    public void defaultKindKeepsTodaysDatesAndStoresTheirCount() {
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        Key recent = new Key("recent");
        Key old = new Key("old");
        Key name = new Key("name");
        Registry registry = new Registry();
        // Worked case: "recent" holds today plus an old date, "old" holds only the old date, and
        // "name" holds a plain string. After apply, recent keeps just today, old is removed
        // because its set becomes empty, name is untouched, and countKey stores 1.
        registry.put(recent, new HashSet<>(Arrays.asList(today, "2001-02-03")));
        registry.put(old, Collections.singleton("2001-02-03"));
        registry.put(name, "front");

        new CallbackHandler(20).apply(registry);
        assertEquals(Collections.singleton(today), registry.entries.get(recent));
        assertFalse(registry.entries.containsKey(old));
        assertEquals("front", registry.entries.get(name));
        assertEquals(1L, registry.entries.get(time.Timestamps.countKey));

        // When no set keeps a current date, the emptied key and countKey are both removed instead
        // of countKey storing zero.
        registry.put(recent, Collections.singleton("2001-02-03"));
        new CallbackHandler(20).apply(registry);
        assertFalse(registry.entries.containsKey(recent));
        assertFalse(registry.entries.containsKey(time.Timestamps.countKey));
    }
}
