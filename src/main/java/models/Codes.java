/*
 * One shared static int, which stays zero until something assigns it.
 */
package models;

public final class Codes {
    public static int value;
}
