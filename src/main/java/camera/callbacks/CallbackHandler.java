/*
 * Maps an integer kind chosen at construction to one fixed behaviour of a single transform method.
 * Kinds 0–19 are handled case by case, and any other value falls to the default branch. Depending
 * on the kind, the method returns a constant, formats an array as text, logs a failed ErrorResult
 * under a fixed tag, filters or unwraps the argument, or rewrites entries of a store.Registry. The
 * class shares no mutable state, so the same instance can be applied repeatedly.
 */
package camera.callbacks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Single-method callback whose behaviour is selected by {@link #kind}. */
public final class CallbackHandler implements functions.Transform {

    /**
     * The only state; it is read on every apply call to pick the branch.
     */
    public final int kind;

    public CallbackHandler(int kind) {
        this.kind = kind;
    }

    public CallbackHandler(int kind, Object obj) {
        this.kind = kind;
    }

    /**
     * Kinds 2, 17, 18 and 19 return the shared Unit instance; several others return null.
     */
    @Override
    public final Object apply(Object obj) {
        core.Unit unit = core.Unit.INSTANCE;
        int i = 0;
        switch (this.kind) {
            case 0:
                return Boolean.TRUE;
            case 1:
                if (obj instanceof Object[]) {
                    Object[] objArr = (Object[]) obj;
                    // The formatter handed to appendElement is itself a kind-1 handler, so each
                    // element is passed to this same array-formatting mode.
                    CallbackHandler elementFormatter = new CallbackHandler(1);
                    StringBuilder builder = new StringBuilder();
                    builder.append("[");
                    int length = objArr.length;
                    int count = 0;
                    for (; i < length; i++) {
                        Object element = objArr[i];
                        // The separator goes before every element after the first. With three
                        // elements, count becomes 1, 2, 3, so ", " is added before the second and
                        // third.
                        if (++count > 1) {
                            builder.append(", ");
                        }
                        support.ValueFormatter.appendElement(builder, element, elementFormatter);
                    }
                    builder.append("]");
                    return builder.toString();
                } else {
                    // Covers non-array input, including null, through String.valueOf.
                    return String.valueOf(obj);
                }
            case 2:
                return unit;
            case 3:
                return values.VoidValue.INSTANCE;
            case 4:
                // Kinds 4–8 share one shape. Any argument that is not an ErrorResult throws
                // ClassCastException, and a failure whose exception is null throws
                // NullPointerException.
                errors.ErrorResult errorResult = (errors.ErrorResult) obj;
                if (errorResult.isFailure) {
                    Throwable th = errorResult.exception;
                    Objects.requireNonNull(th);
                    errors.ErrorLogger.log("Analyzer.analyze", th);
                }
                return null;
            case 5:
                errors.ErrorResult errorResult2 = (errors.ErrorResult) obj;
                if (errorResult2.isFailure) {
                    Throwable th2 = errorResult2.exception;
                    Objects.requireNonNull(th2);
                    errors.ErrorLogger.log("DeviceOrientationManager.onDeviceOrientationChanged", th2);
                }
                return null;
            case 6:
                errors.ErrorResult errorResult3 = (errors.ErrorResult) obj;
                if (errorResult3.isFailure) {
                    Throwable th3 = errorResult3.exception;
                    Objects.requireNonNull(th3);
                    errors.ErrorLogger.log("Observer.onChanged", th3);
                }
                return null;
            case 7:
                errors.ErrorResult errorResult4 = (errors.ErrorResult) obj;
                if (errorResult4.isFailure) {
                    Throwable th4 = errorResult4.exception;
                    Objects.requireNonNull(th4);
                    errors.ErrorLogger.log("SystemServicesManager.onCameraError", th4);
                }
                return null;
            case 8:
                errors.ErrorResult errorResult5 = (errors.ErrorResult) obj;
                if (errorResult5.isFailure) {
                    Throwable th5 = errorResult5.exception;
                    Objects.requireNonNull(th5);
                    errors.ErrorLogger.log("VideoRecordEventListener.onEvent", th5);
                }
                return null;
            case 9:
                return null;
            case 10: {
                int codesValue = models.Codes.value;
                return null;
            }
            case 11: {
                int flagsValue = models.Flags.value;
                return null;
            }
            case 12: {
                int modesValue = models.Modes.value;
                return null;
            }
            case 13:
                // Acts as a type filter: null or any other type yields null.
                if (obj instanceof sessions.CaptureSession) {
                    return obj;
                }
                return null;
            case 14:
                // Unlike kind 13, this casts without checking, so a wrong type throws.
                support.CameraState cameraState = (support.CameraState) obj;
                return cameraState.value;
            case 15:
                return null;
            case 16:
                return Boolean.TRUE;
            case 17:
                // Writes the debug line only when the "CXCP" tag is enabled; the Unit result is
                // returned either way.
                if (logging.Logs.isEnabled("CXCP")) {
                    android.util.Log.d("CXCP", "setTorchIfRequired: torch control completed");
                }
                return unit;
            case 18:
                if (logging.Logs.isEnabled("CXCP")) {
                    android.util.Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
                }
                return unit;
            case 19:
                return unit;
            default:
                // Keeps only set entries that contain the current timestamp and stores how many remained.
                store.Registry registry = (store.Registry) obj;
                // Reached for every kind outside 0–19, negative values included.
                store.Key key = time.Timestamps.countKey;
                // The loop walks the map returned by snapshot(), while put, prune and remove act
                // on the registry itself.
                Map snapshot = registry.snapshot();
                long kept = 0;
                for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
                    // Entries whose value is not a Set are left untouched.
                    if (entry.getValue() instanceof Set) {
                        store.Key entryKey = (store.Key) entry.getKey();
                        Set set = (Set) entry.getValue();
                        String format = time.Timestamps.format(System.currentTimeMillis());
                        if (set.contains(format)) {
                            // A surviving entry is replaced by an unmodifiable set that holds only
                            // the formatted current time, dropping its other members.
                            HashSet todayOnly = new HashSet<>(1);
                            Objects.requireNonNull(format);
                            if (!todayOnly.add(format)) {
                                checks.Preconditions.fail(format, "duplicate element: ");
                                return null;
                            }
                            registry.put(entryKey, Collections.unmodifiableSet(todayOnly));
                            kept++;
                        } else {
                            // The registry is pruned before a stale entry's key is removed.
                            registry.prune();
                            registry.entries.remove(entryKey);
                        }
                    }
                }
                // The tally is stored as a Long under countKey, or the key is deleted when nothing
                // matched. For example, if three sets are present and two contain the current
                // stamp, countKey becomes 2 and the third entry is removed.
                if (kept == 0) {
                    registry.prune();
                    registry.entries.remove(key);
                } else {
                    registry.put(key, Long.valueOf(kept));
                }
                return null;
        }
    }
}
