/*
 * Holds the count key and formats epoch milliseconds as a UTC calendar date; for example, 0 gives
 * 1970-01-01.
 */
package time;

import java.time.Instant;
import java.time.ZoneOffset;

import store.Key;

public final class Timestamps {
    public static final Key countKey = new Key("count");

    /** The UTC date, as yyyy-MM-dd. */
    public static String format(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().toString();
    }
}
