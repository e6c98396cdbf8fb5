/*
 * Maps state codes 1 to 3 to their names; any other code, such as 0, is returned as its digits.
 */
package util;

/** Names of the video source states. */
public final class StateNames {
    public static String nameOf(int state) {
        switch (state) {
            case 1:
                return "STREAMING";
            case 2:
                return "NON_STREAMING";
            case 3:
                return "INACTIVE";
            default:
                return String.valueOf(state);
        }
    }
}
