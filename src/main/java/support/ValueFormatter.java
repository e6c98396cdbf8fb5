/*
 * Appends an element to the builder after passing it through the formatter.
 */
package support;

import functions.Transform;

public final class ValueFormatter {
    public static void appendElement(StringBuilder builder, Object element, Transform formatter) {
        builder.append(formatter.apply(element));
    }
}
