/*
 * One shared static int, which stays zero until code assigns it.
 */
package models;

public final class Flags {
    public static int value;
}
