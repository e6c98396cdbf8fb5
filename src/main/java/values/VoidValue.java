/*
 * One shared instance standing for no meaningful value.
 */
package values;

public final class VoidValue {
    public static final VoidValue INSTANCE = new VoidValue();
}
