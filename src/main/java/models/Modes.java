/*
 * One shared static int, which stays zero until a caller assigns it.
 */
package models;

public final class Modes {
    public static int value;
}
