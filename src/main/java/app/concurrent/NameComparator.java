/*
 * Orders Tuple objects by their first element, compared as Strings with Strings.compare.
 */
package app.concurrent;

import java.util.Comparator;

import lang.Tuple;

import util.Strings;

public final class NameComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return Strings.compare((String) ((Tuple) a).first, (String) ((Tuple) b).first);
    }
}
