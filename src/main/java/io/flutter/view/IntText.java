/*
 * Builds strings around an int: surround puts the prefix before it and the suffix after it, so
 * surround(3, "[", "]") gives "[3]", and of gives only the digits.
 */
package io.flutter.view;

/** Builds text around an int. */
public final class IntText {
    public static StringBuilder builder(int value, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static String surround(int value, String prefix, String suffix) {
        return builder(value, prefix, suffix).toString();
    }

    public static String of(int value) {
        return String.valueOf(value);
    }
}
