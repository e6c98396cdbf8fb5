package util;

public final class Strings {
    /** Orders nulls first; two nulls are equal. */
    public static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return a.compareTo(b);
    }
}
