package io.flutter.view;

/** Builds text around an int. */
public final class i_2 {
    public static StringBuilder k(int value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static String e(int value, String prefix, String suffix) {
        return k(value, prefix, suffix).toString();
    }

    public static String w(int value) {
        return String.valueOf(value);
    }
}
